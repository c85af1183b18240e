/*
 * Lists the user's bank cards from "cbCustomer/queryBankCard" for one account type, 1 or 2,
 * sending p and r values of 1 and 100. The launch value from getExtraInt either fixes the type and
 * hides the radio group, or shows the group so the user can switch type, and each switch reloads
 * page 1. When opened from the recharge screen (SPConfig.FORM_RECHARGE equal to 1), tapping a card
 * writes five of its fields into SPConfig.TEMP_BANK, sets result 117 and closes. RechargeActivity
 * reads those entries back in the same order. The add-card button opens BankCardAddActivity unless
 * SPConfig.USER_TYPE is 0.
 */
package com.syderen.xam.ui.bs;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BSBankCardListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class BankcardListActivity extends XActivity {


    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private SuperRefreshRecyclerView mSuperRecycle;
    private BankCardListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private RadioGroup mTypeRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    /**
     * Passed to BankCardAddActivity as the "isOpen" extra; initDatas sets it to true.
     */
    private boolean iSopen = false;
    private int mCurrentPage = 1;

    /**
     * Account type sent as "accountType" in every card query and passed to the add-card screen. It
     * is set by the radio buttons or by the launch value.
     */
    public int mAccountType = 1;

    @Override
    protected void initListeners() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A USER_TYPE of 0 only shows a toast, and the add-card screen is never opened.
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("该功能手机端不支持，请在PC端操作");
                } else {
                    Intent intent = new Intent(mContext, BankCardAddActivity.class);
                    intent.putExtra("isOpen", iSopen);
                    // The type goes out as a string extra, for example "2", not as an int.
                    intent.putExtra("num", mAccountType + "");
                    startActivity(intent);
                }
            }
        });
        mTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // These are two separate checks, so a checked id matching neither leaves
                // mAccountType unchanged but still triggers a reload.
                if (checkId == R.id.rb_1) {
                    mAccountType = 1;
                }
                if (checkId == R.id.rb_2) {
                    mAccountType = 2;
                }
                mSuperRecycle.showProgress();
                // A type switch always restarts from page 1, so cards of the previous type are
                // replaced rather than mixed in.
                excuteNet(1);
            }
        });

    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new BankCardListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

        mAdapter.setOnItemClick(new BankCardListSuperRecycleAdapter.OnItemClick() {
            @Override
            public void itemClick(int position) {
                // Taps do nothing unless this screen was opened in selection mode. The flag is
                // reset to -1 before closing so a later visit from elsewhere does not return a
                // selection.
                if (SPConfig.FORM_RECHARGE == 1) {
                    SPConfig.FORM_RECHARGE = -1;
                    // 117 is the only result code RechargeActivity.onActivityResult reacts to.
                    setResult(117);
                    SPConfig.TEMP_BANK.clear();
                    // The order is a contract with RechargeActivity: index 0 id, 1 bank name, 2
                    // account number, 3 flag, 4 signing. Id, flag and signing are stored as
                    // strings that are later read with Integer.parseInt.
                    SPConfig.TEMP_BANK.add(mAdapter.getDatas().get(position).getId() + "");
                    SPConfig.TEMP_BANK.add(mAdapter.getDatas().get(position).getBindBankName());
                    SPConfig.TEMP_BANK.add(mAdapter.getDatas().get(position).getBindAcctNo());
                    SPConfig.TEMP_BANK.add("" + mAdapter.getDatas().get(position).getFlag());
                    SPConfig.TEMP_BANK.add("" + mAdapter.getDatas().get(position).getSigning());
                    finishSelf();
                }
            }
        });

        iSopen = true;
        mTvRight.setText("添加银行卡");

        // A launch value of 1 or 2 locks that type: its button is checked, the other is disabled
        // and the group is hidden. Any other value shows the group with type 1 checked.
        if (getExtraInt() == 1) {
            mRb1.toggle();
            mRb2.setEnabled(false);
            mAccountType = 1;
            mTvTitle.setText("选择银行卡");
            mTypeRg.setVisibility(View.GONE);
        } else if (getExtraInt() == 2) {
            mRb1.setEnabled(false);
            mRb2.toggle();
            mAccountType = 2;
            mTvTitle.setText("选择银行卡");
            mTypeRg.setVisibility(View.GONE);
        } else {
            mRb1.toggle();
            mTvTitle.setText("银行卡");
            mTypeRg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so a card added in BankCardAddActivity appears on
        // return.
        excuteNet(1);
    }

    private void excuteNet(int page) {
        NetUtils.Load()
                .setUrl("cbCustomer/queryBankCard")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 100)
                .setNetData("chanCode", 16)
                .setNetData("accountType", mAccountType)
                .setCallBack(new NetDataBack<BSBankCardListBean>() {
                    @Override
                    public void success(BSBankCardListBean bean) {

                        // Page 1 replaces the rows and stops the refresh spinner. Any other page
                        // appends and records itself in mCurrentPage.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(bean.getBankCardVoPage().getList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(bean.getBankCardVoPage().getList(), false);
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mTypeRg = (RadioGroup) findViewById(R.id.type_rg);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);


        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

        mTvTitle.setText("我的银行卡");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
            excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                excuteNet(mCurrentPage + 1);
            }
        };
        // Only the refresh listener is registered and load-more is switched off, so the list shows
        // what page 1 returns.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, null);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_list;
    }
}
