/*
 * Lists a merchant's products in a two-column grid with pull-to-refresh and paged load-more,
 * filtered by an optional product-type code and search name. newInstance stores the customer id in
 * the arguments, and initDatas reads it back and requests page 1. Every later refresh, filter pick
 * or search also restarts at page 1. mCurrentPage, mTagCode and mSearchName are shared by all
 * requests, and the success callback replaces or appends rows depending on the page requested.
 */
package com.syderen.xam.ui.company;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.CompanyShopListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class CompanyShopFragment extends XFragment {


    private SuperRefreshRecyclerView mSuperRecycle;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mCurrentPage = 1;
    private CompanyShopListSuperRecycleAdapter mAdapter;
    /**
     * -1 means no type filter; it is replaced by the code picked in the sort popup.
     */
    private int mTagCode = -1;
    private String mSearchName;
    private int mCustomerId;

    public static CompanyShopFragment newInstance(int customerId) {
        CompanyShopFragment shopFragment = new CompanyShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customerId", customerId);
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Override
    protected void initViews() {
        mSuperRecycle = findViewById(R.id.super_recycle);
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new CompanyShopListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        Bundle bundle = getArguments();
        // Without arguments, as when the fragment is built without newInstance, no request is
        // sent.
        if (bundle != null) {
            mCustomerId = bundle.getInt("customerId");
            excuteNet(1);
        }
    }

    /**
     * Keeps the current type filter and starts again from page 1 with the new name; an empty name
     * drops the name filter.
     */
    public void startSearchName(String name) {
        mSearchName = name;
        mCurrentPage = 1;
        excuteNet(1);
    }


    public void showSortPop() {
        // The cast requires the host to be CompanyMainActivity and throws ClassCastException
        // otherwise; the popup is single-choice over that activity's mProductTypes list.
        PopUtils.getInstance().setMultiple(false).setTempletBeans(((CompanyMainActivity) mContext).mProductTypes).setTitle("商品分类").setOnItemClick(new BottomPopWindow.OnItemClick() {
            @Override
            public void onClick(int code, String text) {
                mTagCode = code;
                mCurrentPage = 1;
                excuteNet(1);
            }
        }).showBottom(mActivity, mRootView);
    }

    private void excuteNet(final int page) {
        // purpose is sent only when mTagCode >= 0, so the "all" choice (-1) leaves the filter out.
        // status and handleStatus are always sent as 1. An empty search name is left out.
        NetUtils.Load().setUrl("nlg/cbProduct/queryPageForCompanyIndex").setRecycle(mSuperRecycle).isShow(true)
                .setNetData("customerId", mCustomerId).setNetData("p", page).setNetData("r", 10).
                setNetData("purpose", mTagCode, mTagCode >= 0).setNetData("status", 1).setNetData("handleStatus", 1).
                setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName)).
                setCallBack(new NetDataBack<CompanyShopListBean>() {
                    @Override
                    public void success(CompanyShopListBean bean) {
                        // Page 1 replaces the rows; any other page appends them and only then
                        // advances mCurrentPage, so a load-more that never succeeds asks for the
                        // same page again next time.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbCustomerMemberListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbCustomerMemberListPage().getList(), false);
                        }
                    }
                }).GetNetData(mContext);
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
                // Advances only once the page has arrived, so the first load-more asks for page 2.
                excuteNet(mCurrentPage + 1);
            }
        };
        // Two columns; refresh and load-more both go through excuteNet.
        mSuperRecycle.init(new GridLayoutManager(mContext, 2), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_list;
    }
}
