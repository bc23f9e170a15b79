/*
 * Asks the server to reset the password for a mobile number. The number is checked first for being
 * empty and then for format, and each failure shows a tip and stops. On success the local session
 * is logged out, a `LogoutEvent` is posted on the default `EventBus`, and the screen closes.
 */
package com.cynebex.wallet.activity.set;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.net.factory.UserFactory;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.eventbus.LogoutEvent;
import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName FindPasswordActivity
 * @Description 找回密码
 */
public class FindPasswordActivity extends XActivity {

    @BindView(R.id.mobileEt)
    EditText mobileEt;

    @Override
    public int create() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("找回密码");
    }

    @OnClick(R.id.sumbitBtn)
    void onSubmitAction() {
        String mobile = getMobileStr();
        // The empty check comes first, so a blank field gets its own message instead of the format
        // message.
        if (TextUtils.isEmpty(mobile)) {
            DialogManager.showTips(self(), "请输入手机号码");
            return;
        }
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.showTips(self(), "手机号码不符合规范");
            return;
        }
        UserFactory.findPassword(mobile, new XCallBack(this, true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                ToastUtil.show("新密码已发送，请注意查收");
                // Clears local login state before broadcasting `LogoutEvent(true)` to `EventBus`
                // subscribers, then finishes.
                XAppData.getInstance().setLogout();
                EventBus.getDefault().post(new LogoutEvent(true));
                finish();
            }
        });
    }

    private String getMobileStr() {
        // Trimmed, so leading or trailing spaces do not cause the format check to fail.
        return mobileEt.getText().toString().trim();
    }
}
