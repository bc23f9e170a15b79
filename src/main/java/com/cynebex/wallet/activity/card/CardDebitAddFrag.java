/*
 * Builds the add-debit-card form: name and ID number come from the stored user, and the card
 * number drives an asynchronous bank lookup that fills the bank field. The bank and branch fields
 * hold the shared state, bankBean and bankBranchBean, and updateView copies both into the display
 * each time either changes. The user must enter a card number before picking a branch, because the
 * branch picker needs the looked-up bank. Submit checks the fields in a fixed order, sends the
 * card, posts CardAddEvent(1) and closes the screen.
 */
package com.cynebex.wallet.activity.card;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.set.BankBranchListActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.app.XFragment;
import com.cynebex.wallet.bean.BankBranchBean;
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

public class CardDebitAddFrag extends XFragment {

    @BindView(R.id.nameView) CardInputView nameView;
    @BindView(R.id.idCardView) CardInputView idCardView;
    @BindView(R.id.cardNumView) CardInputView cardNumView;
    @BindView(R.id.accountBankView) CardInputView accountBankView;
    @BindView(R.id.accountChildBankView) CardInputView accountChildBankView;
    @BindView(R.id.mobileView) CardInputView mobileView;

    /**
     * Set by a successful lookup on a debit card and cleared by a failed lookup, a rejected card
     * type or a card-number length outside 14 to 19; submit requires it.
     */
    private BankCardBean bankBean;
    /**
     * Chosen branch for bankBean; cleared whenever bankBean is replaced or cleared, so the user
     * picks a branch again after every new lookup.
     */
    private BankBranchBean bankBranchBean;

    @Override
    public int create() {
        return R.layout.frag_card_debit_add;
    }

    @Override
    public void initView() {
        super.initView();
        // Name and ID number are filled from the stored user rather than typed.
        User user = XAppData.getUser();
        nameView.setValue(user.getSignedName());
        idCardView.setValue(user.getIdCard());

        // setDigits swaps the key listener to accept only these characters, and setMaxLength
        // replaces all input filters with one length cap: 11 for the mobile number, 19 for the
        // card number.
        mobileView.setDigits("0123456789");
        mobileView.setMaxLength(11);
        cardNumView.setDigits("0123456789");
        cardNumView.setMaxLength(19);
        // The listener gets the text length, so a lookup runs only for 14 to 19
        // digits; any other length drops both the bank and the branch so an old lookup can't be
        // submitted with a new number.
        cardNumView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int length) {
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
            public void onClick(View v) {
                // The picker gets the current bank under KEY_INTENT; request code 10 must match
                // the case in onResultOk.
                if (bankBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_INTENT, bankBean);
                    goNextForResult(BankBranchListActivity.class, intent, 10);
                } else {
                    DialogManager.showTips(self(), "请先输入卡号");
                }
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        switch (requestCode) {
            case 10:
                // Only the branch is replaced; the bank found by the lookup stays as it is.
                bankBranchBean = data.getParcelableExtra(KEY_INTENT);
                updateView();
                break;
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        // A null bean passes null to setValue, which empties the field.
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

    private void queryBankAction(final String bankNumber) {
        // bankNumber is the raw text from the watcher; because the field accepts only digits it
        // has no spaces, so it matches the trimmed getValue() when unchanged.
        BankCardFactory.queryBankAction(bankNumber,
                new XCallBack<BankCardResponse>(null) {
                    @Override
                    public void onSuccess(String code, String msg, BankCardResponse response, String originalResponse) {
                        super.onSuccess(code, msg, response, originalResponse);
                        // The answer to a number that has been edited since is dropped.
                        if (!TextUtils.equals(bankNumber, cardNumView.getValue())) {
                            return;
                        }
                        // A non-null response whose card type is not "借记卡" is rejected and both
                        // selections are cleared; a null response, or one without a bank, leaves
                        // no bank.
                        if (response != null && !TextUtils.equals(response.getCardType(), "借记卡")) {
                            DialogManager.showTips(self(), "本卡为" + response.getCardType() + "，请使用借记卡");
                            bankBean = null;
                            bankBranchBean = null;
                        } else {
                            // On an accepted card the branch is still reset, because a branch
                            // chosen for an earlier bank would not belong to this one.
                            bankBean = response == null ? null : response.getBank();
                            bankBranchBean = null;
                        }
                        updateView();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // A failed lookup leaves no bank, so submit stops with the no-bank tip
                        // until a later lookup succeeds.
                        bankBean = null;
                        bankBranchBean = null;
                        updateView();
                    }
                });
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        String cardNum = cardNumView.getValue();

        // Checks run in order: card number, bank, branch, mobile; the first failure shows its tip
        // and ends the submit.
        if (TextUtils.isEmpty(cardNum)) {
            DialogManager.showTips(self(), "请输入卡号");
        } else if (bankBean == null) {
            DialogManager.showTips(self(), "未查询到卡片开户行，请核对您的卡号");
        } else {
            // The card number is stored on bankBean before the branch and mobile checks, so a
            // submit that fails later still leaves it set; the next submit sets it again.
            bankBean.setCardNumber(cardNum);

            if (bankBranchBean == null) {
                DialogManager.showTips(self(), "请选择支行");
            } else {
                String mobile = mobileView.getValue();
                if (!StringUtil.isMobile(mobile)) {
                    DialogManager.showTips(self(), "请输入正确的手机号码");
                } else {
                    // StringUtil.isMobile has already accepted this value.
                    bankBean.setBindMobile(mobile);

                    BankCardFactory.addDebitCardAction(bankBean, bankBranchBean,
                            new XCallBack(self(), true) {
                                @Override
                                public void onSuccess(String code, String msg, String originalResponse) {
                                    super.onSuccess(code, msg, originalResponse);
                                    ToastUtil.show("添加成功");
                                    // Type 1 is the tab index CardManageActivity.onAddEvent
                                    // switches to, and the door value for which CardManageAdapter
                                    // shows the main-card controls.
                                    EventBus.getDefault().post(new CardAddEvent(1));
                                    self().finish();
                                }
                            });
                }
            }
        }
    }
}
