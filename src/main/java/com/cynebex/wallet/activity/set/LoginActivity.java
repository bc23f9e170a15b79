/*
 * Login screen that checks a mobile number and password, logs in through UserFactory, then fetches
 * the user profile before marking the session logged in and opening the main screen. The mobile
 * field starts with the stored username. A button toggles the password between masked and plain
 * text, with isPasswordShow tracking the current state. Registration is started for a result with
 * request code 10. When that result comes back, both fields are refilled from XAppData and the
 * same login path runs automatically.
 */
package com.cynebex.wallet.activity.set;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.MainActivity;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.net.factory.UserFactory;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.StringUtil;

public class LoginActivity extends XActivity {

    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.visibleBtn)
    ImageButton visibleBtn;

    /**
     * Starts false, so the first press shows the password.
     */
    private boolean isPasswordShow;

    @Override
    public int create() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        mobileEt.setText(XAppData.getInstance().getUsername());
        Editable etable = mobileEt.getText();
        // Puts the cursor after the prefilled number.
        Selection.setSelection(etable, etable.length());
    }

    @OnClick(R.id.visibleBtn)
    void onVisiblePasswordClick() {
        // A shown password is masked again, and the icon changes to match the new state; the flag
        // is flipped only after both changes.
        if (isPasswordShow) {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibleBtn.setImageResource(R.mipmap.ic_setting_hide_password);
        } else {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            visibleBtn.setImageResource(R.mipmap.ic_setting_show_password);
        }
        Editable etable = passwordEt.getText();//获取EditText的文字
        Selection.setSelection(etable, etable.length());//将光标移至文字末尾
        isPasswordShow = !isPasswordShow;
    }

    @OnClick(R.id.loginBtn)
    void onLoginAction() {
        // Checks run in order: empty number, number format through StringUtil.isMobile, then empty
        // password. The first failure shows a tip dialog and stops. Both values are trimmed, so a
        // password made only of spaces counts as empty.
        final String mobile = getMobileStr();
        if (TextUtils.isEmpty(mobile)) {
            DialogManager.showTips(self(), "请输入手机号码");
            return;
        }
        if (StringUtil.isMobile(mobile)==false){
            DialogManager.showTips(self(), "手机号码不符合规范");
            return;
        }
        String password = getPasswordStr();
        if (TextUtils.isEmpty(password)) {
            DialogManager.showTips(self(), "请输入密码");
            return;
        }
        // Two chained requests: the login response supplies the customer id, which is saved with
        // the username. The login flag is set only inside the profile callback, after the profile
        // is stored.
        UserFactory.loginAction(mobile, password, new XCallBack<User>(this, true) {
            @Override
            public void onSuccess(String code, String msg, User response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The numeric customer id is stored as a string.
                XAppData.getInstance().setId(String.valueOf(response.getCustomerId()));
                XAppData.getInstance().setUsername(mobile);
                UserFactory.getUserInfoAction(new XCallBack<User>(self()) {
                    @Override
                    public void onSuccess(String code, String msg, User response, String originalResponse) {
                        super.onSuccess(code, msg, response, originalResponse);
                        XAppData.setUser(response);
                        XAppData.getInstance().setLogin(true);
                        goNext(MainActivity.class, null);
                        finish();
                    }
                });
            }
        });
    }

    @OnClick(R.id.findPasswordBtn)
    void onFindPasswordAction() {
        goNext(FindPasswordActivity.class, null);
    }

    @OnClick(R.id.registerBtn)
    void onRegisterAction() {
        // Request code 10 is the one matched in onResultOk.
        goNextForResult(RegisterActivity.class, null, 10);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        switch (requestCode) {
            case 10:
                // Refills both fields, then calls onLoginAction, which repeats the same checks and
                // request as a button press.
                mobileEt.setText(XAppData.getInstance().getUsername());
                passwordEt.setText(XAppData.getInstance().getPassword());
                onLoginAction();
                break;
            default:
                break;
        }
    }

    private String getMobileStr() {
        // Trimmed here, so surrounding spaces never reach the checks or the request.
        return mobileEt.getText().toString().trim();
    }

    private String getPasswordStr() {
        return passwordEt.getText().toString().trim();
    }
}
