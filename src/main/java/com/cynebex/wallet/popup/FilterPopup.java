/*
 * Shows a side panel of grouped filter options under an anchor view and reports selections through
 * three optional listeners. Groups flagged as time offer two preset days and a custom range
 * entered through date pickers, and OnDateChangeListener receives these as start and end strings.
 * Choices in other groups go straight to the child-click listener. The reset button restores each
 * group's default choice, clears the custom range and calls the reset listener. Selections are
 * reported as they happen, so the complete button only closes the panel.
 */
package com.cynebex.wallet.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cynebex.wallet.R;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.TimeUtil;
import com.lanrivan.core.widget.auto.AutoExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class FilterPopup extends PopupWindow {
    private Context context;
    private List<FilterGroupBean> data = new ArrayList<>();
    private FilterAdapter adapter;
    /**
     * Captured once at construction and used as the upper bound for a custom start date, so a
     * panel kept open past midnight still checks against the earlier day.
     */
    private String today = TimeUtil.getYYYYMMdd();
    private FilterAdapter.OnChildItemClickListener onChildItemClickListener;
    private OnDateChangeListener onDateChangeListener;
    private IClick<String> onResetListener;
    private LinearLayout timeLayout;
    private EditText startTimeEt, endTimeEt;
    private String startTime, endTime;

    public FilterPopup(Context context, List<FilterGroupBean> data) {
        super(context);
        this.context = context;
        this.data = data;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        setContentView(contentView);
        initPopup();
        initList(contentView);
        initEmptyView(contentView);
        initTimeView(contentView);
        initBtn(contentView);
    }

    private void initList(View contentView) {
        AutoExpandableListView listView = contentView.findViewById(R.id.listView);
        adapter = new FilterAdapter(context, data);
        listView.setAdapter(adapter);
        // Consuming group clicks stops groups from collapsing; together with the expandGroup loop
        // below, every group stays open.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter.setOnChildItemClickListener(new FilterAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(FilterGroupBean groupBean, FilterChildBean childBean, int groupPosition, int childPosition) {
                // For a time group, child 0 reports today as both start and end, and child 1
                // reports the date from TimeUtil.getOldDate(-1) as both. Child 2 only shows the
                // custom range fields and notifies no one, and other positions do nothing. Time
                // choices never reach onChildItemClickListener.
                if (groupBean.isTime()) {
                    switch (childPosition) {
                        case 0:
                            if (onDateChangeListener != null)
                                onDateChangeListener.onChange(TimeUtil.getYYYYMMdd(), TimeUtil.getYYYYMMdd());
                            break;
                        case 1:
                            if (onDateChangeListener != null)
                                onDateChangeListener.onChange(TimeUtil.getOldDate(-1), TimeUtil.getOldDate(-1));
                            break;
                        case 2:
                            timeLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // Choosing in any other group hides the custom range fields, but startTime and
                    // endTime keep their values.
                    timeLayout.setVisibility(View.GONE);
                    if (onChildItemClickListener != null)
                        onChildItemClickListener.onClick(groupBean, childBean, groupPosition, childPosition);
                }
            }
        });
        for (int i = 0; i < data.size(); i++) {
            listView.expandGroup(i);
        }
    }

    private void initTimeView(View contentView) {
        timeLayout = contentView.findViewById(R.id.timeLayout);
        startTimeEt = contentView.findViewById(R.id.startTimeEt);
        endTimeEt = contentView.findViewById(R.id.endTimeEt);
        startTimeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showDatePicker(context, new IClick() {
                    @Override
                    public void onClick(View v, Object data, int index) {
                        String time = (String) data;
                        // A start date is rejected with a tip if it falls after the chosen end or
                        // after today; the end check is skipped while no end is set. An accepted
                        // date is stored, shown and reported, so the listener may get a null
                        // endTime.
                        if (!TextUtils.isEmpty(endTime) && TimeUtil.compareDate(time, endTime, TimeUtil.S_YYYY_MM_DD) > 0) {
                            DialogManager.showTips(context, "开始时间不能大于结束时间");
                        } else if (TimeUtil.compareDate(time, today, TimeUtil.S_YYYY_MM_DD) > 0) {
                            DialogManager.showTips(context, "开始时间不能大于今天");
                        } else {
                            startTime = time;
                            startTimeEt.setText(startTime);
                            if (onDateChangeListener != null)
                                onDateChangeListener.onChange(startTime, endTime);
                        }
                    }
                });
            }
        });
        endTimeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showDatePicker(context, new IClick() {
                    @Override
                    public void onClick(View v, Object data, int index) {
                        String time = (String) data;
                        // The end date is only checked against the start, not against today; with
                        // no start set, any date is accepted and reported with a null startTime.
                        if (!TextUtils.isEmpty(startTime) && TimeUtil.compareDate(time, startTime, TimeUtil.S_YYYY_MM_DD) < 0) {
                            DialogManager.showTips(context, "结束时间不能小于开始时间");
                        } else {
                            endTime = time;
                            endTimeEt.setText((String) data);
                            if (onDateChangeListener != null)
                                onDateChangeListener.onChange(startTime, endTime);
                        }
                    }
                });
            }
        });
    }

    /**
     * Tapping the area outside the panel content closes it without resetting anything.
     */
    private void initEmptyView(View contentView) {
        View emptyView = contentView.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initBtn(View contentView) {
        contentView.findViewById(R.id.resetBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time groups go back to -1, meaning no selection, and other groups go back to
                // child 0, then the adapter redraws. The custom range is cleared and hidden, and
                // the reset listener fires with nulls and 0; onDateChangeListener is not called.
                if (data != null) {
                    for (FilterGroupBean bean : data) {
                        if (bean.isTime()) {
                            bean.setSelectChildPosition(-1);
                        } else {
                            bean.setSelectChildPosition(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                startTime = null;
                endTime = null;
                startTimeEt.setText(null);
                endTimeEt.setText(null);
                timeLayout.setVisibility(View.GONE);
                if (onResetListener != null)
                    onResetListener.onClick(null, null, 0);
            }
        });
        // Selections were already reported as they were made, so completing only closes the panel.
        contentView.findViewById(R.id.completeBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopup() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The panel fills the screen; show() sets the height below the anchor from API 24 on.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimPopupSlideRight);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(View anchor) {
        // From API 24 on, the height is set to fill the screen below the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: with a 2340 pixel tall display and the anchor's visible bottom at 200, the
            // panel gets 2140 pixels.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        showAsDropDown(anchor);
    }

    public void setOnChildItemClickListener(FilterAdapter.OnChildItemClickListener l) {
        this.onChildItemClickListener = l;
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    public void setOnResetListener(IClick<String> onResetListener) {
        this.onResetListener = onResetListener;
    }

    /**
     * Either argument can be null when only one end of the custom range has been picked; preset
     * days pass the same date twice.
     */
    public interface OnDateChangeListener {
        void onChange(String startTime, String endTime);
    }

}
