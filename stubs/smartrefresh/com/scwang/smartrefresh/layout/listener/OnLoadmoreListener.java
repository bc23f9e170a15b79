/*
 * Stand-in for SmartRefreshLayout 1.0's OnLoadmoreListener, written from the project's callers
 * (spelled "Loadmore" as they call it).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a pull up at the end of the content starts loading more.
 */
public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
