/*
 * Two-button message view that DialogManager.showMessage fills and places in an AlertDialog
 * window. Setters write straight into the inflated text view and buttons, and both constructors
 * run init before any setter can be called. Each button passes its own label to its listener with
 * position 0, then dismisses the attached dialog. In every two-value setter the left button is
 * index 0 and the right button is index 1.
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
 * 提示信息
 */
public class DialogMessage extends LinearLayout implements IDialog {
    private Dialog dialog;
    /**
     * Either listener may be null, since several showMessage overloads pass null for the cancel
     * side; a null listener only skips the callback.
     */
    private IClick<String> leftListener;
    private IClick<String> rightListener;

    private TextView tv_message;
    private Button bt_left;
    private Button bt_right;

    public DialogMessage(Context context) {
        super(context);
        init();
    }

    public DialogMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        inflate(getContext(), R.layout.xcow_dialog_message, this);

        tv_message = findViewById(R.id.tv_message);

        bt_left = findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so a dialog opened from it through
                // DialogManager stays held: the dismiss listener there clears the shared field
                // only while it still points at this dialog.
                if (leftListener != null)
                    leftListener.onClick(v, bt_left.getText().toString(), 0);
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        bt_right = findViewById(R.id.bt_right);
        bt_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null)
                    rightListener.onClick(v, bt_right.getText().toString(), 0);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * The layout has no title view, so the three title setters do nothing.
     */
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

    /**
     * Needs at least two entries, or an ArrayIndexOutOfBoundsException is thrown; extra entries
     * are ignored. The same holds for the other two-value setters below.
     */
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
