package com.cynebex.wallet.net.response;

import com.cynebex.wallet.bean.BankCardBean;

/**
 * Reply of the card-number lookup (queryCardBank.do): the card's type as the bank names it,
 * "借记卡" (debit) or "贷记卡" (credit), and the issuing bank.
 */
public class BankCardResponse {
    private String cardType;
    private BankCardBean bank;

    public String getCardType() {
        return cardType;
    }

    public BankCardBean getBank() {
        return bank;
    }
}
