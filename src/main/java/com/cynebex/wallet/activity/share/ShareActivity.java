/*
 * Builds an invite link by Base64-encoding the signed-in user's bound mobile number and appending
 * it to the static share page URL. The link is shown as a 500-pixel QR code with the plain number
 * under it. Tapping submit hands the same link to ShareModeActivity for sharing to a social
 * platform.
 */
package com.cynebex.wallet.activity.share;

import android.content.Intent;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.lanrivan.core.util.QRCodeUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

public class ShareActivity extends XActivity {

    @BindView(R.id.qrCodeIv)
    ImageView qrCodeIv;

    @BindView(R.id.qrCodeTv)
    TextView qrCodeTv;

    /**
     * Set in initView and read on submit, so submit relies on initView having run first.
     */
    private String Share_Web;

    @Override
    public int create() {
        return R.layout.activity_share;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("邀请好友");
    }

    @Override
    public void initView() {
        super.initView();
        String mobile = XAppData.getUser().getBindMobile();
        // NO_WRAP keeps the encoded number free of line breaks that would split the URL.
        // getBytes() uses the platform default charset.
        Share_Web = SystemFactory.URL_STATIC_PAGE_SHARE + Base64.encodeToString(mobile.getBytes(), Base64.NO_WRAP);
        qrCodeIv.setImageBitmap(QRCodeUtil.createQRCodeBitmap(Share_Web, 500));
        qrCodeTv.setText(mobile);
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        Intent intent = new Intent();
        // The link is handed to the next screen under KEY_URL, which ShareModeActivity reads
        // back.
        intent.putExtra(KEY_URL, Share_Web);
        goNext(ShareModeActivity.class, intent);
    }


}
