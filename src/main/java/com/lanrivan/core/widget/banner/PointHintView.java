/*
 * Indicator dots: makeDrawable builds a filled circle in the given colour, 7 dp on each side; the
 * two colours are passed to ShapeHintView unchanged.
 */
package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lanrivan.core.util.DeviceUtil;

/**
 * Page indicator of round dots (RollPagerView.setHintPoint).
 */
public class PointHintView extends ShapeHintView {

    public PointHintView(Context context, int focusColor, int normalColor) {
        super(context, focusColor, normalColor);
    }

    @Override
    protected Drawable makeDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // At density 3 this is 21 px per side (7 × 3 + 0.5, truncated).
        drawable.setSize(DeviceUtil.dp2px(7), DeviceUtil.dp2px(7));
        return drawable;
    }
}
