/*
 * Shows a bottom-anchored, screen-wide list of two fixed payment channels and returns the one
 * tapped to the caller. initData places the window, and initList fills the list and binds it to an
 * AisleAdapter. A tap marks the row, puts the bean and its position into the result Intent with
 * RESULT_OK, and finishes. The cancel button also finishes, but no result is set there.
 */
package com.cynebex.wallet.activity.aisle;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;

import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.bean.AisleBean;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AisleActivity extends XActivity {

    /**
     * Filled by getTestData before the adapter is built, and the adapter reads this same list
     * object.
     */
    private List<AisleBean> aisleList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.activity_aisle;
    }

    @Override
    public void initData() {
        super.initData();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity plus full screen width make the window sit as a sheet along the lower
        // edge, and the empty title keeps any heading text from showing.
        window.setGravity(Gravity.BOTTOM);
        lp.width = DeviceUtil.getWidthPixels(this);
        window.setAttributes(lp);
        setTitle("");
    }


    @Override
    public void initList(AbsListView view) {
        super.initList(view);
        getTestData();
        final AisleAdapter adapter = new AisleAdapter(this, aisleList);
        setAdapter(adapter);
        setOnItemClickListener(new IClick<AisleBean>() {
            @Override
            public void onClick(View view, AisleBean data, int position) {
                // The pick is stored in the adapter's static field, so this row is still marked
                // when the list is opened again.
                adapter.setSelectPosition(position);
                Intent intent = new Intent();
                intent.putExtra(KEY_INTENT, data);
                intent.putExtra(KEY_POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick() {
        finish();
    }

    private void getTestData() {
        AisleBean bean = new AisleBean();
        bean.setName("超低费率");
        bean.setTradeTime("7:00-21:00");
        bean.setFee("0.48%+1");
        bean.setSingle(20000);
        bean.setVip("0.38%+1");
        bean.setDay("100000");
        bean.setType(0);
        aisleList.add(bean);

        bean = new AisleBean();
        bean.setName("笔笔带积分");
        bean.setTradeTime("7:00-21:00");
        bean.setFee("0.55%+1");
        bean.setSingle(20000);
        bean.setVip("0.45%+1");
        bean.setDay("100000");
        bean.setType(1);
        aisleList.add(bean);
    }

}
