/*
 * Runs the ID-card step of a verification flow. It gets an OCR access token, opens the OCR SDK
 * camera for each side of the card, and runs recognition on the photo the camera returns. The
 * recognised fields are copied into idCardBean. Taking a photo needs a token and storage-read
 * permission. Each side's success flag is cleared when its new photo arrives and set only when OCR
 * returns a result, and submit is enabled only when both flags are set. Submitting checks the name
 * and number, uploads both image files, and on success hands idCardBean to the self-photo step.
 */
package com.cynebex.wallet.activity.verified;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.IDCardBean;
import com.cynebex.wallet.global.GlobalUtil;
import com.cynebex.wallet.net.factory.UserFactory;
import com.cynebex.wallet.view.AccentButton;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.io.File;

/**
 * 身份证上传页面
 */
public class VerifiedIDCardActivity extends XActivity {
    @BindView(R.id.frontPhotoView)
    VerifiedPhotoView frontPhotoView;
    @BindView(R.id.backPhotoView)
    VerifiedPhotoView backPhotoView;
    @BindView(R.id.submitBtn)
    AccentButton submitBtn;
    @BindView(R.id.progressView)
    VerifiedProgressView progressView;

    /**
     * Fixed paths in app-private storage, one per side. The camera writes the photo there, OCR
     * reads it and submit uploads it, so a retake overwrites the earlier photo of that side.
     */
    private File frontFile, backFile;

    /**
     * Filled in piece by piece. A front result sets name, number, gender, ethnic group, birthday
     * and address, and a back result sets sign date, expiry date and issuing authority. A later
     * scan of the same side overwrites its fields.
     */
    private IDCardBean idCardBean = new IDCardBean();

    /**
     * Set only when OCR succeeds for that side, and cleared when a new photo of it is taken. The
     * submit button is enabled only when both are true.
     */
    private boolean isFrontSuccess, isBackSuccess;

    /**
     * Becomes true only in the success callback of initAccessToken and is never set back to false
     * here.
     */
    private boolean hasGotToken = false;

    @Override
    public int create() {
        return R.layout.activity_verified_idcard;
    }

