/*
 * Builds a BaseMainActivity subclass with four plain fragments and the bottom_bar text and icon
 * arrays. It then clicks the bar's RadioButtons to check which fragment is added and visible.
 * Button ids equal tab positions, as the findViewById(2) lookups show. Pending fragment
 * transactions are flushed before each check, so the assertions see the state after each switch.
 * The last part installs an OnBottomClick that refuses tab 3.
 */
package com.lanrivan.core.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lanrivan.core.base.BaseApp;
import com.lanrivan.core.base.BaseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xcow.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bottom bar of a main screen shows one tab per fragment and switches between them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BottomBarTest {

    /**
     * The class is public and static so Robolectric can create it by class.
     */
    public static class TabsActivity extends BaseMainActivity {
        /**
         * The fragments are held in a field so the test inspects the same instances that
         * getFrags() hands to the activity.
         */
        final Fragment[] frags = {new Fragment(), new Fragment(), new Fragment(), new Fragment()};

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // setTheme is called before super.onCreate so the theme is in effect for any views
            // created there.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int getTextsId() {
            return R.array.bottom_bar_texts;
        }

        @Override
        public int getIconsId() {
            return R.array.bottom_bar_icons;
        }

        @Override
        public Fragment[] getFrags() {
            return frags;
        }
    }

    private static boolean shown(Fragment frag) {
        // A fragment that was never added counts as not shown, just like a hidden one.
        return frag.isAdded() && !frag.isHidden();
    }

    @Test
    public void tabsSwitchTheFragments() {
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        BottomBar bottomBar = (BottomBar) activity.findViewById(R.id.bottomBar);
        // The bar starts on the first tab.
        assertEquals(0, bottomBar.getCurrentTab());
        assertTrue(shown(activity.frags[0]));

        ((RadioButton) bottomBar.findViewById(2)).performClick();
        // Runs the fragment transactions the click queued, so the checks below see the switch.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, bottomBar.getCurrentTab());
        assertTrue(shown(activity.frags[2]));
        assertFalse(shown(activity.frags[0]));

        ((RadioButton) bottomBar.findViewById(0)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity.frags[0]));
        assertFalse(shown(activity.frags[2]));
        // Each button takes its label from the texts array at the same index.
        assertEquals(activity.getResources().getStringArray(R.array.bottom_bar_texts)[2],
                ((RadioButton) bottomBar.findViewById(2)).getText().toString());

        // a tab the listener refuses is not switched to, and the check stays on the current tab
        bottomBar.setOnBottomClick(new BottomBar.OnBottomClick() {
            @Override
            public boolean onClick(int position, int beforePosition) {
                // Only position 3 is refused; beforePosition is not consulted.
                return position != 3;
            }
        });
        ((RadioButton) bottomBar.findViewById(3)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The current tab stays 0, and fragment 0 is still the one shown.
        assertEquals(0, bottomBar.getCurrentTab());
        assertTrue(shown(activity.frags[0]));
        assertTrue(((RadioButton) bottomBar.findViewById(0)).isChecked());
        // The refused button must not stay checked after the click.
        assertFalse(((RadioButton) bottomBar.findViewById(3)).isChecked());
    }
}
