/*
 * Shows one category's information list, identified by an id passed as a fragment argument. It
 * loads 10 items per page: page 1 replaces the adapter's rows and stops the refresh spinner, and
 * later pages append and stop the load-more spinner. Pull-to-refresh resets the page counter to 1,
 * while load-more asks for the counter plus one. The counter only moves inside the success
 * callback, so a load-more that does not succeed leaves it unchanged.
 */
package com.syderen.xam.ui.information;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.InformationBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class InformationFragment extends XFragment {


    private SuperRefreshRecyclerView mSuperRecycle;
    private InformationCenterSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Page most recently loaded by load-more, or 1 after a refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Category id sent with each request as typeId.
     */
    private int mTypeId;

    /**
     * The id travels in the argument bundle, which the system restores when it recreates the
     * fragment.
     */
    public static InformationFragment newInstance(int type) {
        InformationFragment informationFragment=new InformationFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("id",type);
        informationFragment.setArguments(bundle);
        return informationFragment;
    }

    @Override
    protected void initDatas() {
        // Listeners are wired before the adapter is attached; the progress view shows until the
        // first response.
        initSuperRecycle();
        mAdapter = new InformationCenterSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        Bundle bundle=getArguments();
        // Without arguments no request is sent and the list stays in its progress state.
        if(bundle!=null)
        {
          // getInt gives 0 if the key is absent.
          mTypeId=bundle.getInt("id");
            excuteNet(1);
        }
    }

    /**
     * 获取资讯列表
     */
    private void excuteNet(final int page) {
        NetUtils.Load().setUrl("nlg/cbConsultation/query").setRecycle(mSuperRecycle).isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("typeId",mTypeId)
                .setCallBack(new NetDataBack<InformationBean>() {
                    @Override
                    public void success(InformationBean bean) {

                        // Page 1 covers both the first load and a pull-to-refresh, so it always
                        // replaces the rows.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbConsultationListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            // For example, with the counter at 2 a load-more requests page 3, and
                            // only here does the counter become 3.
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbConsultationListPage().getList(), false);
                        }
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    private void initSuperRecycle() {

        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the counter before the request, so the next load-more after it
                // asks for page 2.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter advances once the page arrives. For example, after page 1, the first
                // load-more requests page 2.
                excuteNet(mCurrentPage + 1);
            }
        };

        // Rows are laid out in a vertical linear list, and both listeners are handed over together
        // at init.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    @Override
    protected void initListeners() {

    }


}
