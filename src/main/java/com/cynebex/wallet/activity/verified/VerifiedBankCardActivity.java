/*
 * Second verification step: collects a photo of the bank card, its number, the issuing bank and
 * branch, and a mobile number, then submits them. An OCR token is requested at start. A photo tap
 * checks the token and storage permission, then opens the OCR camera, which writes to a private
 * file. The recognised number triggers a bank lookup, and a branch is picked from
 * BankBranchListActivity under request code 10. Submit is enabled only when a photo exists, the
 * lookup found a debit card's bank, a branch is chosen and the mobile has 11 digits. Submitting
 * uploads the card, runs verification, broadcasts a user update and closes.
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
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.activity.set.BankBranchListActivity;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.BankBranchBean;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.eventbus.UserUpdateEvent;
import com.cynebex.wallet.global.GlobalUtil;
import com.cynebex.wallet.net.factory.BankCardFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.cynebex.wallet.net.response.BankCardResponse;
import com.cynebex.wallet.view.AccentButton;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡实名
 */
public class VerifiedBankCardActivity extends XActivity {

    @BindView(R.id.progressView)
    VerifiedProgressView progressView;

    @BindView(R.id.bankCardView)
    VerifiedPhotoView bankCardView;

    @BindView(R.id.cardNumView)
    CardInputView cardNumView;

    @BindView(R.id.accountBankView)
    CardInputView accountBankView;

    @BindView(R.id.accountChildBankView)
    CardInputView accountChildBankView;

    @BindView(R.id.mobileView)
    CardInputView mobileView;

    @BindView(R.id.submitBtn)
    AccentButton submitBtn;

    /**
     * Both the camera's output path and the file uploaded on submit. The fixed name means each new
     * photo overwrites the last.
     */
    private File bankCardFile;

    /**
     * Set only from a lookup for the number currently typed. Each change of bank clears
     * bankBranchBean, because a branch belongs to the bank it was chosen for.
     */
    private BankCardBean bankBean;
    private BankBranchBean bankBranchBean;

    /**
     * Set when a camera result arrives and never reset, so the photo still counts if OCR then
     * fails.
     */
    private boolean isTakePhoto;

    @Override
    public int create() {
        return R.layout.activity_verified_bank_card;
    }

