package com.cynebex.wallet;

import com.cynebex.wallet.activity.main.MainActivity;
import com.cynebex.wallet.activity.set.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The start: past the splash, the login screen when logged out, the main screen when logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void loggedOutReachesTheLoginScreen() {
        assertEquals(LoginActivity.class.getName(), Start.reach().getComponent().getClassName());
    }

    @Test
    public void loggedInReachesTheMainScreen() {
        Backend.register("13900000001", "start123", "");
        Backend.login("13900000001", "start123");
        assertEquals(MainActivity.class.getName(), Start.reach().getComponent().getClassName());
    }
}
