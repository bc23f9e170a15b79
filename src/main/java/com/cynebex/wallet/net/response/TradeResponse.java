/*
 * Holds a trade listing together with its count and the summed amount and fee, read through
 * getters.
 */
package com.cynebex.wallet.net.response;

import com.cynebex.wallet.bean.TradeBean;

import java.util.ArrayList;
import java.util.List;

public class TradeResponse{
    private int total;
    private double totalAmount;
    private double totalFee;
    private List<TradeBean> receiveList;

    public int getTotal() {
        return total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalFee() {
        return totalFee;
    }

    /**
     * The getter is named for trades but reads receiveList; a null list yields a new empty list,
     * so nothing added to it is kept.
     */
    public List<TradeBean> getTradeList() {
        return receiveList==null?new ArrayList<TradeBean>():receiveList;
    }

    @Override
    public String toString() {
        return "TradeResponse{" +
                "total=" + total +
                ", totalAmount=" + totalAmount +
                ", totalFee=" + totalFee +
                ", receiveList=" + receiveList +
                '}';
    }
}
