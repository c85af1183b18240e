// Stand-in: replaces the load-more listener of the swipe-layout library (not served).
package com.wang.swipelayout;

/**
 * 上拉加载更多回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
