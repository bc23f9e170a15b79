/*
 * 24-hour time picker view that DialogManager.showTimePicker places in an AlertDialog window, with
 * an optional title and two buttons. Either button reads the picker's current hour and minute,
 * passes them to its listener as an "hour:minute" string with position 0, then dismisses the
 * attached dialog. The left button and listener are index 0 and the right ones are index 1. So
 * setButtonTexts, setButtonTextColors, setButtonColors and setListeners each need at least two
 * entries.
 */
package com.lanrivan.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanrivan.core.interfaces.IClick;

import xcow.core.R;

public class DialogTimePicker extends LinearLayout implements IDialog {
    private Dialog dialog;
    /**
     * Either listener may be null; that button then skips reading the time and only closes the
     * dialog.
     */
    private IClick leftListener;
    private IClick rightListener;

    private LinearLayout ll_title;
    private TextView tv_title;

    private TimePicker timePicker;

    private Button bt_left;
    private Button bt_right;

    public DialogTimePicker(Context context) {
        super(context);
        init();
    }

    public DialogTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        inflate(getContext(), R.layout.xcow_dialog_time_picker, this);

        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);

        timePicker = findViewById(R.id.timePicker);
        // Hours run from 0 to 23 with no AM/PM choice, so the hour read below falls in that range.
        timePicker.setIs24HourView(true);

        bt_left = findViewById(R.id.bt_left);
        bt_right = findViewById(R.id.bt_right);

        bt_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    int hour = timePicker.getCurrentHour();
                    int minute = timePicker.getCurrentMinute();
                    // The numbers are not zero-padded: 9 hours and 5 minutes gives "9:5", while 14
                    // hours and 30 minutes gives "14:30".
                    String time = hour + ":" + minute;
                    leftListener.onClick(v, time, 0);
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        bt_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    int hour = timePicker.getCurrentHour();
                    int minute = timePicker.getCurrentMinute();
                    String time = hour + ":" + minute;
                    rightListener.onClick(v, time, 0);
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void setTitle(String text) {
        // A null or empty title hides the whole title row instead of showing an empty one; the
        // overloads in DialogManager that take no title pass null here.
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
     * The layout has no message view, so the three message setters do nothing.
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

    /**
     * Entries beyond index 1 are ignored; DialogManager always passes the cancel listener first
     * and the confirm listener second.
     */
    @Override
    public void setListeners(IClick... listener) {
        this.leftListener = listener[0];
        this.rightListener = listener[1];
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
