/*
 * Shows the details of one account transaction. initDatas reads the transaction id from the
 * launching intent and requests it. The success callback in excuteNet turns the numeric codes in
 * the reply into labels for the payment method, business type and account type, and fills in the
 * amount, time, order id and transaction code. The submit button is hidden, and the only listener
 * closes the screen from the back arrow.
 */
package com.syderen.xam.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.TranscationDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

public class TranscationDetailActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvAmount;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText31;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private Button mBtSubmit;

    /**
     * Transaction id from the intent extra "id", or -1 when the extra is absent.
     */
    private int mId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transcation_detail;
    }

    @Override
    protected void initViews() {

        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText31 = (CustomTextView) findViewById(R.id.text_31);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

        mTvTitle.setText("详情");


    }

    @Override
    protected void initDatas() {

        // A missing extra gives -1, which is still sent, so the request path ends in
        // "queryByID/-1".
        mId=getIntent().getIntExtra("id",-1);
        excuteNet(mId);

        // The layout's submit button is hidden on this screen.
        mBtSubmit.setVisibility(View.GONE);



    }

    @Override
    protected void initListeners() {

    }


    /**
     * The id goes into the URL path, while chanCode 16 and the user id travel as fields. The user
     * id is parsed from MineAssetActivity.sPayToken, so Integer.valueOf throws
     * NumberFormatException if that token is null or not a decimal integer.
     */
    private void excuteNet(int id) {
        NetUtils.Load()
                .setUrl("App/zsjFAccountTransaction/queryByID/"+id)
                .setNetData("chanCode", 16)
                .setNetData("userId", Integer.valueOf(MineAssetActivity.sPayToken))
                .setCallBack(new NetDataBack<TranscationDetailBean>() {

                    @Override
                    public void success(TranscationDetailBean response) {
                        // The amount is shown as received, with no division by 100, unlike the
                        // bill balance below.
                        mTvAmount.setText(response.getZsjFAccountTransactionVo().getAmount() + "元");
                        // Type 1 shows the cash balance as received. Type 2 shows the bill balance
                        // in hundredths, so 12345 becomes 123.45 before DoubleUtils formats it.
                        // Any other type is labelled a bank card and hides the balance row.
                        if (response.getZsjFAccountTransactionVo().getPaymentType() == 1) {
                            mText1.setRigntText("余额支付");
                            mText3.setLeftText("剩余金额");
                            mText3.setRigntText(response.getZsjFAccountTransactionVo().getCashBalance() + "元");
                        } else if (response.getZsjFAccountTransactionVo().getPaymentType() == 2) {
                            mText1.setRigntText("额度支付");
                            mText3.setLeftText("剩余额度");
                            mText3.setRigntText(DoubleUtils.getDoubleString(response.getZsjFAccountTransactionVo().getBillBalance() * 1.0 / 100) + "元");
                        } else {
                            mText1.setRigntText("银行卡支付");
                            mText3.setVisibility(View.GONE);
                        }
                        //类型 0:充值, 1:提现,2:兑付,3:兑现,4:交易,5:退款,6:放款, 8:提现手续费, 其他:服务费
                        if (response.getZsjFAccountTransactionVo().getBusinessType() == 0) {
                            // Each listed business type gets its own label; an unlisted code, 7
                            // for example, reaches the final else and reads as a service fee.
                            mText2.setRigntText("充值");
                        } else if (response.getZsjFAccountTransactionVo().getBusinessType() == 1) {
                            mText2.setRigntText("提现");
                        } else if (response.getZsjFAccountTransactionVo().getBusinessType() == 2) {
                            mText2.setRigntText("兑付");
                        } else if (response.getZsjFAccountTransactionVo().getBusinessType() == 3) {
                            mText2.setRigntText("兑现");
                        } else if (response.getZsjFAccountTransactionVo().getBusinessType() == 4) {
                            mText2.setRigntText("交易");
                        } else if (response.getZsjFAccountTransactionVo().getBusinessType() == 5) {
                            mText2.setRigntText("退款");
                        } else if (response.getZsjFAccountTransactionVo().getBusinessType() == 6) {
                            mText2.setRigntText("银行放款");
                        } else if (response.getZsjFAccountTransactionVo().getBusinessType() == 8) {
                            mText2.setRigntText("提现手续费");
                        } else {
                            mText2.setRigntText("服务费");
                        }

                        //支付账户类型 1: 余额账户,2:快贷账户, 3:银行卡,4:佣金费专户
                        if (response.getZsjFAccountTransactionVo().getTraceAccountType() == 1) {
                            // An unknown trace account type is labelled the same as type 1, the
                            // balance account.
                            mText31.setRigntText("余额账户");
                        } else if (response.getZsjFAccountTransactionVo().getTraceAccountType() == 2) {
                            mText31.setRigntText("快贷账户");
                        } else if (response.getZsjFAccountTransactionVo().getTraceAccountType() == 3) {
                            mText31.setRigntText("银行卡");
                        } else if (response.getZsjFAccountTransactionVo().getTraceAccountType() == 4) {
                            mText31.setRigntText("佣金费专户");
                        }else {
                            mText31.setRigntText("余额账户");
                        }
                        mText4.setRigntText(response.getZsjFAccountTransactionVo().getTransactionTime());
                        // The empty string turns the order id and the transaction code into text
                        // for setRigntText, whatever their declared type.
                        mText5.setRigntText(response.getZsjFAccountTransactionVo().getOrderId()+"");
                        mText6.setRigntText(response.getZsjFAccountTransactionVo().getTransactionCode()+"");

                    }
                })
                .LoadPayData(mContext);
    }



}