    @Override
    public void initData() {
        super.initData();
        frontFile = new File(getFilesDir(), "frontPic.jpg");
        backFile = new File(getFilesDir(), "backPic.jpg");

        // Asks for a token up front with no callback, so a failure here only prints the stack
        // trace. The next photo tap tries again through checkTokenStatus.
        initAccessToken(null);
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("身份证上传");
        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.dialogExitVerified(self());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base key handling is skipped for the back key, so leaving this screen goes through
        // the exit dialog, the same as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出验证
            GlobalUtil.dialogExitVerified(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();

        submitBtn.setEnabled(false);
        // Stage 0 turns only the ID-card marker green in VerifiedProgressView.
        progressView.setProgress(0);// 第0步

        // 初始化照片区域
        frontPhotoView.setDefaultImg(R.mipmap.ic_verified_idcard_front);
        frontPhotoView.setHint("拍摄身份证正面");
        backPhotoView.setDefaultImg(R.mipmap.ic_verified_idcard_back);
        backPhotoView.setHint("拍摄身份证反面");
        frontPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the && short-circuit, permission is checked only once a token is already
                // held. If there is no token, checkTokenStatus starts fetching one and opens the
                // front camera itself when it arrives.
                if (checkTokenStatus(0) && checkGalleryPermission()) {
                    takeFrontPhoto();
                }
            }
        });
        backPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTokenStatus(1) && checkGalleryPermission()) {
                    takeBackPhoto();
                }
            }
        });
    }

    /**
     * Both sides use REQUEST_IMAGE_CAMERA, so onResultOk reads the content type ("IDCardFront"
     * here) from the result to decide which side to recognise. The OCR license is passed along as
     * the native token.
     */
    private void takeFrontPhoto() {
        Intent intent = new Intent(self(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                frontFile.getAbsolutePath());
        intent.putExtra("nativeToken",
                OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                "IDCardFront");
        startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
    }

    /**
     * Same as takeFrontPhoto, but writes to backFile and tags the result "IDCardBack".
     */
    private void takeBackPhoto() {
        Intent intent = new Intent(self(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                backFile.getAbsolutePath());
        intent.putExtra("nativeToken",
                OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                "IDCardBack");
        startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
    }

    @Override
    public void updateView() {
        super.updateView();
        // For example, a recognised front with the back still pending or failed keeps submit
        // disabled.
        submitBtn.setEnabled(isFrontSuccess && isBackSuccess);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_CAMERA:
                // If the data is null or the content type is empty or unknown, nothing happens and
                // both flags keep their values.
                if (data != null) {
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard("front", frontFile.getAbsolutePath());
                        } else if ("IDCardBack".equals(contentType)) {
                            recIDCard("back", backFile.getAbsolutePath());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 识别身份证
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        // The camera has replaced this side's photo, so the side counts as recognised again only
        // once the new photo is.
        if (TextUtils.equals(idCardSide, "front")) {
            isFrontSuccess = false;
        } else {
            isBackSuccess = false;
        }
        // Disables submit at once, so the old result of this side cannot be submitted while the
        // new photo is being recognised.
        updateView();
        // The progress dialog stays up until one of the two callbacks dismisses it.
        show();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance().recognizeIDCard(param,
                new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        dismiss();
                        // A null result leaves the side unrecognised, so submit stays disabled
                        // without any message.
                        if (result != null) {
                            if (TextUtils.equals(idCardSide, "front")) {
                                // Each field is taken from the words the OCR result holds for it,
                                // so the name and number that onSubmitClick checks come only from
                                // the front scan.
                                idCardBean.setName(result.getName().getWords());
                                idCardBean.setIdNumber(result.getIdNumber().getWords());
                                idCardBean.setGender(result.getGender().getWords());
                                idCardBean.setEthnic(result.getEthnic().getWords());
                                idCardBean.setBirthday(result.getBirthday().getWords());
                                idCardBean.setAddress(result.getAddress().getWords());

                                // 设置图片
                                frontPhotoView.setImage(filePath);
                                isFrontSuccess = true;
                                updateView();
                            } else if (TextUtils.equals(idCardSide, "back")) {
                                // Only these three back-side fields are stored, and onSubmitClick
                                // does not check them.
                                idCardBean.setSignDate(result.getSignDate().getWords());
                                idCardBean.setExpiryDate(result.getExpiryDate().getWords());
                                idCardBean.setIssueAuthority(result.getIssueAuthority().getWords());

                                // 设置图片
                                backPhotoView.setImage(filePath);
                                isBackSuccess = true;
                                updateView();
                            }
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        dismiss();
                        // This side's flag stays false, because it was cleared before the request,
                        // so submit stays disabled until a retake is recognised.
                        DialogManager.showTips(self(), "身份证识别失败，请对正后重新尝试");
                    }
                });
    }

    /**
     * 检测读取存储权限，没有则申请
     */
    private boolean checkGalleryPermission() {
        boolean canTakePhoto = true;
        // Returns false and asks for READ_EXTERNAL_STORAGE with request code 1000 when it is not
        // granted. The photo is not started on this tap, so the user has to tap again after
        // granting.
        int ret = ActivityCompat.checkSelfPermission(self(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(self(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
            canTakePhoto = false;
        }
        return canTakePhoto;
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        if (idCardBean != null) {
            String name = idCardBean.getName();
            // The name and the ID number are the only required fields. An empty one shows a tip
            // and stops before anything is uploaded.
            if (TextUtils.isEmpty(name)) {
                DialogManager.showTips(this, "未识别到身份证姓名，请重试");
                return;
            }
            String idNumber = idCardBean.getIdNumber();
            if (TextUtils.isEmpty(idNumber)) {
                DialogManager.showTips(this, "未识别到身份证号码，请重试");
                return;
            }

        }

        // Uploads the two photo files, not the recognised text. Error handling is left to
        // XCallBack.
        UserFactory.verifiedIDCardAction(frontFile, backFile,
                new XCallBack(this, true) {
                    @Override
                    public void onSuccess(String code, String msg, String originalResponse) {
                        super.onSuccess(code, msg, originalResponse);
                        ToastUtil.show("身份证上传成功");

                        Intent intent = new Intent();
                        // The recognised fields travel to VerifiedSelfPhotoActivity under
                        // KEY_INTENT. finish() removes this screen, so pressing back on the next
                        // step does not return here.
                        intent.putExtra(KEY_INTENT, idCardBean);
                        goNext(VerifiedSelfPhotoActivity.class, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR resources before the base teardown runs.
        GlobalUtil.releaseOCR();
        super.onDestroy();
    }

    /**
     * 初始化自动识别身份证
     */
    private void initAccessToken(final XCallBack callBack) {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                hasGotToken = true;

                if (callBack != null) {
                    callBack.onCompleted();
                }
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                if (callBack != null) {
                    // Passes an empty message; the caller's callback in checkTokenStatus shows its
                    // own text instead.
                    callBack.onError("");
                }
            }
        }, this);
    }

    /**
     * 检测TOKEN的状态，如果没有初始化，再初始化一下，再进入拍照
     */
    private boolean checkTokenStatus(final int type) {
        // With no token this starts the asynchronous init and returns false straight away, so the
        // caller does not open the camera yet. When the init completes, onCompleted opens the side
        // given by type: 0 for the front, 1 for the back.
        if (!hasGotToken) {
            initAccessToken(new XCallBack(this) {
                @Override
                public void onStart() {
                    super.onStart();
                    show();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();

                    switch (type) {
                        case 0:
                            takeFrontPhoto();
                            break;
                        case 1:
                            takeBackPhoto();
                            break;
                    }
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    // This tip also covers the case where the token was never obtained at startup.
                    DialogManager.showTips(self(), "身份证自动识别插件初始化失败，请退出后重新进入");
                }
            });
        }

        // This is read before the asynchronous init can finish, so it is false whenever the init
        // branch above ran.
        return hasGotToken;
    }
}
