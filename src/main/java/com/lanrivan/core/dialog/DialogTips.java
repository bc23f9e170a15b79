/*
 * Single-button notice view that DialogManager.showTips fills and places in an AlertDialog window.
 * Its one button passes its own label to the listener with position 0, then dismisses the attached
 * dialog. Every varargs setter uses only index 0, so one entry is enough and any extras are
 * ignored. The title setters do nothing, since the layout has no title view.
 */
package com.lanrivan.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivan.core.interfaces.IClick;

import xcow.core.R;

/**
 * 自定义 Tips
 */
public class DialogTips extends LinearLayout implements IDialog {
    private Dialog dialog;
    /**
     * May be null, as in the showTips overloads without a callback; the button then only closes
     * the dialog.
     */
    private IClick<String> listener;

    private TextView tv_message;
    private Button bt_center;

    public DialogTips(Context context) {
        super(context);
        init();
    }

    public DialogTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        inflate(getContext(), R.layout.xcow_dialog_tips, this);

        tv_message = findViewById(R.id.tv_message);

        bt_center = findViewById(R.id.bt_center);
        bt_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at click time, so it holds whatever setButtonTexts last set,
                // including DialogManager's default label when the caller gave no text.
                if (listener != null)
                    listener.onClick(v, bt_center.getText().toString(), 0);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void setTitle(String text) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setTitleSize(float size) {

    }

    @Override
    public void setMessage(String text) {
        tv_message.setText(text);
    }

    @Override
    public void setMessageColor(int color) {
        tv_message.setTextColor(color);
    }

    @Override
    public void setMessageSize(float size) {
        tv_message.setTextSize(size);
    }

    @Override
    public void setButtonTexts(String... text) {
        bt_center.setText(text[0]);
    }

    @Override
    public void setButtonTextColors(int... color) {
        bt_center.setTextColor(color[0]);
    }

    @Override
    public void setButtonColors(int... backgroundResIds) {
        bt_center.setBackgroundResource(backgroundResIds[0]);
    }

    @Override
    public void setButtonTextSize(float size) {
        bt_center.setTextSize(size);
    }

    @Override
    public void setListeners(IClick... listener) {
        this.listener = listener[0];
    }

    /**
     * Without this call the button still fires the listener but leaves the dialog open.
     */
    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
