/*
 * Lists records for one customer in a pull-to-refresh list with paging, a filter popup and a name
 * search, all fetched through the same query request. newInstance stores the customer id in the
 * arguments, and initDatas sets up the list and adapter, reads that id and requests page 1.
 * Refresh, the filter popup and the search each set shared fields and call excuteNet, which sends
 * those fields with a page number. Its success callback fills the adapter and updates
 * mCurrentPage, the counter that load-more reads.
 */
package com.syderen.xam.ui.company;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.HallListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.main.hall.HallListSuperRecycleAdapter;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class CompanyHallFragment extends XFragment {
    private int mCustomerId;
    /**
     * -1 means no filter. serviceStatus is still sent as -1, while purpose is left out of the
     * request entirely.
     */
    private int mServiceStatus = -1;
    private int mPurpose = -1;
    private String mSearchName;
    private SuperRefreshRecyclerView mSuperRecycle;
    private HallListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Highest page known to have loaded. It is set only when a page after the first succeeds, and
     * refresh and the filter popup reset it to 1 before they request.
     */
    private int mCurrentPage = 1;

    public static CompanyHallFragment newInstance(int customerId) {
        Bundle args = new Bundle();
        args.putInt("customerId", customerId);
        CompanyHallFragment fragment = new CompanyHallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initDatas() {

        // The list must be initialised before the adapter and progress calls, which act on
        // mSuperRecycle. Without arguments no request is made.
        initSuperRecycle();
        mAdapter = new HallListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCustomerId = bundle.getInt("customerId");
            excuteNet(1);
        }
    }

    /**
     * Reloads page 1 with the new name. An empty or null name drops the name parameter from the
     * request.
     */
    public void startSearchName(String name) {
        mSearchName = name;
        excuteNet(1);
    }

    /**
     * The host must be CompanyMainActivity, since its mPurchaseTypes supply the choices; any other
     * host fails the cast with ClassCastException.
     */
    public void showSortPop() {
        PopUtils.getInstance().setMultiple(false)
                .setTempletBeans(((CompanyMainActivity) mContext).mPurchaseTypes)
                .setTitle("供应分类")
                .setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String name) {
                        // Maps the picked position to a filter pair. Odd positions 1, 3 and 5 set
                        // serviceStatus 0, and even positions 2, 4 and 6 set it to 1. purpose is 1
                        // for positions 1 and 2, 0 for 3 and 4, and 2 for 5 and 6, so position 4
                        // gives serviceStatus 1 and purpose 0. Position -1 clears both, and any
                        // other value keeps the current filter but still reloads.
                        if (position == -1) {
                            mServiceStatus = -1;
                            mPurpose = -1;
                        }
                        if (position == 1) {
                            mServiceStatus = 0;
                            mPurpose = 1;
                        }
                        if (position == 2) {
                            mServiceStatus = 1;
                            mPurpose = 1;
                        }
                        if (position == 3) {
                            mServiceStatus = 0;
                            mPurpose = 0;
                        }
                        if (position == 4) {
                            mServiceStatus = 1;
                            mPurpose = 0;
                        }

                        if (position == 5) {
                            mServiceStatus = 0;
                            mPurpose = 2;
                        }
                        if (position == 6) {
                            mServiceStatus = 1;
                            mPurpose = 2;
                        }
                        // A new filter restarts paging, so the next load-more counts on from page
                        // 1.
                        mCurrentPage = 1;
                        excuteNet(mCurrentPage);
                    }
                }).showBottom(mActivity, mRootView);
    }

    /**
     * Always sends customerId, the page, 10 under "r", status 1 and serviceStatus. purpose is
     * added only when it is 0 or more, and name only when it is non-empty. page is final so the
     * callback can tell which page answered.
     */
    private void excuteNet(final int page) {
        NetUtils.Load()
                .setUrl("nlg/cbProductService/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("customerId", mCustomerId)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("serviceStatus", mServiceStatus)
                .setNetData("purpose", mPurpose, mPurpose >= 0)
                .setNetData("status", 1)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<HallListBean>() {
                    @Override
                    public void success(HallListBean bean) {
                        // Page 1 calls setRefreshing(false) and passes true to setDatas; later
                        // pages call setLoadingMore(false), record the page in mCurrentPage and
                        // pass false. Example: with pages 1 and 2 loaded, load-more asks for page
                        // 3, and mCurrentPage becomes 3 only on success. If that request fails,
                        // the next load-more asks for page 3 again.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbProductServicesVoListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbProductServicesVoListPage().getList(), false);
                        }

                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_list;
    }

    /**
     * Refresh restarts at page 1, and load-more asks for the page after mCurrentPage. Both
     * listeners go to init with a vertical LinearLayoutManager, and both gestures are then
     * enabled.
     */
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
                // Advances the shared page counter only once the next page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
