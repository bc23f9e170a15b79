/*
 * Registers a new account by mobile number, SMS code and password. The code button validates the
 * number, asks UserFactory.getCodeAction for a code, and on success starts a 60-second TimeCount
 * that greys out and disables the button. The isTime flag is shared between TimeCount's callbacks
 * and onGetCodeClick, so a repeat request is blocked while the countdown runs. The register button
 * checks the mobile number, the code and a password longer than six characters, then calls
 * UserFactory.registerAction with the optional invite code. On success it stores the credentials
 * in XAppData, returns RESULT_OK and finishes; onDestroy cancels the timer.
 */
package com.cynebex.wallet.activity.set;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.net.factory.UserFactory;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * @description：注册
 */
public class RegisterActivity extends XActivity {
    /**
     * Created in initData, so initData must run before any code click or before onDestroy, which
     * calls cancel on it.
     */
    private TimeCount timeCount;
    /**
     * True while the countdown is ticking: onTick sets it and onFinish clears it. While it is
     * true, onGetCodeClick ignores the click without any message.
     */
    private boolean isTime;

    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;
    @BindView(R.id.visibleBtn)
    ImageButton visibleBtn;
    @BindView(R.id.inviteCodeEt)
    EditText inviteCodeEt;
    @BindView(R.id.inviteCodeLayout)
    LinearLayout inviteCodeLayout;
    @BindView(R.id.showInviteCodeBtn)
    TextView showInviteCodeBtn;


    @Override
    public int create() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        super.initData();
        // 倒计时60秒，一次1秒
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("注册");
    }

    @OnClick(R.id.getCodeBtn)
    void onGetCodeClick() {
        String mobile = getMobileStr();
        if (TextUtils.isEmpty(mobile)) {
            DialogManager.showTips(self(), "请输入手机号码");
        } else if (!StringUtil.isMobile(mobile)) {
            DialogManager.showTips(self(), "手机号码不符合规范");
        } else if (!isTime) {
            // The timer starts only inside onSuccess, so if the request fails the button stays
            // enabled and the user can retry at once.
            UserFactory.getCodeAction(mobile, new XCallBack<User>(this, true) {
                @Override
                public void onSuccess(String code, String msg, User response, String originalResponse) {
                    super.onSuccess(code, msg, response, originalResponse);
                    timeCount.start();// 开始计时
                    ToastUtil.show("验证码已发送");
                }
            });

        }
    }

    /**
     * 有邀请码
     */
    @OnClick(R.id.showInviteCodeBtn)
    void onShowInviteCodeClick() {
        // Once the layout is visible, getInviteCodeStr sends the typed invite code; hiding it
        // again makes that method return "" even if text remains in the field.
        inviteCodeLayout.setVisibility(View.VISIBLE);
        showInviteCodeBtn.setVisibility(View.GONE);
    }

    /**
     * 没有邀请码
     */
    @OnClick(R.id.hiteInviteCodeBtn)
    void onHideInviteCodeClick() {
        inviteCodeLayout.setVisibility(View.GONE);
        showInviteCodeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Starts false, so the first click switches to the visible-password input type and the show
     * icon.
     */
    private boolean isPasswordShow;

    /**
     * 显示或隐藏密码
     */
    @OnClick(R.id.visibleBtn)
    void onVisiblePasswordClick() {
        if (isPasswordShow) {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibleBtn.setImageResource(R.mipmap.ic_setting_hide_password);
        } else {
            passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            visibleBtn.setImageResource(R.mipmap.ic_setting_show_password);
        }
        // Moves the cursor to the end after the input type changes, so typing continues after the
        // existing text.
        Editable etable = passwordEt.getText();
        Selection.setSelection(etable, etable.length());
        isPasswordShow = !isPasswordShow;
    }

    /**
     * 注册
     */
    @OnClick(R.id.registerBtn)
    void onRegisterAction() {
        String mobile = getMobileStr();
        if (TextUtils.isEmpty(mobile)) {
            DialogManager.showTips(self(), "请输入手机号码");
        } else if (!StringUtil.isMobile(mobile)) {
            DialogManager.showTips(self(), "手机号码不符合规范");
        } else {
            String code = getCodeStr();
            if (TextUtils.isEmpty(code)) {
                DialogManager.showTips(self(), "请输入验证码");
            } else {
                String password = getPasswordStr();
                if (TextUtils.isEmpty(password)) {
                    DialogManager.showTips(self(), "请输入密码");
                } else if (password.length() <= 6) {
                    DialogManager.showTips(self(), "请设置大于6位的密码");
                } else {
                    UserFactory.registerAction(mobile, code, password, getInviteCodeStr(), new XCallBack(this, true) {
                        @Override
                        public void onSuccess(String code, String msg, String originalResponse) {
                            super.onSuccess(code, msg, originalResponse);
                            // The mobile and password fields are read again when the response
                            // arrives, trimmed the same way as in validation.
                            XAppData.getInstance().setUsername(getMobileStr());
                            XAppData.getInstance().setPassword(getPasswordStr());
                            // RESULT_OK tells the calling screen that registration succeeded; the
                            // saved credentials are available from XAppData.
                            setResult(Activity.RESULT_OK);
                            finish();
                            ToastUtil.show("注册成功");
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update
        // getCodeBtn after the screen is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    private String getMobileStr() {
        return mobileEt.getText().toString().trim();

    }

    private String getCodeStr() {
        return codeEt.getText().toString().trim();
    }

    private String getPasswordStr() {
        return passwordEt.getText().toString().trim();
    }

    /**
     * 获取邀请码
     */
    private String getInviteCodeStr() {
        // isShown is true only when the layout and all of its ancestors are visible and attached,
        // so a hidden layout sends an empty invite code.
        return inviteCodeLayout.isShown() ? inviteCodeEt.getText().toString().trim() : "";
    }


    /**
     * 计时器
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the button's text, white text colour, accent background and enabled state,
            // so a new code can be requested.
            isTime = false;
            getCodeBtn.setText("获取验证码");
            getCodeBtn.setTextColor(ResourceUtil.getColor(android.R.color.white));
            getCodeBtn.setBackgroundResource(R.drawable.xcow_d_accent_corner);
            getCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isTime = true;
            // Integer division gives whole seconds: with 45300 ms left the button reads
            // "重新获取(45s)". onTick also sets isTime and disables the button on each tick.
            getCodeBtn.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            getCodeBtn.setTextColor(ResourceUtil.getColor(R.color.color5));
            getCodeBtn.setBackgroundResource(R.drawable.xcow_d_gray_corner);
            getCodeBtn.setEnabled(false);
        }
    }
}
