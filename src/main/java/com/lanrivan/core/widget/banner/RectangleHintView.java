/*
 * Indicator bars: makeDrawable builds a filled rectangle in the given colour, 16 dp wide and 3 dp
 * high; the two colours are passed to ShapeHintView unchanged.
 */
package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lanrivan.core.util.DeviceUtil;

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
        // At density 2, dp2px gives 32 by 6 px.
        drawable.setSize(DeviceUtil.dp2px(16), DeviceUtil.dp2px(3));
        return drawable;
    }
}
