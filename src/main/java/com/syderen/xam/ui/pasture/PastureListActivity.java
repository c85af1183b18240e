/*
 * Shows a paged list of the user's livestock records loaded from the "cbBaseLivestock/queryPage"
 * endpoint, ten rows per page, filtered by a two-level breed type, a status and an ear-tag search
 * text. Each filter change, pull-to-refresh and every return to the foreground reload page 1 and
 * replace the adapter's rows, while load-more asks for the next page and appends. The filter
 * fields, the search text and mCurrentPage are shared state that every request reads in excuteNet.
 * The static TwoTypePopWindow.isShowAll flag is turned on while this screen sets up its listeners
 * and turned off again in onDestroy.
 */
package com.syderen.xam.ui.pasture;

import android.support.v7.widget.LinearLayoutManager;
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
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.PastureListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.TwoTypePopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的牧场
 **/
public class PastureListActivity extends XActivity {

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
    private LinearLayout mLinearSearch;
    private EditText mEditSearch;
    private SuperRefreshRecyclerView mSuperRecycle;

    /**
     * Both listeners are built in initSuperRecycle and handed to the recycler view, which calls
     * them on pull-down and on scrolling to the end.
     */
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Holds every row loaded so far; page 1 replaces its contents and later pages are appended.
     */
    private PastureListSuperRecycleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_list;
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
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    /**
     * Must run before the first request, since excuteNet hands mSuperRecycle to the loader to
     * drive its refresh and load-more indicators; initDatas calls it before setting the adapter.
     */
    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, so the counter is reset before
                // the request goes out.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter moves on only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected void initListeners() {
        mTvRight.setText("新增");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PastureAddNewActivity.class);
            }
        });
        // Static flag shared with TwoTypePopWindow; it is cleared again in onDestroy.
        TwoTypePopWindow.isShowAll = true;
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance()
                        .setTitle("3")
                        .showProductType(mActivity, mRootView, new TwoTypePopWindow.Click() {
                            @Override
                            public void onClick(int type1Id, int type2Id, String names) {
                                // mType1Id is sent as "typeId" and mType2Id as "rootTypeId"; both
                                // stay -1 until the user picks a breed.
                                mType1Id = type1Id;
                                mType2Id = type2Id;
                                // names holds comma-separated names and only the first is shown,
                                // so "A,B" shows "A" on the breed tab.
                                String[] ss = names.split(",");
                                mTvDefault.setText(ss[0]);
                                // The tab that was just used turns orange and the other tab goes
                                // back to the normal text colour, so only one tab is highlighted.
                                mTvDefault.setTextColor(getResources().getColor(R.color.colorOrange));
                                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                                // Any change of filter restarts paging at page 1, so results from
                                // the old filter are replaced, not appended to.
                                mCurrentPage = 1;
                                excuteNet(1);
                            }
                        });
            }
        });
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance()
                        .setMultiple(false)
                        .setTempletBeans(mSortStatus)
                        .setTitle("职业")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int statusId, String text) {
                                // statusId is the id of the chosen entry in mSortStatus, 0 to 3,
                                // which the request sends as "status".
                                mStatusId = statusId;
                                mTvSale.setText(text);
                                mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
                                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                                mCurrentPage = 1;
                                excuteNet(1);
                            }
                        })
                        .showBottom(mActivity, mRootView);
            }
        });
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacts only to the key-down half of Enter, so one key press starts one search,
                // not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so a search box holding only spaces becomes empty and drops the
                    // ear-tag filter on the next request.
                    String s = mEditSearch.getText().toString().trim();
                    mSearchName = s;
                    mCurrentPage = 1;
                    excuteNet(1);
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling.
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mTvTitle.setText("我的牧场");
        mTvDefault.setText("品种");
        mTvSale.setText("状态");
        mAdapter = new PastureListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // These four ids match the status codes the adapter turns back into labels for each row.
        mSortStatus.add(new PopTempletBean(0, "养殖中", false));
        mSortStatus.add(new PopTempletBean(1, "已出租", false));
        mSortStatus.add(new PopTempletBean(2, "已出售", false));
        mSortStatus.add(new PopTempletBean(3, "已死亡", false));
    }

    /**
     * -1 means no filter; excuteNet attaches each id only when it is above -1.
     */
    private int mType1Id = -1;
    private int mType2Id = -1;
    private int mStatusId = -1;

    private List<PopTempletBean> mSortStatus = new ArrayList<>();
    /**
     * The last page that loaded successfully; load-more asks for mCurrentPage + 1.
     */
    private int mCurrentPage = 1;
    private String mSearchName;
    private String mSearchContent;
    private int mSearchType;

    /**
     * page 1 replaces the list and stops the refresh spinner, while a higher page appends and
     * stops the load-more footer. mCurrentPage moves on only in the success callback, so if page 4
     * fails while mCurrentPage is 3, the next load-more asks for page 4 again.
     */
    public void excuteNet(final int page) {
        // The condition passed with each optional value is false exactly when that filter is
        // unset: an empty search name or an id of -1.
        NetUtils.Load().setUrl("cbBaseLivestock/queryPage").setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("earTag", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setNetData("typeId", mType1Id, mType1Id > -1)
                .setNetData("rootTypeId", mType2Id, mType2Id > -1)
                .setNetData("status", mStatusId, mStatusId > -1)
                .setCallBack(new NetDataBack<PastureListBean>() {
                    @Override
                    public void success(PastureListBean bean) {
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getCbBaseLivestockListPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            // The counter is committed only here, after the data for that page has
                            // arrived.
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getCbBaseLivestockListPage().getList(), false);
                        }
                    }
                }).LoadNetData(mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, for example after
        // coming back from PastureAddNewActivity, so the list reflects the latest records.
        mCurrentPage = 1;
        excuteNet(1);
        mSuperRecycle.showProgress();
    }

    @Override
    protected void onDestroy() {
        // Reset before the activity is torn down so the static flag does not stay set for other
        // screens that use TwoTypePopWindow.
        TwoTypePopWindow.isShowAll = false;
        super.onDestroy();
    }
}
