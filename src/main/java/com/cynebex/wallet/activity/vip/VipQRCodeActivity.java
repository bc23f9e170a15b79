/*
 * Displays the payment QR code whose URL VipActivity passes under "xx_key_intent", and lets the
 * user save it. Saving first checks both storage permissions and, if either is denied, requests
 * them with code 10. The permission result then starts the download. The download callback
 * rebuilds the saved file from the callback's msg and originalResponse, asks the media scanner to
 * index it, and tells the user to open it in WeChat to scan and pay.
 */
package com.cynebex.wallet.activity.vip;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.image.SquareImageView;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.io.File;

public class VipQRCodeActivity extends XActivity {
    @BindView(R.id.qrCodeIv)
    SquareImageView qrCodeIv;
    /**
     * Payment QR code URL, used both as the image source and as the download source.
     */
    private String qrcode;

    @Override
    public int create() {
        return R.layout.activity_vip_qrcode;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("升级VIP会员");
    }

    @Override
    public void initData() {
        super.initData();
        qrcode = getIntent().getStringExtra("xx_key_intent");
    }

    @Override
    public void initView() {
        super.initView();
        qrCodeIv.setImageUrl(qrcode);
    }

    @OnClick(R.id.saveBtn)
    void onSaveClick() {
        // If either permission is denied, both are requested together. Otherwise the download
        // starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        } else {
            download();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 10 matches the request made in onSaveClick. Other codes are only passed to the
        // superclass.
        if (requestCode == 10) {
            // Only the first result, for write storage, decides whether the download starts. An
            // empty result array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download();
            } else {
                ToastUtil.show("授权失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void download() {
        SystemFactory.download(qrcode, new XCallBack(this) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                // msg and originalResponse together form the saved file path
                File file = new File(msg, originalResponse);
                // From KitKat on, a scan broadcast is sent for just this file. Older versions get
                // a media-mounted broadcast for the whole external storage directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    scanIntent.setData(contentUri);
                    VipQRCodeActivity.this.sendBroadcast(scanIntent);
                } else {
                    VipQRCodeActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                // The media scanner is also asked directly. Its completion listener is empty and
                // not awaited, so the tip dialog appears immediately.
                MediaScannerConnection.scanFile(VipQRCodeActivity.this.self(), new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
                DialogManager.showTips(VipQRCodeActivity.this.self(), "保存成功，请用微信打开扫码支付");
            }
        });
    }
}
