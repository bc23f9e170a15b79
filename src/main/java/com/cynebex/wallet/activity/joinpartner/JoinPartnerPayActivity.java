/*
 * Shows the fee payment screen with its toolbar title and fixed text for the amount, company name
 * and contact line, plus a logo. Nothing is read from the intent or the network. The logo call
 * passes ic_default_join_partner as its resource argument next to the URL.
 */
package com.cynebex.wallet.activity.joinpartner;

import android.widget.TextView;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.lanrivan.core.widget.image.NetworkImageView;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

public class JoinPartnerPayActivity extends XActivity {

    @BindView(R.id.logoIv)
    NetworkImageView logoIv;
    @BindView(R.id.companyNameTv)
    TextView companyNameTv;
    @BindView(R.id.contactTv)
    TextView contactTv;
    @BindView(R.id.needPayTv)
    TextView needPayTv;

    @Override
    public int create() {
        return R.layout.activity_join_partner_pay;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("支付加盟费");
    }

    @Override
    public void initView() {
        // The bound fields must be set before this runs, or each setText call below throws a
        // NullPointerException.
        super.initView();

        needPayTv.setText("￥20000");
        companyNameTv.setText("示例企业");
        contactTv.setText("客服电话：0000-00000000");
        logoIv.setImageUrl("", R.mipmap.ic_default_join_partner);
    }
}
