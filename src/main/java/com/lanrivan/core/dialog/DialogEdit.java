/*
 * Builds the content view for a text-input dialog. Both buttons pass the EditText's current text,
 * trimmed, to their own IClick<String> listener and then dismiss the attached Dialog. The message
 * setters drive the EditText. The title setters do nothing because the layout has no title view.
 */
package com.lanrivan.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrivan.core.interfaces.IClick;

import xcow.core.R;

public class DialogEdit extends LinearLayout implements IDialog {
    private Dialog dialog;
    private EditText et_message;
    private Button bt_left;
    private Button bt_right;
    /**
     * Typed listeners, but setListeners takes raw IClick values, so it can store them without a
     * type check.
     */
    private IClick<String> leftListener;
    private IClick<String> rightListener;

    public DialogEdit(Context context) {
        super(context);
        init();
    }

    public DialogEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.xcow_dialog_edit, this);
        et_message = (EditText) findViewById(R.id.et_message);
        bt_left = (Button) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces arrives as an empty string.
                if (leftListener != null)
                    leftListener.onClick(v, et_message.getText().toString().trim(), 0);
                // The dialog is dismissed even when no listener is set.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        bt_right = (Button) findViewById(R.id.bt_right);
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null)
                    rightListener.onClick(v, et_message.getText().toString().trim(), 0);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * There is no title view, so the title setters do nothing.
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
        // Pre-fills the editable text that the buttons report back, rather than setting a fixed
        // label.
        et_message.setText(text);
    }

    /**
     * The hint shows only while the field is empty.
     */
    public void setMessageHint(String hint) {
        et_message.setHint(hint);
    }

    @Override
    public void setMessageColor(int color) {
        et_message.setTextColor(color);
    }

    @Override
    public void setMessageSize(float size) {
        et_message.setTextSize(size);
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
        // Raw IClick values are assigned to IClick<String> fields, which is an unchecked
        // assignment; listener[0] handles the left button and listener[1] the right.
        leftListener = listener[0];
        rightListener = listener[1];
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
