/*
 * Lists the user's own products or services from "cbProduct/queryPage" for the customer in
 * SPConfig.USER_CUSTONER, as pages with refresh and load-more. The int extra chooses the mode: 1
 * shows the products title and tagCode "5", and any other value shows the services title and
 * tagCode "4". Pressing Enter in the search box, choosing a sort option or choosing a status
 * filter from the popup updates a field and reloads page 1. onResume also reloads page 1. Optional
 * fields are sent only when their guard holds: name and tagCode when they are non-empty, and
 * status and handleStatus when they are >= 0.
 */
package com.syderen.xam.ui.personal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.ShopListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.ShopMineSortPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class MineProductListActivity extends XActivity {

    /**
     * Description 导航
     * <p>
     */
    private RelativeLayout mHeadBar;
    /**
     * Description 导航
     * <p>
     */
    private ImageView mImageBack;
    /**
     * Description 导航
     * <p>
     */
    private TextView mTvTitle;
    /**
     * Description 导航
     * <p>
     */
    private TextView mTvRight;
    /**
     * Description 搜索
     * <p>
     */
    private LinearLayout mLinearSearch;
    /**
     * Description 搜索
     * <p>
     */
    private EditText mEditSearch;
    /**
     * Description 排序
     * <p>
     */
    private LinearLayout mLinearSort;
    /**
     * Description 排序
     * <p>
     */
    private LinearLayout mLinearSortDefault;
    /**
     * Description 排序
     * <p>
     */
    private TextView mTvDefault;
    /**
     * Description 排序
     * <p>
     */
    private LinearLayout mLinearSortSale;
    /**
     * Description 排序
     * <p>
     */
    private TextView mTvSale;
    /**
     * Description 排序
     * <p>
     */
    private LinearLayout mLinearSortPrice;
    /**
     * Description 排序
     * <p>
     */
    private TextView mTvPrice;
    /**
     * Description 数据显示
     * <p>
     */
    private SuperRefreshRecyclerView mSuperRecycle;
    /**
     * Description 页码控制
     * <p>
     */
    private OnRefreshListener mOnRefreshListener;
    /**
     * Description 页码控制
     * <p>
     */
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Description 适配器
     * <p>
     */
    private MineProductListSuperRecycleAdapter mAdapter;

    /**
     * Description 搜索内容
     * <p>
     */
    private String mSearchContent;
    /**
     * Description 标识 1:商品 / 其他:服务
     * <p>
     */
    private int mType;

    /**
     * This is static, so it is shared by every instance and outlives any one of them. onDestroy
     * sets it back to null.
     */
    public static ShopListBean.CbProductListPageBean.ListBean sProductBean;

    /**
     * Description 请求标识
     * <p>
     */
    private String mTagCode;
    /**
     * Description 状态标识
     * <p>
     */
    private int mStatus = -1;

    /**
     * Description 审核标识
     * <p>
     */
    private int mHandleStatus = -1;

    /**
     * Description 页码
     * <p>
     */
    private  int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_product;
    }

    @Override
    protected void initViews() {
       mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
       mImageBack = (ImageView) findViewById(R.id.image_back);
       mTvTitle = (TextView) findViewById(R.id.tv_title);
       mTvRight = (TextView) findViewById(R.id.tv_right);
       mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
       mEditSearch = (EditText) findViewById(R.id.edit_search);
       mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
       mLinearSortDefault = (LinearLayout) findViewById(R.id.linear_sort_default);
       mTvDefault = (TextView) findViewById(R.id.tv_default);
       mLinearSortSale = (LinearLayout) findViewById(R.id.linear_sort_sale);
       mTvSale = (TextView) findViewById(R.id.tv_sale);
       mLinearSortPrice = (LinearLayout) findViewById(R.id.linear_sort_price);
       mTvPrice = (TextView) findViewById(R.id.tv_price);
       mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

       // initDatas replaces this title based on mType.
       mTvTitle.setText("我的商品");
       mImageBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              finishSelf();
           }
       });

    }

    @Override
    protected void initListeners() {
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the EditText still handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The text is trimmed first. An empty entry shows a toast and leaves
                    // mSearchContent unchanged, so the previous search term stays in effect.
                    String str = mEditSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(str)){
                        showToast("请输入搜索内容");
                    }else {
                        mSearchContent = str;
                        excuteNet(1);
                    }
                }
                return false;
            }
        });

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds have to be set
        // before it is attached, or the icon would be drawn with zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.message_orange);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(drawable,null,null,null);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(MessageCenterActivity.class);
            }
        });

        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup takes two callbacks. The first one chooses the sort, and the second
                // one chooses the status filter.
                PopUtils.getInstance().setTitle("")
                        .showShopMineSort(mActivity, mRootView, new ShopMineSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String name) {
                                // The sort position becomes the tagCode as a string; for example,
                                // position 2 gives "2". This replaces the "5" or "4" that
                                // initDatas set from mType.
                                mTagCode = position+"";
                                excuteNet(1);
                            }
                        }, new ShopMineSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String name) {
                                // Position -1 clears both filters. Position 0 gives handleStatus
                                // 1, position 1 gives status 2, position 2 gives status 0,
                                // position 3 gives handleStatus 0, and position 4 gives
                                // handleStatus 2. A filter set to -1 is not sent. Any other
                                // position leaves both fields as they were but still reloads.
                                if (position == -1){
                                    mStatus = -1;
                                    mHandleStatus = -1;
                                }
                                if (position == 0){
                                    mStatus = -1;
                                    mHandleStatus = 1;
                                }
                                if (position == 1){
                                    mStatus = 2;
                                    mHandleStatus = -1;
                                }
                                if (position == 2){
                                    mStatus = 0;
                                    mHandleStatus = -1;
                                }
                                if (position == 3){
                                    mStatus = -1;
                                    mHandleStatus = 0;
                                }
                                if (position == 4){
                                    mStatus = -1;
                                    mHandleStatus = 2;
                                }
                                excuteNet(1);
                            }
                        });
            }
        });
    }

    @Override
    protected void initDatas() {
        // This value decides both the title and the default tagCode below.
        mType = getExtraInt();
        // initSuperRecycle attaches the refresh and load-more listeners before the adapter is set.
        initSuperRecycle();

        if (mType ==1){
            mTvTitle.setText("我的商品");
            mTagCode ="5";
        }else {
            mTvTitle.setText("我的服务");
            mTagCode ="4";
        }
        mAdapter = new MineProductListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requests page 1 again with the current search, sort and filters.
        excuteNet(1);
    }

    public void excuteNet(final int page){
        if (page == 1){
            mCurrentPage = 1;
        }
        // Each page asks for 10 rows ("r"), and "p" is the page number.
        NetUtils.Load().setUrl("cbProduct/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r",10)
                .setNetData("customerId", SPConfig.USER_CUSTONER)
                .setNetData("name",mSearchContent,!TextUtils.isEmpty(mSearchContent))
                .setNetData("tagCode",mTagCode,!TextUtils.isEmpty(mTagCode))
                .setNetData("status",mStatus,mStatus >=0)
                .setNetData("handleStatus",mHandleStatus,mHandleStatus >=0)
                .setCallBack(new NetDataBack<ShopListBean>() {
                    @Override
                    public void success(ShopListBean bean) {
                        // Page 1 ends the refresh spinner and calls setDatas with true. Later
                        // pages end the load-more indicator and call setDatas with false.
                        if (page == 1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbProductListPage().getList(),true);
                        }else {
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(bean.getCbProductListPage().getList(),false);
                        }
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void onDestroy() {
        sProductBean = null;
        super.onDestroy();
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener()  {
            @Override
            public void onRefresh() {
                // A refresh always goes back to the first page.
                mCurrentPage =1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter is incremented before the request is sent, so it advances
                // whether or not that page loads.
                mCurrentPage ++;
                excuteNet(mCurrentPage);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }



}
