/*
 * Shows a paged list of traceability records for one livestock item and lets the user add a record
 * to it. The livestock id and ear tag come from getExtraInt and getExtraString. initDatas sets up
 * the list and asks for page 1. Refresh, load-more and a successful add all go through excuteNet,
 * which replaces the adapter rows for page 1 and appends them for later pages. mCurrentPage is the
 * state these paths share, and the add form stays hidden until the header action is tapped.
 */
package com.syderen.xam.ui.pasture;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.OriginsListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

/**
 *  追溯信息
 */
public class OriginsListActivity extends XActivity
{

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvEarTag;
    private SuperRefreshRecyclerView mSuperRecycle;
    private LinearLayout mLinearAdd;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private Button mBtSubmit;
    /**
     * Last page shown. It starts at 1 and is reset to 1 on refresh and after a successful add. It
     * only goes up when the response for a later page arrives.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OriginsListSuperRecycleAdapter mAdapter;
    /**
     * Livestock id read from the launch extras in initDatas. It is sent as livestockId in both the
     * list query and the add request, so it must be set before excuteNet(1) runs.
     */
    private int mId;

    private int mSearchType;
    private String mSearchContent;


    @Override
    protected void initListeners()
    {
        mTvRight.setText("新增溯源");
        // Tapping the header action shows the add form and hides the action itself. A successful
        // submit reverses both.
        mTvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mLinearAdd.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.GONE);
            }
        });
        mText1.setRightOnClickListenser(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Single-choice bottom popup listing SPConfig.sOriginsProjects. The chosen name
                // becomes the title field's text, which excuteSubmit sends as title.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sOriginsProjects).setTitle("追溯项目").
                        setOnItemClick(new BottomPopWindow.OnItemClick()
                {
                    @Override
                    public void onClick(int positon, String name)
                    {
                        mText1.setRigntText(name);

                    }
                }).
                        showBottom(mActivity,mRootView);

            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The request is sent only when isStringNull returns true for the title and
                // content fields. Otherwise the tap does nothing more.
                if (!isStringNull(mText1,mText2))
                    return;
                excuteSubmit();
            }
        });

    }


    @Override
    protected void initDatas()
    {

        mText2.setRightMaxLength(20);
        // The refresh and load-more listeners are attached before the adapter is set and before
        // the first request is made.
        initSuperRecycle();
        mId = getExtraInt();
        mTvEarTag.setText(getExtraString());
        mTvTitle.setText("溯源信息");
        mAdapter = new OriginsListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        excuteNet(1);
        mSuperRecycle.showProgress();
    }
    /**
     * Asks for 10 rows of the given page. The callback uses the captured page argument to tell
     * page 1 from later pages. Example: with mCurrentPage at 2, load-more asks for page 3. On
     * success its rows are appended and mCurrentPage becomes 3. If no success arrives, it stays at
     * 2, so the next pull asks for page 3 again.
     */
    public void excuteNet(final int page){
        NetUtils.Load().setUrl("cbBaseLivestockTraceability/queryAll").setRecycle(mSuperRecycle).
                isShow(false).
                setNetData("livestockId",mId).
                setNetData("p",page).
                setNetData("r",10).
                setCallBack(new NetDataBack<OriginsListBean>()
        {
            @Override
            public void success(OriginsListBean bean)
            {

                // Page 1 replaces the adapter contents and ends the refresh spinner. mCurrentPage
                // is not set here because every caller shown sets it to 1 beforehand.
                if (page==1)
                {
                    mSuperRecycle.setRefreshing(false);
                    mAdapter.setDatas(bean.getCbCustomerLivestockTraceabilityList(),true);
                }else
                {
                    mSuperRecycle.setLoadingMore(false);
                    mCurrentPage = page;
                    mAdapter.setDatas(bean.getCbCustomerLivestockTraceabilityList(),false);
                }
            }
        }).LoadNetData(mContext);
    }
    /**
     * 执行提交
     */
    public void excuteSubmit()
    {
        // Sends the chosen title, the typed content and the displayed ear tag for this livestock
        // id.
        NetUtils.Load().setUrl("cbBaseLivestockTraceability/add").
                setNetData("livestockId", mId).
                setNetData("title", mText1.getRightText()).
                setNetData("content", mText2.getRightText()).
                setNetData("earTag", mTvEarTag.getText().toString()).
                setCallBack(new NetUtils.NetCallBack()
        {
            @Override
            public void success(BaseResponse response)
            {
                ToastUtil(response.getMsg());
                // The server message is toasted whatever the status. Only status 200 hides and
                // clears the form, shows the header action again and reloads from page 1.
                if (response.getStautscode() == 200)
                {
                    mLinearAdd.setVisibility(View.GONE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mText1.setRigntText("");
                    mText2.setRigntText("");
                    mCurrentPage = 1;
                    excuteNet(mCurrentPage);

                }
            }
        }).LoadNetData(mContext);
    }


    @Override
    protected void initViews()
    {

        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvEarTag = (TextView) findViewById(R.id.tv_ear_tag);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearAdd = (LinearLayout) findViewById(R.id.linear_add);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mImageBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishSelf();
            }
        });
    }

    private void initSuperRecycle()
    {
        mOnRefreshListener = new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh restarts paging at page 1, whose response replaces the whole
                // list.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The page number is advanced only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);

    }
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_origins_list;
    }
}
