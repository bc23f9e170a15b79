/*
 * Holds one page of customers and a total count, read through getters.
 */
package com.cynebex.wallet.net.response;

import com.cynebex.wallet.bean.CustomerBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerResponse{
    private int total;
    private List<CustomerBean> customerList;

    public int getTotal() {
        return total;
    }

    public List<CustomerBean> getCustomerList() {
        // A missing list gives a fresh empty list on every call, so callers never see null, but
        // anything added to that list is not kept.
        return customerList==null?new ArrayList<CustomerBean>():customerList;
    }

    @Override
    public String toString() {
        return "CustomerResponse{" +
                "total=" + total +
                ", customerList=" + customerList +
                '}';
    }
}
