// Stand-in: replaces the refresh header view of the swipe-layout library (not served).
package com.wang.swipelayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新头部,放在 SwipeToLoadLayout 里(id: swipe_refresh_header)
 */
public class RefreshHeaderView extends SwipeStatusLayout {

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    String getStatusText(int status) {
        switch (status) {
            case STATUS_RELEASE:
                return "释放立即刷新";
            case STATUS_ACTION:
                return "正在刷新...";
            default:
                return "下拉刷新";
        }
    }
}
