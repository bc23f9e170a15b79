package com.cynebex.wallet.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The screens' main action button: accent when enabled, darker while pressed, gray when disabled
 * (the screens disable it until a form is complete). The look comes from @style/SubmitButton,
 * which every layout using it sets.
 */
public class AccentButton extends AppCompatButton {

    public AccentButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
    }
}
