/*
 * Loan application screen that shows the user's stored name, phone and card number and takes an
 * amount, a term and a description, which it posts to cbCustomerLoan/add. initDatas works on views
 * found in initViews, so initViews has to run first. The submit listener checks the fields in a
 * fixed order and turns the amount into hundredths with BigDecimal. It then passes that amount and
 * the term held in mLoanDate to excuteSubmit. The screen closes only when the server answers with
 * status 200.
 */
package com.syderen.xam.ui.finance;

import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LoanApplyActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mEdit4;
    private CustomTextView mText6;
    private CustomTextView mEdit5;
    private LinearLayout mLinearBottom;
    private TextView mTvNums;
    private TextView mTvSubmit;

    private List<PopTempletBean> mTempletBeans = new ArrayList<>();
    /**
     * Holds the value the term popup reports and is sent as expectedDuration; it stays 0 until a
     * choice is made, and submit refuses 0 or below.
     */
    private int mLoanDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_apply;
    }

    @Override
    protected void initDatas() {
        mEdit4.setNumber();
        mText1.setRigntText(SPConfig.USER_SAFE_NAME);
        mText2.setRigntText(SPConfig.USER_SAFE_PHONE);
        mText3.setRigntText(SPConfig.USER_SAFE_CARD);
        // Term choices for the popup, none preselected; each number is its label's years counted
        // in months.
        mTempletBeans.add(new PopTempletBean(12, "1 年", false));
        mTempletBeans.add(new PopTempletBean(24, "2 年", false));
        mTempletBeans.add(new PopTempletBean(36, "3 年", false));
        mTempletBeans.add(new PopTempletBean(60, "5 年", false));
        // Length caps: 20 characters for the description and 7 for the amount text, which allows
        // for example "9999999" or "12345.6".
        mEdit5.getRightView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mEdit4.getRightView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mEdit4 = (CustomTextView) findViewById(R.id.edit_4);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mEdit5 = (CustomTextView) findViewById(R.id.edit_5);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mTvNums = (TextView) findViewById(R.id.tv_nums);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);

        mTvTitle.setText("申请贷款");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount or description returns without any message, while a missing term
                // shows a toast.
                if ("".equals(mEdit4.getRightText())) {
                    return;
                }
                String doubleString = mEdit4.getRightText(false);
                if (mLoanDate <= 0) {
                    ToastUtil("请选择贷款期限");
                    return;
                }
                if ("".equals(mEdit5.getRightText())) {
                    return;
                }
                String desc = mEdit5.getRightText(false);
                // amount is sent in cents
                BigDecimal bigDecimal;
                // Text that BigDecimal cannot parse, such as a lone ".", ends in the catch and
                // gets the same toast as a zero amount.
                try {
                    bigDecimal = new BigDecimal(doubleString).multiply(new BigDecimal(100));
                } catch (NumberFormatException e) {
                    ToastUtil("申请金额需要大于0元");
                    return;
                }
                // longValue drops any fraction of a cent. "12.345" gives 1234, and "0.001" gives 0
                // and is rejected. Text that does not parse as a decimal is rejected above.
                if (bigDecimal.longValue() == 0) {
                    ToastUtil("申请金额需要大于0元");
                    return;
                }
                // Sends the truncated count of hundredths checked above, so "12.5" is sent as
                // 1250.
                excuteSubmit(bigDecimal.longValue(), desc);
            }
        });
        mText6.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a single-choice popup from mTempletBeans. The callback stores the
                // reported value in mLoanDate and shows the chosen label on the term row.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mTempletBeans).setTitle("贷款期限")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int position, String text) {
                                mLoanDate = position;
                                mText6.setRigntText(text);
                            }
                        })
                        .showBottom(mActivity, mRootView);
            }
        });
    }

    /**
     * access_token is sent as an Integer parsed from SPConfig.USER_TOKEN, and Integer.valueOf
     * throws NumberFormatException for text that is not a decimal integer. The server's message is
     * toasted on every reply, and the screen stays open on any status other than 200, so the user
     * can edit the fields and submit again.
     */
    public void excuteSubmit(long val, String desc) {
        NetUtils.Load().setUrl("cbCustomerLoan/add")
                .setNetData("access_token", Integer.valueOf(SPConfig.USER_TOKEN))
                .setNetData("value", val)
                .setNetData("expectedDuration", mLoanDate)
                .setNetData("description", desc)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }
}
