/*
 * Password change screen that checks the old, new and repeated passwords and sends the change
 * through UserFactory. On success it logs the user out locally, posts a LogoutEvent on the default
 * EventBus and closes. All inputs are trimmed before the checks, and the checks stop at the first
 * failing rule with a tip dialog.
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
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import org.greenrobot.eventbus.EventBus;

public class ModifyPasswordActivity extends XActivity {

    @BindView(R.id.oldPasswordEt)
    EditText oldPasswordEt;
    @BindView(R.id.newPasswordEt)
    EditText newPasswordEt;
    @BindView(R.id.repeatPasswordEt)
    EditText repeatPasswordEt;

    @Override
    public int create() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("修改密码");
    }

    @OnClick(R.id.sumbitBtn)
    void onSubmitAction() {
        String oldPassword = getOldPasswordStr();
        if (TextUtils.isEmpty(oldPassword)) {
            DialogManager.showTips(this, "请输入旧密码");
            return;
        }
        String newPassword = getNewPasswordStr();
        if (TextUtils.isEmpty(newPassword)) {
            DialogManager.showTips(this, "请输入新密码");
            return;
        }
        // The length must be greater than 6: a 6-character password such as abc123 is rejected,
        // and a 7-character one passes.
        if(newPassword.length()<=6){
            DialogManager.showTips(this, "请设置大于6位的密码");
            return;
        }
        String repeatPassword = getRepeatPasswordStr();
        if (TextUtils.isEmpty(repeatPassword)) {
            DialogManager.showTips(this, "请再次输入新密码");
            return;
        }
        // The repeat's length is checked before equality, so a short repeat gets the length tip
        // rather than the mismatch tip.
        if (repeatPassword.length() <= 6) {
            DialogManager.showTips(this, "请设置大于6位的密码");
            return;
        }
        if (TextUtils.equals(newPassword, repeatPassword) == false) {
            DialogManager.showTips(this, "两次输入的密码不一致，请重新输入");
            return;
        }
        // The raw XCallBack uses the three-argument onSuccess, which carries no response object.
        UserFactory.modifyPasswordAction(oldPassword,newPassword,new XCallBack(this,true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                ToastUtil.show("密码修改成功，请重新登录");
                // The local session is cleared before the event is posted, and this screen then
                // closes.
                XAppData.getInstance().setLogout();
                EventBus.getDefault().post(new LogoutEvent(true));
                finish();
            }
        });
    }

    private String getOldPasswordStr() {
        return oldPasswordEt.getText().toString().trim();
    }

    private String getNewPasswordStr() {
        return newPasswordEt.getText().toString().trim();
    }

    private String getRepeatPasswordStr() {
        return repeatPasswordEt.getText().toString().trim();
    }
}
