/*
 * Shop home tab: a five-entry menu grid opens the mall screens, publishing or search, and a
 * two-column product list below it is filled from the paged product query and reloaded by
 * pull-to-refresh. initViews binds the views that initListeners and initDatas then use, so it has
 * to run first. initDatas builds the refresh and load-more listeners before handing them to the
 * swipe layout, then requests page 1. excuteNet is the only fetch path, and its success callback
 * and the two listeners share mCurrentPage to track which page was last shown.
 */
package com.syderen.xam.ui.main.shop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.ShopListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.MenuRecycleGridAdapter;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.personal.MessageCenterActivity;
import com.syderen.xam.ui.publish.PublishSACSelectedActivity;
import com.syderen.xam.ui.search.SearchActivity;
import com.syderen.xam.utils.CommomUtils;
import com.syderen.xam.views.MyNestedScrollView;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.RefreshHeaderView;
import com.wang.swipelayout.SwipeLoadMoreFooterLayout;
import com.wang.swipelayout.SwipeToLoadLayout;
import com.wang.views.FullyGridLayoutManager;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

public class ShopPageFragment extends XFragment {

    private LinearLayout mLinearSearch;
    private LinearLayout mLinearStartSearch;
    private EditText mEditSearch;
    private TextView mTvMessageNum;
    private RecyclerView mMenuRecycle;
    private TextView mTvRecommend;
    private RecyclerView mSuperRecycle;
    private RelativeLayout mRelativeMessage;
    private int mType = -1;
    private SwipeToLoadLayout mSwipeToLoad;
    private RefreshHeaderView mSwipeRefreshHeader;
    private MyNestedScrollView mSwipeTarget;
    private SwipeLoadMoreFooterLayout mSwipeLoadMoreFooter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Last page shown in the list. It is 1 after a refresh and rises only when a later page
     * arrives, so a failed load-more leaves it unchanged and the next attempt asks for the same
     * page.
     */
    private int mCurrentPage = 1;
    private String mSortStatus = "DESC";
    private String mSortName = "create_time";
    private ShopListSuperRecycleAdapter mAdapter;

