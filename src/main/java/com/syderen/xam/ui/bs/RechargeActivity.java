/*
 * Recharge screen: on start it queries the bank cards for the account type given by getExtraInt
 * and shows the first one as the funding card. Tapping the card label opens BankcardListActivity
 * in selection mode. The chosen card returns through SPConfig.TEMP_BANK with result 117 and
 * overwrites the same fields. The confirm button validates the amount, checks the card's prefix or
 * its flag and signing values, and posts to "App/appZsjFUserBankCard/rechargeP". On status 200 it
 * opens the returned "data" link in BSWebActivity and closes.
 */
package com.syderen.xam.ui.bs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BSBankCardListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.personal.MineAssetActivity;
import com.syderen.xam.utils.HideUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends XActivity {


    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRechargeBank;
    private EditText mTvRechargeAmount;
    private Button mBtRechargeSure;
    private RelativeLayout mRelativeRoot;
    private String mBankAccont;
    private String mBankName;
    private int mBackCardId;

    private String mType = "KJ";
    /**
     * Signing and flag values of the current card, filled by excuteNet or onActivityResult. They
     * remain 0 until a card is loaded, which fails the check that both equal 2.
     */
    private int mSignStatus;
    private int mIdentificationStatus;
    private TextView mTvRight;
    private int mAccountType = 1;

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRechargeBank = (TextView) findViewById(R.id.tv_recharge_bank);
        mTvRechargeAmount = (EditText) findViewById(R.id.tv_recharge_amount);
        mBtRechargeSure = (Button) findViewById(R.id.bt_recharge_sure);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mTvRight = (TextView) findViewById(R.id.tv_right);

    }

    @Override
    protected void initListeners() {

        mBtRechargeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness and number format are checked here, before executeRecharge parses
                // the text with new BigDecimal.
                if (TextUtils.isEmpty(mTvRechargeAmount.getText().toString())) {
                    ToastUtil("请输入充值金额");
                    return;
                }
                // The parsed value is thrown away; only the exception matters. For example, "0.01"
                // passes, while "1,000" or "abc" throws and shows the toast.
                try {
                    new BigDecimal(mTvRechargeAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil("请输入正确的充值金额");
                    return;
                }


                // No card loaded yet: fall through to the status check instead of crashing
                if (mBankAccont != null && mBankAccont.startsWith("621760")) {
                    executeRecharge();

                } else {
                    // For a card without that prefix, both values must be 2. For example, flag 2
                    // with signing 1 shows the offline-recharge toast and nothing is sent.
                    if (mIdentificationStatus == 2 && mSignStatus == 2) {
                        executeRecharge();

                    } else {
                        ToastUtil("该功能暂不支持,请线下充值");
                    }
                }


            }
        });

        mTvRechargeBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting FORM_RECHARGE to 1 before launching makes BankcardListActivity return
                // the tapped card instead of ignoring taps.
                SPConfig.FORM_RECHARGE = 1;
                Intent intent = new Intent(mContext, BankcardListActivity.class);
                // The account type is passed on as a string extra named "num", so the list queries
                // the same type this screen uses.
                intent.putExtra("num", mAccountType + "");

                startActivityForResult(intent, 1200);
            }
        });

        mTvRight.setText("");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    protected void initDatas() {
        mTvTitle.setText("充 值");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });


        // This one value drives both the card query and the "accountType" field of the recharge
        // request.
        mAccountType = getExtraInt();


        // The error and success callbacks both call showData on the same root view that
        // showNetProgress is given here.
        excuteNet();
        showNetProgress(mRelativeRoot);


    }

    private void excuteNet() {
        NetUtils.Load()
                .setUrl("cbCustomer/queryBankCard")
                .isShow(false)
                .setNetData("p",1)
                .setNetData("r",100)
                .setNetData("chanCode", 16)
                .setNetData("accountType", mAccountType)
                .setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        showData(mRelativeRoot);
                        ToastUtil("网络异常,请稍后重试");
                    }
                })
                .setCallBack(new NetDataBack<BSBankCardListBean>() {
                    @Override
                    public void success(BSBankCardListBean bean) {
                        showData(mRelativeRoot);
                        // An empty or missing list makes getList() or get(0) throw. The catch then
                        // sets the label to the bind-card prompt and leaves the card fields as
                        // they were.
                        try {
                            if (bean.getBankCardVoPage().getList().size() < 0) {
                                ToastUtil("请先绑定银行卡");
                                return;
                            }
                            // The first card returned is the default. For example, with three
                            // cards the first is shown until the user picks another.
                            mBackCardId = bean.getBankCardVoPage().getList().get(0).getId();

                            mBankName = bean.getBankCardVoPage().getList().get(0).getBindBankName();//开户行

                            mBankAccont = bean.getBankCardVoPage().getList().get(0).getBindAcctNo();//开户账号

                            // The label is the bank name, a blank line, and the account number as
                            // returned by HideUtils.getSentiveBankCard.
                            mTvRechargeBank.setText(mBankName + "\n\n" + HideUtils.getSentiveBankCard(mBankAccont));

                            mIdentificationStatus = bean.getBankCardVoPage().getList().get(0).getFlag();
                            mSignStatus = bean.getBankCardVoPage().getList().get(0).getSigning();

                        } catch (Exception e) {
                            e.printStackTrace();
                            mTvRechargeBank.setText("去绑定银行卡");
                        }

                    }
                })
                .GetNetData(mContext);
    }

    private void executeRecharge() {
        NetUtils.Load()
                .setUrl("App/appZsjFUserBankCard/rechargeP")
                .setNetData("RealPayAmt", new BigDecimal(mTvRechargeAmount.getText().toString()))//实付金额
                .setNetData("CardId", mBackCardId)//银行卡id
                .setNetData("PostScript", mBankAccont)
                .setNetData("payNoticeUrl", "https://www.payservice.example/xam-portal/nlg/cbCustomer/callbackBusiness")//回调地址
                .setNetData("businessType", 1)//业务类型
                .setNetData("userId", MineAssetActivity.sPayToken)
                .setNetData("accountType", mAccountType)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is shown for every status, but only status 200 goes
                        // on to the web page.
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            try {
                                // The "data" string of the reply is the link opened in
                                // BSWebActivity with type 4. If the field is absent, the
                                // JSONException is only printed and this screen stays open.
                                String weblink = new JSONObject(response.getJson()).getString("data");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 4);
                                intent.putExtra("url", weblink);
                                startActivity(intent);
                                finishSelf();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadPayData(mContext);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code 1200. The five TEMP_BANK entries
        // are read in the order BankcardListActivity wrote them. For example, entries "35", a bank
        // name, an account, "2" and "2" give mBackCardId 35 with both statuses 2, so confirm is
        // allowed.
        if (resultCode == 117) {

            mBackCardId = Integer.parseInt(SPConfig.TEMP_BANK.get(0));
            mBankName = SPConfig.TEMP_BANK.get(1);//开户行
            mBankAccont = SPConfig.TEMP_BANK.get(2);//开户账号
            mTvRechargeBank.setText(mBankName + "\n\n" + HideUtils.getSentiveBankCard(mBankAccont));
            mIdentificationStatus = Integer.parseInt(SPConfig.TEMP_BANK.get(3));
            mSignStatus = Integer.parseInt(SPConfig.TEMP_BANK.get(4));
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }
}
