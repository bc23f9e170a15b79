/*
 * Shows a paged, filterable list of the user's profit records, with a header summing count, traded
 * amount and profit. Selections in a popup built from the filter_profit.json asset are written
 * into one FilterBean across four groups plus a date range, and each change calls autoRefresh.
 * Refresh and load-more both send the current page and FilterBean through getProfitListAction. On
 * success, that method refills profitList, the list object the adapter reads, and rebuilds the
 * header text from the response totals. initData must create filterBean, and addListHeader must
 * create the header view, before the first response.
 */
package com.cynebex.wallet.activity.main.mine.profit;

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
import com.cynebex.wallet.bean.ProfitBean;
import com.cynebex.wallet.net.factory.MineFactory;
import com.cynebex.wallet.net.response.ProfitResponse;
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

public class MineProfitActivity extends XActivity {

    private FilterPopup filterPopup;

    /**
     * Read by every request. Reset replaces the whole instance, and the next request reads the new
     * one from this field.
     */
    private FilterBean filterBean;

    /**
     * Handed to MineProfitAdapter by reference, so it is cleared and appended to but never
     * reassigned.
     */
    private List<ProfitBean> profitList = new ArrayList<>();

    /**
     * Created in addListHeader and rewritten by updateHeaderView after each load.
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

        toolbar.setTitle("我的利润");
        toolbar.setDividerHeight(0);
        toolbar.addMenu("筛选");
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View v, String item, int position) {
                // The filter popup must already exist, since initCustomView creates it.
                filterPopup.show(toolbar.getToolbar());
            }
        });
    }

    @Override
    public void initCustomView() {
        super.initCustomView();

        filterPopup = new FilterPopup(MineProfitActivity.this, buildFilterData());
        filterPopup.setOnChildItemClickListener(new FilterAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(FilterGroupBean groupBean, FilterChildBean childBean, int groupPosition, int childPosition) {
                // Group order in filter_profit.json decides the field: 0 level, 1 depth, 2 profit
                // type, 3 pay type. Taps in any other group change nothing but still reload.
                switch (groupPosition) {
                    case 0:
                        filterBean.setLevel(childBean.getType());
                        break;
                    case 1:
                        filterBean.setDepth(childBean.getType());
                        break;
                    case 2:
                        filterBean.setProfitType(childBean.getType());
                        break;
                    case 3:
                        filterBean.setPayType(childBean.getType());
                        break;
                }

                autoRefresh();
            }
        });
        filterPopup.setOnDateChangeListener(new FilterPopup.OnDateChangeListener() {
            @Override
            public void onChange(String startDate, String endDate) {
                // Both bounds come from one callback and are replaced together.
                filterBean.setStartTime(startDate);
                filterBean.setEndTime(endDate);

                autoRefresh();
            }
        });
        filterPopup.setOnResetListener(new IClick<String>() {
            @Override
            public void onClick(View v, String item, int position) {
                // A fresh FilterBean drops all four selections and both dates at once.
                filterBean = new FilterBean();

                autoRefresh();
            }
        });
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);

        // null is passed to setListDivider before the adapter is attached.
        setListDivider(null);
        // The adapter receives profitList itself, so changes made in the success handler are what
        // the rows show.
        setAdapter(new MineProfitAdapter(this, profitList));
    }

    @Override
    public void addListHeader(View view) {
        listHeaderView = new TextView(this);
        listHeaderView.setTextColor(ResourceUtil.getColor(R.color.color4));
        listHeaderView.setTextSize(13);
        // Padding is 20dp on the left and 10dp on the other sides.
        listHeaderView.setPadding(DeviceUtil.dp2px(20), DeviceUtil.dp2px(10),
                DeviceUtil.dp2px(10), DeviceUtil.dp2px(10));
        listHeaderView.setBackgroundResource(R.color.colorWindowBackground);
        super.addListHeader(listHeaderView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);

        // Refresh and load-more call the same request, and isLoadMore in the success handler
        // decides whether old rows stay.
        getProfitListAction();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);

        getProfitListAction();
    }

    // 获取我的利润列表
    private void getProfitListAction() {
        // Sends the page number from XActivity together with the current filterBean.
        MineFactory.getProfitListAction(getPageNo(), filterBean, new XCallBack<ProfitResponse>(this) {
            @Override
            public void onSuccess(String code, String msg, ProfitResponse response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);

                setDirectionMode(response.getTotal(), 10);

                // A refresh drops earlier rows before adding the first page, while a load-more
                // appends the next page after them.
                if (!isLoadMore()) {
                    profitList.clear();
                }

                profitList.addAll(response.getProfitList());

                // The header uses server-wide sums from the response, not values computed from the
                // loaded rows.
                updateHeaderView(response.getTotal(), response.getTotalAmount(), response.getTotalProfit());

                stopRefresh();
            }
        });
    }

    private void updateHeaderView(int total, double totalAmount, double totalProfit) {
        // Any total of zero or less takes the else branch and shows only the zero count, without
        // amounts.
        if (total > 0) {
            // The formatted amounts are placed in totalStr and also passed as the substrings to
            // style, so the same strings are used in both places.
            String totalAmountStr = StringUtil.parseMoney2(totalAmount);
            String totalProfitStr = StringUtil.parseMoney2(totalProfit);
            String totalStr = "查到" + total + "条记录，累计交易" + totalAmountStr + "元，累计利润" + totalProfitStr + "元";
            // The first call styles the traded amount and returns a SpannableString. The second
            // call takes that result and also styles the profit amount.
            SpannableString style = StringUtil.getSpanStyle(listHeaderView, totalAmountStr, totalStr, R.color.color4, null);
            StringUtil.getSpanStyle(style, listHeaderView, totalProfitStr, totalStr, R.color.color4, null);
        } else {
            // Replaces any styled text left from an earlier non-empty result.
            listHeaderView.setText("查到0条记录");
        }
    }

    // 构建筛选的数据
    private List<FilterGroupBean> buildFilterData() {
        // Stays empty if the asset is missing or empty, so the popup never gets null.
        List<FilterGroupBean> filterList = new ArrayList<>();
        String filterJson = StringUtil.getAssetsJson(this, "filter_profit.json");
        if (!TextUtils.isEmpty(filterJson)) {
            // The TypeToken keeps the List<FilterGroupBean> element type for Gson, which throws on
            // malformed JSON.
            filterList = new Gson().fromJson(filterJson, new TypeToken<List<FilterGroupBean>>() {
            }.getType());
        }
        return filterList;
    }
}
