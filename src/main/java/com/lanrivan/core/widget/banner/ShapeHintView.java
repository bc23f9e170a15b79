package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrivan.core.util.DeviceUtil;

/**
 * Page indicator drawn as a centred row of shapes, one per page, the current page's shape in the
 * focus colour and the others in the normal colour. Subclasses give the shape.
 */
public abstract class ShapeHintView extends LinearLayout implements HintView {
    protected final int focusColor;
    protected final int normalColor;

    /**
     * The colours are colour values, not resource ids.
     */
    public ShapeHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * A new drawable on every call, as one drawable must not be shared by several views.
     */
    protected abstract Drawable makeDrawable(int color);

    @Override
    public void initView(int size, int currentIndex) {
        removeAllViews();
        int margin = DeviceUtil.dp2px(3);
        for (int i = 0; i < size; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(new ImageView(getContext()), params);
        }
        setCurrent(currentIndex);
    }

    @Override
    public void setCurrent(int currentIndex) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView shape = (ImageView) getChildAt(i);
            shape.setImageDrawable(makeDrawable(i == currentIndex ? focusColor : normalColor));
        }
    }
}