    @Override
    public void initData() {
        super.initData();
        bankCardFile = new File(getFilesDir(), "bankCardPic.jpg");
        // Requested early so the token is likely ready by the time the photo button is tapped.
        initAccessToken();
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("银行卡上传");
        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalUtil.dialogExitVerified(self());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalUtil.dialogExitVerified(this);
            // Returning false without calling super swallows the back key, so leaving goes through
            // the exit dialog instead of closing at once.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        submitBtn.setEnabled(false);

        // Marks this screen as step 2 of the progress bar.
        progressView.setProgress(2);
        bankCardView.setDefaultImg(R.mipmap.ic_verified_bankcard);
        bankCardView.setHint("拍摄银行卡正面");

        cardNumView.setDigits("1234567890");
        cardNumView.setMaxLength(19);
        cardNumView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int length) {
                // Lengths of 14 to 19 digits trigger a lookup: with a 16-digit card, the 14th,
                // 15th and 16th keystrokes each query. Any other length clears bank and branch,
                // which disables submit.
                if (length >= 14 && length <= 19) {
                    queryBankAction(data);
                } else {
                    bankBean = null;
                    bankBranchBean = null;
                    updateView();
                }
            }
        });

        accountChildBankView.setSelectListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch list needs the looked-up bank. Request code 10 is the one onResultOk
                // matches.
                if (bankBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_INTENT, bankBean);
                    goNextForResult(BankBranchListActivity.class, intent, 10);
                } else {
                    DialogManager.showTips(self(), "请先输入卡号");
                }
            }
        });

        mobileView.setDigits("1234567890");
        mobileView.setMaxLength(11);
        mobileView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                // A mobile edit only re-checks the submit rule.
                updateBtn();
            }
        });

        bankCardView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token the camera does not open and a tip appears. Without storage
                // permission the permission request is shown and the camera is not opened on this
                // tap.
                if (checkTokenStatus()) {
                    if (checkGalleryPermission()) {
                        Intent intent = new Intent(self(), CameraActivity.class);
                        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, bankCardFile.getAbsolutePath());
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "bankCard");
                        startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
                    }
                }
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_CAMERA:
                // show() raises a loading state that both OCR callbacks dismiss.
                isTakePhoto = true;
                show();
                bankCardView.setImage(bankCardFile.getAbsolutePath());
                recBankCard(bankCardFile.getAbsolutePath());
                break;
            case 10:
                // The branch picked in BankBranchListActivity, returned under the same key it was
                // sent with.
                bankBranchBean = data.getParcelableExtra(KEY_INTENT);
                updateView();
                break;
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        updateBtn();
        // A null bean clears the displayed name instead of keeping a stale one.
        if (bankBean == null) {
            accountBankView.setValue(null);
        } else {
            accountBankView.setValue(bankBean.getBankName());
        }
        if (bankBranchBean == null) {
            accountChildBankView.setValue(null);
        } else {
            accountChildBankView.setValue(bankBranchBean.getBranchName());
        }
    }

    private void updateBtn() {
        // Example: photo taken, debit bank found and branch chosen, but a mobile of ten digits
        // keeps submit disabled; the eleventh digit enables it.
        submitBtn.setEnabled(isTakePhoto && bankBean != null && bankBranchBean != null && mobileView.getValue().length() == 11);
    }

    private void queryBankAction(final String bankNumber) {
        BankCardFactory.queryBankAction(bankNumber, new XCallBack<BankCardResponse>(null) {
            @Override
            public void onSuccess(String code, String msg, BankCardResponse response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The answer to a number that has been edited since is dropped.
                if (!TextUtils.equals(bankNumber, cardNumView.getValue())) {
                    return;
                }
                // Only debit cards are accepted. Other card types show a tip and clear the bank so
                // submit stays disabled; a null response, or one without a bank, leaves no bank.
                if (response == null || TextUtils.equals(response.getCardType(), "借记卡")){
                    // A fresh bank always drops the previously chosen branch.
                    bankBean = response == null ? null : response.getBank();
                    bankBranchBean = null;
                } else {
                    DialogManager.showTips(self(), "本卡为" + response.getCardType() + "，请使用借记卡");
                    bankBean = null;
                    bankBranchBean = null;
                }
                updateView();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed lookup leaves no bank, so submit stays disabled until a new lookup
                // succeeds.
                bankBean = null;
                bankBranchBean = null;
                updateView();
            }
        });
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // bankBean cannot be null here because updateBtn only enables submit with a bank present.
        // The number is read from the field at submit time.
        bankBean.setCardNumber(cardNumView.getValue());
        String mobile = mobileView.getValue();
        // The length check in updateBtn only counts digits; isMobile applies the full
        // mobile-number rule.
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.showTips(this, "请输入正确的手机号码");
            return;
        }
        bankBean.setBindMobile(mobile);
        // Two requests run in sequence: the card upload, then the verification call. The toast,
        // the UserUpdateEvent and finish happen only when both succeed; failures are left to
        // XCallBack.
        UserFactory.verifiedBankCardAction(bankBean, bankBranchBean, bankCardFile, new XCallBack(this, true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                UserFactory.verifiedAction(new XCallBack(self()) {
                    @Override
                    public void onSuccess(String code, String msg, String originalResponse) {
                        super.onSuccess(code, msg, originalResponse);
                        ToastUtil.show("认证成功");
                        EventBus.getDefault().post(new UserUpdateEvent(0));
                        finish();
                    }
                });
            }
        });
    }


    private void recBankCard(String filePath) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                dismiss();
                // OCR returns the number grouped with spaces, e.g. "1234 5678 9012 3456" becomes
                // "1234567890123456" before the lookup.
                cardNumView.setValue(result.getBankCardNumber().replace(" ", ""));
                // The OCR bank name is shown right away, but queryBankAction's updateView then
                // replaces it with the looked-up bank, or clears it for a non-debit card.
                accountBankView.setValue(result.getBankName());
                queryBankAction(cardNumView.getValue());
            }

            @Override
            public void onError(OCRError error) {
                dismiss();
                DialogManager.showTips(self(), "银行卡识别失败，请手动输入银行卡信息");
                // The photo still counts, so typing the card details by hand can still enable
                // submit.
                updateBtn();
            }
        });
    }

    private boolean checkGalleryPermission() {
        // Returns the permission state as it stands before the user answers any request made here.
        // Request code 1000 identifies the request.
        int ret = ActivityCompat.checkSelfPermission(self(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(self(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
        }
        return ret == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR SDK before the activity is torn down.
        GlobalUtil.releaseOCR();
        super.onDestroy();
    }

    /**
     * Set from the OCR token callback. It stays false if token retrieval fails, until a photo tap
     * requests the token again.
     */
    private boolean hasGotToken = false;

    /**
     * 获取OCR访问令牌
     */
    private void initAccessToken() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, this);
    }

    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            // A token request that failed is made again, so the retry the tip asks for can work.
            initAccessToken();
            DialogManager.showTips(this, "token还未成功获取,5秒后请重试");
        }
        // The new token request completes asynchronously, so this tap still gets false even when
        // that request will succeed.
        return hasGotToken;
    }

}
