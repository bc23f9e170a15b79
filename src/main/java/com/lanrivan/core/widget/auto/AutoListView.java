package com.lanrivan.core.widget.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that reports the height of all its rows under wrap_content, so a wrap_content window or
 * scroll view shows every row.
 */
public class AutoListView extends ListView {

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, allRowsHeightSpec(heightMeasureSpec));
    }

    /**
     * The height spec for the Auto lists' onMeasure. A fixed height is kept. Otherwise an AT_MOST
     * limit this large (the biggest size a MeasureSpec holds) makes the list measure every row,
     * where it would stop at the parent's limit, or, under an unspecified height as in a scroll
     * view, at the first row.
     */
    static int allRowsHeightSpec(int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            return MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        return heightMeasureSpec;
    }
}
