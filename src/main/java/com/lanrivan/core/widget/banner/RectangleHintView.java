package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Page indicator of short flat bars (RollPagerView.setHintRectangle).
 */
public class RectangleHintView extends ShapeHintView {

    public RectangleHintView(Context context, int focusColor, int normalColor) {
        super(context, focusColor, normalColor);
    }

    @Override
    protected Drawable makeDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setSize(dip2px(16), dip2px(3));
        return drawable;
    }
}
