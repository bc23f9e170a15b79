/*
 * Shows the VIP upgrade screen. On init it fetches fresh user info, stores it in XAppData and
 * redraws. updateView reads that global user to show the VIP count and either the buy button, the
 * VIP notice with its expiry, or the partner notice. Buying requests a payment QR code URL. A
 * non-empty URL is handed to VipQRCodeActivity under "xx_key_intent" and this screen closes.
 */
package com.cynebex.wallet.activity.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.net.factory.PayFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.cynebex.wallet.net.response.PayResponse;
import com.cynebex.wallet.view.AccentButton;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.image.NetworkImageView;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

public class VipActivity extends XActivity {
    @BindView(R.id.bannerIv)
    NetworkImageView bannerIv;
    @BindView(R.id.totalVipNumberTv)
    TextView totalVipNumberTv;
    @BindView(R.id.vipTipsTv)
    TextView vipTipsTv;
    @BindView(R.id.expireTimeTv)
    TextView expireTimeTv;
    @BindView(R.id.submitBtn)
    AccentButton submitBtn;

    @Override
    public int create() {
        return R.layout.activity_vip;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("升级VIP会员");
        toolbar.setDividerHeight(0);
    }

    @Override
    public void init() {
        super.init();
        // The role-specific parts of the screen are filled only when this request succeeds and
        // calls updateView.
        getUserInfoAction();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Reads the globally cached user, which getUserInfoAction replaces before calling here.
        User user = XAppData.getUser();
        totalVipNumberTv.setText(String.valueOf(user.getVipCount()));
        // The roles are checked in order and the first match wins. Views of the other branches
        // keep their layout visibility; a VIP user, for example, gets the tip and expiry lines
        // while submitBtn is left untouched.
        if (user.isNormal()) {
            submitBtn.setVisibility(View.VISIBLE);
        } else if (user.isVip()) {
            vipTipsTv.setVisibility(View.VISIBLE);
            vipTipsTv.setText("恭喜，您已是VIP会员");
            expireTimeTv.setVisibility(View.VISIBLE);
            expireTimeTv.setText("到期时间：" + user.getVipEnd());
        } else if (user.isPartner()) {
            vipTipsTv.setVisibility(View.VISIBLE);
            vipTipsTv.setText("恭喜，您已是合伙人");
        }
    }

    /**
     * The view argument is ignored, and the call only starts the QR code request.
     */
    public void onSubmitAction(View view) {
        getVipQRCodeAction();
    }

    private void getVipQRCodeAction() {
        PayFactory.getVipQRCodeAction(new XCallBack<PayResponse>(this) {
            @Override
            public void onSuccess(String code, String msg, PayResponse response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                String qrCodeUrl = response.getQrCodeUrl();
                // An empty or null URL shows a failure toast and keeps the user on this screen.
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    ToastUtil.show("支付完成后升级为VIP");
                    Intent intent = new Intent();
                    // This key string must match the one VipQRCodeActivity reads in initData.
                    intent.putExtra("xx_key_intent", qrCodeUrl);
                    VipActivity.this.goNext(VipQRCodeActivity.class, intent);
                    VipActivity.this.finish();
                } else {
                    ToastUtil.show("升级失败");
                }
            }
        });
    }

    private void getUserInfoAction() {
        UserFactory.getUserInfoAction(new XCallBack<User>(self()) {
            @Override
            public void onSuccess(String code, String msg, User response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The user is stored globally first because updateView reads XAppData, not this
                // response.
                XAppData.setUser(response);
                VipActivity.this.updateView();
            }
        });
    }
}
