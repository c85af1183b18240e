/*
 * Lists the rectification records for one suggestion item, ten per page, on a pull-to-refresh
 * list. initDatas reads the info, project and rectify ids and a title from the Intent. executeNet
 * asks for a page and sends infoId only when it is above -1, and its success callback stores the
 * page number and hands the rows to the adapter. The 新增 button opens ZhengGaiDetailActivity in add
 * mode for the same info id, and onRestart reloads page 1 whenever the user comes back to this
 * screen.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.xam.R;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.main.mine.mg.adapter.ZhengGaiHistoryAdapter;
import com.syderen.xam.ui.main.mine.mg.bean.ZhenGaiHistoryBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

/**
 * 养殖建议的整改记录（查看）
 */
public class ZhengGaiHistoryActivity extends CompatibleXActivity {
    private ImageView imageBack;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView dateTv;//整改日期
    private TextView dealLineTv;//整改期限
    private TextView statusTv;//整改状态

    private int info_id;//部分建议的id
    private int project_id;//部分建议的项目id
    private int rectify_id;//养殖建议的id;


    private ZhengGaiHistoryAdapter adapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mCurrentPage = 1;
    private SuperRefreshRecyclerView rv;

    @Override
    protected void initViews() {
        rv = findViewById(R.id.rv);
        dateTv = findViewById(R.id.date_tv);
        dealLineTv = findViewById(R.id.deal_line_tv);
        statusTv = findViewById(R.id.status_tv);

        imageBack = findViewById(R.id.image_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
    }

    @Override
    protected void initDatas() {
        dateTv.setText("整改日期");
        // The header labels are set to white, to stand out on the mainTheme background applied
        // just below.
        dateTv.setTextColor(getResources().getColor(R.color.colorText_white));

        dealLineTv.setText("整改期限");
        dealLineTv.setTextColor(getResources().getColor(R.color.colorText_white));

        statusTv.setText("整改状态");
        statusTv.setTextColor(getResources().getColor(R.color.colorText_white));

        findViewById(R.id.linear_root).setBackgroundResource(R.color.mainTheme);

        // These keys match the extras put by YangZhiJianYiDetailActivity; each id falls back to -1
        // when its extra is missing.
        info_id = getIntent().getIntExtra("id_info",-1);
        project_id = getIntent().getIntExtra("id_p",-1);
        rectify_id = getIntent().getIntExtra("id_r",-1);
        String title = getIntent().getStringExtra("title") +"记录";
        tvTitle.setText(title);
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        tvRight.setText("新增");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info_id goes in as id, and the detail screen sends it on as infoId when the new
                // record is submitted.
                ZhengGaiDetailActivity.startThis(mContext, ZhengGaiDetailActivity.TYPE_ADD_NEW, info_id);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen, such as a new record: page 1 again.
        mCurrentPage = 1;
        executeNet(mCurrentPage);
    }

    @Override
    protected void doFunction() {
        // The listeners must exist before rv.init receives them below; otherwise null would be
        // passed.
        initSuperRecycle();
        rv.init(new LinearLayoutManager(mContext),mOnRefreshListener,mOnLoadMoreListener);
        rv.setRefreshEnabled(true);
        rv.setLoadingMoreEnable(false);
        adapter = new ZhengGaiHistoryAdapter(mContext);
        rv.setAdapter(adapter);
        rv.showProgress();

        executeNet(mCurrentPage);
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
                // Asks for the next page without touching mCurrentPage; only a successful response
                // advances it, so a failed request leaves the count unchanged and the next
                // load-more asks for the same page again.
                executeNet(mCurrentPage + 1);
            }
        };
    }

    private void executeNet(int page) {
        NetUtils.Load().setUrl("cbCustomerRectifyInfoRecord/queryPagePda")
                .setRecycle(rv)
                .isShow(false)
                .setNetData("p",page)
                .setNetData("r",10)
                .setNetData("infoId",info_id,info_id>-1)
                .setCallBack(new NetDataBack<ZhenGaiHistoryBean>(){
                    @Override
                    public void success(ZhenGaiHistoryBean zhenGaiHistoryBean) {
                        // Example: with page 2 shown, a successful request for page 3 sets this to
                        // 3.
                        mCurrentPage = page;
                        // Page 1 (first load and refresh) replaces the rows, later pages append.
                        adapter.setDatas(zhenGaiHistoryBean.getList(),page==1);
                    }
                }).LoadNetData(this);
    }

    private void setView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zheng_gai_history;
    }
}
