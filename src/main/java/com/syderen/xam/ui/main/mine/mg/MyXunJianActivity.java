/*
 * Shows a paged list of XunJian records from cbCustomerInspect/queryPage, narrowed by an
 * operation-date range picked in a filter dialog. The base activity's hooks bind the views, set
 * the header labels, and wire the back button and the filter dialog. doFunction then sets up the
 * pull-to-refresh list and requests page 1. Every fetch goes through executeNet, which reads the
 * shared filter fields; its success callback writes mCurrentPage and hands the rows to the
 * adapter. Refresh is enabled and loading more is disabled, so pull-to-refresh and filter
 * submission each reload page 1.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.SearchFilterDialog;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterDialogSubmitListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectDateListener;
import com.syderen.xam.R;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.main.mine.mg.adapter.XunJianServerAdapter;
import com.syderen.xam.ui.main.mine.mg.bean.XunJianListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class MyXunJianActivity extends CompatibleXActivity {

    private EditText editSearch;
    private LinearLayout linearSort;
    private SuperRefreshRecyclerView superRecycle;
    private boolean date_be_select = false;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private ImageView imageBack;
    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout linearRoot;
    private TextView projectTv;
    private TextView dateTv;
    private TextView nameTv;
    private LinearLayout linearSearch;
    private XunJianServerAdapter adapter;
    /**
     * Last page that loaded successfully. It starts at 1 and is written only in executeNet's
     * success callback, so a failed request leaves it unchanged.
     */
    private int mCurrentPage = 1;
    /**
     * Date range from the filter dialog, sent as startTime and endTime. Both stay null until the
     * first pick and keep the last picked values across later dialogs, since nothing here clears
     * them.
     */
    private String filter_startTime;
    private String filter_entTime;

    @Override
    protected void initViews() {
        linearSearch = (LinearLayout) findViewById(R.id.linear_search);
        editSearch = (EditText) findViewById(R.id.edit_search);
        linearSort = (LinearLayout) findViewById(R.id.linear_sort);
        superRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        imageBack = (ImageView) findViewById(R.id.image_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        linearRoot =(LinearLayout) findViewById(R.id.linear_root);
        projectTv = (TextView) findViewById(R.id.project_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        linearRoot = (LinearLayout) findViewById(R.id.linear_root);
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("我的日常巡检");
        linearRoot.setBackgroundResource(R.color.mainTheme);
        projectTv.setText("巡检项目");
        projectTv.setTextColor(Color.WHITE);
        nameTv.setText("用户姓名");
        nameTv.setTextColor(Color.WHITE);
        dateTv.setText("操作日期");
        dateTv.setTextColor(Color.WHITE);

    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });

        // A new dialog is built on each tap. Picking a range only stores it in this activity's
        // fields; no request is sent until submit.
        linearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SearchFilterDialog(mContext)
                        .addFilterSelectDate(" 操作日期", new SearchFilterSelectDateListener() {
                            @Override
                            public void callback(String startTime, String endTime) {
                                filter_startTime = startTime;
                                filter_entTime = endTime;
                                date_be_select = true;
                            }
                        })
                        .submitCallback(new SearchFilterDialogSubmitListener() {
                            @Override
                            public void callback() {
                                if (!date_be_select) {
                                    date_be_select = true;
                                }
                                // Submitting always reloads page 1 with whatever range is stored,
                                // including one picked in an earlier dialog.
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
        // initSuperRecycle must run before this line, because init receives the listener fields as
        // they are at this moment and would otherwise get null listeners.
        superRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        superRecycle.setRefreshEnabled(true);
        superRecycle.setLoadingMoreEnable(false);
        // The adapter must exist before executeNet runs, because the success callback writes into
        // it.
        adapter = new XunJianServerAdapter(mContext);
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
        // p is the page argument and r is fixed at 10. userType is the stored SPConfig.USER_TYPE
        // plus one, so a stored 0 is sent as 1. Each date key is added only when its string is
        // non-empty, so an unset filter sends no bounds.
        NetUtils.Load()
                .setUrl("cbCustomerInspect/queryPage")
                .setRecycle(superRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("userType", SPConfig.USER_TYPE + 1)
                .setNetData("startTime",filter_startTime, !TextUtils.isEmpty(filter_startTime))
                .setNetData("endTime",filter_entTime, !TextUtils.isEmpty(filter_entTime))

                .setCallBack(new NetDataBack<XunJianListBean>() {
                    @Override
                    public void success(XunJianListBean xunJianListBean) {
                        // page is the argument captured for this request, so the counter records
                        // the page that this response answered.
                        mCurrentPage = page;
                        // The second argument is true here for every page, whatever page was
                        // requested.
                        adapter.setDatas(xunJianListBean.getList(),true);
                    }
                }).LoadNetData(mContext);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xun_jian;
    }
}
