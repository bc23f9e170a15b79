package com.cynebex.wallet.activity.set;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cynebex.wallet.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account and settings tests do on a screen as its user: open it, type, click, read the
 * tip dialog and the toast, follow the screen it opens.
 */
final class Ui {

    private Ui() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The screen the activity opened last, which must be of that class, opened from its intent.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * A click as Backend.click does it, with ButterKnife's click gate opened first.
     */
    static void click(Activity screen, int id) {
        Backend.openClickGate();
        Backend.click(screen.findViewById(id));
    }

    /**
     * The message of the tip dialog on show.
     */
    static String tip() {
        String message = Backend.dialogMessage();
        assertNotNull("a tip is on show", message);
        return message;
    }

    /**
     * Clicks and waits for the toast the answer brings.
     */
    static void clickForToast(Activity screen, int id, String toast) {
        ShadowToast.reset();
        click(screen, id);
        Backend.waitUntil("the toast " + toast, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
