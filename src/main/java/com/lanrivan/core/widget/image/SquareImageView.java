package com.lanrivan.core.widget.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NetworkImageView whose height always equals its measured width, e.g. a QR code.
 */
public class SquareImageView extends NetworkImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
