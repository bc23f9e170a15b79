package com.lanrivan.core.widget.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list that reports the height of all its visible rows under wrap_content, so it
 * shows every expanded group inside a wrap_content popup or scroll view.
 */
public class AutoExpandableListView extends ExpandableListView {

    public AutoExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, AutoListView.allRowsHeightSpec(heightMeasureSpec));
    }
}
