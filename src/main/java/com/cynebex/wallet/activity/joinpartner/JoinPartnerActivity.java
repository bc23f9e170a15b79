/*
 * Shows the partner-joining screen: a web view loads the partner profit page, a checkbox controls
 * whether the submit button works, and a separate link opens the partner agreement in WebActivity.
 * Submitting calls UserFactory.updatePartnerAction. On success the code shows a toast, posts a
 * UserUpdateEvent, opens JoinPartnerPayActivity and finishes this screen. initView uses the bound
 * checkbox and button fields, so binding must have filled them before it runs.
 */
package com.cynebex.wallet.activity.joinpartner;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.eventbus.UserUpdateEvent;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.cynebex.wallet.view.AccentButton;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import org.greenrobot.eventbus.EventBus;

public class JoinPartnerActivity extends XActivity {

    @BindView(R.id.agreeCb)
    CheckBox agreeCb;
    @BindView(R.id.submitBtn)
    AccentButton submitBtn;

    @Override
    public int create() {
        return R.layout.activity_join_partner;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("加盟合伙人");
    }

    @Override
    public void initWeb(WebView webView) {
        super.initWeb(webView);

        webView.loadUrl(SystemFactory.URL_STATIC_PAGE_PARTNER_PROFIT);
    }


    @Override
    public void initView() {
        super.initView();

        // The button starts disabled, so nothing can be submitted until the box is checked. The
        // listener below fires only on changes, so a box that starts out checked still leaves the
        // button disabled until it is toggled.
        submitBtn.setEnabled(false);

        agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button's enabled state mirrors the checkbox on every change.
                if (isChecked) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.lookProtocolTv)
    void onLookProtocolClick() {
        Intent intent = new Intent();
        intent.putExtra(KEY_URL, SystemFactory.URL_STATIC_PAGE_PARTNER_PROTOCOL);
        intent.putExtra(KEY_TITLE, "加盟合伙人用户协议");
        goNext(WebActivity.class, intent);
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        XCallBack callBack = new XCallBack(this, true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                ToastUtil.show("申请提交成功，请等待系统审核");
                // Tells EventBus subscribers that the user's data has changed after the partner
                // request.
                EventBus.getDefault().post(new UserUpdateEvent(1));
                JoinPartnerActivity.this.goNext(JoinPartnerPayActivity.class,null);
                JoinPartnerActivity.this.finish();
            }
        };

        UserFactory.updatePartnerAction(callBack);
    }
}
