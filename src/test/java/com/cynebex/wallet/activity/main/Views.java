package com.cynebex.wallet.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XAppData;
import com.lanrivan.core.widget.toolbar.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the main and mine screens do as a user does: open the main screen, pull a
 * refresh layout, tap toolbar menus and list cells; and the screen a tap opened.
 */
public final class Views {

    private Views() {
    }

    /**
     * Registers the mobile (verified if asked) and opens the main screen as it, once the home
     * refresh chain has stored the system parameters.
     */
    public static ActivityController<MainActivity> openMain(String mobile, boolean verified) {
        Backend.register(mobile, "main1234", "");
        if (verified) {
            Backend.verify(mobile, "main1234", "王五", "622202" + mobile);
        }
        Backend.login(mobile, "main1234");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitUntil("the home refresh chain to store the system parameters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return XAppData.getSystem() != null;
            }
        });
        return main;
    }

    /** Taps the bottom tab and returns the fragment shown (the only one not hidden). */
    public static Fragment tab(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = null;
        for (Fragment frag : main.getSupportFragmentManager().getFragments()) {
            if (!frag.isHidden()) {
                shown = shown == null ? frag : null;
            }
        }
        return shown;
    }

    /** A pull down (or up, for load-more) well past the header or footer, then a release. */
    public static void pull(View refreshView, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = refreshView.getWidth() / 2f;
        float from = down ? 10 : refreshView.getHeight() - 10;
        float to = from + (down ? 1200 : -1200);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, i == 0 ? from : to, 0));
        }
    }

    /** Whether a refresh or load-more shows running (its header or footer shifts the content). */
    public static boolean refreshing(View refreshView) {
        return ((ViewGroup) refreshView).getChildAt(0).getTranslationY() != 0;
    }

    /** Taps the toolbar menu at the index. */
    public static void menu(View root, int index) {
        ViewGroup toolbar = (ViewGroup) root.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > index
                    && ((ViewGroup) child).getChildAt(index).getTag() instanceof Toolbar.Action) {
                ((ViewGroup) child).getChildAt(index).performClick();
            }
        }
    }

    /** The titleTv texts of the cells of a list or grid. */
    public static List<String> titles(AdapterView<?> cells) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            titles.add(((TextView) cells.getAdapter().getView(i, null, cells).findViewById(R.id.titleTv)).getText().toString());
        }
        return titles;
    }

    /** Taps the cell and returns the screen it opened (null for none). */
    public static Intent tap(AdapterView<?> cells, int position) {
        cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
        return shadowOf((Activity) cells.getContext()).getNextStartedActivity();
    }

    /** The simple class name of the screen the intent opens, or null. */
    public static String name(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The simple class name of the next screen the activity started, or null. */
    public static String next(Activity activity) {
        return name(shadowOf(activity).getNextStartedActivity());
    }
}
