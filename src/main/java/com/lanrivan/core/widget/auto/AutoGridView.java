package com.lanrivan.core.widget.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that reports the height of all its rows under wrap_content, so it shows every item inside
 * a scroll view or a wrap_content pager page.
 */
public class AutoGridView extends GridView {

    public AutoGridView(Context context) {
        super(context);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, AutoListView.allRowsHeightSpec(heightMeasureSpec));
    }
}
