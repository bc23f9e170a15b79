/*
 * Lists customer-service contacts built from three resource arrays matched by index: titles,
 * subtitles and icons. The third and fourth entries are marked callable, and tapping a callable
 * entry dials its subtitle.
 */
package com.cynebex.wallet.activity.set;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.AbsListView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.adapter.CustomerServiceAdapter;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.bean.CustomerServiceBean;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName CustomerServiceActivity
 * @Description 联系客服
 */
public class CustomerServiceActivity extends XActivity {

    private List<CustomerServiceBean> data = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        getTestData();
        setAdapter(new CustomerServiceAdapter(this, data));
        setOnItemClickListener(new IClick<CustomerServiceBean>() {
            @Override
            public void onClick(View view, CustomerServiceBean data, int position) {
                if (data.isCall()) {
                    // The subtitle is used as the number to dial. Entries that are not callable
                    // ignore taps.
                    DeviceUtil.dial(self(), data.getSubtitle());
                }
            }
        });
    }

    private void getTestData() {
        String[] titles = ResourceUtil.getStringArray(R.array.test_customer_service_title);
        String[] subtitles = ResourceUtil.getStringArray(R.array.test_customer_service_subtitle);
        // A `TypedArray` must be recycled after use, which happens once the loop ends.
        TypedArray icons = ResourceUtil.obtainTypedArray(R.array.test_customer_service_icons);
        // The loop runs over the titles, so the subtitle and icon arrays need at least as many
        // items. A missing icon resource gives id 0.
        for (int i = 0; i < titles.length; i++) {
            CustomerServiceBean bean = new CustomerServiceBean();
            bean.setIconId(icons.getResourceId(i, 0));
            bean.setTitle(titles[i]);
            bean.setSubtitle(subtitles[i]);
            data.add(bean);
        }
        icons.recycle();
        // Indexes 2 and 3 are marked callable, which needs at least four titles.
        data.get(2).setCall(true);
        data.get(3).setCall(true);
    }
}
