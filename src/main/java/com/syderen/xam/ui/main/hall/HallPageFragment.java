/*
 * Hall landing screen: a four-item menu grid above a list of entries loaded from the server with
 * pull-to-refresh. initViews must run before initListeners and initDatas, because both use the
 * views it finds. initDatas builds the refresh listeners before registering them, then requests
 * page 1. excuteNet sends the request. On success, page 1 replaces the adapter's rows and a later
 * page is appended. mCurrentPage changes only when a later page arrives, so a failed load-more
 * asks for the same page again.
 */
package com.syderen.xam.ui.main.hall;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.HallListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.MenuRecycleGridAdapter;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.publish.PublishSACSelectedActivity;
import com.syderen.xam.views.MyNestedScrollView;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.RefreshHeaderView;
import com.wang.swipelayout.SwipeLoadMoreFooterLayout;
import com.wang.swipelayout.SwipeToLoadLayout;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

public class HallPageFragment extends XFragment {
        private int mType=-1;

    private String mSortStatus="DESC";                              //asc升序 desc降序   默认降序
    private String mSortName="create_time";                         //排序属性
    /**
     * The last page number that loaded successfully.
     */
    private int mCurrentPage=1;

    /**
     * Built in initSuperRecycle. They are null until then, so initDatas calls it before
     * registering them.
     */
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private HallListSuperRecycleAdapter mAdapter;
    private SwipeToLoadLayout mSwipeToLoad;
    private RefreshHeaderView mSwipeRefreshHeader;
    private MyNestedScrollView mSwipeTarget;
    private RecyclerView mMenuRecycle;
    private TextView mTvRecommend;
    private RecyclerView mSuperRecycle;
    private SwipeLoadMoreFooterLayout mSwipeLoadMoreFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hall;
    }

    @Override
    protected void initListeners() {
        // The two lists are index-aligned. Position i in the grid gets icon i and label i, and the
        // click listener receives the same i.
        List<Integer> mipmap = new ArrayList<>();
        List<String> descripstion =new ArrayList<>();
        mipmap.add(R.drawable.main_menu_0);
        mipmap.add(R.drawable.main_menu_1);
        mipmap.add(R.drawable.main_menu_2);
        mipmap.add(R.drawable.main_menu_9);
        descripstion.add("活畜大厅");
        descripstion.add("服务大厅");
        descripstion.add("租牛大厅");
        descripstion.add("发布供采");
        // Four columns keep all four menu items on one row.
        mMenuRecycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        MenuRecycleGridAdapter menuRecycleGridAdapter = new MenuRecycleGridAdapter(mContext, mipmap, descripstion, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // The extra passed does not follow the index. Item 0 sends "1", item 1 sends "2"
                // and item 2 sends "0".
                switch (i){
                    case 0:
                        goActivity(HallCenterActivity.class,"","1");
                        break;
                    case 1:
                        goActivity(HallCenterActivity.class,"","2");
                        break;
                    case 2:
                        goActivity(HallCenterActivity.class,"","0");
                        break;
                    case 3:
                        // Publishing needs a login first, then an auth state of 1 or 4. Any other
                        // auth value only shows a toast.
                        if(!SPConfig.IS_LOGIN){
                            goActivity(LoginActivity.class);
                            return;
                        }
                        if(SPConfig.USER_IS_AUTH==1 || SPConfig.USER_IS_AUTH==4){
                            goActivity(PublishSACSelectedActivity.class,"1");
                        }else{
                            ToastUtil("您还未完善信息或者信息审核未通过");
                        }
                        break;
                }
            }
        });
        mMenuRecycle.setAdapter(menuRecycleGridAdapter);
    }

    @Override
    protected void initDatas() {
        // Must come before the listener registration below, or null listeners would be registered.
        initSuperRecycle();
        FullyLinearLayoutManager mgr=new FullyLinearLayoutManager(mContext);
        mgr.setSmoothScrollbarEnabled(true);
        mgr.setAutoMeasureEnabled(true);
        mSuperRecycle.setLayoutManager(mgr);
        mSuperRecycle.setHasFixedSize(true);
        // The RecyclerView does not take part in nested scrolling. Together with auto-measure, its
        // height follows its content.
        mSuperRecycle.setNestedScrollingEnabled(false);
        mAdapter=new HallListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSwipeToLoad.setRefreshEnabled(true);
        // Only refresh is turned on. The load-more listener is still registered, so turning
        // load-more on needs no other change.
        mSwipeToLoad.setLoadMoreEnabled(false);
        mSwipeToLoad.setOnRefreshListener(mOnRefreshListener);
        mSwipeToLoad.setOnLoadMoreListener(mOnLoadMoreListener);
        // The first load goes straight to page 1 without the refresh gesture.
        excuteNet(1);
    }

    private void excuteNet(int page){
        // Asks for ten rows per page with fixed status and serviceStatus values. Unlike
        // HallTypeFragment, there are no filters here and the request's isShow option is on.
        NetUtils.Load().setUrl("nlg/cbProductService/queryPage")
                .isShow(true)
                .setNetData("p",page)
                .setNetData("r",10)
                .setNetData("serviceStatus",-1)
                .setNetData("status",1)
                .setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        // Either a refresh or a load-more may have sent this request, so both
                        // indicators are cleared. mCurrentPage is left as it was.
                        mSwipeToLoad.setRefreshing(false);
                        mSwipeToLoad.setLoadingMore(false);
                    }
                }).setCallBack(new NetDataBack<HallListBean>() {
            @Override
            public void success(HallListBean v) {
                // Example: with mCurrentPage 1, load-more asks for page 2. Success sets
                // mCurrentPage to 2 and appends. A failure leaves it at 1, so the next attempt
                // asks for page 2 again.
                if(page==1){
                    mSwipeToLoad.setRefreshing(false);
                    mAdapter.setDatas(v.getCbProductServicesVoListPage().getList(),true);
                }else{
                    mSwipeToLoad.setLoadingMore(false);
                    mCurrentPage=page;
                    mAdapter.setDatas(v.getCbProductServicesVoListPage().getList(),false);
                }
            }
        }).GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        // Each cast must match the widget type in fragment_hall, or it throws at runtime.
        mSwipeToLoad=(SwipeToLoadLayout) findViewById(R.id.swipe_to_load);
        mSwipeRefreshHeader=(RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mSwipeTarget=(MyNestedScrollView) findViewById(R.id.swipe_target);
        mMenuRecycle=(RecyclerView) findViewById(R.id.menu_recycle);
        mTvRecommend=(TextView) findViewById(R.id.tv_recommend);
        mSuperRecycle=(RecyclerView) findViewById(R.id.super_recycle);
        mSwipeLoadMoreFooter=(SwipeLoadMoreFooterLayout) findViewById(R.id.swipe_load_more_footer);
    }

    private void initSuperRecycle() {
        //刷新动作的定义
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, and the success path replaces the rows.
                mCurrentPage=1;
                excuteNet(mCurrentPage);
            }
        };
        //加载动作的定义
        mOnLoadMoreListener=new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter advances only once the requested page has arrived.
                excuteNet(mCurrentPage+1);
            }
        };
    }


}
