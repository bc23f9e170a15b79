/*
 * Holds system parameters in two shapes: a generic code/name/value row that can only be read, and
 * typed withdrawal, fee, share and exchange settings that also have setters. The two money
 * settings have a raw double getter for arithmetic and a ...Str getter that formats the same value
 * through StringUtil.parseMoney2. The other settings are kept as strings and returned unchanged.
 */
package com.cynebex.wallet.bean;

import com.lanrivan.core.util.StringUtil;

/**
 * 系统参数
 */

public class SystemBean {
    private int id;
    /**
     * paramcode, paramname and paramvalue have getters but no setters, so outside code can read
     * them but not change them.
     */
    private String paramcode;
    private String paramname;
    private String paramvalue;

    private double withdrawMoney; //最小提现金额
    private String withdrawDate; //提现日期
    private double withdrawFee;   //提现额外费用
    private String homeFee;       //首页交易费率
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String shareMoney;    //每人分享个数余额
    private String exchangeDate;

    public int getId() {
        return id;
    }

    public String getParamcode() {
        return paramcode;
    }

    public String getParamname() {
        return paramname;
    }

    public String getParamvalue() {
        return paramvalue;
    }

    public double getWithdrawMoney() {
        return withdrawMoney;
    }

    /**
     * Use the double getter for comparisons and this one for display; both read the same field, so
     * a setWithdrawMoney call changes both.
     */
    public String getWithdrawMoneyStr() {
        return StringUtil.parseMoney2(withdrawMoney);
    }

    public void setWithdrawMoney(double withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public String getWithdrawDate() {
        return withdrawDate;
    }

    public void setWithdrawDate(String withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    public double getWithdrawFee() {
        return withdrawFee;
    }

    public String getWithdrawFeeStr() {
        return StringUtil.parseMoney2(withdrawFee);
    }

    public void setWithdrawFee(double withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getHomeFee() {
        return homeFee;
    }

    public void setHomeFee(String homeFee) {
        this.homeFee = homeFee;
    }

    public String getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(String shareMoney) {
        this.shareMoney = shareMoney;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    @Override
    public String toString() {
        return "SystemBean{" +
                "id=" + id +
                ", paramcode='" + paramcode + '\'' +
                ", paramname='" + paramname + '\'' +
                ", paramvalue='" + paramvalue + '\'' +
                ", withdrawMoney=" + withdrawMoney +
                ", withdrawDate='" + withdrawDate + '\'' +
                ", withdrawFee=" + withdrawFee +
                ", homeFee='" + homeFee + '\'' +
                ", shareMoney='" + shareMoney + '\'' +
                ", exchangeDate='" + exchangeDate + '\'' +
                '}';
    }


}
