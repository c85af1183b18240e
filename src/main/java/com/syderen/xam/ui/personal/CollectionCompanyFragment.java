/*
 * Shows the user's collected companies as a paged, pull-to-refresh list fetched 10 rows at a time,
 * optionally filtered by a name. Rows can be removed one at a time through the adapter's text
 * click, or in bulk by checking rows and pressing submit. Both routes go through the same removal
 * request, and each successful removal reloads from page 1. mCurrentPage records the last page
 * loaded. mSearchName is sent with every later request, including refresh and load-more.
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
import com.syderen.xam.bean.CollectionCompanyListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

//收藏商家列表
public class CollectionCompanyFragment extends XFragment {
    private SuperRefreshRecyclerView mSuperRecycle;
    private CollectionCompanyListSuperRecycleAdapter mAdapter;
    /**
     * Last page that has been loaded into the list; load-more asks for the page after it.
     */
    private int mCurrentPage=1;
    /**
     * Null until the first search; once set, it stays in effect for refreshes and paging, because
     * the search box in the collection center never passes empty text.
     */
    private String mSearchName;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRefreshListener mOnRefreshListener;
    private LinearLayout mLinearBottom;
    private CheckBox mCheckboxAll;
    private Button mBtSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void initListeners() {
        mCheckboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the flag on every row loaded so far; rows from pages not yet fetched are
                // not included.
                mAdapter.setAllCheck(isChecked);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定取消收藏
                String ids=mAdapter.getCheckIds();
                // An empty id string means no row is checked, so no request is sent.
                if(TextUtils.isEmpty(ids)){
                    return;
                }
                excuteCanclCompany(ids);
            }
        });
    }

    /**
     * Shows or hides the checkbox column in every row together with the bottom bar that holds
     * select-all and submit.
     */
    public void setCheckBoxVisiable(boolean visiable){
        mAdapter.setShowCheck(visiable);
        if(visiable){
            mLinearBottom.setVisibility(View.VISIBLE);
        }else{
            mLinearBottom.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initDatas() {
        initSuperRecycle();//初始化下拉刷新，上划加载
        mAdapter=new CollectionCompanyListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The progress view covers the list until the first page arrives.
        mSuperRecycle.showProgress();
        excuteNet(1);
        // A single removal turns the id into a string and uses the same path as the bulk removal.
        mAdapter.setOnTextClick(new CollectionCompanyListSuperRecycleAdapter.OnTextClick() {
            @Override
            public void click(int id) {
                excuteCanclCompany(id+"");
            }
        });
    }
    public void startSearchName(String name){
        mSearchName=name;
        // Resetting to page 1 makes the results replace the current list instead of being appended
        // to it.
        mCurrentPage=1;
        excuteNet(1);
    }
    //收藏商家列表
    private void excuteNet(final int page) {
        // Sends the page number as p and the page size 10 as r; name is added only when a search
        // term is set.
        NetUtils.Load().setUrl("cbCollectionCustomer/queryCollection").setRecycle(mSuperRecycle).isShow(false)
                .setNetData("p",page)
                .setNetData("r",10)
                .setNetData("name",mSearchName,!TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<CollectionCompanyListBean>() {
                    @Override
                    public void success(CollectionCompanyListBean bean) {
                        // Page 1 replaces the list and ends the refresh spinner; later pages are
                        // appended and only then advance mCurrentPage. For example, after pages 1
                        // and 2 have loaded, mCurrentPage is 2; if page 3 never reaches success,
                        // the next load-more asks for page 3 again.
                        if(page==1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbCollectionCustomerListPage().getList(),true);
                        }else{
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage=page;
                            mAdapter.setDatas(bean.getCbCollectionCustomerListPage().getList(),false);
                        }

                    }
                })
        .LoadNetData(mContext);
    }
    //取消收藏公司
    private void excuteCanclCompany(String ids) {
        // The ids go into the URL path as a comma-separated list, for example "12,15".
        NetUtils.Load().setUrl("cbCollectionCustomer/NoCollection/"+ids)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        ToastUtil(baseResponse.getMsg());
                        // The server message is shown in every case, but the list reloads from
                        // page 1 only on status 200.
                        if(baseResponse.getStautscode()==200){
                            mCurrentPage=1;
                            excuteNet(1);
                        }
                    }
                })
                .LoadNetData(mContext);
    }


    @Override
    protected void initViews() {
        mSuperRecycle=findViewById(R.id.super_recycle);
        mLinearBottom=findViewById(R.id.linear_bottom);
        mCheckboxAll=findViewById(R.id.checkbox_all);
        mBtSubmit=findViewById(R.id.bt_submit);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page, which also replaces the
                // list.
                mCurrentPage=1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced only once the requested page has arrived.
                excuteNet(mCurrentPage+1);
            }
        };
        // Refresh and load-more are both wired to the listeners above and then enabled.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);

    }
}