    @Override
    protected void initListeners() {
        // Icons and labels are added in matching order, and the switch below acts on the same
        // positions, so reordering one list means reordering the other and the cases.
        List<Integer> integers = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        integers.add(R.drawable.main_menu_3);
        integers.add(R.drawable.main_menu_5);
        integers.add(R.drawable.main_menu_4);
        integers.add(R.drawable.main_menu_6);
        integers.add(R.drawable.main_menu_8);
        strings.add("活畜商城");
        strings.add("农资商城");
        strings.add("服务商城");
        strings.add("肉品商城");
        strings.add("新增商品");
        // Five columns keep all five entries on one row.
        mMenuRecycle.setLayoutManager(new GridLayoutManager(mContext, 5));
        MenuRecycleGridAdapter adapter = new MenuRecycleGridAdapter(mContext, integers, strings,
                new MenuRecycleGridAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int pos) {
                        // Positions 0 to 3 open ShopMallActivity with a type code that does not
                        // follow the position: the first entry sends "3" and the fourth sends "1".
                        switch (pos) {
                            case 0:
                                goActivity(ShopMallActivity.class, "3", "");
                                break;
                            case 1:
                                goActivity(ShopMallActivity.class, "2", "");

                                break;
                            case 2:
                                goActivity(ShopMallActivity.class, "4", "");

                                break;
                            case 3:
                                goActivity(ShopMallActivity.class, "1", "");

                                break;
                            // Adding a product needs a logged-in user whose SPConfig.USER_IS_AUTH
                            // is 1 or 4. A logged-out user is sent to login first, and anyone else
                            // only gets a toast.
                            case 4:
                                if (!SPConfig.IS_LOGIN) {
                                    goActivity(LoginActivity.class);
                                    return;
                                }
                                if (SPConfig.USER_IS_AUTH == 1
                                        || SPConfig.USER_IS_AUTH == 4) {
                                    goActivity(PublishSACSelectedActivity.class, "2");
                                } else {
                                    ToastUtil("您还未完善信息或者信息审核未通过");
                                }
                                break;
                        }
                    }
                });
        mMenuRecycle.setAdapter(adapter);
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(SearchActivity.class);
            }
        });
        // The message center also needs login; otherwise the login screen opens instead.
        mRelativeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Must run before the listeners are passed to mSwipeToLoad below, or null would be
        // registered.
        initSuperRecycle();
        // The grid sits inside the scroll view that is the swipe target, so it is measured at full
        // height and its own nested scrolling is turned off, leaving scrolling to the outer view.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mSuperRecycle.setLayoutManager(layoutManager);
        mSuperRecycle.setHasFixedSize(true);
        mSuperRecycle.setNestedScrollingEnabled(false);
        mAdapter = new ShopListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSwipeToLoad.setRefreshEnabled(true);
        // Load-more starts off, so only pull-to-refresh and the initial call fetch pages; the
        // load-more listener set below takes effect only once it is switched on.
        mSwipeToLoad.setLoadMoreEnabled(false);
        mSwipeToLoad.setOnRefreshListener(mOnRefreshListener);
        mSwipeToLoad.setOnLoadMoreListener(mOnLoadMoreListener);
        excuteNet(1);
        // The message badge is filled once from SPConfig.MESSAGE_NUM at setup; the product fetch
        // does not update it.
        CommomUtils.setTvNum(mTvMessageNum, SPConfig.MESSAGE_NUM);
    }

    /**
     * Requests one page of ten products with status 1 and handleStatus 1, newest first. Page 1
     * replaces the list and any other page is appended. Example: after a refresh mCurrentPage is
     * 1; a load-more asks for page 2 and, on success, appends it and sets mCurrentPage to 2.
     */
    private void excuteNet(int page) {
        NetUtils.Load()
                .setUrl("nlg/cbProduct/queryPage")
                .isShow(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("sortStatus", "DESC")
                .setNetData("sortName", "creator_time")
                .setNetData("status", 1)
                .setNetData("handleStatus", 1)
                .setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        // Both indicators are stopped on failure, whatever page was asked for, so
                        // neither spinner is left running.
                        mSwipeToLoad.setRefreshing(false);
                        mSwipeToLoad.setLoadingMore(false);
                    }
                })
                .setCallBack(new NetDataBack<ShopListBean>() {
                    @Override
                    public void success(ShopListBean result) {
                        // This tests the page argument captured for this request, not
                        // mCurrentPage, so the branch matches the request that was sent.
                        if (page == 1) {
                            mSwipeToLoad.setRefreshing(false);
                            mAdapter.setDatas(result.getCbProductListPage().getList(), true);
                        } else {
                            mSwipeToLoad.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(result.getCbProductListPage().getList(), false);
                        }
                    }

                }).GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        // Every lookup here must happen before initListeners and initDatas, which dereference
        // these fields.
        mSwipeToLoad = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load);
        mSwipeRefreshHeader = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mSwipeTarget = (MyNestedScrollView) findViewById(R.id.swipe_target);
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mLinearStartSearch = (LinearLayout) findViewById(R.id.linear_start_search);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mTvMessageNum = (TextView) findViewById(R.id.tv_message_num);
        mMenuRecycle = (RecyclerView) findViewById(R.id.menu_recycle);
        mTvRecommend = (TextView) findViewById(R.id.tv_recommend);
        mSuperRecycle = (RecyclerView) findViewById(R.id.super_recycle);
        mRelativeMessage = (RelativeLayout) findViewById(R.id.relative_message);
        mSwipeLoadMoreFooter = (SwipeLoadMoreFooterLayout) findViewById(R.id.swipe_load_more_footer);

    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the call so that a later load-more continues from page 2.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances only once the next page has been appended.
                excuteNet(mCurrentPage + 1);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }


}
