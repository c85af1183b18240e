// Stand-in: replaces the pull-to-refresh / load-more container of the swipe-layout library (not served).
package com.wang.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新/上拉加载容器
 * 子 View 按 id 名查找: swipe_refresh_header(头部)、swipe_target(内容)、swipe_load_more_footer(底部);
 * 找不到时按类型(RefreshHeaderView / SwipeLoadMoreFooterLayout)和剩下的第一个子 View 作为内容
 * setRefreshing(true)、setLoadingMore(true) 会回调对应的监听
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownY;
    private int mDragMode = DRAG_NONE;
    //拖动偏移,正数下拉,负数上拉
    private int mDragOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        mHeaderView = null;
        mTargetView = null;
        mFooterView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeaderView == null && child instanceof RefreshHeaderView) {
                mHeaderView = child;
            } else if (mFooterView == null && child instanceof SwipeLoadMoreFooterLayout) {
                mFooterView = child;
            } else if (mTargetView == null) {
                mTargetView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * true: 显示头部并回调 onRefresh; false: 收起头部
     */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        mDragOffset = 0;
        setStatus(mHeaderView, refreshing ? SwipeStatusLayout.STATUS_ACTION : SwipeStatusLayout.STATUS_DEFAULT);
        requestLayout();
        if (refreshing && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * true: 显示底部并回调 onLoadMore; false: 收起底部
     */
    public void setLoadingMore(boolean loadingMore) {
        if (mLoadingMore == loadingMore) {
            return;
        }
        mLoadingMore = loadingMore;
        mDragOffset = 0;
        setStatus(mFooterView, loadingMore ? SwipeStatusLayout.STATUS_ACTION : SwipeStatusLayout.STATUS_DEFAULT);
        requestLayout();
        if (loadingMore && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    private void setStatus(View view, int status) {
        if (view instanceof SwipeStatusLayout) {
            ((SwipeStatusLayout) view).setStatus(status);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mTargetView == null || mTargetView.getParent() != this) {
            findChildren();
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mTargetView) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = currentOffset();
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    private int currentOffset() {
        if (mRefreshing) {
            return headerHeight();
        }
        if (mLoadingMore) {
            return -footerHeight();
        }
        return mDragOffset;
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    mDragMode = startDrag(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragMode != DRAG_NONE;
    }

    private int startDrag(float dy) {
        if (mRefreshing || mLoadingMore || mTargetView == null) {
            return DRAG_NONE;
        }
        if (dy > mTouchSlop && mRefreshEnabled && mHeaderView != null && !mTargetView.canScrollVertically(-1)) {
            return DRAG_REFRESH;
        }
        if (dy < -mTouchSlop && mLoadMoreEnabled && mFooterView != null && !mTargetView.canScrollVertically(1)) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragMode == DRAG_NONE) {
                    mDragMode = startDrag(dy);
                }
                if (mDragMode == DRAG_REFRESH) {
                    mDragOffset = (int) Math.max(0, dy / 2);
                    setStatus(mHeaderView, mDragOffset >= headerHeight() ? SwipeStatusLayout.STATUS_RELEASE : SwipeStatusLayout.STATUS_SWIPING);
                    requestLayout();
                } else if (mDragMode == DRAG_LOAD_MORE) {
                    mDragOffset = (int) Math.min(0, dy / 2);
                    setStatus(mFooterView, -mDragOffset >= footerHeight() ? SwipeStatusLayout.STATUS_RELEASE : SwipeStatusLayout.STATUS_SWIPING);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int mode = mDragMode;
                int offset = mDragOffset;
                mDragMode = DRAG_NONE;
                mDragOffset = 0;
                if (release && mode == DRAG_REFRESH && offset >= headerHeight()) {
                    setRefreshing(true);
                } else if (release && mode == DRAG_LOAD_MORE && -offset >= footerHeight()) {
                    setLoadingMore(true);
                } else {
                    setStatus(mHeaderView, mRefreshing ? SwipeStatusLayout.STATUS_ACTION : SwipeStatusLayout.STATUS_DEFAULT);
                    setStatus(mFooterView, mLoadingMore ? SwipeStatusLayout.STATUS_ACTION : SwipeStatusLayout.STATUS_DEFAULT);
                    requestLayout();
                }
                return true;
            default:
                return true;
        }
    }
}
