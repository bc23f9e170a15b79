/*
 * Builds the content view for a dialog that picks a date and a time of day. Each of its two
 * buttons reads both pickers, parses the combined value and stores the Date in the clicked view's
 * tag. It then hands a string reformatted by TimeUtil.getYYYYMMddHHmm to its IClick listener and
 * dismisses the attached Dialog. Listeners, button styling and the hosting Dialog are supplied
 * through the IDialog setters and are read at click time.
 */
package com.lanrivan.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.TimeUtil;

import java.text.ParseException;
import java.util.Date;

import xcow.core.R;

public class DialogDateTimePicker extends LinearLayout implements IDialog {
    private Dialog dialog;

    private LinearLayout ll_title;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView tv_title;
    private Button bt_left;
    private Button bt_right;
    private IClick leftListener;
    private IClick rightListener;

    public DialogDateTimePicker(Context context) {
        super(context);
        init();
    }

    public DialogDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.xcow_dialog_date_time_picker, this);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        // 24-hour mode shows hours 0 to 23 instead of an AM/PM selector.
        timePicker.setIs24HourView(true);
        bt_left = (Button) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no left listener nothing is parsed, but the dialog below is still
                // dismissed.
                if (leftListener != null) {
                    try {
                        int year = datePicker.getYear();
                        // DatePicker months are zero-based, so one is added to get the calendar
                        // month.
                        int month = datePicker.getMonth() + 1;
                        int day = datePicker.getDayOfMonth();
                        // getCurrentHour and getCurrentMinute return Integer objects, which are
                        // unboxed here; the hour is in the 0 to 23 range.
                        int hour = timePicker.getCurrentHour();
                        int minute = timePicker.getCurrentMinute();
                        // No zero padding is applied, e.g. hour 9 and minute 5 give "9:5" before
                        // TimeUtil reformats the string.
                        String yyyyMMddHHmm = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        Date date = TimeUtil.YYYY_MM_DD_HH_MM.parse(yyyyMMddHHmm);
                        // The Date goes into the button's tag so the listener can read it through
                        // v.getTag().
                        v.setTag(date);
                        yyyyMMddHHmm = TimeUtil.getYYYYMMddHHmm(yyyyMMddHHmm);
                        leftListener.onClick(v, yyyyMMddHHmm, 0);
                    } catch (ParseException e) {
                        // On a parse failure the callback is skipped, and the dismissal below
                        // still runs.
                        e.printStackTrace();
                    }
                }
                // Dismissal runs whether or not a listener exists and whether or not parsing
                // succeeded.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        bt_right = (Button) findViewById(R.id.bt_right);
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the left handler, reporting to the right listener.
                if (rightListener != null) {
                    try {
                        int year = datePicker.getYear();
                        int month = datePicker.getMonth() + 1;
                        int day = datePicker.getDayOfMonth();
                        int hour = timePicker.getCurrentHour();
                        int minute = timePicker.getCurrentMinute();
                        String yyyyMMddHHmm = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        Date date = TimeUtil.YYYY_MM_DD_HH_MM.parse(yyyyMMddHHmm);
                        v.setTag(date);
                        yyyyMMddHHmm = TimeUtil.getYYYYMMddHHmm(yyyyMMddHHmm);
                        rightListener.onClick(v, yyyyMMddHHmm, 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void setTitle(String text) {
        // A null or empty title hides the whole title row with GONE.
        if (TextUtils.isEmpty(text)) {
            ll_title.setVisibility(GONE);
        } else {
            tv_title.setText(text);
            ll_title.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTitleColor(int color) {
        tv_title.setTextColor(color);
    }

    @Override
    public void setTitleSize(float size) {
        tv_title.setTextSize(size);
    }

    /**
     * The layout has no message view, so these setters do nothing.
     */
    @Override
    public void setMessage(String text) {

    }

    @Override
    public void setMessageColor(int color) {

    }

    @Override
    public void setMessageSize(float size) {

    }

    @Override
    public void setButtonTexts(String... text) {
        // Index 0 goes to the left button and index 1 to the right; fewer than two values throws
        // ArrayIndexOutOfBoundsException.
        bt_left.setText(text[0]);
        bt_right.setText(text[1]);
    }

    @Override
    public void setButtonTextColors(int... color) {
        bt_left.setTextColor(color[0]);
        bt_right.setTextColor(color[1]);
    }

    @Override
    public void setButtonColors(int... backgroundResIds) {
        bt_left.setBackgroundResource(backgroundResIds[0]);
        bt_right.setBackgroundResource(backgroundResIds[1]);
    }

    @Override
    public void setButtonTextSize(float size) {
        bt_left.setTextSize(size);
        bt_right.setTextSize(size);
    }

    @Override
    public void setListeners(IClick... listener) {
        // listener[0] handles the left button and listener[1] the right; both are read at click
        // time.
        leftListener = listener[0];
        rightListener = listener[1];
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

}
