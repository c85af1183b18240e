// Stand-in: replaces the load-more footer of the swipe-layout library (not served).
package com.wang.swipelayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 上拉加载更多底部,放在 SwipeToLoadLayout 里(id: swipe_load_more_footer)
 */
public class SwipeLoadMoreFooterLayout extends SwipeStatusLayout {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    String getStatusText(int status) {
        switch (status) {
            case STATUS_RELEASE:
                return "释放加载更多";
            case STATUS_ACTION:
                return "正在加载...";
            default:
                return "上拉加载更多";
        }
    }
}
