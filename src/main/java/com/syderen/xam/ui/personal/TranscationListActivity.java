/*
 * Shows a paged list of account transactions fetched from cbOrder/queryOrderRecord. The list is
 * narrowed by three bottom-sheet pickers (business type, income/expense type, account type) and by
 * a filter popup that sets either a preset period or a custom date range. Each filter change
 * stores its choice in a field and calls excuteNet(1), which rebuilds the request from all current
 * filter fields, so the filters combine rather than replace each other. Pull-to-refresh restarts
 * at page 1 and load-more asks for mCurrentPage + 1. The success callback replaces or appends rows
 * in the adapter and rewrites the expense/income totals line. The views looked up in initViews
 * have to exist before initListeners and initDatas touch them.
 */
package com.syderen.xam.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.TranscationListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.TranscationSortPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TranscationListActivity extends XActivity {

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
    private TextView mTvTime;
    private TextView mTvContent;
    private ImageView mImageSort;
    private SuperRefreshRecyclerView mSuperRecycle;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private TranscationListSuperRecycleAdapter mAdapter;
    private String mSearchContent;//搜索内容
    private int mSearchType;//搜索类型
    private List<PopTempletBean> mSortTypes = new ArrayList<>();//交易
    /**
     * -1 means all, and excuteNet then leaves type out of the request; any other value is one of
     * the ids listed in mSortTypes.
     */
    private int mSortTypeId = -1;//排序筛选的id
    private List<PopTempletBean> mSortBusiness = new ArrayList<>();//业务类型
    /**
     * -1 leaves businessType out of the request; other values are the ids in mSortBusiness.
     */
    private int mSortBusinessId = -1;//排序筛选的id
    private List<PopTempletBean> mSortAccounts = new ArrayList<>();//账户类型
    /**
     * -1 leaves traceAccountType out of the request; other values are the ids in mSortAccounts.
     */
    private int mSortAccountId = -1;//排序筛选的id
    /**
     * Id of a preset period from the filter popup; -1 leaves payTimeType out. A custom range
     * resets it to -1 and a preset pick zeroes mDateType, so payTimeType and the start/end dates
     * never go out in the same request.
     */
    private int mPayTimeType = -1;//时间类型
    /**
     * Bounds of the custom range, sent only while mDateType is above 0; picking a preset period
     * blanks both.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Above 0 once a custom range has been chosen; 0 at start and again after a preset period is
     * picked.
     */
    private int mDateType;
    /**
     * A request for page 1 resets this, and a later page sets it once it has arrived, so load-more
     * continues from the last page shown.
     */
    private int mCurrentPage = 1;

    @Override
    protected void initListeners() {
        // The filter popup takes four callbacks; only the first (preset period) and the third
        // (custom date range) change the request.
        mImageSort.setOnClickListener(new View.OnClickListener() {//筛选
            @Override
            public void onClick(View v) {
                PopUtils.getInstance()
                        .setTitle("")
                        .showTranscationSort(mActivity, mRootView, new TranscationSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String type) {
                                // Picking a preset period drops any custom range: with mDateType
                                // at 0, excuteNet sends neither startTime nor endTime.
                                mPayTimeType = id;
                                mDateType = 0;
                                mStartTime = "";
                                mEndTime = "";
                                excuteNet(1);
                                mTvTime.setText(type);
                            }
                        }, new TranscationSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String type) {
                            }
                        }, new TranscationSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String type) {//时间
                                startSearchTime(id, type);
                            }
                        }, new TranscationSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String type) {
                                if ("true".equals(type)) {
                                }
                            }
                        });
            }
        });
        // The chosen id goes to businessType and its name replaces this tab's text. This tab turns
        // orange while the other two return to the normal text color, so only the last-touched tab
        // is highlighted even though all three filters stay applied.
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {//业务类型
            @Override
            public void onClick(View v) {
                PopUtils.getInstance()
                        .setMultiple(false)
                        .setTempletBeans(mSortBusiness)
                        .setTitle("交易类型")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String name) {
                                mSortBusinessId = id;
                                mTvDefault.setText(name);
                                mTvDefault.setTextColor(getResources().getColor(R.color.colorOrange));
                                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                                excuteNet(1);
                            }
                        })
                        .showBottom(mActivity, mRootView);
            }
        });
        // Same pattern as the business picker, but it fills the type parameter from mSortTypes.
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {//交易类型
            @Override
            public void onClick(View v) {
                PopUtils.getInstance()
                        .setMultiple(false)
                        .setTempletBeans(mSortTypes)
                        .setTitle("收入类型")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String name) {
                                mSortTypeId = id;
                                mTvSale.setText(name);
                                mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
                                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                                excuteNet(1);
                            }
                        })
                        .showBottom(mActivity, mRootView);
            }
        });
        // Same pattern again, filling traceAccountType from mSortAccounts.
        mLinearSortPrice.setOnClickListener(new View.OnClickListener() {//账户类型
            @Override
            public void onClick(View v) {
                PopUtils.getInstance()
                        .setMultiple(false)
                        .setTempletBeans(mSortAccounts)
                        .setTitle("收入类型")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String name) {
                                mSortAccountId = id;
                                mTvPrice.setText(name);
                                mTvPrice.setTextColor(getResources().getColor(R.color.colorOrange));
                                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                                excuteNet(1);
                            }
                        })
                        .showBottom(mActivity, mRootView);
            }
        });
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mTvTitle.setText("交易记录");
        mAdapter = new TranscationListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The first page is requested before the picker lists below are filled. This order does no
        // harm because the lists are read only when a picker is opened.
        excuteNet(1);
        mSuperRecycle.showProgress();

        // Every list starts with id -1, so choosing that entry clears its filter rather than
        // sending -1.
        mSortTypes.add(new PopTempletBean(-1, "全部", false));
        mSortTypes.add(new PopTempletBean(1, "支出", false));
        mSortTypes.add(new PopTempletBean(2, "收入", false));
        mSortBusiness.add(new PopTempletBean(-1, "全部", false));
        mSortBusiness.add(new PopTempletBean(0, "充值", false));
        mSortBusiness.add(new PopTempletBean(1, "提现", false));
        mSortBusiness.add(new PopTempletBean(2, "兑付", false));
        mSortBusiness.add(new PopTempletBean(3, "兑现", false));
        mSortBusiness.add(new PopTempletBean(4, "交易", false));
        mSortBusiness.add(new PopTempletBean(5, "退款", false));
        mSortBusiness.add(new PopTempletBean(6, "银行放款", false));
        mSortBusiness.add(new PopTempletBean(7, "服务费", false));
        mSortBusiness.add(new PopTempletBean(8, "提现手续费", false));
        mSortAccounts.add(new PopTempletBean(-1, "全部", false));
        mSortAccounts.add(new PopTempletBean(1, "余额账户", false));
        mSortAccounts.add(new PopTempletBean(2, "快贷账户", false));
        mSortAccounts.add(new PopTempletBean(3, "银行卡", false));
        mSortAccounts.add(new PopTempletBean(4, "佣金费专户", false));

        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. No part is zero-padded, so month index 2 and
        // day 5 print as 3 and 5.
        mTvTime.setText(instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Applies the date part of the filter popup. A positive id means name holds two values joined
     * by a comma; without a comma split[1] throws. For example, "a,b" gives start a, end b and the
     * label "a至b", and clears the preset period. An id of 0 or less only sets mDateType, so no
     * dates are sent while mPayTimeType keeps whatever it held.
     */
    public void startSearchTime(int id, String name) {
        mDateType = id;
        if (mDateType > 0) {
            mPayTimeType = -1;
            String[] split = name.split(",");
            mStartTime = split[0];
            mEndTime = split[1];
            mTvTime.setText(mStartTime + "至" + mEndTime);
        }
        excuteNet(1);
    }

    /**
     * Builds one request from the page number, a fixed page size of 10 and every filter field, so
     * a filter field must be changed before this is called. Page 1 stands for a fresh list and
     * anything higher for one extra page.
     */
    public void excuteNet(int page) {
        // a filter reload restarts load-more from page 1
        if (page == 1) {
            mCurrentPage = 1;
        }
        // Each filter goes in with a condition: false while its id is -1, or, for both dates,
        // while mDateType is not above 0.
        NetUtils.Load()
                .setUrl("cbOrder/queryOrderRecord")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("type", mSortTypeId, mSortTypeId > -1)
                .setNetData("businessType", mSortBusinessId, mSortBusinessId > -1)
                .setNetData("payTimeType", mPayTimeType, mPayTimeType > -1)
                .setNetData("traceAccountType", mSortAccountId, mSortAccountId > -1)
                .setNetData("startTime", mStartTime, mDateType > 0)
                .setNetData("endTime", mEndTime, mDateType > 0)
                .setCallBack(new NetDataBack<TranscationListBean>() {
                    @Override
                    public void success(TranscationListBean bean) {
                        // page is this call's own argument, so each response knows which page it
                        // answered even if a refresh and a load-more overlap.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbOrderVo2Page().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            // mCurrentPage moves forward only when a later page succeeds. If none
                            // arrives it keeps its value, and the next load-more asks for the same
                            // page again.
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbOrderVo2Page().getList(), false);
                        }
                        // Both totals come from the response itself and are overwritten on every
                        // success, whichever page it was.
                        mTvContent.setText("支出:" + DoubleUtils.getDoubleString(bean.getCashOutAmount()) + "元  收入:" + DoubleUtils.getDoubleString(bean.getCashInAmount()) + "元");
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
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mImageSort = (ImageView) findViewById(R.id.image_sort);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Hooks refresh and load-more into the list; initDatas calls it before the adapter is
     * attached.
     */
    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1. Load-more below asks for the page after the
                // last one shown.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If page 3 is the last one shown, this asks for page 4. mCurrentPage becomes 4
                // only once that page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transcation_list;
    }
}
