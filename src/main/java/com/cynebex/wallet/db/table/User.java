/*
 * Customer profile persisted as a Room row keyed by customerId, with getters that derive
 * membership checks, a fee tip, display names and card text from the stored fields. Level and
 * status codes use the same numbering as the wallet beans: level 0, 1 and 2 for normal, VIP and
 * partner, and status 4 for authenticated.
 */
package com.cynebex.wallet.db.table;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.TimeUtil;

/**
 * 用户
 */
@Entity
public class User {

    /**
     * As the primary key, customerId is what UserDao's REPLACE insert matches on, so the table
     * keeps one row per customer.
     */
    @PrimaryKey
    private int customerId;

    private String signedName;
    private String bindMobile;
    private int level;
    private String avatar;

    private double yestSubTrade;
    private int yestSubTradeCount;
    private int yestSubTradePerson;
    private int yestSubNewPerson;

    private double wfqbBalance;   //公司转入余额
    private int allCustomer;

    private int status;
    private String idCard;
    private String randomVcode;

    private String mainCard;
    private String bankName;

    private long vipEnd;
    private int vipCount;

    /**
     * The three level checks are exclusive; a level outside 0–2 makes all of them false.
     */
    public boolean isPartner(){
        return level == 2;
    }

    public boolean isVip() {
        return level == 1;
    }

    public boolean isNormal(){
        return level == 0;
    }

    public boolean isAuth(){
        return status == 4;
    }

    /**
     * VIP and partner levels get "0.38%+1" and everyone else, including undefined levels, gets
     * "0.48%+1"; the text is fixed here and not read from any fee field.
     */
    public String getTips() {
        if (isVip() || isPartner()) {
            return "0.38%+1";
        }else{
            return "0.48%+1";
        }
    }

    public int getCustomerId() {
        return customerId;
    }

    /**
     * An empty or null signedName falls back to the masked mobile from getShowMobile.
     */
    public String getSignedName() {
        return TextUtils.isEmpty(signedName) ? getShowMobile() : signedName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getShowMobile(){
        return StringUtil.getSecretMobile(bindMobile);
    }


    public int getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getYestSubTrade() {
        return yestSubTrade;
    }

    public String getYestSubTradeStr() {
        return StringUtil.parseMoney2(yestSubTrade);
    }

    public int getYestSubTradeCount() {
        return yestSubTradeCount;
    }

    public int getYestSubTradePerson() {
        return yestSubTradePerson;
    }

    public int getYestSubNewPerson() {
        return yestSubNewPerson;
    }

    public double getWfqbBalance() {
        return wfqbBalance;
    }

    public String getWfqbBalanceStr() {
        return StringUtil.parseMoney2(wfqbBalance);
    }

    public int getAllCustomer() {
        return allCustomer;
    }

    public int getStatus() {
        return status;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRandomVcode() {
        return randomVcode;
    }

    /**
     * Appends the last four characters of mainCard in full-width brackets to bankName, e.g.
     * bankName "Bank" and card "6222020012345678" give "Bank（5678）". A card shorter than four
     * characters is shown whole, and an empty or null card leaves bankName alone.
     */
    public String getMainCardInfo() {
        String info = bankName;
        if (!TextUtils.isEmpty(mainCard)) {
            int len = mainCard.length();
            if(len >= 4) {
                info += "（" + mainCard.substring(len - 4, len) + "）";
            }else{
                info += "（" + mainCard + "）";
            }
        }
        return info;
    }

    /**
     * No getter exposes the raw vipEnd timestamp; this one returns it formatted by
     * TimeUtil.getYYYYMMdd.
     */
    public String getVipEnd() {
        return TimeUtil.getYYYYMMdd(vipEnd);
    }

    public int getVipCount() {
        return vipCount;
    }

    @Override
    public String toString() {
        return "User{" +
                "customerId=" + customerId +
                ", signedName='" + signedName + '\'' +
                ", bindMobile='" + bindMobile + '\'' +
                ", level=" + level +
                ", avatar='" + avatar + '\'' +
                ", yestSubTrade=" + yestSubTrade +
                ", yestSubTradeCount=" + yestSubTradeCount +
                ", yestSubTradePerson=" + yestSubTradePerson +
                ", yestSubNewPerson=" + yestSubNewPerson +
                ", wfqbBalance=" + wfqbBalance +
                ", allCustomer=" + allCustomer +
                ", status=" + status +
                ", idCard='" + idCard + '\'' +
                ", randomVcode='" + randomVcode + '\'' +
                ", mainCard='" + mainCard + '\'' +
                ", bankName='" + bankName + '\'' +
                ", vipEnd=" + vipEnd +
                ", vipCount=" + vipCount +
                '}';
    }
}
