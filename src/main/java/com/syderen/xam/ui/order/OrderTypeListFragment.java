/*
 * Shows a paged list of the current user's orders, as seller or as buyer, narrowed by status,
 * purpose, name and a date range. newInstance stores type and status as arguments, and initDatas
 * reads them back and requests page 1. initDatas also connects pull-to-refresh and load-more to
 * excuteNet. Each filter setter stores its value, resets mCurrentPage to 1 and reloads page 1, and
 * onResume reloads page 1 as well. Each successful response goes to
 * OrderTypeListSuperRecycleAdapter.setDatas, which replaces the rows for page 1 and appends them
 * for any later page.
 */
package com.syderen.xam.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.OrderListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class OrderTypeListFragment extends XFragment {

    private SuperRefreshRecyclerView mSuperRecycle;
    private OrderTypeListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * In excuteNet, type 1 flags sellId and type 2 flags buyerId, both with
     * SPConfig.USER_CUSTONER. Any other value, such as the default 0, flags neither.
     */
    private int mType;//1当前用户是卖家  2当前用户是买家
    /**
     * A negative status gives a false flag in excuteNet, so the status filter is dropped.
     */
    private int mStatus;
    /**
     * Starts at -1, so the purpose flag stays false until startSearchType stores a value of 0 or
     * more.
     */
    private int mPurpose = -1;
    private String mSearchName;
    /**
     * 大于0时按 mStartTime / mEndTime 筛选
     */
    private int mDateType;
    private String mStartTime;
    private String mEndTime;


    /**
     * Refresh, load-more and the search filters use this counter. Refresh and each filter change
     * reset it to 1, and each load-more advances it by one before requesting.
     */
    private int mCurrentPage = 1;


    /**
     * param1 becomes mType and param2 becomes mStatus. initDatas reads them back under the keys
     * "type" and "status".
     */
    public static OrderTypeListFragment newInstance(int param1, int param2) {
        OrderTypeListFragment fragment = new OrderTypeListFragment();
        Bundle args = new Bundle();
        args.putInt("type", param1);
        args.putInt("status", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        // Must run before init, because init receives mOnRefreshListener and mOnLoadMoreListener,
        // and both stay null until initSuperRecycle assigns them.
        initSuperRecycle();
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        // The adapter is attached before the first request, so the success callback in excuteNet
        // always has an mAdapter to fill.
        mAdapter = new OrderTypeListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

        Bundle bundle = getArguments();
        // Without arguments no request is sent from here, and mType and mStatus keep their default
        // 0.
        if (bundle != null) {
            mType = bundle.getInt("type");
            mStatus = bundle.getInt("status");
            excuteNet(1);
        }
    }

    public void startSearchName(String searchName) {
        mSearchName = searchName;
        mCurrentPage = 1;
        excuteNet(1);
    }

    public void startSearchType(int purpose) {
        mPurpose = purpose;
        mCurrentPage = 1;
        excuteNet(1);
    }

    /**
     * times must hold a start and an end separated by a comma: "a,b" gives mStartTime "a" and
     * mEndTime "b". When dateType is 0 or less, the old times are kept, but excuteNet flags them
     * false.
     */
    public void startSearchTime(int dateType, String times) {
        mDateType = dateType;
        if (mDateType > 0) {
            String[] split = times.split(",");
            mStartTime = split[0];
            mEndTime = split[1];
        }
        mCurrentPage = 1;
        excuteNet(1);
    }


    /**
     * 分页查询订单列表, 第1页替换数据, 其余页追加
     */
    private void excuteNet(final int page) {
        // Requests page p with 10 rows per page. Each optional field is paired with a flag: status
        // and purpose when not negative, name when non-empty, sellId or buyerId by mType, and both
        // times when mDateType > 0. For example, type 1 with purpose -1 flags sellId but not
        // buyerId or purpose.
        NetUtils.Load().setUrl("cbOrder/queryPage").setRecycle(mSuperRecycle).isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("status", mStatus, (mStatus < 0) ? false : true)
                .setNetData("purpose", mPurpose, (mPurpose < 0) ? false : true)
                .setNetData("name", mSearchName, (TextUtils.isEmpty(mSearchName)) ? false : true)
                .setNetData("sellId", SPConfig.USER_CUSTONER, (mType == 1) ? true : false)
                .setNetData("buyerId", SPConfig.USER_CUSTONER, (mType == 2) ? true : false)
                .setNetData("startTime", mStartTime, (mDateType > 0) ? true : false)
                .setNetData("endTime", mEndTime, (mDateType > 0) ? true : false)
                .setCallBack(new NetDataBack<OrderListBean>() {
                    @Override
                    public void success(OrderListBean bean) {
                        // Page 1 serves refresh, the initial load, onResume and every filter
                        // change. It stops the refresh indicator and replaces the rows. Any other
                        // page stops the load-more indicator and appends.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbOrderListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            // The counter is written only here, after a later page has arrived, so
                            // load-more keeps asking for the same next page until one succeeds.
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbOrderListPage().getList(), false);
                        }
                    }
                }).LoadNetData(mContext);
    }

    @Override
    public void onResume() {
        // The list is refetched from page 1 each time the fragment resumes.
        mCurrentPage = 1;
        excuteNet(1);
        super.onResume();
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With mCurrentPage 3 this requests page 4, and the counter stays 3 until the
                // success callback stores 4.
                excuteNet(mCurrentPage + 1);
            }
        };
    }
}
