/*
 * Paged list of the user's loan requests with pull-to-refresh and load-more, plus a header button
 * that opens LoanApplyActivity. Every fetch goes through excuteNet with a page number and a page
 * size of 10. Page 1 replaces the adapter's rows, while a later page appends its rows and advances
 * mCurrentPage. onResume resets to page 1 and reloads, so coming back from the apply screen shows
 * the new request.
 */
package com.syderen.xam.ui.finance;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.LoanListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class LoanListActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private SuperRefreshRecyclerView mSuperRecycle;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRefreshListener mOnRefreshListener;
    private LoanSuperRecycleAdapter mAdapter;
    private boolean isApply = true;
    /**
     * Last page shown, starting at 1; refresh and onResume set it back to 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        // The reused layout has to contain the header views and the super_recycle view that
        // initViews looks up.
        return R.layout.fragment_question_list;
    }

    @Override
    protected void initDatas() {
        // Attaches the listeners and the adapter. excuteNet's callback writes into mAdapter, so
        // this must run before any fetch completes.
        initSuperRecycle();
        mAdapter = new LoanSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // Shows the recycler's progress state while the first page is fetched.
        mSuperRecycle.showProgress();
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes back to the foreground, not just at start, so the list
        // reloads from page 1 after an application.
        mCurrentPage = 1;
        excuteNet(1);
        super.onResume();
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

        mTvTitle.setText("快贷");
        mTvRight.setText("申请");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(LoanApplyActivity.class);
            }
        });
    }

    private void excuteNet(final int page) {
        // Requests page p with r = 10 rows per page; page numbers start at 1.
        NetUtils.Load().setUrl("cbCustomerLoan/queryPage").setRecycle(mSuperRecycle).isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<LoanListBean>() {
                    @Override
                    public void success(LoanListBean bean) {
                        // Page 1 ends the refresh spinner and replaces the rows. A later page ends
                        // the load-more spinner, records that page as current and appends its
                        // rows. mCurrentPage moves only inside this success callback, so a
                        // load-more that does not succeed leaves it unchanged and the next
                        // load-more asks for the same page.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbCustomerLoanListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbCustomerLoanListPage().getList(), false);
                        }
                    }
                }).LoadNetData(mContext);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 and replaces the whole list.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The counter advances only once the next page has loaded, so it always names the
                // last page shown.
                excuteNet(mCurrentPage + 1);
            }
        };
        // init wires the layout manager and both listeners before refresh and load-more are
        // switched on.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
