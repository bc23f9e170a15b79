/*
 * Holds a profit listing together with its count and the summed amount and profit figures, all
 * read-only through getters.
 */
package com.cynebex.wallet.net.response;

import com.cynebex.wallet.bean.ProfitBean;

import java.util.ArrayList;
import java.util.List;

public class ProfitResponse{
    private int total;
    private double totalAmount;
    private double totalProfit;
    private List<ProfitBean> profitList;

    public int getTotal() {
        return total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public List<ProfitBean> getProfitList() {
        // A null list becomes a new empty list on each call, so loops over it need no null check.
        return profitList==null?new ArrayList<ProfitBean>():profitList;
    }

    @Override
    public String toString() {
        return "ProfitResponse{" +
                "total=" + total +
                ", profitList=" + profitList +
                '}';
    }
}
