/*
 * Lets the user pick a start date and an end date and returns them to the caller. Each date opens
 * DialogManager's date picker. The chosen value is checked with TimeUtil.compareDate and, if
 * accepted, written to the static field, the times array and the text field. Submit returns the
 * times array under KEY_INTENT with RESULT_OK.
 */
package com.cynebex.wallet.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.TimeUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * @desc：筛选
 */
public class TimePickerActivity extends XActivity {
    @BindView(R.id.startTimeEt)
    EditText startTimeEt;
    @BindView(R.id.endTimeEt)
    EditText endTimeEt;
    /**
     * Static, so a chosen date outlives this screen: a later opening in the same process shows the
     * last accepted dates. The defaults are computed only once, when the class loads.
     */
    private static String startTime = TimeUtil.getOldDate(-7);
    private static String endTime = TimeUtil.getYYYYMMdd();
    /**
     * Captured per instance and used only to keep the start date from going past the current day.
     */
    private String today = TimeUtil.getYYYYMMdd();

    /**
     * times[0] holds the start date and times[1] the end date. initView seeds both from the static
     * fields, so Submit without any pick returns the defaults.
     */
    private String[] times = new String[2];

    @Override
    public int create() {
        return R.layout.activity_time_picker;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("高级查询");
    }

    @Override
    public void initView() {
        super.initView();
        startTimeEt.setText(startTime);
        endTimeEt.setText(endTime);
        times[0] = startTime;
        times[1] = endTime;
    }

    /**
     * 开始时间
     */
    @OnClick(R.id.startTimeEt)
    void onStartTimeClick() {
        DialogManager.showDatePicker(this, new IClick() {
            @Override
            public void onClick(View view, Object data, int position) {
                String time = (String) data;
                // A positive compareDate result is treated as the first date being later. Example:
                // a start date later than the stored end date is rejected with a tip, and the
                // fields stay unchanged.
                if (TimeUtil.compareDate(time, endTime, TimeUtil.S_YYYY_MM_DD) > 0) {
                    DialogManager.showTips(self(), "开始时间不能大于结束时间");
                } else if (TimeUtil.compareDate(time, today, TimeUtil.S_YYYY_MM_DD) > 0) {
                    DialogManager.showTips(self(), "开始时间不能大于今天");
                } else {
                    startTime = time;
                    times[0] = startTime;
                    startTimeEt.setText((String) data);
                }
            }
        });
    }

    /**
     * 结束时间
     */
    @OnClick(R.id.endTimeEt)
    void onEndTimeClick() {
        DialogManager.showDatePicker(this, new IClick() {
            @Override
            public void onClick(View view, Object data, int position) {
                String time = (String) data;
                // The end date is compared only with startTime; there is no check against today.
                if (TimeUtil.compareDate(time, startTime, TimeUtil.S_YYYY_MM_DD) < 0) {
                    DialogManager.showTips(self(), "结束时间不能小于开始时间");
                } else {
                    endTime = time;
                    times[1] = endTime;
                    endTimeEt.setText((String) data);
                }
            }
        });
    }

    /**
     * 提交
     */
    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        Intent intent = new Intent();
        // Put as a String[] extra, so the caller reads both dates from the one key.
        intent.putExtra(KEY_INTENT, times);
        setResult(RESULT_OK, intent);
        finish();
    }

}
