/*
 * Lists vets in pages of ten and lets the user re-sort them or start the vet certification flow.
 * initDatas wires the recycler, selects the second sort tab and requests page 1. excuteNet sends
 * the page, the page size, the fixed customerType "2" and the current mSortPraise, then replaces
 * or appends the adapter's rows. Each of the two wired sort tabs recolors the labels, resets
 * mCurrentPage and reloads page 1. Pull-to-refresh and load-more go through the listeners built in
 * initSuperRecycle. The title-bar button checks login and profile state in SPConfig before showing
 * one of two dialogs.
 */
package com.syderen.xam.ui.vet;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.VetListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.improve.ImproveInformationActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.login.RegisterActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class VetListActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSortDefault;
    private TextView mTvDefault;
    private LinearLayout mLinearSortSale;
    private TextView mTvSale;
    private LinearLayout mLinearSortPrice;
    private TextView mTvPrice;
    private SuperRefreshRecyclerView mSuperRecycle;
    private VetListSuperRecycleAdapter mAdapter;
    private String mSortName,mSearchContent;
    private String mSortStatus = "desc";
    private boolean isDesc1 = false, isDesc2 = true, isDesc3 = true;
    /**
     * 0 means the default tab and 1 the praise tab. excuteNet reads it each time it builds a
     * request, so a change also applies to every later load-more.
     */
    private int mSortPraise=0;
    private int mSearchType;
    /**
     * Holds the last page appended by load-more, or 1 after a reset; a page 1 response never
     * writes it.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    @Override
    protected void initListeners() {
        mTvRight.setText("我要认证");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user goes straight to login; only logged-in users see the dialogs
                // below.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                } else {
                    // When USER_IS_AUTH is 0, the dialog's confirm button opens
                    // ImproveInformationActivity with "1" as the last argument. Any other value
                    // shows a dialog whose confirm button opens RegisterActivity.
                    if (SPConfig.USER_IS_AUTH==0){
                        SimpleDialogUtils.load(mContext)
                                .setType(1)
                                .setLeftString("先去逛逛")
                                .setRightString("去完善")
                                .setTitleString("提示")
                                .setContentString("您还没有完善信息\n请先完善信息")
                                .setCallBack(new SimpleDialogUtils.Sure() {
                                    @Override
                                    public void sure() {
                                        goActivity(ImproveInformationActivity.class,"","1");
                                    }
                                }).show();
                    }else {
                        SimpleDialogUtils.load(mContext)
                                .setType(1)
                                .setLeftString("先去逛逛")
                                .setRightString("马上注册")
                                .setTitleString("提示")
                                .setContentString("个人用户无法认证畜牧师用户\n请重新注册")
                                .setCallBack(new SimpleDialogUtils.Sure() {
                                    @Override
                                    public void sure() {
                                        goActivity(RegisterActivity.class);
                                    }
                                }).show();
                    }
                }
            }
        });
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Orange marks the active tab; the other two labels return to the normal text
                // color.
                mTvDefault.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                mSortPraise=0;
                // The success callback does not record page 1, so without this reset load-more
                // would continue from the previous sort's page number.
                mCurrentPage=1;
                excuteNet(1);
            }
        });
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                mSortPraise=1;
                mCurrentPage=1;
                excuteNet(1);
            }
        });
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mTvTitle.setText("畜牧师列表");
        mAdapter = new VetListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The screen starts on the praise tab, so the first request already carries mSortPraise 1.
        mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
        mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
        mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
        mSortPraise=1;
        excuteNet(1);
        mSuperRecycle.showProgress();
        // When USER_TYPE is 2 the certification button is hidden, though its click listener stays
        // attached.
        if (SPConfig.USER_TYPE==2){
            mTvRight.setVisibility(View.GONE);
        }
    }
    public void excuteNet(final int page){
        NetUtils.Load().setUrl("nlg/cbCustomer/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p",page)
                .setNetData("r",10)
                .setNetData("praiseNum",mSortPraise,mSortPraise>0)
                .setNetData("customerType","2")
                .setCallBack(new NetDataBack<VetListBean>() {
                    @Override
                    public void success(VetListBean vetListBean) {
                        // Page 1 clears the refreshing state and replaces the rows. Later pages
                        // clear the load-more state, record the page and append.
                        if(page==1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(vetListBean.getCbCustomerListPage().getList(),true);
                        }else {
                            mSuperRecycle.setLoadingMore(false);
                            // For example, after the initial page 1 and two load-mores,
                            // mCurrentPage is 3 and the next swipe requests page 4.
                            mCurrentPage=page;
                            mAdapter.setDatas(vetListBean.getCbCustomerListPage().getList(),false);
                        }

                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mLinearSortDefault = (LinearLayout) findViewById(R.id.linear_sort_default);
        mTvDefault = (TextView) findViewById(R.id.tv_default);
        mLinearSortSale = (LinearLayout) findViewById(R.id.linear_sort_sale);
        mTvSale = (TextView) findViewById(R.id.tv_sale);
        mLinearSortPrice = (LinearLayout) findViewById(R.id.linear_sort_price);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }
    private void initSuperRecycle(){
        //初始化SuperRefreshRecyclerView相关
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the call because a page 1 response does not update mCurrentPage
                // itself.
                mCurrentPage=1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener =new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented only once the requested page has arrived.
                excuteNet(mCurrentPage+1);
            }
        };
        // This runs before the adapter is attached in initDatas, so the recycler has both
        // listeners before the first request goes out.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        //开启下拉刷新
        mSuperRecycle.setRefreshEnabled(true);
        //开启加载更多
        mSuperRecycle.setLoadingMoreEnable(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vet_list;
    }


}
