/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader, written from the project's callers: the view
 * shown above the content while pulling down and refreshing.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A line of text telling the state of a pull-down refresh.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        onPulling(false);
    }

    /**
     * @param release true once the pull is far enough for a release to refresh
     */
    public void onPulling(boolean release) {
        setText(release ? "释放立即刷新" : "下拉刷新");
    }

    public void onRefreshing() {
        setText("正在刷新...");
    }
}
