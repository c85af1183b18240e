/*
 * Lists entries for one purpose and service status, both taken from the fragment arguments, and
 * narrows them with filters the host sets. Each startSearch method changes one filter, keeps the
 * others, resets the page to 1 and reloads. excuteNet adds a filter to the request only when it is
 * set. On success, page 1 replaces the adapter rows and later pages are appended, and the page
 * counter moves forward only then. Refresh and load-more both come from the list view's own
 * gestures.
 */
package com.syderen.xam.ui.main.hall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.HallListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class HallTypeFragment extends XFragment {
    private SuperRefreshRecyclerView mSuperRecycle;

    private String mSearchName;
    private int mType1Id;
    private int mType2Id;
    private int mGrade2Id;
    private int mPurpose;
    private int mServiceStatus;
    private int mSaleType;
    private int mCurrentPage=1;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private HallListSuperRecycleAdapter mAdapter;


    /**
     * Values go into the arguments Bundle, so they are restored when the system recreates the
     * fragment.
     */
    public static HallTypeFragment newInstance(int mPurpose,int mServiceStatus) {
        HallTypeFragment f=new HallTypeFragment();
        Bundle b=new Bundle();
        b.putInt("purpose",mPurpose);
        b.putInt("status",mServiceStatus);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initDatas() {
        // Sets up the layout manager and listeners before the adapter is attached.
        initSuperRecycle();
        mAdapter=new HallListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

        Bundle b=getArguments();
        // Without arguments, no request is made and purpose and status stay 0.
        if(b!=null){
            mPurpose=b.getInt("purpose");
            mServiceStatus=b.getInt("status");
            excuteNet(1);
        }

    }

    public void startSearchName(String name){
        mSearchName=name;
        // Assigning inside the call resets the counter and requests page 1 in one step. A later
        // load-more then asks for page 2.
        excuteNet(mCurrentPage=1);
    }

    /**
     * mType1Id is sent as "typeId" and mType2Id as "rootTypeId". Passing 0 or a negative value
     * removes that filter from the next request.
     */
    public void startSearchType1Id(int i){
        mType1Id=i;
        excuteNet(mCurrentPage=1);
    }
    public void startSearchType2Id(int i){
        mType2Id=i;
        excuteNet(mCurrentPage=1);
    }

    public void startSearchGrade2Id(int i){
        mGrade2Id=i;
        excuteNet(mCurrentPage=1);
    }

    /**
     * A value of 0 or less drops the saleType filter.
     */
    public void startSearchSaleType(int i){
        mSaleType=i;
        excuteNet(mCurrentPage=1);
    }


    /**
     * The third setNetData argument decides whether the field is sent. An empty or null name, and
     * ids of 0 or less, are left out. For example, mGrade2Id 0 sends no grade2.
     */
    private void excuteNet(int page){
        NetUtils.Load().setUrl("nlg/cbProductService/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p",page)
                .setNetData("r",10)
                .setNetData("status",1)
                .setNetData("serviceStatus",mServiceStatus)
                .setNetData("purpose",mPurpose)
                .setNetData("name",mSearchName,!TextUtils.isEmpty(mSearchName))
                .setNetData("typeId",mType1Id,mType1Id>0)
                .setNetData("rootTypeId",mType2Id,mType2Id>0)
                .setNetData("grade2",mGrade2Id,mGrade2Id>0)
                .setNetData("saleType",mSaleType,mSaleType>0)
                .setCallBack(new NetDataBack<HallListBean>() {
                    @Override
                    public void success(HallListBean v) {
                        // The refresh indicator is cleared only here. Later pages clear load-more
                        // and commit the page number.
                        if(page==1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(v.getCbProductServicesVoListPage().getList(),true);
                        }else{
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage=page;
                            mAdapter.setDatas(v.getCbProductServicesVoListPage().getList(),false);
                        }
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle=(SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    private void initSuperRecycle() {
        //刷新动作的定义
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage=1;
                excuteNet(mCurrentPage);
            }
        };
        //加载动作的定义
        mOnLoadMoreListener=new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter advances only when the next page arrives. Any filter call resets it
                // to 1.
                excuteNet(mCurrentPage+1);
            }
        };

        // Unlike HallPageFragment, both refresh and load-more are enabled, so this list pages
        // through the results.
        mSuperRecycle.init(new LinearLayoutManager(mContext),mOnRefreshListener,mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    /**
     * All listeners are set up in initSuperRecycle.
     */
    @Override
    protected void initListeners() {

    }
}
