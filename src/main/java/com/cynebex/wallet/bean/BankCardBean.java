package com.cynebex.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 银行卡bean: a credit or settlement card as the card lists return it, and the bank found for a
 * card number (queryCardBank's "bank"), which the add-card forms complete and send. Parcelable, as
 * it travels in intent extras.
 */
public class BankCardBean implements Parcelable {
    private String cardNumber;
    private String bankName;
    private String bankCode;
    private String bindMobile;
    private String bankLogo;
    /**
     * Card colour as Color.parseColor reads it, e.g. "#E60012"; empty uses the accent colour.
     */
    private String bankBgr;
    private boolean mainCard;   //主结算卡
    private boolean enable;

    public BankCardBean() {
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankBgr() {
        return bankBgr;
    }

    public boolean isMainCard() {
        return mainCard;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * The number masked but for its last four digits, e.g. "**** **** **** 1234".
     */
    public String getShowCardNumber() {
        return "**** **** **** " + getLastFour();
    }

    /**
     * Bank name with the last four digits, as User.getMainCardInfo shows the settlement card, e.g.
     * "招商银行（1234）".
     */
    public String getShowName() {
        return bankName + "（" + getLastFour() + "）";
    }

    /**
     * Cards shorter than four digits are shown whole.
     */
    private String getLastFour() {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        int len = cardNumber.length();
        return len >= 4 ? cardNumber.substring(len - 4, len) : cardNumber;
    }

    protected BankCardBean(Parcel in) {
        cardNumber = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        bindMobile = in.readString();
        bankLogo = in.readString();
        bankBgr = in.readString();
        mainCard = in.readByte() != 0;
        enable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(bindMobile);
        dest.writeString(bankLogo);
        dest.writeString(bankBgr);
        dest.writeByte((byte) (mainCard ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel in) {
            return new BankCardBean(in);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
