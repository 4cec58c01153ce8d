// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout
// (the 1.x artifact is not served): the layout handed to the app's refresh / load-more callbacks.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more callback may do with the layout that called it.
 */
public interface RefreshLayout {

    /**
     * Ends the running refresh: the header slides back and the content shows again.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends the running load-more: the footer slides back.
     */
    RefreshLayout finishLoadMore();
}
