/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter, written from the project's callers: the view
 * shown below the content while pulling up and loading more.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A line of text telling the state of a pull-up load.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        onPulling(false);
    }

    /**
     * @param release true once the pull is far enough for a release to load more
     */
    public void onPulling(boolean release) {
        setText(release ? "释放立即加载" : "上拉加载更多");
    }

    public void onLoading() {
        setText("正在加载...");
    }
}
