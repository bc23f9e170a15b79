/*
 * Shows a paged, filterable list of the user's members inside the shared list layout that
 * XActivity provides. Choices made in a popup built from the filter_customer.json asset are
 * written into one FilterBean, and each change calls autoRefresh. Refresh and load-more both go
 * through getCustomerListAction, which sends the current page number and FilterBean. On success it
 * refills customerList, the same list object the adapter reads, and rewrites a header line with
 * the total count. initData must create filterBean, and addListHeader must create the header view,
 * before the first response arrives.
 */
package com.cynebex.wallet.activity.main.mine.member;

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
import com.cynebex.wallet.bean.CustomerBean;
import com.cynebex.wallet.bean.FilterBean;
import com.cynebex.wallet.net.factory.MineFactory;
import com.cynebex.wallet.net.response.CustomerResponse;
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

public class MineCustomerActivity extends XActivity {

    /**
     * Created in initCustomView, and the toolbar menu handler calls show on it, so that handler
     * depends on initCustomView having run.
     */
    private FilterPopup filterPopup;

    /**
     * Holds every active filter and is read by each request. Reset swaps in a fresh instance
     * instead of clearing fields, and a request uses whichever instance the field holds when it is
     * sent.
     */
    private FilterBean filterBean;

    /**
     * Passed by reference to MineCustomerAdapter. It is only cleared and appended to, never
     * reassigned, because the adapter keeps the instance it was given.
     */
    private List<CustomerBean> customerList = new ArrayList<>();

    /**
     * Set by addListHeader and rewritten by updateHeaderView after each successful load.
     */
    private TextView listHeaderView;

    @Override
    public int create() {
        return R.layout.activity_comm_listview;
    }

    @Override
    public void initData() {
        super.initData();
        filterBean = new FilterBean();
    }

    @Override
    public void initToolbar(final ToolbarUI toolbar) {
        super.initToolbar(toolbar);

        toolbar.setTitle("我的会员");
        toolbar.setDividerHeight(0);
        // The single menu item opens the filter popup anchored to the toolbar view.
        toolbar.addMenu("筛选");
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View v, String item, int position) {
                filterPopup.show(toolbar.getToolbar());
            }
        });
    }

    @Override
    public void initCustomView() {
        super.initCustomView();

        filterPopup = new FilterPopup(MineCustomerActivity.this, buildFilterData());
        filterPopup.setOnChildItemClickListener(new FilterAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(FilterGroupBean groupBean, FilterChildBean childBean, int groupPosition, int childPosition) {
                // The group index alone picks the field: group 0 of the asset JSON sets the level
                // and group 1 sets the depth, so reordering the JSON changes what a tap sets. Any
                // other index changes nothing but still reaches autoRefresh.
                switch (groupPosition) {
                    case 0:
                        filterBean.setLevel(childBean.getType());
                        break;
                    case 1:
                        filterBean.setDepth(childBean.getType());
                        break;
                }

                autoRefresh();
            }
        });
        filterPopup.setOnDateChangeListener(new FilterPopup.OnDateChangeListener() {
            @Override
            public void onChange(String startDate, String endDate) {
                // Both dates arrive in one callback, so a date change always replaces the start
                // and end bounds together.
                filterBean.setStartTime(startDate);
                filterBean.setEndTime(endDate);

                autoRefresh();
            }
        });
        filterPopup.setOnResetListener(new IClick<String>() {
            @Override
            public void onClick(View v, String item, int position) {
                // One new FilterBean drops level, depth and both dates at once.
                filterBean = new FilterBean();

                autoRefresh();
            }
        });
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);

        // The adapter receives customerList itself, so later changes to that list are what the
        // rows show.
        setAdapter(new MineCustomerAdapter(this, customerList));
    }

    @Override
    public void addListHeader(View view) {
        // Builds its own TextView and hands it to the superclass in place of the view it was
        // given, keeping it for the count text. Size 13 uses the TextView default unit, scaled
        // pixels, and padding is 12dp at the sides and 6dp at the top and bottom.
        listHeaderView = new TextView(this);
        listHeaderView.setTextColor(ResourceUtil.getColor(R.color.color4));
        listHeaderView.setTextSize(13);
        listHeaderView.setPadding(DeviceUtil.dp2px(12), DeviceUtil.dp2px(6),
                DeviceUtil.dp2px(12), DeviceUtil.dp2px(6));
        listHeaderView.setBackgroundResource(R.color.colorWindowBackground);
        super.addListHeader(listHeaderView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);

        // Refresh and load-more share one request, and the success handler tells them apart with
        // isLoadMore.
        getCustomerListAction();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);

        getCustomerListAction();
    }

    // 获取我的会员列表
    private void getCustomerListAction() {
        // The page number comes from XActivity, and the filter is the current filterBean field.
        MineFactory.getCustomerListAction(getPageNo(), filterBean, new XCallBack<CustomerResponse>(this) {
            @Override
            public void onSuccess(String code, String msg, CustomerResponse response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);

                setDirectionMode(response.getTotal(), 10);

                // A refresh clears the list before appending, so the first page replaces the old
                // rows. A load-more keeps the earlier pages and appends the new one after them.
                if (!isLoadMore()) {
                    customerList.clear();
                }

                customerList.addAll(response.getCustomerList());

                // The header shows the server's total rather than customerList.size(), so it stays
                // the full count while only some pages are loaded.
                updateHeaderView(response.getTotal());

                stopRefresh();
            }
        });
    }

    private void updateHeaderView(int total) {
        // Relies on listHeaderView from addListHeader. With a total of 25, the text is the fixed
        // prefix, then 25, then the fixed suffix.
        listHeaderView.setText("查到" + total + "条记录");
    }

    // 构建筛选的数据
    private List<FilterGroupBean> buildFilterData() {
        // Starts as an empty list, so a missing or empty asset gives a popup with no groups
        // instead of null.
        List<FilterGroupBean> filterList = new ArrayList<>();
        String filterJson = StringUtil.getAssetsJson(this, "filter_customer.json");
        if (!TextUtils.isEmpty(filterJson)) {
            // Gson needs the TypeToken to keep the element type of List<FilterGroupBean>, and it
            // throws on malformed JSON.
            filterList = new Gson().fromJson(filterJson, new TypeToken<List<FilterGroupBean>>() {
            }.getType());
        }
        return filterList;
    }
}
