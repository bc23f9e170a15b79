package com.cynebex.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.cynebex.wallet.R;

/**
 * The screens' main action button: accent when enabled, darker while pressed, gray when disabled
 * (the screens disable it until a form is complete). A layout or style that sets its own
 * background or text colour keeps it.
 */
public class AccentButton extends AppCompatButton {

    public AccentButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
        // Read without the theme's default button style, so only the layout and its style count
        // (the attribute ids in ascending order, as obtainStyledAttributes wants them).
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor, android.R.attr.background});
        if (!a.hasValue(0)) {
            setTextColor(getResources().getColorStateList(R.color.c_submit_button_text));
        }
        if (!a.hasValue(1)) {
            setBackgroundResource(R.drawable.d_submit_button);
        }
        a.recycle();
    }
}
