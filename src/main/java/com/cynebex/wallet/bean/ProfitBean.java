/*
 * Holds one profit-sharing record prepared for display: the numeric codes for commission tier,
 * member level, pay channel and profit type become labels, and the amounts and record time become
 * formatted strings. The pay-channel label depends on two fields, because profitType decides
 * whether payType is read at all. Apart from getProfitType and the raw id, requestId and fee,
 * every getter returns derived text rather than the stored value.
 */
package com.cynebex.wallet.bean;

import android.text.TextUtils;

import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.TimeUtil;

/**
 * 分润记录bean
 */

public class ProfitBean {
    private int id;
    private String signedName;
    private int profitLevel;    //0：上级返佣  1：上上级返佣  2：合伙人返佣  3：公司返佣
    private int level;      //0：普通会员  1：VIP会员  2：合伙人
    private double profit;      //金额
    private String requestId;
    private int payType;        //通道  0：银联低费率  1：笔笔带积分  2：小额精养卡
    private double orderAmount;
    private String fee;     //费率
    private long recordTime;
    private int profitType;     //0 : 交易分润 1：购买VIP分润 2:合伙人入驻分润

    public int getId() {
        return id;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a record with id 7 and no name shows
     * "会员7".
     */
    public String getSignedName() {
        return TextUtils.isEmpty(signedName) ? "会员"+id : signedName;
    }

    /**
     * Codes outside the 0–3 listed on the profitLevel field give "未定义".
     */
    public String getProfitLevelValue() {
        String value;
        switch (profitLevel){
            case 0:
                value = "上级返佣";
                break;
            case 1:
                value = "上上级返佣";
                break;
            case 2:
                value = "合伙人返佣";
                break;
            case 3:
                value = "公司返佣";
                break;
            default:
                value = "未定义";
                break;
        }
        return value;
    }

    public int getProfitType() {
        return profitType;
    }

    public String getLevelValue(){
        String value;
        switch (level){
            case 0:
                value = "普通会员";
                break;
            case 1:
                value = "VIP会员";
                break;
            case 2:
                value = "合伙人";
                break;
            default:
                value = "未定义";
                break;
        }
        return value;
    }

    /**
     * Formats through StringUtil.parseMoney2, as getOrderAmount does; the raw double is not
     * reachable from outside.
     */
    public String getProfit() {
        return StringUtil.parseMoney2(profit);
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * With profitType 0 the label names the payment channel, e.g. payType 1 gives "笔笔带积分". For any
     * other profitType, payType is ignored and the label names the profit source: profitType 1
     * gives "VIP升级", 2 gives "加盟合伙人", and 5 gives "未知返佣类型".
     */
    public String getPayTypeValue() {
        String value;
        if(profitType == 0) {
            switch (payType) {
                case 0:
                    value = "银联低费率";
                    break;
                case 1:
                    value = "笔笔带积分";
                    break;
                case 2:
                    value = "小额精养卡";
                    break;
                default:
                    value = "未知通道类型";
                    break;
            }
        } else {
            switch (profitType) {
                case 1:
                    value = "VIP升级";
                    break;
                case 2:
                    value = "加盟合伙人";
                    break;
                default:
                    value = "未知返佣类型";
                    break;
            }
        }
        return value;
    }

    public String getOrderAmount() {
        return StringUtil.parseMoney2(orderAmount);
    }

    public String getFee() {
        return fee;
    }

    public String getRecordTime() {
        return TimeUtil.getYYYYMMddHHmmss(recordTime);
    }

    /**
     * profitType is left out of this output even though it decides what getPayTypeValue returns.
     */
    @Override
    public String toString() {
        return "ProfitBean{" +
                "id=" + id +
                ", signedName='" + signedName + '\'' +
                ", profitLevel=" + profitLevel +
                ", level=" + level +
                ", profit=" + profit +
                ", requestId='" + requestId + '\'' +
                ", payType=" + payType +
                ", orderAmount='" + orderAmount + '\'' +
                ", fee='" + fee + '\'' +
                ", recordTime='" + recordTime + '\'' +
                '}';
    }
}
