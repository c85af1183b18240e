/*
 * Shows one shop's products in a two-column grid that can be refreshed and paged, and queries
 * again whenever the search text, a sort tab or a filter changes. initViews finds the views.
 * initDatas sets up the grid and adapter, picks the title and filter code from the shop-type
 * extra, and requests page 1. initListeners wires the search box, filter popup, three sort tabs
 * and message button. Every request goes through excuteNet, which reads the shared fields (search
 * name, four filter ids, sort name and direction), so each new criterion combines with the earlier
 * ones. Page 1 replaces the adapter's data and later pages append to it.
 */
package com.syderen.xam.ui.main.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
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
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.personal.MessageCenterActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.utils.ResUtils;
import com.syderen.xam.views.ShopSortPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class ShopMallActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinearSearch;
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSortDefault;
    private TextView mTvDefault;
    private LinearLayout mLinearSortSale;
    private TextView mTvSale;
    private LinearLayout mLinearSortPrice;
    private TextView mTvPrice;
    private SuperRefreshRecyclerView mSuperRecycle;

    //中间adapter
    private ShopListSuperRecycleAdapter mAdapter;

    /**
     * Sent as tagCode on every request.
     */
    private String mShopType;//商品类型
    /**
     * Passed as the filter popup's title.
     */
    private String mOneCode;
    //网络请求参数
    private String mSortStatus = "desc";//降序desc 升序asc
    private String mSearchName;
    /**
     * Stays null until a sort tab is tapped. While it is empty, neither sort parameter is added to
     * the request.
     */
    private String mSortName;

    private boolean isDesc1 = false;
    /**
     * Each direction flag is flipped before it is read. From true, the first tap on price gives
     * false, which means "asc" and the sort_top arrow.
     */
    private boolean isDesc2 = true;//价格
    private boolean isDesc3 = true;//销量
    /**
     * These four filter ids start at 0. Only values above 0 are attached to the request, so 0
     * means no filter.
     */
    private int mType1Id;
    private int mType2Id;
    private int mYGrade2Id;
    private int mFGrade2Id;

    //super
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Shared by the refresh and load-more listeners, and reset to 1 by any page-1 request.
     */
    private int mCurrentPage = 1;


    @Override
    protected void initListeners() {
        //输入框搜索
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听回车键
                if (keyCode == event.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ShopMallActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchName = mEditSearch.getText().toString().trim();
                    // The term is stored in a field so that later sorting, filtering and paging
                    // keep it. An all-blank entry trims to empty and is then not sent, which
                    // clears the search.
                    mSearchName = searchName;
                    excuteNet(1);
                }
                // Returning false lets the key event continue to the EditText's default handling.
                return false;
            }
        });
        //筛选
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four callbacks stores its id through the matching startSearch
                // method, which reloads page 1 with all the other criteria kept.
                PopUtils.getInstance().setTitle(mOneCode).showShopSort(mActivity, mRootView,
                        new ShopSortPopWindow.Click() {//自选1
                            @Override
                            public void onClick(int id, String name) {
                                startSearchType1Id(id);
                            }
                        },
                        new ShopSortPopWindow.Click() {//自选2
                            @Override
                            public void onClick(int id, String name) {
                                startSearchType2Id(id);
                            }
                        },
                        new ShopSortPopWindow.Click() {//原产地
                            @Override
                            public void onClick(int id, String name) {
                                startSearchYGrade2Id(id);
                            }
                        },
                        new ShopSortPopWindow.Click() {//发货地
                            @Override
                            public void onClick(int id, String name) {
                                startSearchFGrade2Id(id);
                            }
                        }
                );
            }
        });
        //默认
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvDefault.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
                ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
                // Resetting both flags to true means the next tap on price or sales starts with
                // ascending order.
                isDesc2 = true;
                isDesc3 = true;
                mSortStatus = "desc";
                // Default order sorts by "id" in "desc".
                mSortName = "id";
                excuteNet(1);
            }
        });
        //价格
        mLinearSortPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped first: true becomes false, giving "asc" with sort_top; a second tap
                // gives "desc" with sort_bottom.
                isDesc2 = !isDesc2;
                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
                // The sales flag and arrow reset, so switching to the sales tab later starts from
                // ascending again.
                isDesc3 = true;
                if (isDesc2) {
                    mSortStatus = "desc";
                    ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
                } else {
                    mSortStatus = "asc";
                    ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_top);
                }
                mSortName = "single_price";
                excuteNet(1);
            }
        });
        //销量
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the price handler, and resets the price flag and arrow so switching back
                // to price starts from ascending.
                isDesc3 = !isDesc3;
                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
                isDesc2 = true;
                mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
                if (isDesc3) {
                    mSortStatus = "desc";
                    ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
                } else {
                    mSortStatus = "asc";
                    ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_top);
                }
                mSortName = "sales_num";
                excuteNet(1);
            }
        });
        //右侧消息
        Drawable drawableRight = getResources().getDrawable(R.drawable.message_orange);
        /// 这一步必须要做,否则不会显示.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        mTvRight.setCompoundDrawables(drawableRight, null, null, null);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the static login flag. When it is false, the tap opens the login screen
                // instead of the message center.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                goActivity(MessageCenterActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        //箭头设置
        ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
        ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
        //数据
        initSuperRecycle();
        //adapter初始化
        mAdapter = new ShopListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The progress indicator is shown before the first request runs.
        mSuperRecycle.showProgress();
        //获取商品类型
        mShopType = getExtraString();
        // "1", "2" and "3" each set their own title and code. Any other value, null included,
        // falls to the last branch with code "4". The raw mShopType is still what is sent as
        // tagCode.
        if ("1".equals(mShopType)) {
            mTvTitle.setText("肉品商城");
            mOneCode = "1";
        } else if ("2".equals(mShopType)) {
            mTvTitle.setText("农资商城");
            mOneCode = "2";
        } else if ("3".equals(mShopType)) {
            mTvTitle.setText("活畜商城");
            mOneCode = "3";
        } else {
            mTvTitle.setText("服务商城");
            mOneCode = "4";
        }
        //商品列表
        excuteNet(1);
    }

    /**
     * 筛选条件
     */
    public void startSearchType1Id(int type1Id) {
       // Each filter setter stores its id, which stays set for later requests, and reloads from
       // page 1.
       this. mType1Id = type1Id;
        excuteNet(1);
    }

    public void startSearchType2Id(int type2Id) {
        mType2Id = type2Id;
        excuteNet(1);
    }

    public void startSearchYGrade2Id(int yGrade2Id) {
        mYGrade2Id = yGrade2Id;
        excuteNet(1);
    }

    public void startSearchFGrade2Id(int fGrade2Id) {
        mFGrade2Id = fGrade2Id;
        excuteNet(1);
    }

    /**
     * 商品列表
     */
    private void excuteNet(final int page) {
        //重新加载第一页时分页计数同步归位
        if (page == 1) {
            mCurrentPage = 1;
        }
        // Requests 10 items per page. Each optional criterion carries a condition: the name when
        // non-empty, the ids when positive, and both sort fields only once mSortName is set.
        NetUtils.Load().setUrl("nlg/cbProduct/queryPage").setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)//每页商品数量
                .setNetData("tagCode", mShopType)
                .setNetData("status", 1)//上架状态
                .setNetData("handleStatus", 1)//商品审核状态
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setNetData("typeId", mType1Id, mType1Id > 0)
                .setNetData("rootTypeId", mType2Id, mType2Id > 0)
                .setNetData("sourceGrade2", mYGrade2Id, mYGrade2Id > 0)
                .setNetData("grade2", mFGrade2Id, mFGrade2Id > 0)
                .setNetData("sortStatus", mSortStatus, !TextUtils.isEmpty(mSortName))
                .setNetData("sortName", mSortName, !TextUtils.isEmpty(mSortName))
                .setCallBack(new NetDataBack<ShopListBean>() {
                    @Override
                    public void success(ShopListBean data) {
                        // Only the spinner for the current kind of request is stopped: refresh for
                        // page 1, load-more for the others.
                        if (page == 1) {//刷新
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(data.getCbProductListPage().getList(), true);
                        } else {//加载
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(data.getCbProductListPage().getList(), false);
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * 初始化super
     */
    private void initSuperRecycle() {
        //刷新
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the page to 1 here matches the reset excuteNet already does for page 1.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        //加载
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter is raised before the request. After a refresh the first
                // load-more asks for p=2, which covers items 11 to 20 at 10 per page.
                mCurrentPage += 1;
                excuteNet(mCurrentPage);
            }
        };
        //Gridlayout
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        //init设置
        mSuperRecycle.init(gridLayoutManager, mOnRefreshListener, mOnLoadMoreListener);
        //开启刷新加载
        mSuperRecycle.setRefreshEnabled(true);
        // Both pull-to-refresh and load-more are turned on; their listeners were registered in
        // init just above.
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected void initViews() {
        //头部
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        //搜索筛选
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mLinearSortDefault = (LinearLayout) findViewById(R.id.linear_sort_default);
        mTvDefault = (TextView) findViewById(R.id.tv_default);
        mLinearSortSale = (LinearLayout) findViewById(R.id.linear_sort_sale);
        mTvSale = (TextView) findViewById(R.id.tv_sale);
        mLinearSortPrice = (LinearLayout) findViewById(R.id.linear_sort_price);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        //super
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        //返回
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen through the base class.
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds every id looked up in initViews.
        return R.layout.activity_shop_mall;
    }
}
