/*
 * Shows a paged list of members and lets the user add a new one. initViews binds the widgets,
 * initListeners wires the add panel, the submit button and the phone watcher, and initDatas sets
 * up the refreshable list, installs the adapter and asks for page 1. Pull-to-refresh, load-more
 * and a successful add all go through excuteNet. For page 1, excuteNet replaces the adapter's
 * rows. For any later page it appends them and stores that page in mCurrentPage. A successful add
 * hides the panel, clears both fields and reloads page 1, so the new member shows up without a
 * manual refresh.
 */
package com.syderen.xam.ui.pasture;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.MemberListbean;
import com.syderen.xam.bean.UserByPhoneBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

public class MemberListActivity extends XActivity {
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
    private int mId;
    /**
     * Last page loaded after the first. It starts at 1 and is reset to 1 on refresh, and load-more
     * always asks for this value plus one.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private MemberListSuperRecycleAdapter mAdapter;
    private String mSearchContent;
    private int     mSearchType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }


    @Override
    protected void initListeners() {
        mTvRight.setText("新增成员");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only reveals the add panel. excuteSubmit hides it again once the server
                // accepts the new member.
                mLinearAdd.setVisibility(View.VISIBLE);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when isStringNull returns true for both fields.
                // Otherwise the tap does nothing.
                if (!isStringNull(mText1, mText2))
                    return;
                excuteSubmit();
            }
        });
        //手机号输满11位时查询成员姓名
        mText2.getRightView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length must be exactly 11, so typing the first ten characters sends nothing.
                // Deleting a twelfth character back down to 11 sends the lookup again.
                if (editable.length() == 11) {
                    excutePhone(editable.toString());
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mId = getExtraInt();
        mTvEarTag.setText(getExtraString());
        mTvTitle.setText("我的成员");
        mAdapter = new MemberListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The first page goes through the page-1 branch of excuteNet, so any rows already in the
        // adapter are replaced rather than added to.
        excuteNet(1);
        mSuperRecycle.showProgress();
    }


    public void excuteNet(final int page) {
        // Each request asks for 10 rows, sending the page number as p and 10 as r, and hands the
        // recycler view to the loader.
        NetUtils.Load().setUrl("cbCustomerMember/queryPage").setRecycle(mSuperRecycle).isShow(false).setNetData("p", page).setNetData("r", 10).setCallBack(new NetDataBack<MemberListbean>() {
            @Override
            public void success(MemberListbean bean) {
                // Page 1 stops the refresh spinner and replaces the rows. Later pages stop
                // load-more, record the page and append. For example, with mCurrentPage at 2,
                // load-more asks for 3. Only a successful reply moves the counter to 3, so if no
                // reply arrives the next load-more asks for 3 again.
                if (page == 1) {
                    mSuperRecycle.setRefreshing(false);
                    mAdapter.setDatas(bean.getCbCustomerMemberListPage().getList(), true);
                } else {
                    mSuperRecycle.setLoadingMore(false);
                    mCurrentPage = page;
                    mAdapter.setDatas(bean.getCbCustomerMemberListPage().getList(), false);
                }
            }
        }).LoadNetData(mContext);
    }

    public void excuteSubmit() {
        // Sends the text of the two fields as memberName and memberTelephone. The server's message
        // is shown as a toast whatever the status.
        NetUtils.Load().setUrl("cbCustomerMember/add").setNetData("memberName", mText1.getRightText()).setNetData("memberTelephone", mText2.getRightText()).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                ToastUtil(response.getMsg());
                // Only status 200 counts as added. Then the panel closes, both fields are emptied,
                // and page 1 is fetched again so the list includes the new member.
                if (response.getStautscode() == 200) {
                    mLinearAdd.setVisibility(View.GONE);
                    mText1.setRigntText("");
                    mText2.setRigntText("");
                    excuteNet(1);
                }
            }
        }).LoadNetData(mContext);
    }

    public void excutePhone(String phone) {
        NetUtils.Load().setUrl("cbCustomerLogin/queryTelePhone").setNetData("telephone", phone).setCallBack(new NetDataBack<UserByPhoneBean>() {
            @Override
            public void success(UserByPhoneBean bean) {
                // Only the first matching login is used, and only when the result and its list are
                // present and non-empty. Otherwise the name field is left as the user typed it.
                if (bean != null && bean.getCbCustomerLoginList() != null && bean.getCbCustomerLoginList().getList().size() > 0) {
                    mText1.setRigntText("" + bean.getCbCustomerLoginList().getList().get(0).getCustomerName());
                }
            }
        }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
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
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    /**
     * This needs mSuperRecycle from initViews, because it calls init on it straight away. Both
     * pull-to-refresh and load-more are switched on.
     */
    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {

            public void onRefresh() {
                // The counter is reset before the request is sent, so a refresh restarts paging
                // even if its reply never arrives.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {

            public void onLoadMore() {
                // The page is advanced only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        //初始化Recyclerview
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
