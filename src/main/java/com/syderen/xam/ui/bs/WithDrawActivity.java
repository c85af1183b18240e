/*
 * On start, initDatas shows a progress view, fills the balance from SPConfig.USER_CASH_BALANCE and
 * loads the bank cards; the first card becomes the target. Picking another card through
 * BankcardListActivity returns result code 117 and replaces the target with values read from
 * SPConfig.TEMP_BANK. The confirm and withdraw-all clicks send the amount and mBackCardId to the
 * withdrawal endpoint. On status 200, that call opens the returned URL in BSWebActivity and closes
 * this screen.
 */
package com.syderen.xam.ui.bs;

import android.content.Intent;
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
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.HideUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvWithdrawBank;
    private TextView mTvWithdrawAll;
    private TextView mTvWithdrawRest;
    /**
     * Despite its prefix, this is the editable amount field whose text is parsed and sent.
     */
    private EditText mTvWithdrawAmount;
    private Button mBtWithdrawSure;
    /**
     * Holds the int default 0 until the card list loads or a card is picked, and is sent as CardId
     * whatever its value.
     */
    private int mBackCardId;
    private String mBankName;
    private String mBankAccont;
    private RelativeLayout mRelativeRoot;
    private TextView mTvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvWithdrawBank = (TextView) findViewById(R.id.tv_withdraw_bank);
        mTvWithdrawAll = (TextView) findViewById(R.id.tv_withdraw_all);
        mTvWithdrawRest = (TextView) findViewById(R.id.tv_withdraw_rest);
        mTvWithdrawAmount = (EditText) findViewById(R.id.tv_withdraw_amount);
        mBtWithdrawSure = (Button) findViewById(R.id.bt_withdraw_sure);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("提现");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mBtWithdrawSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                executeWithDraw(DoubleUtils.getDouble(mTvWithdrawAmount.getText().toString()));
            }
        });
        mTvWithdrawAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown balance is copied into the field and read back, so the amount sent is
                // the balance text and the field shows what was submitted. The request starts at
                // once.
                mTvWithdrawAmount.setText(mTvWithdrawRest.getText().toString());
                executeWithDraw(DoubleUtils.getDouble(mTvWithdrawAmount.getText().toString()));
            }
        });
        mTvWithdrawBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flag is set before the list opens. onActivityResult checks only the
                // result code, not request code 1200.
                SPConfig.FORM_RECHARGE = 1;
                Intent intent = new Intent(mContext, BankcardListActivity.class);
                intent.putExtra("num", "1");
                startActivityForResult(intent, 1200);
            }
        });
        // Clears the header's right-hand text, so the empty click handler has nothing visible to
        // tap.
        mTvRight.setText("");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void initDatas() {
        // The progress view covers the root until the callback calls showData or showNetError.
        showNetProgress(mRelativeRoot);
        // The balance is turned into text by string concatenation, and the withdraw-all click
        // copies this text verbatim.
        mTvWithdrawRest.setText(SPConfig.USER_CASH_BALANCE+"");
        excuteNet();
    }

    private void excuteNet() {
        // Asks for the first page with p=1 and r=100 and account type 1.
        NetUtils.Load().setUrl("cbCustomer/queryBankCard")
                .isShow(false)
                .setNetData("p", 1)
                .setNetData("r", 100)
                .setNetData("chanCode", 16)
                .setNetData("accountType", 1)
                .setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        // On failure, the root shows an error view whose click runs the request
                        // again and restores the progress view.
                        showNetError(mRelativeRoot, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                excuteNet();
                                showNetProgress(mRelativeRoot);
                            }
                        });
                    }
                })
                .setCallBack(new NetDataBack<BSBankCardListBean>() {
                    @Override
                    public void success(BSBankCardListBean bean) {
                        showData(mRelativeRoot);
                        // An empty list makes get(0) throw, and missing page or list objects throw
                        // too. Both are caught, and the label then asks the user to bind a card.
                        try {
                            if (bean.getBankCardVoPage().getList().size() < 0) {
                                ToastUtil("请先绑定银行卡");
                                return;
                            } else {
                                // The first card in the returned list becomes the default target.
                                mBackCardId = bean.getBankCardVoPage().getList().get(0).getId();
                                mBankName = bean.getBankCardVoPage().getList().get(0).getBindBankName();
                                mBankAccont = bean.getBankCardVoPage().getList().get(0).getBindAcctNo();
                                // The label shows the bank name, a blank line, then the account
                                // masked by HideUtils.
                                mTvWithdrawBank.setText(mBankName + "\n\n" + HideUtils.getSentiveBankCard(mBankAccont));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTvWithdrawBank.setText("去绑定银行卡");
                        }
                    }
                })
                .GetNetData(mContext);
    }

    private void executeWithDraw(double amount) {
        // The amount goes through Double.toString before BigDecimal, so 12.345 becomes exactly
        // 12.345 and rounds half-up to 12.35. Built straight from the double it would round to
        // 12.34. userId is parsed with Integer.valueOf, which throws before the request if
        // sPayToken is not a decimal integer.
        NetUtils.Load().setUrl("App/appZsjFUserBankCard/withdrawP")
                .setNetData("Amount", new BigDecimal(Double.toString(amount)).setScale(2, BigDecimal.ROUND_HALF_UP))
                .setNetData("CardId", mBackCardId)
                .setNetData("PostScript", "")
                .setNetData("payNoticeUrl", "https://www.portal.example/xam-portal/nlg/cbCustomer/callbackBusiness")
                .setNetData("businessType", 2)
                .setNetData("userId", Integer.valueOf(MineAssetActivity.sPayToken))
                .setNetData("accountType", 1)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The message is shown for every response, not only on success.
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200){
                            try {
                                // Here "data" is itself the URL string, not an object holding one.
                                // A non-string or missing value throws JSONException and the
                                // screen stays open.
                                JSONObject object = new JSONObject(response.getJson());
                                String url = object.getString("data");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 5);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                // Closing after the launch means backing out of the web screen
                                // skips this form.
                                finishSelf();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).LoadPayData(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request with result code 117 is treated as a card pick. TEMP_BANK must hold id, bank
        // name and account at indexes 0, 1 and 2, and index 0 must parse as an int.
        if (resultCode == 117) {
            mBackCardId = Integer.parseInt(SPConfig.TEMP_BANK.get(0));
            mBankName = SPConfig.TEMP_BANK.get(1);
            mBankAccont = SPConfig.TEMP_BANK.get(2);
            mTvWithdrawBank.setText(mBankName + "\n\n" + HideUtils.getSentiveBankCard(mBankAccont));
        }
        // The superclass runs for every result, after any card update.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
