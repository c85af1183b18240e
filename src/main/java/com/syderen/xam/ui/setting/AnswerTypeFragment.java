/*
 * Shows a paged list of questions filtered by the isAnswer status from the fragment arguments,
 * with an optional name search. Every load goes through excuteNet, which requests one page of 10
 * rows. Pull-to-refresh, onResume and startSearchName all ask for page 1, which replaces the list,
 * and load-more asks for mCurrentPage + 1, which is appended. mCurrentPage advances only after a
 * page beyond 1 loads successfully.
 */
package com.syderen.xam.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.AnswerListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class AnswerTypeFragment extends XFragment {
    private SuperRefreshRecyclerView mSuperRecycle;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * The last page that loaded beyond page 1, or 1 after any reset. Load-more always asks for the
     * page after it.
     */
    private int mCurrentPage=1;
    /**
     * Read from the "status" argument and sent as isAnswer.
     */
    private int mStatus;
    private AnswerTypeListSuperRecycleAdapter mAdapter;
    /**
     * Null until startSearchName is called. Once set, it applies to every later refresh and
     * load-more as well.
     */
    private String mSearchName;

    /**
     * The status goes into the arguments Bundle, which initDatas reads back as mStatus.
     */
    public static AnswerTypeFragment newInstance(int type) {
        AnswerTypeFragment f = new AnswerTypeFragment();
        Bundle args = new Bundle();
        args.putInt("status", type);

        f.setArguments(args);
        return f;
    }
    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new AnswerTypeListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        Bundle bundle = getArguments();
        // Without arguments no request is made here, and mStatus stays at 0 for the onResume load.
        if (bundle!=null){
            mStatus = bundle.getInt("status");
            excuteNet(1);
        }
    }

    @Override
    public void onResume() {
        // Reloads page 1 each time the fragment resumes, so returning from the detail screen
        // refreshes the list. mCurrentPage is reset to 1.
        mCurrentPage = 1;
        excuteNet(1);
        super.onResume();
    }

    /**
     * A new search starts again from page 1, so the result replaces the list rather than extending
     * it.
     */
    public void startSearchName(String searchName) {
        mSearchName=searchName;
        mCurrentPage = 1;
        excuteNet(1);
    }
    private void excuteNet(final int page) {
        NetUtils.Load().setUrl("cbCustomerConsultative/queryPage1")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("isAnswer", mStatus)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<AnswerListBean>() {
                    @Override
                    public void success(AnswerListBean response) {
                        // Page 1 stops the refresh spinner and replaces the data (flag true).
                        // Other pages stop the load-more spinner, record the page and append (flag
                        // false). For example, after page 2 has loaded, the next load-more asks
                        // for page 3. If a load fails, mCurrentPage is not advanced and the same
                        // page is asked for again.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(response.getCbCustomerConsultativeListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(response.getCbCustomerConsultativeListPage().getList(), false);
                        }
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    @Override
    protected void initListeners() {

    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging before loading page 1.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mCurrentPage is not changed here; the success callback updates it.
                excuteNet(mCurrentPage + 1);
            }
        };
        // Wires both listeners into the list view with a vertical linear layout.
        mSuperRecycle.init(new LinearLayoutManager(mContext)
                , mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain the super_recycle view that initViews looks up.
        return R.layout.fragment_information_center;
    }



}
