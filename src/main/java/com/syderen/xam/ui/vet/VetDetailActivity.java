/*
 * Shows one vet's profile and a paged list of that vet's answers. The list screen passes an int
 * "id" and a comma-joined "data" string. initDatas fills the header from the string's six fields,
 * wires the recycler through initSuperRecycle, and requests page 1. excuteNet sends customerId,
 * the page and a page size of 10. Its success callback either replaces the adapter's rows for page
 * 1 or appends them, and records the page so load-more can ask for the next one. The header image
 * and the submit button open other screens, passing the same id as a string.
 */
package com.syderen.xam.ui.vet;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.VetAnsListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.DataUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class VetDetailActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinearRoot;
    private ImageView mImageLeft;
    private TextView mTvName;
    private TextView mTvBusiness;
    private TextView mTvPraise;
    private TextView mTvNum;
    private SuperRefreshRecyclerView mSuperRecycle;
    private Button mBtSubmit;
    private TextView mTv2;

    private VetAnsListSuperRecycleAdapter mAdapter;
    /**
     * mCurrentPage is the last page that arrived. mCustomerId comes from the "id" extra and is 0
     * when the extra is absent; it goes into every request and into both screens this one opens.
     */
    private int mCurrentPage = 1, mCustomerId;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   // The id travels as a string in the last argument, so id 37 becomes "37".
                   goActivity(QuizVetActivity.class,"",mCustomerId+"");
            }
        });
        mImageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   goActivity(MedicalPageActivity.class,"",mCustomerId+"");
            }
        });
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mCustomerId=getIntent().getIntExtra("id",0);
        try {
            // Fields arrive as head image, name, position, unit, answer count and praise count,
            // the order the list adapter joins them in. A missing extra, or fewer than six fields,
            // throws here. The catch then leaves the remaining header views unset, while the
            // adapter and the first request below still run.
            String[]datas=getIntent().getStringExtra("data").split(",");
            if (DataUtils.isStringNull(datas[0])){
                mImageLeft.setImageResource(R.drawable.vet_list_head);
            }else {
                GlideUtils.load(mContext,""+datas[0],mImageLeft);
            }
            mTvName.setText(datas[1]);
            // The sender joins fields by string concatenation, so a null field arrives as the
            // literal text "null"; it is shown as a single space instead.
            if ("null".equals(datas[2])){
                mTv2.setText(" ");
            }else {
                mTv2.setText(datas[2]);
            }
            if ("null".equals(datas[3])){
                mTvBusiness.setText(" ");
            }else {
                mTvBusiness.setText(datas[3]);
            }

            mTvNum.setText(datas[4]);
            mTvPraise.setText(datas[5]);

        }catch (Exception e){
            e.printStackTrace();
        }
        // This runs after the try, so a malformed header string never stops the answer list from
        // loading.
        mAdapter = new VetAnsListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        excuteNet(1);
    }

    private void excuteNet(final int page){
        NetUtils.Load().setUrl("nlg/cbCustomer/queryPageAnswer")
                .setRecycle(mSuperRecycle)
                .isShow(true)
                .setNetData("customerId",mCustomerId)
                .setNetData("p", page)
                .setNetData("r",10)
                .setCallBack(new NetDataBack<VetAnsListBean>() {
                    @Override
                    public void success(VetAnsListBean vetAnsListBean) {
                        // The page is recorded only on success. If a load-more fails, the counter
                        // stays put and the next swipe asks for the same page again.
                        mCurrentPage=page;
                        // Page 1 comes from the first load or from pull-to-refresh, so it clears
                        // the refreshing state and replaces the rows. Any other page clears the
                        // load-more state and appends. For example, after pages 1 and 2 the
                        // adapter holds up to 20 answers.
                        if(page==1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(vetAnsListBean.getCbCustomerConsultativeListPage().getList(),true);
                        }else{
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(vetAnsListBean.getCbCustomerConsultativeListPage().getList(),false);
                        }

                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mLinearRoot = (LinearLayout) findViewById(R.id.linear_root);
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImageLeft = (ImageView) findViewById(R.id.image_left);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvBusiness = (TextView) findViewById(R.id.tv_business);
        mTvPraise = (TextView) findViewById(R.id.tv_praise);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvTitle.setText("畜牧师详情");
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
                // Reset before the request so that load-more during a refresh already counts from
                // page 1.
                mCurrentPage=1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener =new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter advances only once the next page's response arrives.
                excuteNet(mCurrentPage+1);
            }
        };
        // The listeners must exist before init receives them, which is why initDatas calls this
        // method before anything else.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        //开启下拉刷新
        mSuperRecycle.setRefreshEnabled(true);
        //开启加载更多
        mSuperRecycle.setLoadingMoreEnable(true);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_vet_detail;
    }


}
