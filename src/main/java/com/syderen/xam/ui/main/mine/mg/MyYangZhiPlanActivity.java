/*
 * Shows a paged, searchable list of YangZhi plan records from cbCustomerRectify/queryPage. Results
 * are filtered by a name-or-phone keyword, a status choice and two date ranges. The keyword is
 * taken from the search box when Enter is pressed; the status and ranges come from a filter dialog
 * that reloads page 1 on submit. Search, filter submit, pull-to-refresh and load-more all go
 * through executeNet, which builds the request from the shared filter fields. Its success callback
 * records the page in mCurrentPage and passes the rows to the adapter, flagging whether they are
 * page 1.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.customViews.DoubleScoreTextView;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.SearchFilterDialog;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.bean.SelectCustomItemBean;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterDialogSubmitListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectCustomItemListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectDateListener;
import com.syderen.xam.R;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.main.mine.mg.adapter.YangZhiPlanServerAdapter;
import com.syderen.xam.ui.main.mine.mg.bean.YangZhiPlanListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class MyYangZhiPlanActivity extends CompatibleXActivity {
    private String mSearchContent;
    /**
     * Stands for every status. It is the starting filter, the code of the dialog's first item, and
     * the value restored when a submit had no status pick; executeNet omits the status parameter
     * whenever the filter equals it.
     */
    private final String statusAll="0,1,2";
    private EditText editSearch;//搜索关键字
    private LinearLayout linearSort;
    private SuperRefreshRecyclerView superRecycle;
    private String filter_status = statusAll;
    /**
     * First date range, sent as startTime and endTime.
     */
    private String filter_startTime;
    private String filter_entTime;
    /**
     * Second date range, sent as startTime1 and endTime1. Like the first range, it keeps its last
     * picked values until a later pick overwrites it.
     */
    private String filter_startTime2;
    private String filter_entTime2;
    /**
     * True only between a status pick and the next submit. Submit reads it to decide whether to
     * keep the pick or fall back to statusAll.
     */
    private boolean status_be_select = false;
    private boolean date_be_select = false;
    private boolean date_be_select2 = false;
    private TextView tvRight;
    private ImageView imageBack;
    private TextView tvTitle;
    private LinearLayout linearRoot;

    private DoubleScoreTextView doubleCtv;
    private TextView status;
    private TextView name;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mCurrentPage = 1;
    private LinearLayout linearSearch;
    private TextView name_service;
    private YangZhiPlanServerAdapter adapter;

    @Override
    protected void initViews() {
        linearSearch = (LinearLayout) findViewById(R.id.linear_search);
        editSearch = (EditText) findViewById(R.id.edit_search);
        linearSort = (LinearLayout) findViewById(R.id.linear_sort);
        superRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        imageBack = (ImageView) findViewById(R.id.image_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);

        name_service = (TextView) findViewById(R.id.name2);

        name = (TextView) findViewById(R.id.name);
        status = (TextView) findViewById(R.id.status);
        doubleCtv = (DoubleScoreTextView) findViewById(R.id.double_ctv);

        linearRoot = (LinearLayout) findViewById(R.id.linear_root);
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("我的养殖方案建议");
        linearRoot.setBackgroundResource(R.color.mainTheme);
        name.setText("姓 名");
        name.setTextColor(Color.WHITE);

        name_service.setText("服务人员姓名");
        name_service.setTextColor(Color.WHITE);
        status.setText("状 态");
        status.setTextColor(Color.WHITE);

        doubleCtv.setText1("  整改日期", 35, Color.WHITE, Typeface.DEFAULT);
        doubleCtv.setText2("整改期限  ", 35, Color.WHITE, Typeface.DEFAULT);
        doubleCtv.setColorLine(Color.WHITE);
        // The minimum width is measured from two ten-character date-shaped samples at text size
        // 35, the same size used for both labels.
        doubleCtv.setMinWidth("0000-00-00", "0000-00-00", 35);
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Returning false below lets the EditText still handle the key itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Empty or whitespace-only input becomes an empty string, which executeNet
                    // treats as no keyword, so customerNameOrPhone is omitted.
                    mSearchContent = editSearch.getText().toString().trim();
                    // A new search restarts at page 1, so the counter is reset here before the
                    // request as well as in its success callback.
                    mCurrentPage = 1;
                    executeNet(1);
                }
                return false;
            }
        });
        linearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SearchFilterDialog(mContext)
                        .addFilterSelectCustomItem("状态", new SearchFilterSelectCustomItemListener() {
                                    @Override
                                    public void callback(SelectCustomItemBean selectBean) {
                                        // A null selection is treated the same as choosing all
                                        // statuses.
                                        if (selectBean == null) {
                                            filter_status = statusAll;
                                        } else {
                                            // Stores the picked code: "0", "1" or "2" for a single
                                            // status, or statusAll for every status.
                                            filter_status = selectBean.getCode();
                                        }
                                        status_be_select = true;
                                    }
                                }, new SelectCustomItemBean("全 部", statusAll),
                                new SelectCustomItemBean("整改中", "0"),
                                new SelectCustomItemBean("整改完成", "1"),
                                new SelectCustomItemBean("整改失败", "2"))
                        .addFilterSelectDate("整改日期", new SearchFilterSelectDateListener() {
                            @Override
                            public void callback(String startTime, String endTime) {
                                filter_startTime = startTime;
                                filter_entTime = endTime;
                                date_be_select = true;
                            }
                        })
                        .addFilterSelectDate("整改期限", new SearchFilterSelectDateListener() {
                            @Override
                            public void callback(String startTime, String endTime) {
                                filter_startTime2 = startTime;
                                filter_entTime2 = endTime;
                                date_be_select2 = true;
                            }
                        })
                        .submitCallback(new SearchFilterDialogSubmitListener() {
                            @Override
                            public void callback() {
                                // Example: pick code "1" and submit, and status=1 is sent. Reopen
                                // the dialog and submit without touching status; status_be_select
                                // is then false, so filter_status returns to statusAll and status
                                // is omitted.
                                if (!status_be_select) {
                                    filter_status = statusAll;
                                }
                                // the next dialog starts with no status picked
                                status_be_select = false;
                                if (!date_be_select) {
                                    date_be_select = true;
                                }
                                if (!date_be_select2) {
                                    date_be_select2 = true;
                                }
                                // Date ranges are not reset the way status is, so ranges picked in
                                // earlier dialogs stay in effect for this reload.
                                mCurrentPage = 1;
                                executeNet(1);
                            }
                        });
            }
        });
    }

    @Override
    protected void doFunction() {
        //初始化下拉刷新和上拉加载更多
        initSuperRecycle();
        // initSuperRecycle must run first, because init receives the listener fields as they are
        // now and would otherwise get null listeners.
        superRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        superRecycle.setRefreshEnabled(true);
        superRecycle.setLoadingMoreEnable(true);
        // The adapter must exist before executeNet runs, because the success callback writes into
        // it.
        adapter = new YangZhiPlanServerAdapter(mContext);
        superRecycle.setAdapter(adapter);
        superRecycle.showProgress();
        executeNet(1);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                executeNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 2 loads, this requests page 3. If that request fails,
                // mCurrentPage stays 2, so the next load-more asks for page 3 again.
                executeNet(mCurrentPage + 1);
            }
        };
    }

    private void executeNet(int page) {
        // userType is the stored SPConfig.USER_TYPE, except that 3 is sent when USER_TYPE and
        // SPConfig.IsPrimary are both 0. So USER_TYPE 0 with IsPrimary 1 sends 0, and USER_TYPE 2
        // sends 2 whatever IsPrimary holds.
        int usertype=SPConfig.USER_TYPE;
        if(usertype==0&& SPConfig.IsPrimary==0){
            usertype=3;
        }
        // Optional keys carry a boolean guard: the keyword and each date bound are added only when
        // non-empty, and status only when it differs from statusAll. p, r (fixed at 10), userType
        // and creatarId (taken from SPConfig.USER_CUSTONER) are always sent.
        NetUtils.Load()
                .setUrl("cbCustomerRectify/queryPage")
                .setRecycle(superRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("userType", usertype)
                .setNetData("customerNameOrPhone", mSearchContent, !TextUtils.isEmpty(mSearchContent))
                .setNetData("creatarId", SPConfig.USER_CUSTONER)
                .setNetData("startTime", filter_startTime, !TextUtils.isEmpty(filter_startTime))
                .setNetData("endTime", filter_entTime, !TextUtils.isEmpty(filter_entTime))
                .setNetData("startTime1", filter_startTime2, !TextUtils.isEmpty(filter_startTime2))
                .setNetData("endTime1", filter_entTime2, !TextUtils.isEmpty(filter_entTime2))
                .setNetData("status", filter_status, !TextUtils.equals(filter_status, statusAll))

                .setCallBack(new NetDataBack<YangZhiPlanListBean>() {
                    @Override
                    public void success(YangZhiPlanListBean bean) {
                        // page is the argument captured for this request, so mCurrentPage records
                        // the page this response belongs to.
                        mCurrentPage = page;
                        // The flag is true exactly when page is 1. That covers refreshes, searches
                        // and filter submits, while load-more pages pass false.
                        adapter.setDatas(bean.getList(), page == 1);
                    }
                }).LoadNetData(mContext);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yang_zhi_plan;
    }
}
