/*
 * Form for binding a credit card. The holder's name and ID are prefilled from the stored user.
 * Typing a card number of plausible length starts a bank lookup; if the card is a credit card, the
 * result is kept in bankBean and shown as the bank name. Submit checks the number, that a bank was
 * found, and the mobile number, then sends the bean to the server. On success it posts a
 * CardAddEvent and closes the host activity.
 */
package com.cynebex.wallet.activity.card;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.app.XFragment;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.eventbus.CardAddEvent;
import com.cynebex.wallet.net.factory.BankCardFactory;
import com.cynebex.wallet.net.response.BankCardResponse;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CardCreditAddFrag extends XFragment {

    @BindView(R.id.nameView)
    CardInputView nameView;
    @BindView(R.id.idCardView)
    CardInputView idCardView;
    @BindView(R.id.cardNumView)
    CardInputView cardNumView;
    @BindView(R.id.accountBankView)
    CardInputView accountBankView;
    @BindView(R.id.mobileView)
    CardInputView mobileView;

    @Override
    public int create() {
        return R.layout.frag_card_credit_add;
    }


    @Override
    public void initView() {
        super.initView();
        // Expects a user to be stored. The name and ID fields are filled here but are not read
        // again at submit.
        User user = XAppData.getUser();
        nameView.setValue(user.getSignedName());
        idCardView.setValue(user.getIdCard());
        // Only digits can be typed. The limit of 11 fits a mobile number, and 19 is the longest
        // card number the lookup accepts.
        mobileView.setDigits("0123456789");
        mobileView.setMaxLength(11);
        cardNumView.setDigits("0123456789");
        cardNumView.setMaxLength(19);
        cardNumView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int length) {
                // A lookup runs only for 14 to 19 digits. Any other length clears the bank, so
                // submit is blocked until the number is valid again.
                if (length >= 14 && length <= 19) {
                    // Example: the 16th digit of a 16-digit card starts a lookup, and each further
                    // digit up to 19 starts another. Only the answer for the current text is kept.
                    queryBankAction(data);
                } else {
                    bankBean = null;
                    updateView();
                }
            }
        });
    }


    @Override
    public void updateView() {
        super.updateView();
        if (bankBean == null) {
            // bankBean is the only source for this field, so the field mirrors what submit will
            // use.
            accountBankView.setValue(null);
        } else {
            accountBankView.setValue(bankBean.getBankName());
        }
    }


    /**
     * Bank from the last lookup that found a credit card for the current number. Null means none,
     * which blocks submit.
     */
    private BankCardBean bankBean;

    private void queryBankAction(final String bankNumber) {
        BankCardFactory.queryBankAction(bankNumber, new XCallBack<BankCardResponse>(null) {
            @Override
            public void onSuccess(String code, String msg, BankCardResponse response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The answer to a number that has been edited since is dropped.
                if (!TextUtils.equals(bankNumber, cardNumView.getValue())) {
                    return;
                }
                if (response == null) {
                    bankBean = null;
                } else if (!TextUtils.equals(response.getCardType(), "贷记卡")) {
                    DialogManager.showTips(self(), "本卡为" + response.getCardType() + "，请使用信用卡");
                    bankBean = null;
                } else {
                    bankBean = response.getBank();
                }
                updateView();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed request counts as no bank, so an earlier result cannot be submitted
                // afterwards.
                bankBean = null;
                updateView();
            }
        });
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        String cardNum = cardNumView.getValue();
        if (TextUtils.isEmpty(cardNum)) {
            DialogManager.showTips(self(), "请输入卡号");
            return;
        }
        if (bankBean == null) {
            DialogManager.showTips(self(), "未查询到卡片开户行，请核对您的卡号");
            return;
        }
        // The card number is written into the bean before the mobile check, so a failed check
        // still leaves it set. The next submit overwrites it.
        bankBean.setCardNumber(cardNum);
        String mobile = mobileView.getValue();
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.showTips(self(), "请输入正确的手机号码");
            return;
        }
        bankBean.setBindMobile(mobile);
        // By this point the bean carries the card number and mobile along with the bank fields
        // returned by the lookup.
        BankCardFactory.addCreditCardAction(bankBean, new XCallBack(self(), true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                ToastUtil.show("添加成功");
                EventBus.getDefault().post(new CardAddEvent(0));
                self().finish();
            }

        });
    }
}
