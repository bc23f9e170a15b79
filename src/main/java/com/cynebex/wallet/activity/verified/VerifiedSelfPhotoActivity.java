/*
 * Collects the identity-verification photo of the user holding the ID card, shows the name and ID
 * number passed in from the previous step, and uploads the photo. Tapping the photo view opens a
 * picker with request code 10. Its result starts either CameraActivity, which writes to selfFile,
 * or the gallery, whose image is copied into the same file. Either source sets isSelfSuccess, and
 * updateView re-evaluates the submit button after each photo or checkbox change. A successful
 * upload forwards idCardBean to the bank card step and closes this screen.
 */
package com.cynebex.wallet.activity.verified;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.IDCardBean;
import com.cynebex.wallet.global.GlobalUtil;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.cynebex.wallet.view.AccentButton;
import com.lanrivan.core.util.ImageUtil;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.util.Tool;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.io.File;

public class VerifiedSelfPhotoActivity extends XActivity {
    @BindView(R.id.progressView)
    VerifiedProgressView progressView;
    @BindView(R.id.selfPhotoView)
    VerifiedPhotoView selfPhotoView;
    @BindView(R.id.nameView)
    CardInputView nameView;
    @BindView(R.id.idNumberView)
    CardInputView idNumberView;
    @BindView(R.id.agreeCb)
    CheckBox agreeCb;
    @BindView(R.id.submitBtn)
    AccentButton submitBtn;
    /**
     * Identity data read from the KEY_INTENT extra. Its name and ID number are what get uploaded,
     * and the same bean is passed on after success.
     */
    private IDCardBean idCardBean;
    /**
     * One file in app-private storage that receives both the camera output and the gallery copy.
     * Each new photo overwrites it, and the upload reads from it.
     */
    private File selfFile;
    /**
     * Set once any photo has been written to selfFile and never cleared, so a later cancelled pick
     * keeps the earlier photo valid.
     */
    private boolean isSelfSuccess;

    @Override
    public int create() {
        return R.layout.activity_verified_self_photo;
    }

    @Override
    public void initData() {
        super.initData();
        idCardBean = getIntent().getParcelableExtra(KEY_INTENT);
        selfFile = new File(getFilesDir(), "selfPic.jpg");
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("手持身份证上传");
        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.dialogExitVerified(self());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key opens the same exit dialog as the toolbar arrow and does not fall
            // through to the superclass handling.
            GlobalUtil.dialogExitVerified(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        // Starts disabled because no photo exists yet. Only updateView turns it on.
        submitBtn.setEnabled(false);
        progressView.setProgress(1);
        selfPhotoView.setDefaultImg(R.mipmap.ic_verified_self);
        selfPhotoView.setHint("手持身份证正面照");
        // The bean may be absent, in which case the input views stay empty.
        if (idCardBean != null) {
            nameView.setValue(idCardBean.getName());
            idNumberView.setValue(idCardBean.getIdNumber());
        }

        agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateView();
            }
        });

        selfPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10 is the source picker, and its choice comes back through the case
                // 10 branch of onResultOk.
                Tool.showTakePhoto(self(), 10);
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        // Code 10 means the user picked a photo source. The camera and gallery codes mean a photo
        // has arrived.
        switch (requestCode) {
            case REQUEST_IMAGE_CAMERA:
                // CameraActivity already wrote the picture to the path given to it as
                // KEY_OUTPUT_FILE_PATH, so it only needs to be shown.
                selfPhotoView.setImage(selfFile.getAbsolutePath());
                isSelfSuccess = true;
                updateView();
                break;
            case REQUEST_IMAGE_GALLERY:
                // The gallery returns a content Uri. It is decoded and re-saved into selfFile so
                // the upload always reads from the one file.
                Uri uri = data.getData();
                Bitmap bitmap = ImageUtil.getBitmapFromUri(this, uri);
                ImageUtil.bitmapToFile(bitmap, selfFile);
                selfPhotoView.setImage(selfFile.getAbsolutePath());
                isSelfSuccess = true;
                updateView();
                break;
            case 10: {
                // Position 0 opens the camera, anything else the gallery
                int position = data.getIntExtra(KEY_POSITION, 0);
                switch (position) {
                    case 0:
                        Intent intent = new Intent(self(), CameraActivity.class);
                        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, selfFile.getAbsolutePath());
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");
                        startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
                        break;
                    default:
                        ImageUtil.startImageGallery(this);
                        break;
                }
            }
            break;
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        // Both conditions are required. For example, a photo taken with the agreement unticked
        // gives false, and ticking the box then calls this again and gives true.
        submitBtn.setEnabled(isSelfSuccess && agreeCb.isChecked());
    }

    @OnClick(R.id.lookProtocolTv)
    void onLookProtocolClick() {
        Intent intent = new Intent();
        intent.putExtra(KEY_URL, SystemFactory.URL_STATIC_PAGE_USER_PROTOCOL);
        intent.putExtra(KEY_TITLE, "示例应用用户协议");
        goNext(WebActivity.class, intent);
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // The upload sends the name and ID number from idCardBean, not whatever is shown in
        // nameView or idNumberView.
        UserFactory.verifiedSelfAction(idCardBean.getName(), idCardBean.getIdNumber(), selfFile, new XCallBack(this, true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                ToastUtil.show("手持身份证上传成功");
                Intent intent = new Intent();
                intent.putExtra(KEY_INTENT, VerifiedSelfPhotoActivity.this.idCardBean);
                VerifiedSelfPhotoActivity.this.goNext(VerifiedBankCardActivity.class, intent);
                // Finishing after goNext removes this screen from the back stack once the photo is
                // accepted.
                VerifiedSelfPhotoActivity.this.finish();
            }
        });
    }
}
