/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface, written from the project's callers:
 * the type the refresh and load-more callbacks receive; nothing in the project calls a member of it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that refreshes and loads more of its content.
 */
public interface RefreshLayout {
}
