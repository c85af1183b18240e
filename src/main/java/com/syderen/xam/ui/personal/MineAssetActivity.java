/*
 * Shows the user's two account balances with their sub-account numbers and a short
 * recent-transaction list, and routes to the bank card, recharge, withdraw and loan screens. The
 * listeners and data setup use the views looked up in initViews, so initViews has to run before
 * them. initDatas shows the cached balance, loads the first page of records and, when a pay
 * account exists, logs in to the pay system. onResume refetches the balances each time the screen
 * returns. Balances and account numbers are cached in static SPConfig fields, and the pay login
 * result goes into the static sPayToken, so both outlive this screen.
 */
package com.syderen.xam.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BSBalanceBean;
import com.syderen.xam.bean.PayLoginBean;
import com.syderen.xam.bean.TranscationListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BankcardListActivity;
import com.syderen.xam.ui.bs.RechargeActivity;
import com.syderen.xam.ui.bs.WithDrawActivity;
import com.syderen.xam.ui.finance.LoanApplyActivity;
import com.syderen.xam.utils.MD5Utils;
import com.yang.library.netutils.NetDataBack;

public class MineAssetActivity extends XActivity {

    /**
     * Holds the user id from the latest successful pay login; it is static, so it is shared by
     * every instance and keeps its old value, 0 by default, until a login succeeds.
     */
    public static int sPayToken;

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinear1;
    private TextView mTvRest1;
    private Button mBtWithdraw1;
    private Button mBtRecharge1;
    private TextView mTvRest2;
    private Button mBtWithdraw2;
    private Button mBtRecharge2;
    private LinearLayout mLinear2;
    private RelativeLayout mRelativeRecord;
    private RecyclerView mRecycleRecord;
    private TextView tvRestNo;
    private TextView tvRestNo2;

