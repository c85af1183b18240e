/*
 * Screen that lists the user's consultations ten at a time in a pull-to-refresh, load-more list.
 * initDatas builds the two listeners, hands them to SuperRefreshRecyclerView with a vertical
 * linear layout and attaches QuestionListSuperRecycleAdapter. onResume and pull-to-refresh reload
 * page 1, and load-more asks for the page after mCurrentPage. excuteNet's callback replaces the
 * adapter data for page 1 and appends for any later page, moving mCurrentPage only when that later
 * page arrives.
 */
package com.syderen.xam.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.QuestionListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class QuestionListActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private SuperRefreshRecyclerView mSuperRecycle;
    private QuestionListSuperRecycleAdapter mAdapter;

    /**
     * Last page loaded, counted from 1; reset to 1 by onResume and by pull-to-refresh.
     */
    private int mCurrentPage =1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_list;
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mTvTitle.setText("我的提问");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Has to run before init on the next line, which takes the two listener fields as
        // arguments and would otherwise get null.
        initSuperRecycle();
        mSuperRecycle.init(new LinearLayoutManager(mContext),mOnRefreshListener,mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        mAdapter = new QuestionListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
    }
    @Override
    public void onResume() {
        // The screen comes to the front on first start too, so this is also the first load; the
        // list is rebuilt from page 1 each time.
        mCurrentPage = 1;
        excuteNet(mCurrentPage);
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
                // The page is advanced only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
    }

    /**
     * 请求网络
     */
    private void excuteNet(final int  page) {
        // Sends p as the page number and r as 10 rows per page. With pages 1 and 2 loaded,
        // mCurrentPage is 2, load-more sends p=3, and a successful answer sets mCurrentPage to 3
        // and appends its rows.
        NetUtils.Load().setUrl("cbCustomerConsultative/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p",page)
                .setNetData("r",10)
                .setCallBack(new NetDataBack<QuestionListBean>() {

                    @Override
                    public void success(QuestionListBean data) {
                        // Page 1 ends the refresh spinner and replaces all rows; any other page
                        // ends the load-more state and appends.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false); //刷新成功
                            mAdapter.setDatas(data.getCbCustomerConsultativeListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false); //加载更多完成
                            mCurrentPage = page;
                            mAdapter.setDatas(data.getCbCustomerConsultativeListPage().getList(), false);
                        }
                    }
                }).LoadNetData(mContext);
    }
    /**
     * The back button, the only click handler, is already wired in initViews.
     */
    @Override
    protected void initListeners() {

    }
}
