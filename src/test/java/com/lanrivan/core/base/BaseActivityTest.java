/*
 * Covers BaseActivity's paging through a minimal subclass. The page number goes up with each
 * load-more, refresh sets it back to 1, and setDirectionMode turns load-more on or off. That
 * switch is read from SmartRefreshLayout's private field. A second test checks that the back view
 * of a toolbar built on a themed wrapper around the activity finishes the activity.
 */
package com.lanrivan.core.base;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanrivan.core.widget.toolbar.Toolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xcow.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paging and the load-more decision of a list screen built on BaseActivity, and its toolbar's back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseActivityTest {

    /**
     * Its only addition is a count of refreshes, which shows the refresh the base class starts
     * after the screen is built.
     */
    public static class ListActivity extends BaseActivity {
        int refreshes;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate, so the base class builds its views
            // under it.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int create() {
            // The layout supplies the refreshView and listView the base class works with.
            return R.layout.xcow_refresh;
        }

        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // The count goes up after super, so it counts only refreshes the base class has
            // already handled.
            refreshes++;
        }
    }

    /**
     * enableLoadmore is private, so it is read by reflection. Renaming it in the library makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static boolean loadMoreOn(SmartRefreshLayout refreshView) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField("enableLoadmore");
        field.setAccessible(true);
        return field.getBoolean(refreshView);
    }

    @Test
    public void refreshAndLoadMoreMovePagesAndLoadMoreFollowsTheTotal() throws Exception {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        activity.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a"}));
        SmartRefreshLayout refreshView = (SmartRefreshLayout) activity.findViewById(R.id.refreshView);

        // Idling runs the refresh the screen posts when it is built; exactly one must happen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("the screen refreshes once it is built", 1, activity.refreshes);
        assertEquals(1, activity.getPageNo());
        assertFalse(activity.isLoadMore());

        // A total of 25 with pages of 10: at page 1, 10 ≤ 25, so load-more is on. Two load-mores
        // bring the page to 3.
        activity.setDirectionMode(25, 10);
        assertTrue(loadMoreOn(refreshView));
        activity.onLoadmore(refreshView);
        activity.onLoadmore(refreshView);
        assertEquals(3, activity.getPageNo());
        assertTrue(activity.isLoadMore());
        activity.setDirectionMode(25, 10);
        assertFalse("30 > 25: nothing more to load", loadMoreOn(refreshView));
        // A total of 0 turns load-more off.
        activity.setDirectionMode(0, 10);
        assertFalse(loadMoreOn(refreshView));

        // Refresh goes back to page 1 and clears the load-more flag.
        activity.onRefresh(refreshView);
        assertEquals(1, activity.getPageNo());
        assertFalse(activity.isLoadMore());
    }

    @Test
    public void backOnAToolbarInAThemedContextFinishesTheScreen() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The toolbar gets a ContextThemeWrapper around the activity, not the activity itself. Its
        // first child holds the navigation view, and clicking that view still finishes the
        // activity.
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(activity,
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        ViewGroup navigation = (ViewGroup) toolbar.getChildAt(0);
        navigation.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