    @Override
    protected void initListeners() {
        mTvRight.setText("银行卡");
        mTvRight.setOnClickListener(new View.OnClickListener() { //银行卡
            @Override
            public void onClick(View v) {
                goActivity(BankcardListActivity.class);
            }
        });
        mRelativeRecord.setOnClickListener(new View.OnClickListener() {//交易记录
            @Override
            public void onClick(View v) {
                goActivity(TranscationListActivity.class);
            }
        });
        mBtRecharge1.setOnClickListener(new View.OnClickListener() {//充值
            @Override
            public void onClick(View v) {
                // A USER_TYPE of 0 stops the flow here with a toast, so only other user types
                // reach the recharge screen.
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("企业用户请在PC端进行操作");
                    return;
                }
                // The third argument picks the account: "1" matches the first balance row, the
                // same row whose withdraw button also passes "1".
                goActivity(RechargeActivity.class, "", "1");//1是流动资金，2是授信额度
            }
        });
        mBtRecharge2.setOnClickListener(new View.OnClickListener() {//充值
            @Override
            public void onClick(View v) {
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("企业用户请在PC端进行操作");
                    return;
                }
                goActivity(RechargeActivity.class, "", "2");//1是流动资金，2是授信额度
            }
        });
        mBtWithdraw1.setOnClickListener(new View.OnClickListener() {//提现
            @Override
            public void onClick(View v) {
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("企业用户请在PC端进行操作");
                    return;
                }
                goActivity(WithDrawActivity.class, "", "1");//1是流动资金，2是授信额度
            }
        });
        mBtWithdraw2.setOnClickListener(new View.OnClickListener() {//贷款
            @Override
            public void onClick(View v) {
                goActivity(LoanApplyActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Fills the first balance from the cached value before any request returns, with no "元"
        // suffix; the refresh started in onResume later overwrites it with the suffixed form.
        mTvRest1.setText(SPConfig.USER_CASH_BALANCE);

        mRecycleRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TranscationListSuperRecycleAdapter(mContext);
        mRecycleRecord.setAdapter(mAdapter);

        // Loads page 1, which is the only page this screen requests.
        excuteNet(1);
        if (!TextUtils.isEmpty(SPConfig.PAY_ACCOUNT))
            excutePayLogin();//非授权用户跳过pay认证
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so balances changed on the recharge or withdraw screens show up
        // when the user comes back.
        excuteCashBalance();
    }

    private void excuteCashBalance() {
        NetUtils.Load().setUrl("cbCustomer/queryBankalance")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<BSBalanceBean>() {
                    @Override
                    public void success(BSBalanceBean bean) {
                        // Fields suffixed 1 feed the first row (the cash values), and fields
                        // suffixed 2 feed the second row (the limit values).
                        SPConfig.USER_CASH_BALANCE = bean.getUseBalance1();
                        SPConfig.USER_CASH_ACCOUNT = bean.getSubAcctNo1();

                        SPConfig.USER_LIMIT_BALANCE = bean.getUseBalance2();
                        SPConfig.USER_LIMIT_ACCOUNT = bean.getSubAcctNo2();

                        mTvRest1.setText(SPConfig.USER_CASH_BALANCE + "元");
                        mTvRest2.setText(SPConfig.USER_LIMIT_BALANCE + "元");
                        tvRestNo.setText(SPConfig.USER_CASH_ACCOUNT);
                        tvRestNo2.setText(SPConfig.USER_LIMIT_ACCOUNT);
                    }
                })
                .LoadNetData(mContext);
    }

    //交易记录
    private TranscationListSuperRecycleAdapter mAdapter;

    /**
     * Sends the page number as p and a fixed 5 as r, and hands the returned list to the shared
     * adapter.
     */
    public void excuteNet(final int page) {
        NetUtils.Load().setUrl("cbOrder/queryOrderRecord")
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 5)
                .setCallBack(new NetDataBack<TranscationListBean>() {
                    @Override
                    public void success(TranscationListBean bean) {
                        // The adapter flag is true only for page 1, so the adapter can treat a
                        // first-page load differently from later pages.
                        if (page == 1)
                            mAdapter.setDatas(bean.getCbOrderVo2Page().getList(), true);
                        else
                            mAdapter.setDatas(bean.getCbOrderVo2Page().getList(), false);
                    }
                })
                .LoadNetData(mContext);
    }

    private void excutePayLogin() {
        // Signs in with the pay account name and a fixed extsysType, and builds secretKey from
        // MD5Utils.MD6 of the account, the same type string and a constant suffix concatenated in
        // that order. The request is sent through LoadPayData rather than LoadNetData.
        NetUtils.Load().setUrl("App/nlg/appExtsysLogin")
                .setNetData("loginName", SPConfig.PAY_ACCOUNT)
                .setNetData("extsysType", "100000000006")
                .setNetData("secretKey", MD5Utils.MD6(SPConfig.PAY_ACCOUNT + "100000000006" + "SECRET_SALT_PLACEHOLDER"))
                .isShow(false)
                .setCallBack(new NetDataBack<PayLoginBean>() {
                    @Override
                    public void success(PayLoginBean bean) {
                        // Only the id of the returned user is kept, in the static token field.
                        sPayToken = bean.getUser().getId();
                    }
                })
                .LoadPayData(mContext);
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLinear1 = (LinearLayout) findViewById(R.id.linear_1);
        mTvRest1 = (TextView) findViewById(R.id.tv_rest_1);
        mBtWithdraw1 = (Button) findViewById(R.id.bt_withdraw_1);
        mBtRecharge1 = (Button) findViewById(R.id.bt_recharge_1);
        mTvRest2 = (TextView) findViewById(R.id.tv_rest_2);
        mBtWithdraw2 = (Button) findViewById(R.id.bt_withdraw_2);
        mBtRecharge2 = (Button) findViewById(R.id.bt_recharge_2);
        mLinear2 = (LinearLayout) findViewById(R.id.linear_2);
        mRelativeRecord = (RelativeLayout) findViewById(R.id.relative_record);
        mRecycleRecord = (RecyclerView) findViewById(R.id.recycle_record);
        tvRestNo = (TextView) findViewById(R.id.tv_rest_no);
        tvRestNo2 = (TextView) findViewById(R.id.tv_rest_no2);

        mTvTitle.setText("我的资产");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // NetUtils.free() runs on every pause; onResume starts a fresh balance request afterwards.
        NetUtils.free();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_asset;
    }
}
