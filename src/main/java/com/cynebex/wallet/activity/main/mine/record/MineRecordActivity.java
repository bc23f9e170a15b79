/*
 * Shows the user's trade records as a paged list with a filter popup and a summary header.
 * `filterBean` holds the current criteria. It is created in `initData`, changed in place by the
 * popup's item and date callbacks, and replaced by reset. Each of these changes calls
 * `autoRefresh`. Pull-to-refresh and load-more both go through `getTradeListAction`, which sends
 * the page number and `filterBean`. The reply either replaces or extends `recordList`, and then
 * rewrites `listHeaderView` with the server's totals.
 */
package com.cynebex.wallet.activity.main.mine.record;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.FilterBean;
import com.cynebex.wallet.bean.TradeBean;
import com.cynebex.wallet.net.factory.MineFactory;
import com.cynebex.wallet.net.response.TradeResponse;
import com.cynebex.wallet.popup.FilterAdapter;
import com.cynebex.wallet.popup.FilterChildBean;
import com.cynebex.wallet.popup.FilterGroupBean;
import com.cynebex.wallet.popup.FilterPopup;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MineRecordActivity
 * @Description 交易记录列表
 */
public class MineRecordActivity extends XActivity {

    /**  交易记录列表 */
    private List<TradeBean> recordList = new ArrayList<>();
    /**
     * Built in `initCustomView`. The toolbar menu callback shows it, so the menu only works after
     * `initCustomView` has run.
     */
    private FilterPopup filterPopup;
    /**
     * Criteria sent with every list request. Reset swaps in a whole new instance rather than
     * clearing fields.
     */
    private FilterBean filterBean;
    /**
     * Summary line created in `addListHeader` and rewritten after every successful load.
     */
    private TextView listHeaderView;


    @Override
    public int create() {
        return R.layout.activity_comm_listview;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts with empty criteria so the first request exists before any popup callback can
        // touch the bean.
        filterBean = new FilterBean();
    }

    @Override
    public void initToolbar(final ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("交易记录");
        toolbar.setDividerHeight(0);
        toolbar.addMenu("筛选");
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View v, String data, int position) {
                filterPopup.show(toolbar.getToolbar());
            }
        });
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        filterPopup = new FilterPopup(this, buildFilterData());
        filterPopup.setOnChildItemClickListener(new FilterAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(FilterGroupBean groupBean, FilterChildBean childBean, int groupPosition, int childPosition) {
                // The group index decides the field: group 0 sets the pay type and group 1 sets
                // the status. Any other group changes nothing but still refreshes. This depends on
                // the group order in `filter_record.json`.
                switch (groupPosition) {
                    case 0:
                        filterBean.setPayType(childBean.getType());
                        break;
                    case 1:
                        filterBean.setStatus(childBean.getType());
                        break;
                }
                autoRefresh();
            }
        });
        filterPopup.setOnDateChangeListener(new FilterPopup.OnDateChangeListener() {
            @Override
            public void onChange(String startDate, String endDate) {
                filterBean.setStartTime(startDate);
                filterBean.setEndTime(endDate);
                autoRefresh();
            }
        });
        filterPopup.setOnResetListener(new IClick<String>() {
            @Override
            public void onClick(View v, String data, int position) {
                // A new bean clears the pay type, status and both dates in one step.
                filterBean = new FilterBean();
                autoRefresh();
            }
        });
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        setListDivider(null);
        // The adapter gets `recordList` itself, so the in-place `clear` and `addAll` in the
        // request callback change the data it reads.
        setAdapter(new MineRecordAdapter(this, recordList));
    }

    @Override
    public void addListHeader(View headerView) {
        // The `headerView` argument is ignored. A new `TextView` is built and passed to the base
        // class instead.
        listHeaderView = new TextView(this);
        listHeaderView.setTextColor(ResourceUtil.getColor(R.color.color4));
        listHeaderView.setTextSize(13);
        listHeaderView.setPadding(DeviceUtil.dp2px(20), DeviceUtil.dp2px(10), DeviceUtil.dp2px(10), DeviceUtil.dp2px(10));
        listHeaderView.setBackgroundResource(R.color.colorWindowBackground);
        super.addListHeader(listHeaderView);
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getTradeListAction();
    }

    /**
     * 上拉加载
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
        getTradeListAction();
    }

    private void getTradeListAction() {
        MineFactory.getTradeListAction(getPageNo(), filterBean, new XCallBack<TradeResponse>(this) {
            @Override
            public void onSuccess(String code, String msg, TradeResponse response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The base class gets the server's total count and 10 before the list is changed.
                setDirectionMode(response.getTotal(), 10);
                // A refresh drops the old rows so the new page replaces them, while load-more
                // keeps them. For example, 10 rows plus a load-more reply of 10 gives 20.
                if (!isLoadMore()) {
                    recordList.clear();
                }
                recordList.addAll(response.getTradeList());
                // The header uses the server's totals for all matching records, not the number of
                // rows loaded so far.
                updateHeaderView(response.getTotal(), response.getTotalAmount(), response.getTotalFee());
                stopRefresh();
            }
        });
    }

    private void updateHeaderView(int total, double totalAmount, double totalFee) {
        // When `total` is zero or less, plain unstyled text is set.
        if (total > 0) {
            String amountStr = StringUtil.parseMoney2(totalAmount);
            String feeStr = StringUtil.parseMoney2(totalFee);
            String totalStr = "查到" + total + "条记录，累计交易" + amountStr + "元，累计手续费" + feeStr + "元";

            // The second call takes the first call's `SpannableString`, so both the amount and the
            // fee are highlighted in `color4` on the same string.
            SpannableString spannableString = StringUtil.getSpanStyle(listHeaderView, amountStr, totalStr, R.color.color4, null);
            StringUtil.getSpanStyle(spannableString, listHeaderView, feeStr, totalStr, R.color.color4, null);
        } else {
            listHeaderView.setText("查到0条记录");
        }
    }

    private List<FilterGroupBean> buildFilterData() {
        List<FilterGroupBean> filterList = new ArrayList<>();
        // If the asset is missing or empty, the list stays empty and the popup has no groups.
        String filterContent = StringUtil.getAssetsJson(this, "filter_record.json");
        if (!TextUtils.isEmpty(filterContent)) {
            // The `TypeToken` keeps the element type, so Gson builds `FilterGroupBean` objects
            // rather than generic maps.
            filterList = new Gson().fromJson(filterContent, new TypeToken<List<FilterGroupBean>>() {
            }.getType());
        }

        return filterList;
    }
}
