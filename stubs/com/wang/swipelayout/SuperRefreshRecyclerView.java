// Stand-in: replaces the refreshable RecyclerView of the swipe-layout library (not served).
package com.wang.swipelayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带下拉刷新、上拉加载更多和 加载中/空/错误 状态页的列表
 * setRefreshing(true)、setLoadingMore(true) 会回调对应的监听(监听为 null 时只改状态)
 */
public class SuperRefreshRecyclerView extends FrameLayout {
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private ProgressBar mLoadMoreView;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoadingMore;

    public SuperRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefresh = new SwipeRefreshLayout(context);
        mSwipeRefresh.addView(mRecyclerView);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //手势触发的刷新
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                } else {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
        addView(mSwipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEmptyView = createStateText(context, "暂无数据");
        mErrorView = createStateText(context, "加载失败，点击重试");

        mLoadMoreView = new ProgressBar(context);
        int size = dp(32);
        addView(mLoadMoreView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑到底部时加载更多
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mLoadMoreEnabled
                        && mOnLoadMoreListener != null && !mLoadingMore && !mSwipeRefresh.isRefreshing()) {
                    setLoadingMore(true);
                }
            }
        });
        updateRefreshEnabled();
        showState(mRecyclerView);
    }

    private TextView createStateText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF999999);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void init(RecyclerView.LayoutManager layoutManager, OnRefreshListener onRefreshListener, OnLoadMoreListener onLoadMoreListener) {
        mRecyclerView.setLayoutManager(layoutManager);
        mOnRefreshListener = onRefreshListener;
        mOnLoadMoreListener = onLoadMoreListener;
        updateRefreshEnabled();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public int getItemCount() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
        updateRefreshEnabled();
    }

    public void setLoadingMoreEnable(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            setLoadingMore(false);
        }
    }

    private void updateRefreshEnabled() {
        mSwipeRefresh.setEnabled(mRefreshEnabled && mOnRefreshListener != null);
    }

    /**
     * true: 显示刷新并回调 onRefresh; false: 结束刷新
     */
    public void setRefreshing(boolean refreshing) {
        boolean wasRefreshing = mSwipeRefresh.isRefreshing();
        mSwipeRefresh.setRefreshing(refreshing);
        if (refreshing && !wasRefreshing && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * true: 显示底部加载并回调 onLoadMore; false: 结束加载
     */
    public void setLoadingMore(boolean loadingMore) {
        boolean wasLoading = mLoadingMore;
        mLoadingMore = loadingMore;
        mLoadMoreView.setVisibility(loadingMore ? VISIBLE : GONE);
        if (loadingMore && !wasLoading && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void showProgress() {
        showState(mProgressView);
    }

    public void showData() {
        showState(mRecyclerView);
    }

    /**
     * 空页面,列表仍可下拉刷新;listener 不为 null 时点击空页面回调
     */
    public void showEmpty(View.OnClickListener listener) {
        showState(mEmptyView);
        mEmptyView.setOnClickListener(listener);
        mEmptyView.setClickable(listener != null);
    }

    /**
     * 错误页面,点击回调 listener(一般为重试)
     */
    public void showError(View.OnClickListener listener) {
        showState(mErrorView);
        mErrorView.setOnClickListener(listener);
        mErrorView.setClickable(listener != null);
    }

    private void showState(View state) {
        //空页面时列表保持可见,以便下拉刷新
        boolean listVisible = state == mRecyclerView || state == mEmptyView;
        mSwipeRefresh.setVisibility(listVisible ? VISIBLE : INVISIBLE);
        mProgressView.setVisibility(state == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(state == mErrorView ? VISIBLE : GONE);
        if (state != mRecyclerView && state != mEmptyView) {
            mLoadMoreView.setVisibility(GONE);
        } else {
            mLoadMoreView.setVisibility(mLoadingMore ? VISIBLE : GONE);
        }
    }
}
