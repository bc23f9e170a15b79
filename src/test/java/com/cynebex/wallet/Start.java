package com.cynebex.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cynebex.wallet.activity.set.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the stand-in server (TestXApp), then XApp and
 * the launcher activity from the manifest, past the splash (and the guide a first start shows);
 * prints the screen it reaches.
 * Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Launches the manifest's launcher activity and returns the intent of the screen it opens (past
     * the guide).
     */
    public static Intent reach() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Activity> splash = Robolectric.buildActivity(launcherClass(launch), launch).setup();
        Intent next = Backend.waitForNext(splash.get(), "the splash to open the next screen");
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            // A first start shows the guide; its jump button goes on.
            Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            Backend.openClickGate();
            Backend.click(guide.findViewById(R.id.jumpBtn));
            next = shadowOf(guide).getNextStartedActivity();
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> launcherClass(Intent launch) {
        try {
            return (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() {
        System.out.println("server: " + Backend.server().getBaseUrl());
        System.out.println("reached: " + reach().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
