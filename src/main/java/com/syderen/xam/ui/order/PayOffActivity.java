/*
 * Shows a payment confirmation screen for one order or a list of orders, lets the user pick
 * between two balance-based payment options, and submits the payment to the server. XActivity
 * drives the screen through getLayoutId, initViews, initListeners and initDatas. initDatas and
 * initListeners use views that initViews looks up. initDatas copies the order id, id list, amount
 * and code from the launching Intent into fields and views that executePay later reads. On a 200
 * response the server-provided URL opens in BSWebActivity and this screen closes.
 */
package com.syderen.xam.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOffActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvAmount;
    private TextView mTvOrderId;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private RadioButton mRadioPay1;
    private TextView mTvPay1;
    private TextView mTvRest1;
    private TextView mTvGo1;
    private RadioButton mRadioPay2;
    private TextView mTvPay2;
    private TextView mTvRest2;
    private TextView mTvGo2;
    private RadioButton mRadioPay3;
    private TextView mTvPay3;
    private TextView mTvRest3;
    private TextView mTvGo3;
    private Button mBtSubmit;

    /**
     * A value of -1 means the Intent carried no "id", so executePay sends mOrderIds instead.
     */
    private int mOrderId;
    private String mOrderIds;

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executePay();
            }
        });

        // These two listeners make the first two options mutually exclusive: checking either one
        // clears the other, and unchecking changes nothing.
        mRadioPay2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRadioPay1.setChecked(false);
                }
            }
        });

        mRadioPay1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRadioPay2.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Balances come from static SPConfig values; appending "" turns them into text without any
        // formatting.
        mTvRest1.setText(SPConfig.USER_CASH_BALANCE + "");
        mTvRest2.setText(SPConfig.USER_LIMIT_BALANCE + "");

        mOrderId = getIntent().getIntExtra("id", -1);
        mOrderIds = getIntent().getStringExtra("ids");
        // The amount arrives in hundredths and is divided by 100 for display; for example, 12345
        // becomes 123.45 before DoubleUtils formats it and "元" is appended.
        long amount = getIntent().getLongExtra("amount", 0);
        String code = getIntent().getStringExtra("code");

        mTvAmount.setText(DoubleUtils.getDoubleString(amount * 1.0 / 100) + "元");
        mText1.setRigntText(code);
        // The third option is disabled, so the pay type sent by executePay is either 1 or 2.
        mRadioPay3.setEnabled(false);
    }

    private void executePay() {
        NetUtils.Load()
                .setUrl("cbOrder/payOrder")
                .setNetData("orderIds", mOrderId == -1 ? mOrderIds : mOrderId)
                .setNetData("payType", mRadioPay1.isChecked() ? 1 : 2)
                .setNetData("chanCode", 16)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is shown for every response that reaches this
                        // callback, whatever its status.
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getJson());
                                // A 200 response must carry data.url; if that key is missing,
                                // JSONException is caught, the stack trace is printed, and the
                                // screen stays open.
                                String url = jsonObject.getJSONObject("data").getString("url");

                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 6);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                // The screen finishes after launching the web page, so going back
                                // from that page does not return here.
                                finishSelf();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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
        mTvAmount = (TextView) findViewById(R.id.tv_amount);

        mTvOrderId = (TextView) findViewById(R.id.tv_order_id);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mRadioPay1 = (RadioButton) findViewById(R.id.radio_pay_1);
        mTvPay1 = (TextView) findViewById(R.id.tv_pay_1);
        mTvRest1 = (TextView) findViewById(R.id.tv_rest_1);
        mTvGo1 = (TextView) findViewById(R.id.tv_go_1);
        mRadioPay2 = (RadioButton) findViewById(R.id.radio_pay_2);
        mTvPay2 = (TextView) findViewById(R.id.tv_pay_2);
        mTvRest2 = (TextView) findViewById(R.id.tv_rest_2);
        mTvGo2 = (TextView) findViewById(R.id.tv_go_2);
        mRadioPay3 = (RadioButton) findViewById(R.id.radio_pay_3);
        mTvPay3 = (TextView) findViewById(R.id.tv_pay_3);
        mTvRest3 = (TextView) findViewById(R.id.tv_rest_3);
        mTvGo3 = (TextView) findViewById(R.id.tv_go_3);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mTvTitle.setText("确认支付");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_off;
    }
}
