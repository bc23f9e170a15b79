/*
 * Collects card verification details for a receive flow whose ID arrives under KEY_INTENT,
 * requests an SMS code, then submits the payment. Both actions validate through checkParams and
 * send the same flow ID, CVN2, YYMM expiry and mobile; the submit also sends the code. A 60-second
 * TimeCount disables the get-code button and sets isTime while it runs. A successful payment
 * returns RESULT_OK and finishes.
 */
package com.cynebex.wallet.activity.cash;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.net.factory.PayFactory;
import com.cynebex.wallet.net.response.PayResponse;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.ToastUtil;

public class CashPayActivity extends XActivity
{
    /**
     * Created in initData and cancelled in onDestroy, so initData must have run before the
     * activity is destroyed.
     */
    private TimeCount timeCount;

    @BindView(R.id.cvn2View)
    CardInputView cvn2View;
    @BindView(R.id.expDateMMEt)
    EditText expDateMMEt;
    @BindView(R.id.expDateYYEt)
    EditText expDateYYEt;
    @BindView(R.id.mobileView)
    CardInputView mobileView;
    @BindView(R.id.authCodeView)
    CardInputView authCodeView;
    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;


    @Override
    public int create()
    {
        return R.layout.activity_cash_pay;
    }

    @Override
    public void initData()
    {
        super.initData();
        // 60000 ms in total with 1000 ms ticks. The label divides with integer division, so 59999
        // ms remaining shows 59s.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void initCustomView()
    {
        super.initCustomView();
        // Digit-only input with length caps: 3 for CVN2, 11 for the mobile and 6 for the code.
        cvn2View.setDigits("0123456789");
        cvn2View.setMaxLength(3);
        mobileView.setDigits("0123456789");
        mobileView.setMaxLength(11);
        authCodeView.setDigits("0123456789");
        authCodeView.setMaxLength(6);

        expDateMMEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable e)
            {
                // Once the month holds two characters, focus jumps to the year field.
                if (e.length() == 2)
                    expDateYYEt.requestFocus();
            }
        });
        expDateYYEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable e)
            {
                // Once the year holds two characters, the keyboard is hidden.
                if (e.length() == 2)
                    hideSoftInput();
            }
        });
    }

    private String getCvn()
    {
        return cvn2View.getValue();
    }

    private String getExpDate()
    {
        // Year comes before month; MM "08" with YY "27" gives "2708".
        return getExpYYDate()+getExpMMDate();
    }

    private String getExpMMDate()
    {
        return expDateMMEt.getText().toString().trim();
    }

    private String getExpYYDate()
    {
        return expDateYYEt.getText().toString().trim();
    }

    private String getMobile()
    {
        return mobileView.getValue();
    }

    private String getCode()
    {
        return authCodeView.getValue();
    }

    /**
     * 参数检查
     */
    private boolean checkParams(String cvn2, String expMM, String expYY, String mobile)
    {
        // Checks run in order and the first failure shows one tip. CVN2 is only tested for
        // non-empty; each expiry part must be exactly 2 characters, so "8" is rejected; the mobile
        // must pass StringUtil.isMobile.
        boolean isChecked = false;
        if (TextUtils.isEmpty(cvn2))
        {
            DialogManager.showTips(this, "请输入卡背面三位数CVN2码");
        }else if (TextUtils.isEmpty(expMM) || expMM.length() != 2)
        {
            DialogManager.showTips(this, "请输入信用卡有效期月份：MM");
        }else if (TextUtils.isEmpty(expYY) || expYY.length() != 2)
        {
            DialogManager.showTips(this, "请输入信用卡有效期年份：YY");
        }else if (TextUtils.isEmpty(mobile))
        {
            DialogManager.showTips(this, "请输入信用卡预留手机号");
        }else if (!StringUtil.isMobile(mobile))
        {
            DialogManager.showTips(self(), "手机号码不符合规范");
        }else
        {
            isChecked = true;
        }
        return isChecked;
    }

    /**
     * True from the first tick until onFinish; it blocks new code requests during the countdown.
     */
    private boolean isTime;
    /**
     * Step2.发送验证码
     */
    @OnClick(R.id.getCodeBtn)
    void onGetCodeClick()
    {
        String cvn2 = getCvn();
        String expDate = getExpDate();
        String mobile = getMobile();
        // isTime is tested first, so during the countdown a tap shows no validation tips at all.
        if (!isTime && checkParams(cvn2, getExpMMDate(), getExpYYDate(), mobile))
        {
            // The countdown starts only on success, so a failed request leaves the button usable.
            PayFactory.getPayCodeAction(getIntent().getStringExtra(KEY_INTENT), cvn2, expDate, mobile,
                    new XCallBack(this, true)
            {
                @Override
                public void onSuccess(String code, String msg, String originalResponse)
                {
                    super.onSuccess(code, msg, originalResponse);
                    timeCount.start();
                    ToastUtil.show("验证码已发送");
                }
            });

        }
    }

    /**
     * Step3.进行付款
     */
    @OnClick(R.id.submitBtn)
    void onSubmitClick()
    {
        String cvn2 = getCvn();
        String expDate = getExpDate();
        String mobile = getMobile();
        // Does not depend on the countdown; it needs the same valid fields plus a non-empty code.
        if (checkParams(cvn2, getExpMMDate(), getExpYYDate(), mobile))
        {
            String code = getCode();
            if (TextUtils.isEmpty(code))
            {
                DialogManager.showTips(this, "请输入验证码");
            }else
            {
                PayFactory.payAction(getIntent().getStringExtra(KEY_INTENT), code, cvn2, expDate, mobile,
                        new XCallBack<PayResponse>(this, true)
                {
                    @Override
                    public void onSuccess(String code, String msg, PayResponse response, String originalResponse)
                    {
                        super.onSuccess(code, msg, originalResponse);
                        ToastUtil.show("收款成功");
                        // CashActivity closes on RESULT_OK for request 12.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy()
    {
        // Stops pending ticks so they do not touch getCodeBtn after destroy.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * A non-static inner class, because it writes the activity's isTime flag and getCodeBtn.
     */
    private class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // Restores the button's text, colors and clickability once the 60 seconds end.
            isTime = false;
            getCodeBtn.setText("获取验证码");
            getCodeBtn.setTextColor(ResourceUtil.getColor(android.R.color.white));
            getCodeBtn.setBackgroundResource(R.drawable.xcow_d_accent_corner);
            getCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Every tick sets the disabled state again along with the remaining seconds.
            isTime = true;
            getCodeBtn.setText("重新获取("+(millisUntilFinished / 1000)+"s)");
            getCodeBtn.setTextColor(ResourceUtil.getColor(R.color.color5));
            getCodeBtn.setBackgroundResource(R.drawable.xcow_d_gray_corner);
            getCodeBtn.setEnabled(false);
        }
    }
}
