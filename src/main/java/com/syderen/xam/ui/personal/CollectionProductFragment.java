/*
 * Shows the user's collected products as a paged list fetched from
 * "cbCollectionProduct/queryCollection", ten rows per request, optionally filtered by a name given
 * to startSearchName. Pull-to-refresh and any search reload page 1, while load-more asks for the
 * page after mCurrentPage. setCheckBoxVisiable switches a selection mode in which the bottom bar
 * lets the user check rows, or all rows, and submit them. Submitting, or tapping a row's text,
 * calls celleciontProduct, which posts the ids to "cbCollectionProduct/NoCollection/" and reloads
 * page 1 on status 200. initViews must run before initDatas, because initSuperRecycle needs
 * mSuperRecycle.
 */
package com.syderen.xam.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.CollectionProductListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

public class CollectionProductFragment extends XFragment {
    private SuperRefreshRecyclerView mSuperRecycle;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Page number of the last page shown; load-more requests mCurrentPage + 1.
     */
    private int mCurrentPage = 1;
    private CollectionProductListSuperRecycleAdapter mAdapter;
    /**
     * When null or empty, no "name" parameter is sent, so the list is unfiltered.
     */
    private String mSearchName;
    private LinearLayout mLinearBottom;
    private CheckBox mCheckboxAll;
    private Button mBtSubmit;

    @Override
    protected void initListeners() {
        mCheckboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Marks every loaded item, not only visible rows, and redraws them.
                mAdapter.setAllCheck(b);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = mAdapter.getCheckIds();
                // Nothing is checked, so no request is sent.
                if (TextUtils.isEmpty(ids)) {
                    return;
                }
                celleciontProduct(ids);
            }
        });
    }

    /**
     * Hiding the boxes does not reset the items' checked flags, so they are still set if selection
     * mode is shown again.
     */
    public void setCheckBoxVisiable(boolean isShowCheck) {
        mAdapter.setShowCheck(isShowCheck);
        if (isShowCheck) {
            mLinearBottom.setVisibility(View.VISIBLE);
        } else {
            mLinearBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new CollectionProductListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The progress view stays until the first response arrives.
        mSuperRecycle.showProgress();
        excuteNet(1);
        mAdapter.setOnTextClick(new CollectionProductListSuperRecycleAdapter.OnTextClick() {
            @Override
            public void click(int id) {
                // The product id becomes a single path segment, so only that product is removed.
                celleciontProduct("" + id);
            }
        });
    }

    public void startSearchName(String searchName) {
        this.mSearchName = searchName;
        // Resetting the page means the next load-more continues from page 2 of the new results.
        mCurrentPage = 1;
        excuteNet(1);
    }

    /**
     * 收藏产品列表
     *
     * @param page
     */
    private void excuteNet(final int page) {
        // "p" is the page and "r" the page size; the third argument of the "name" call adds it
        // only when non-empty.
        NetUtils.Load().setUrl("cbCollectionProduct/queryCollection")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<CollectionProductListBean>() {
                    @Override
                    public void success(CollectionProductListBean bean) {
                        // Page 1 replaces the adapter contents; any other page is appended. For
                        // example, with mCurrentPage at 2, load-more requests 3 and the counter
                        // becomes 3 here; if success is never reached, it stays at 2 and the next
                        // load-more asks for 3 again.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbCollectionProductListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbCollectionProductListPage().getList(), false);
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * 取消收藏商品
     *
     * @param ids
     */
    private void celleciontProduct(String ids) {
        // ids is comma-joined, so checked ids 3 and 7 give the path ".../NoCollection/3,7".
        NetUtils.Load().setUrl("cbCollectionProduct/NoCollection/" + ids).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                // The server message is toasted whatever the status; only a 200 reloads the list
                // from page 1.
                ToastUtil(response.getMsg());
                if (response.getStautscode() == 200) {
                    mCurrentPage = 1;
                    excuteNet(1);
                }
            }
        }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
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
                // The counter is advanced only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        // Both listeners are handed over here and then both gestures are enabled.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_list;
    }
}
