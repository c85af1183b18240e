package com.syderen.xam.ui.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.EncryptUtils;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.wang.autolayout.AutoRadioGroup;
import com.wang.logger.Logger;
import com.yang.library.netutils.BaseResponse;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PayScanActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditAmount;
    private AutoRadioGroup mRbPayMethod;
    private RadioButton mRbCash;
    private RadioButton mRbLimit;
    private RadioButton mRbBank;
    private RelativeLayout mRelativeCash;
    private TextView mTv;
    private TextView mTvRecharge;
    private TextView mTvAccount;
    private TextView mLineCash;
    private RelativeLayout mRelativeLimit;
    private TextView mTv1;
    private TextView mTvAccountNo;
    private TextView mLineLimit;
    private LinearLayout mLinearBottom;
    private TextView mTvNums;
    private TextView mTvSubmit;
    /**
     * Holds the still-encrypted scan text; executeScanPay sends it unchanged as idCode.
     */
    private String mScanResult;
    /**
     * Holds a percentage string from the server, for example "95", and stays null until
     * executeData's response is parsed. The value "100" hides the limit row.
     */
    private String mDiscount;

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditAmount = (EditText) findViewById(R.id.edit_amount);
        mRbPayMethod = (AutoRadioGroup) findViewById(R.id.rb_pay_method);
        mRbCash = (RadioButton) findViewById(R.id.rb_cash);
        mRbLimit = (RadioButton) findViewById(R.id.rb_limit);
        mRbBank = (RadioButton) findViewById(R.id.rb_bank);
        mRelativeCash = (RelativeLayout) findViewById(R.id.relative_cash);
        mTv = (TextView) findViewById(R.id.tv);
        mTvRecharge = (TextView) findViewById(R.id.tv_recharge);
        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mLineCash = (TextView) findViewById(R.id.line_cash);
        mRelativeLimit = (RelativeLayout) findViewById(R.id.relative_limit);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mTvAccountNo = (TextView) findViewById(R.id.tv_account_no);
        mLineLimit = (TextView) findViewById(R.id.line_limit);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mTvNums = (TextView) findViewById(R.id.tv_nums);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);

        // Cash is checked by default, so submit sends payType 1 unless another button is chosen;
        // any button other than cash maps to 2.
        mRbCash.setChecked(true);
    }

    @Override
    protected void initListeners() {
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-numeric text is rejected here. The text goes to the server as a
                // two-decimal BigDecimal.
                String amount = mEditAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil("请输入支付金额");
                    return;
                }
                try {
                    // The parse only validates the text, and its result is discarded;
                    // executeScanPay parses the text again for rounding.
                    new BigDecimal(amount);
                } catch (NumberFormatException e) {
                    ToastUtil("请输入支付金额");
                    return;
                }
                executeScanPay(mScanResult, amount, mRbCash.isChecked() ? 1 : 2);
            }
        });

        mEditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // equals on the literal returns false for a null mDiscount, so the limit row is
                // visible until a discount of "100" has loaded.
                if ("100".equals(mDiscount)) {
                    mRelativeLimit.setVisibility(View.GONE);
                } else {
                    mRelativeLimit.setVisibility(View.VISIBLE);
                }

                // discount not loaded yet
                if (TextUtils.isEmpty(mDiscount)) {
                    return;
                }

                // Example: typing "50" with mDiscount "95" gives 50.0 × 0.95, or 47.50. Dividing
                // by 100 always terminates, so divide needs no MathContext. Passing
                // Double.toString avoids the long binary expansion that new BigDecimal(double)
                // would produce.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(DoubleUtils.getDouble(s.toString())))
                        .multiply(new BigDecimal(mDiscount).divide(new BigDecimal("100")))
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN);      //保留两位小数
                // After setScale the text always shows two decimals, for example "47.50".
                mTvAccountNo.setText(bigDecimal.toString());
            }
        });
    }

    @Override
    protected void initDatas() {
        mTvTitle.setText("确认支付");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mScanResult = getExtraString();

        try {
            // The text is decrypted with a fixed key and must yield at least two comma-separated
            // fields. Any failure, including too few fields or a null scan, is caught and leaves
            // mTvAccount unchanged.
            String code = EncryptUtils.decrypt(mScanResult, "bjdfmdkjyxgs");
            Logger.e(code);
            String[] split = code.split(",");
            mTvAccount.setText(split[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The discount request runs after the views are set up, and its response arrives later.
        // Edits made before then skip the preview.
        executeData();
    }

    private void executeData() {
        NetUtils.Load()
                .setUrl("cbBaseDict/nlg/queryDiscount")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getJson());
                            JSONObject object = jsonObject.getJSONObject("data");
                            // If the response lacks data.discountPrice, the JSONException is
                            // caught and mDiscount stays null, so the preview never appears.
                            mDiscount = object.getString("discountPrice");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).LoadNetData(this);
    }

    private void executeScanPay(String idCode, String amount, int payType) {
        NetUtils.Load()
                .setUrl("nxmOrder/QRPay")
                .setNetData("idCode", idCode)
                .setNetData("amount", new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP))
                .setNetData("payType", payType)
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .setNet2016Back(new NetUtils.Net2016Back() {
                    @Override
                    public void success(BaseResponse response) {
                        // Only status 2016 opens the dialog, and its sure callback is empty, so
                        // confirming it takes no further action.
                        if (response.getStautscode() == 2016) {
                            SimpleDialogUtils.load(mContext).setType(1)
                                    .setLeftString("取消")
                                    .setRightString("我知道了")
                                    .setTitleString("提示")
                                    .setContentString(response.getMsg() + "")
                                    .setCallBack(new SimpleDialogUtils.Sure() {
                                        @Override
                                        public void sure() {
                                        }
                                    }).show();
                        }
                    }
                })
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getJson());
                                // Here "data" itself is the URL string, unlike payOrder's nested
                                // data.url; if it is absent, the exception is printed and the
                                // screen stays open.
                                String url = jsonObject.getString("data");

                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 12);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                // This screen finishes once the web page starts, so going back
                                // does not return to the entered amount.
                                finishSelf();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_scan;
    }
}
