/*
 * Exercises DialogManager's static message dialog inside a Robolectric activity. Each test step
 * shows the dialog, reads it back through the shared DialogManager.dialog field, and clicks its
 * buttons through the dialog window's decor view. Both listeners append to one list, so the order
 * of calls can be checked in a single assertion. The test ends by running the main looper and
 * checking that the field has been cleared.
 */
package com.lanrivan.core.dialog;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrivan.core.base.BaseApp;
import com.lanrivan.core.interfaces.IClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import xcow.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message dialog's buttons call their listener with the button's text and close the dialog,
 * which DialogManager then lets go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DialogManagerTest {

    @Test
    public void buttonsCallTheirListenerAndClose() {
        // setup() takes the activity through create, start and resume, so a dialog can be shown
        // over it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is final so the anonymous listeners can append to it; its toString() gives the
        // combined order checked below.
        final List<String> clicks = new ArrayList<>();
        IClick<String> cancel = new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                clicks.add("cancel " + data);
            }
        };
        IClick<String> ok = new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                clicks.add("ok " + data);
            }
        };

        // This overload passes no button labels; the expectation below shows the right button
        // still reports 确定 as its data.
        DialogManager.showMessage(activity, "删除此卡？", cancel, ok);
        assertTrue(DialogManager.dialog.isShowing());
        // The dialog has its own window, so its views are found through that window's decor view
        // and not through the activity.
        View content = DialogManager.dialog.getWindow().getDecorView();
        assertEquals("删除此卡？", ((TextView) content.findViewById(R.id.tv_message)).getText().toString());
        ((Button) content.findViewById(R.id.bt_right)).performClick();
        // One click on the right button both calls ok and dismisses the dialog.
        assertFalse(DialogManager.dialog.isShowing());

        // With explicit labels, the left button carries 不了 and is wired to cancel, while ok stays
        // on the right.
        DialogManager.showMessage(activity, "删除此卡？", "不了", "删除", cancel, ok);
        ((Button) DialogManager.dialog.getWindow().getDecorView().findViewById(R.id.bt_left)).performClick();
        assertFalse(DialogManager.dialog.isShowing());
        // The right click from the first dialog comes first, then the left click from the second;
        // each listener gets its button's text as data.
        assertEquals("[ok 确定, cancel 不了]", clicks.toString());
        // the closed dialog is let go, and with it the screen
        shadowOf(Looper.getMainLooper()).idle();
        // The null check comes only after idle() has run every task that the clicks and dismissals
        // queued on the main looper.
        assertNull(DialogManager.dialog);
    }
}
