/*
 * Holds one trade record for display, with no setters: the amounts come out as formatted money
 * strings, the record time as a formatted date-time, and the status code as a label.
 */
package com.cynebex.wallet.bean;

import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.util.TimeUtil;

/**
 * 交易bean
 */

public class TradeBean {
    private int id;
    private String requestId;
    private double amount;
    private double withdrawAmount;
    private int status;
    private String fee;
    private long recordTime;

    public int getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Both amount getters format through StringUtil.parseMoney2, so callers get text, not a number
     * they can add.
     */
    public String getAmount() {
        return StringUtil.parseMoney2(amount);
    }

    public String getWithdrawAmount() {
        return StringUtil.parseMoney2(withdrawAmount);
    }

    /**
     * Returns a label rather than the stored int, and no getter exposes the code itself; e.g.
     * status 2 gives "已支付", while 3 or a negative value gives "未定义".
     */
    public String getStatus() {
        String value;
        switch (status){
            case 0:
                value = "已下单";
                break;
            case 1:
                value = "未支付";
                break;
            case 2:
                value = "已支付";
                break;
            default:
                value = "未定义";
                break;
        }
        return value;
    }

    public String getFee() {
        return fee;
    }

    public String getRecordTime() {
        return TimeUtil.getYYYYMMddHHmmss(recordTime);
    }

    @Override
    public String toString() {
        return "TradeBean{" +
                "id=" + id +
                ", requestId='" + requestId + '\'' +
                ", amount='" + amount + '\'' +
                ", withdrawAmount='" + withdrawAmount + '\'' +
                ", status='" + status + '\'' +
                ", fee='" + fee + '\'' +
                ", recordTime='" + recordTime + '\'' +
                '}';
    }
}
