/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener, written from the project's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the layout starts a refresh, by a pull down or autoRefresh().
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
