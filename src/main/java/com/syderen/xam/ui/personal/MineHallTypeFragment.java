/*
 * Shows the hall entries as a paged list with pull-to-refresh and load-more, fetched from
 * "cbProductService/queryPage1". The request is filtered by purpose, serviceStatus and status,
 * which are passed in through newInstance arguments, and by filters set later through the
 * startSearch* methods. Each filter setter stores its value and reloads page 1, and onResume does
 * the same. excuteNet sends an optional filter only when its guard holds. initDatas uses
 * mSuperRecycle, which initViews assigns, so initViews has to run first.
 */
package com.syderen.xam.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.HallListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.main.hall.HallListSuperRecycleAdapter;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class MineHallTypeFragment extends XFragment {


    private SuperRefreshRecyclerView mSuperRecycle;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private HallListSuperRecycleAdapter mAdapter;
    /**
     * This is the last page that loaded successfully. A page-1 request resets it, and a later page
     * sets it only when it succeeds, so after a failed load-more the next one asks for the same
     * page again.
     */
    private int mCurrentPage = 1;

    private String mSearchName;
    /**
     * mType1Id, mType2Id, mGrade2Id and mSaleType are sent only when they are greater than zero,
     * so 0 means the filter is off.
     */
    private int mType1Id;
    private int mType2Id;
    private int mGrade2Id;
    private int mSaleType;
    private String mStartDate;
    private String mEndDate;
    /**
     * Only a value greater than zero puts startDate and endDate into the request.
     */
    private int mDateType;
    private int mPurpose;
    private int mServiceStatus;
    /**
     * This is sent whenever it is >= 0. Because getInt returns 0 for a missing key, status 0 is
     * still sent when no value was given.
     */
    private int mStatus;

    /**
     * These bundle keys must match the ones read back in initDatas.
     */
    public static MineHallTypeFragment newInstance(int purpose , int serviceStatus,int status){
        MineHallTypeFragment fragment = new MineHallTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("purpose", purpose);
        bundle.putInt("serviceStatus", serviceStatus);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initListeners() {
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new HallListSuperRecycleAdapter(mContext);
        mAdapter.setShowStatus(true);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

        // If there are no arguments, all three fields stay 0. The request still carries
        // serviceStatus=0, purpose=0 and status=0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPurpose = bundle.getInt("purpose");
            mServiceStatus = bundle.getInt("serviceStatus");
            mStatus = bundle.getInt("status");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the filters kept so far, which also resets the list to
        // its first page.
        excuteNet(1);
    }

    /**
     * Description 搜索
     * <p>
     */
    public void startSearchName(String name) {
        this.mSearchName = name;
        excuteNet(1);
    }

    /**
     * Description 顶部分类筛选
     * <p>
     */
    public void startSearchType1Id(int type1Id){
        this.mType1Id = type1Id;
        excuteNet(1);
    }

    /**
     * Description 顶部分类筛选
     * <p>
     */
    public void startSearchType2Id(int type2Id){
        this.mType2Id = type2Id;
        excuteNet(1);
    }

    /**
     * Description 底部分类筛选
     * <p>
     */
    public void startSearchGrade2Id(int grade2Id){
        this.mGrade2Id = grade2Id;
        excuteNet(1);
    }

    /**
     * Description 交易方式
     * <p>
     */
    public void startSearchSaleType(int saleType){
        this.mSaleType = saleType;
        excuteNet(1);
    }

    /**
     * Description 时间筛选
     * <p>
     */
    public void startSearchTime(int dateType,String dateStr){
        // dateStr must hold "start,end", and it is split only when dateType > 0. For example,
        // "s,e" gives mStartDate "s" and mEndDate "e". When dateType <= 0, the old dates stay
        // stored but are not sent.
        this.mDateType = dateType;
        if (mDateType > 0){
            String[] str = dateStr.split(",");
            this.mStartDate = str[0];
            this.mEndDate = str[1];
        }
        excuteNet(1);
    }

    public void excuteNet(final int page){
        if (page == 1){
            mCurrentPage = 1;
        }
        // Each page asks for 10 rows ("r"), and "p" is the page being requested.
        NetUtils.Load().setUrl("cbProductService/queryPage1")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r",10)
                .setNetData("serviceStatus",mServiceStatus)
                .setNetData("purpose",mPurpose)
                .setNetData("status",mStatus,mStatus>=0)
                .setNetData("name",mSearchName,!TextUtils.isEmpty(mSearchName))
                .setNetData("typeId",mType1Id,mType1Id > 0)
                .setNetData("rootTypeId",mType2Id,mType2Id > 0)
                .setNetData("grade2",mGrade2Id,mGrade2Id > 0)
                .setNetData("saleType",mSaleType,mSaleType > 0)
                .setNetData("startDate",mStartDate,mDateType > 0)
                .setNetData("endDate",mEndDate,mDateType > 0)
                .setCallBack(new NetDataBack<HallListBean>() {
                    @Override
                    public void success(HallListBean bean) {
                        // Page 1 ends the refresh spinner and calls setDatas with true. Other
                        // pages end the load-more indicator and call setDatas with false.
                        if (page == 1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbProductServicesVoListPage().getList(),true);
                        }else {
                            mSuperRecycle.setLoadingMore(false);
                            // mCurrentPage advances only here, after a later page has arrived.
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbProductServicesVoListPage().getList(),false);
                        }
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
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
                // This asks for the next page without changing mCurrentPage. For example, with
                // mCurrentPage at 2 it requests page 3, and mCurrentPage becomes 3 only if that
                // request succeeds.
                excuteNet(mCurrentPage + 1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

}
