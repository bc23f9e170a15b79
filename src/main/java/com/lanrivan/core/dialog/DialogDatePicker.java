/*
 * Builds the content view for a date-choosing dialog. Each of its two buttons reads the
 * DatePicker, parses the chosen date and stores the Date in the clicked view's tag. It then passes
 * a TimeUtil-formatted string to that button's IClick listener and dismisses the attached Dialog.
 * Listeners, button styling and the hosting Dialog come through the IDialog setters and are read
 * only at click time. setHideDay switches the output to TimeUtil.getYYYYMM and hides the day
 * column.
 */
package com.lanrivan.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.TimeUtil;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.Date;

import xcow.core.R;

public class DialogDatePicker extends LinearLayout implements IDialog {
    /**
     * Hosting dialog, set through setDialog; while it is null, clicks still reach the listener but
     * nothing is dismissed.
     */
    private Dialog dialog;

    private LinearLayout ll_title;
    private DatePicker datePicker;
    private TextView tv_title;
    private Button bt_left;
    private Button bt_right;
    private IClick leftListener;
    private IClick rightListener;
    /**
     * Chooses the output format in both click handlers: getYYYYMM when true, getYYYYMMdd when
     * false.
     */
    private boolean isHideDay;

    public DialogDatePicker(Context context) {
        super(context);
        init();
    }

    public DialogDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // inflate attaches the layout to this view, so every findViewById lookup below must come
        // after it.
        inflate(getContext(), R.layout.xcow_dialog_date_picker, this);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        bt_left = (Button) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no left listener nothing is parsed or reported, but the dialog is still
                // dismissed below.
                if (leftListener != null) {
                    try {
                        int year = datePicker.getYear();
                        // DatePicker months are zero-based, so one is added; the string has no
                        // zero padding, e.g. month index 0 and day 7 give "year-1-7".
                        int month = datePicker.getMonth() + 1;
                        int day = datePicker.getDayOfMonth();
                        String yyyyMMdd = year + "-" + month + "-" + day;
                        Date date = TimeUtil.YYYY_MM_DD.parse(yyyyMMdd);
                        // The parsed Date is put in the clicked button's tag before the callback,
                        // so the listener can read it through v.getTag().
                        v.setTag(date);
                        if (isHideDay)
                            yyyyMMdd = TimeUtil.getYYYYMM(yyyyMMdd);
                        else
                            yyyyMMdd = TimeUtil.getYYYYMMdd(yyyyMMdd);
                        // The position argument is fixed at 0 because there is no row position
                        // here.
                        leftListener.onClick(v, yyyyMMdd, 0);
                    } catch (ParseException e) {
                        // A parse failure skips the callback entirely; the dismissal below still
                        // runs.
                        e.printStackTrace();
                    }
                }
                // Dismissal happens whether or not a listener exists and whether or not parsing
                // succeeded.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        bt_right = (Button) findViewById(R.id.bt_right);
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the left handler, differing only in which listener receives the
                // result.
                if (rightListener != null) {
                    try {
                        int year = datePicker.getYear();
                        int month = datePicker.getMonth() + 1;
                        int day = datePicker.getDayOfMonth();
                        String yyyyMMdd = year + "-" + month + "-" + day;
                        Date date = TimeUtil.YYYY_MM_DD.parse(yyyyMMdd);
                        v.setTag(date);
                        if (isHideDay)
                            yyyyMMdd = TimeUtil.getYYYYMM(yyyyMMdd);
                        else
                            yyyyMMdd = TimeUtil.getYYYYMMdd(yyyyMMdd);
                        rightListener.onClick(v, yyyyMMdd, 0);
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
        // A null or empty title collapses the whole title row with GONE, so it takes no space.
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
     * The layout has no message view, so the message setters do nothing.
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
        // Index 0 goes to the left button and index 1 to the right; fewer than two arguments
        // throws ArrayIndexOutOfBoundsException, and the next two setters use the same convention.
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
        // The values are background resource ids passed to setBackgroundResource, not color ints.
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
        // listener[0] serves the left button and listener[1] the right; both are read at click
        // time, so setting them after the dialog is shown still takes effect.
        leftListener = listener[0];
        rightListener = listener[1];
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Passing false only clears the format flag; a day column hidden earlier stays hidden.
     */
    public void setHideDay(boolean isHideDay) {
        this.isHideDay = isHideDay;
        if (isHideDay)
            hideDay();
    }

    public void hideDay() {
        try {
            // From Lollipop on, the day column is found by the platform "day" id; getIdentifier
            // returns 0 when no such id exists, and then nothing is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = datePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Before Lollipop, the fields declared on the picker's runtime class are scanned
                // for either of two day-picker field names.
                Field[] datePickerFields = datePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerFields) {
                    if ("mDaySpinner".equals(datePickerField.getName())
                            || "mDayPicker".equals(datePickerField.getName())) {
                        // The field is not public, so access must be enabled before get can read
                        // it.
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from lookup or reflection is printed and swallowed, leaving the day
            // column visible.
            e.printStackTrace();
        }
    }

}
