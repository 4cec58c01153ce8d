// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
// (the 1.x artifact is not served). The 1.x SmartRefreshLayout stand-in relays the 2.x kernel's
// callbacks to it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls the list down to refresh or up to load more.
 */
public interface OnRefreshLoadMoreListener {

    /**
     * The header was pulled down and released; call refreshLayout.finishRefresh() when done.
     */
    void onRefresh(RefreshLayout refreshLayout);

    /**
     * The footer was pulled up (or reached); call refreshLayout.finishLoadMore() when done.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
