/*
 * Shows a paged list of banks fetched from "payBsbBankHead/nlg/queryPage" with the pay token held
 * in BankCardAddActivity.sPayToken. Pull-to-refresh and onResume request page 1, and load-more
 * requests the page after mCurrentPage. A successful page 1 replaces the adapter's rows, and any
 * later page is appended. Tapping a row is handled entirely by BankListSuperRecycleAdapter, which
 * stores the chosen bank and closes this screen.
 */
package com.syderen.xam.ui.bs;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BSBankListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class BankListActivity extends XActivity {


    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;
    private BankListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Last page whose rows were added to the list. It is reset to 1 on refresh and on resume, and
     * it moves forward only inside the success callback.
     */
    private int mCurrentPage = 1;

    @Override
    protected void initListeners() {


    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new BankListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

    }

    @Override
    protected void onResume() {
        // Every return to the foreground reloads from the first page. For example, after scrolling
        // through page 3 the list starts over at page 1.
        mCurrentPage = 1;
        excuteNet(1);
        super.onResume();
    }

    /**
     * The anonymous callback captures page, so each response knows which request it answers even
     * if several requests are in flight.
     */
    private void excuteNet(int page) {
        NetUtils.Load()
                .setUrl("payBsbBankHead/nlg/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p",page)
                .setNetData("r", 10)
                .setNetData("access_token", BankCardAddActivity.sPayToken)
                .setCallBack(new NetDataBack<BSBankListBean>() {
                    @Override
                    public void success(BSBankListBean bean) {
                        // Page 1 stops the refresh spinner and replaces the rows, while other
                        // pages stop the load-more indicator and append. For example, with
                        // mCurrentPage 2, load-more asks for 3, and on success mCurrentPage
                        // becomes 3 and the new rows follow the old ones.
                        if (page==1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getPayBankHeadList().getList(),true);
                        }else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getPayBankHeadList().getList(),false);
                        }
                    }
                })
                .LoadPayData(mContext);
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

        mTvTitle.setText("银行选择");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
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
                // The counter advances only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        // Both listeners are wired here, and refresh and load-more are both switched on.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_butcher_record;
    }
}
