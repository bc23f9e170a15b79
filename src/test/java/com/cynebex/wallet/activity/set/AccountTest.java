/*
 * Drives the account screens under Robolectric against the server Backend reaches, using Backend
 * to register or log in accounts directly wherever a test needs a starting state. Each test opens
 * a screen with Ui.open, acts on it with type and click, and reads each refusal from either the
 * tip dialog or a toast. Screens that another screen starts are opened from the intent that screen
 * queued, so the extras the app really passes are used. Each test registers its own mobile
 * numbers, so none depends on an account created by another. The helper openMain keeps the main
 * screen's controller in a field so closeMain can destroy it.
 */
package com.cynebex.wallet.activity.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.MainActivity;
import com.cynebex.wallet.app.XAppData;
import com.lanrivan.core.base.BaseProgress;
import com.lanrivan.core.util.DeviceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.cynebex.wallet.Backend.text;
import static com.cynebex.wallet.activity.set.Ui.click;
import static com.cynebex.wallet.activity.set.Ui.clickForToast;
import static com.cynebex.wallet.activity.set.Ui.follow;
import static com.cynebex.wallet.activity.set.Ui.open;
import static com.cynebex.wallet.activity.set.Ui.tip;
import static com.cynebex.wallet.activity.set.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs against the stand-in server: the start and its guide, register, log in, find
 * and change the password, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The main screen listens on the default EventBus, which outlives the test: it is destroyed after.
     */
    private ActivityController<MainActivity> main;

    /**
     * JUnit makes a fresh instance for every test, so main is null here unless this test's
     * openMain ran; the check covers every other test.
     */
    @After
    public void closeMain() {
        if (main != null) {
            main.destroy();
        }
    }

    /**
     * The account is registered and logged in before the screen is built, so MainActivity starts
     * with a logged-in user; the empty third argument is the invite code. The call to
     * Backend.waitForRequests comes after setup and before the screen is handed back.
     */
    private MainActivity openMain(String mobile, String password) {
        Backend.register(mobile, password, "");
        Backend.login(mobile, password);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitForRequests();
        return main.get();
    }

    /**
     * The returned intent names the screen the splash chose; the caller checks which one it is.
     */
    private static Intent launch() {
        Activity splash = open(LaunchActivity.class, null);
        // Its worker thread starts the next screen, then finishes the splash.
        Backend.waitForFinish(splash);
        return Backend.waitForNext(splash, "the splash to go on");
    }

    /**
     * The started intent carries a component name rather than a class, so the comparison uses
     * class names; the simple name serves only as the label for the wait.
     */
    private static void waitForNext(Activity screen, Class<?> next) {
        assertEquals(next.getName(), Backend.waitForNext(screen, next.getSimpleName()).getComponent().getClassName());
    }

    /**
     * A first launch routes to the guide and stores the installed version code in XAppData. A
     * second launch within the same test then goes straight to the login screen.
     */
    @Test
    public void aFirstStartShowsTheGuideOnceAndItsJumpOpensTheLoginScreen() {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(DeviceUtil.getVersionCode(), XAppData.getInstance().getVersionCode());
        GuideActivity guideScreen = open(GuideActivity.class, guide);
        // The jump button must both start the login screen and finish the guide.
        click(guideScreen, R.id.jumpBtn);
        follow(guideScreen, LoginActivity.class);
        assertTrue(guideScreen.isFinishing());

        assertEquals("the stored code is the installed one now", LoginActivity.class.getName(),
                launch().getComponent().getClassName());
    }

    @Test
    public void registerWithTheIssuedCodeThenTheLoginScreenLogsTheNewAccountIn() {
        // The inviter is registered first, so the invite code typed later names an existing
        // account.
        Backend.register("13800060002", "inviter1", "");
        String mobile = "13800060001";
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.registerBtn);
        // peekNextStartedActivity leaves the intent queued, so follow can still take it. The
        // intent is kept so the register screen's result can be handed back to the login screen
        // later.
        Intent request = shadowOf(login).peekNextStartedActivity();
        RegisterActivity register = follow(login, RegisterActivity.class);

        // Client checks come in this order: empty mobile, then malformed mobile (this one has ten
        // digits), then a missing code.
        click(register, R.id.getCodeBtn);
        assertEquals("请输入手机号码", tip());
        type(register, R.id.mobileEt, "2380006000");
        click(register, R.id.getCodeBtn);
        assertEquals("手机号码不符合规范", tip());
        type(register, R.id.mobileEt, mobile);
        click(register, R.id.registerBtn);
        assertEquals("请输入验证码", tip());

        // After a code is sent, the button is disabled and shows a sixty-second countdown. Idling
        // the main looper for 61 seconds of fake time runs the countdown past zero, which restores
        // the label and re-enables the button.
        clickForToast(register, R.id.getCodeBtn, "验证码已发送");
        TextView getCode = (TextView) register.findViewById(R.id.getCodeBtn);
        assertEquals("重新获取(60s)", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // the code reaches the phone alone, and the server checks it
        assertFalse(Backend.post("getVerificationCode.do", "bindMobile", "13800060003").toString().contains(
                Backend.server().getLastSmsCode("13800060003")));
        // The wrong code is chosen to differ from the issued one: all ones if the issued code is
        // all zeros, otherwise all zeros. This makes the refusal certain.
        String code = Backend.server().getLastSmsCode(mobile);
        type(register, R.id.codeEt, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.registerBtn);
        assertEquals("请输入密码", tip());
        // Six characters is refused; the next password has eight.
        type(register, R.id.passwordEt, "123456");
        click(register, R.id.registerBtn);
        assertEquals("请设置大于6位的密码", tip());
        type(register, R.id.passwordEt, "reg12345");
        // The invite field must be revealed before it is typed into.
        click(register, R.id.showInviteCodeBtn);
        type(register, R.id.inviteCodeEt, "13800060002");
        // The password and mobile checks pass, so only the server's code check can fail here.
        clickForToast(register, R.id.registerBtn, "验证码错误");
        type(register, R.id.codeEt, code);
        clickForToast(register, R.id.registerBtn, "注册成功");
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());

        // Robolectric does not deliver the result by itself, so it is fed to the login screen with
        // the saved request. The login screen then fills in the mobile and logs in without a
        // further click.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(mobile, text(login, R.id.mobileEt));
        waitForNext(login, MainActivity.class);
        assertTrue(XAppData.getInstance().isLogin());
        // The inviter's statistics count one customer, which shows the invite code was sent with
        // the registration.
        String inviter = Backend.customerId("13800060002", "inviter1");
        assertEquals("the invite code reached the server", 1, Backend.post("queryCustomerStatistics.do",
                "customerId", inviter).getAsJsonObject().get("allCustomer").getAsInt());
    }

    @Test
    public void logInStoresTheProfileAndOpensTheMainScreenAWrongPasswordIsRefused() {
        Backend.register("13800060011", "login123", "");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.loginBtn);
        assertEquals("请输入手机号码", tip());
        // A ten-digit mobile is refused as malformed, like the one on the register screen.
        type(login, R.id.mobileEt, "1380006001");
        click(login, R.id.loginBtn);
        assertEquals("手机号码不符合规范", tip());
        type(login, R.id.mobileEt, "13800060011");
        click(login, R.id.loginBtn);
        assertEquals("请输入密码", tip());

        EditText password = (EditText) login.findViewById(R.id.passwordEt);
        type(login, R.id.passwordEt, "login12");
        // Each click flips the input type's variation. Masking with TYPE_MASK_VARIATION ignores
        // the class and flag bits.
        click(login, R.id.visibleBtn);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                password.getInputType() & InputType.TYPE_MASK_VARIATION);
        click(login, R.id.visibleBtn);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);

        // The password registered was login123, so login12 is wrong.
        clickForToast(login, R.id.loginBtn, "用户名或密码错误");
        // The login request shows a BaseProgress dialog, and the refusal must dismiss it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseProgress);
        assertFalse("the refusal closes the progress dialog", ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(XAppData.getInstance().isLogin());

        type(login, R.id.passwordEt, "login123");
        click(login, R.id.loginBtn);
        waitForNext(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(XAppData.getInstance().isLogin());
        assertEquals("13800060011", XAppData.getUser().getBindMobile());
        // XAppData keeps the user's customer id as a string.
        assertEquals(String.valueOf(XAppData.getUser().getCustomerId()), XAppData.getInstance().getId());
    }

    /**
     * For an unregistered mobile the find screen stays open. For a registered one it finishes once
     * the server reports the new password sent.
     */
    @Test
    public void findPasswordIssuesANewPasswordThatLogsIn() {
        Backend.register("13800060021", "find1234", "");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.findPasswordBtn);
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        click(find, R.id.sumbitBtn);
        assertEquals("请输入手机号码", tip());
        type(find, R.id.mobileEt, "13800060029");
        clickForToast(find, R.id.sumbitBtn, "该手机号未注册");
        assertFalse(find.isFinishing());
        type(find, R.id.mobileEt, "13800060021");
        clickForToast(find, R.id.sumbitBtn, "新密码已发送，请注意查收");
        assertTrue(find.isFinishing());

        type(login, R.id.mobileEt, "13800060021");
        // The text of the last SMS recorded for the mobile is typed as the password. Logging in
        // with it shows that the SMS carries the new password itself.
        type(login, R.id.passwordEt, Backend.server().getLastSmsCode("13800060021"));
        click(login, R.id.loginBtn);
        waitForNext(login, MainActivity.class);
    }

    /**
     * Client checks run in this order: old password, new password, a length over six, a repeat
     * present, the repeat equal. Only then is the server asked.
     */
    @Test
    public void changePasswordLogsOutAndOnlyTheNewPasswordLogsIn() {
        MainActivity mainScreen = openMain("13800060031", "old12345");
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.modifyBtn);
        ModifyPasswordActivity modify = follow(setting, ModifyPasswordActivity.class);
        click(modify, R.id.sumbitBtn);
        assertEquals("请输入旧密码", tip());
        type(modify, R.id.oldPasswordEt, "wrong123");
        click(modify, R.id.sumbitBtn);
        assertEquals("请输入新密码", tip());
        type(modify, R.id.newPasswordEt, "123456");
        click(modify, R.id.sumbitBtn);
        assertEquals("请设置大于6位的密码", tip());
        type(modify, R.id.newPasswordEt, "new12345");
        click(modify, R.id.sumbitBtn);
        assertEquals("请再次输入新密码", tip());
        type(modify, R.id.repeatPasswordEt, "new12346");
        click(modify, R.id.sumbitBtn);
        assertEquals("两次输入的密码不一致，请重新输入", tip());
        type(modify, R.id.repeatPasswordEt, "new12345");
        clickForToast(modify, R.id.sumbitBtn, "原密码错误");
        // A wrong old password leaves the user logged in.
        assertTrue(XAppData.getInstance().isLogin());

        type(modify, R.id.oldPasswordEt, "old12345");
        // Success finishes the modify, setting and main screens and logs the user out.
        clickForToast(modify, R.id.sumbitBtn, "密码修改成功，请重新登录");
        assertTrue(modify.isFinishing());
        assertTrue(setting.isFinishing());
        assertTrue(mainScreen.isFinishing());
        assertFalse(XAppData.getInstance().isLogin());

        // The login screen is started by the main screen and keeps the mobile filled in.
        LoginActivity login = follow(mainScreen, LoginActivity.class);
        assertEquals("13800060031", text(login, R.id.mobileEt));
        type(login, R.id.passwordEt, "old12345");
        clickForToast(login, R.id.loginBtn, "用户名或密码错误");
        type(login, R.id.passwordEt, "new12345");
        click(login, R.id.loginBtn);
        waitForNext(login, MainActivity.class);
    }

    @Test
    public void logOutClosesTheMainScreenAndOpensTheLoginScreen() {
        MainActivity mainScreen = openMain("13800060041", "logout12");
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.logoutBtn);
        assertTrue(setting.isFinishing());
        assertTrue(mainScreen.isFinishing());
        assertFalse(XAppData.getInstance().isLogin());
        assertNull(XAppData.getUser());
        // The id falls back to the empty string, not null.
        assertEquals("", XAppData.getInstance().getId());
        LoginActivity login = follow(mainScreen, LoginActivity.class);
        assertEquals("the user name stays for the form", "13800060041", text(login, R.id.mobileEt));
    }
}
