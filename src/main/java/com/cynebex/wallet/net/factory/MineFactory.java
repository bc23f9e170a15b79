/*
 * Builds paged list queries for the customer, profit and trade lists from a page number and a
 * FilterBean, and posts them through the shared XApp.netServer. Each request always carries
 * customerId, pageNo and the fixed limit of 10. Filter fields are added only when set: a number
 * counts as set when it is above -1, and a time string when it is not null or empty.
 */
package com.cynebex.wallet.net.factory;

import android.text.TextUtils;

import com.cynebex.wallet.app.XApp;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.FilterBean;
import com.cynebex.wallet.net.ApiName;
import com.cynebex.wallet.net.NetConstant;

import java.util.HashMap;
import java.util.Map;

public class MineFactory implements ApiName, NetConstant{

    public static void getCustomerListAction(int page, FilterBean filterBean, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        // page is passed through as given; the caller decides whether counting starts at 0 or 1.
        params.put("pageNo", page);
        params.put("limit", NetConstant.LIMIT);

        // filterBean must not be null. Example: level 2, depth -1 and empty times give the params
        // customerId, pageNo, limit=10 and level=2, with depth left out.
        if(filterBean.getLevel()>-1){ params.put("level", filterBean.getLevel()); }
        if(filterBean.getDepth()>-1){ params.put("depth", filterBean.getDepth()); }
        if(!TextUtils.isEmpty(filterBean.getStartTime())){ params.put("createDateBegin", filterBean.getStartTime()); }
        if(!TextUtils.isEmpty(filterBean.getEndTime())){ params.put("createDateEnd", filterBean.getEndTime()); }

        XApp.netServer.setDescription("获取会员列表");
        XApp.netServer.post(QUERY_CUSTOMER, params, callBack);
    }

    public static void getProfitListAction(int page, FilterBean filterBean, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        params.put("pageNo", page);
        params.put("limit", LIMIT);

        if(filterBean.getLevel()>-1){ params.put("level", filterBean.getLevel()); }
        // The same depth value is sent as profitLevel here, but as depth in the customer list
        // query.
        if(filterBean.getDepth()>-1){ params.put("profitLevel", filterBean.getDepth()); }
        if(filterBean.getProfitType()>-1){ params.put("profitType", filterBean.getProfitType()); }
        if(filterBean.getPayType()>-1){ params.put("payType", filterBean.getPayType()); }
        if(!TextUtils.isEmpty(filterBean.getStartTime())){ params.put("createDateBegin", filterBean.getStartTime()); }
        if(!TextUtils.isEmpty(filterBean.getEndTime())){ params.put("createDateEnd", filterBean.getEndTime()); }

        XApp.netServer.setDescription("获取利润列表");
        XApp.netServer.post(QUERY_PROFIT, params, callBack);
    }

    public static void getTradeListAction(int page, FilterBean filterBean, XCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", XAppData.getInstance().getId());
        params.put("pageNo", page);
        params.put("limit", LIMIT);

        // Trade queries filter by status and payType and do not send level or depth.
        if(filterBean.getStatus()>-1){ params.put("status", filterBean.getStatus()); }
        if(filterBean.getPayType()>-1){ params.put("payType", filterBean.getPayType()); }
        if(!TextUtils.isEmpty(filterBean.getStartTime())){ params.put("createDateBegin", filterBean.getStartTime()); }
        if(!TextUtils.isEmpty(filterBean.getEndTime())){ params.put("createDateEnd", filterBean.getEndTime()); }

        XApp.netServer.setDescription("获取交易列表");
        XApp.netServer.post(QUERY_TRADE, params, callBack);
    }
}
