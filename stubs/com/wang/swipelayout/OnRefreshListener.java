// Stand-in: replaces the refresh listener of the swipe-layout library (not served).
package com.wang.swipelayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
