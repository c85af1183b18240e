/*
 * Read-only detail of one loan request. initDatas reads the "id" extra, hides the submit button
 * and fetches cbCustomerLoan/queryByID/{id}. The callback fills the rows from the response's
 * product object and divides money fields by 100 for display. It also picks the approval note to
 * show and a status label. The actual amount, date and rate rows are made visible only when status
 * is 1. The region row comes from the stored user grade names, not from the response.
 */
package com.syderen.xam.ui.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.LoanDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

public class LoanDetailActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText31;
    private CustomTextView mText7;
    private CustomTextView mText11;
    private CustomTextView mText12;
    private CustomTextView mText13;
    private CustomTextView mText9;
    private CustomTextView mText10;
    private Button mBtSubmit;
    /**
     * Loan id from the launching Intent, or -1 when the extra is absent; -1 is still placed in the
     * request path.
     */
    private int mId;
    private CustomTextView mText8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void initDatas() {
        mId = getIntent().getIntExtra("id", -1);
        // Hidden because this screen only displays a loan and never submits one.
        mBtSubmit.setVisibility(View.GONE);
        excuteNet(mId);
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
        mText31 = (CustomTextView) findViewById(R.id.text_31);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mText10 = (CustomTextView) findViewById(R.id.text_10);
        mText11 = (CustomTextView) findViewById(R.id.text_11);
        mText12 = (CustomTextView) findViewById(R.id.text_12);
        mText13 = (CustomTextView) findViewById(R.id.text_13);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mTvTitle.setText("详情");
        // Joins the three stored grade names with no separator between them.
        mText31.setRigntText(SPConfig.USER_GRADE1_NAME + SPConfig.USER_GRADE2_NAME + SPConfig.USER_GRADE3_NAME);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * The id is appended to the path, so id 42 requests cbCustomerLoan/queryByID/42 with no other
     * parameters.
     */
    private void excuteNet(int id) {
        NetUtils.Load().setUrl("cbCustomerLoan/queryByID/" + id)
                .setCallBack(new NetDataBack<LoanDetailBean>() {
                    @Override
                    public void success(LoanDetailBean bean) {
                        // Prefixing "" turns a null field into the text "null" instead of passing
                        // null to the view.
                        mText1.setRigntText("" + bean.getCbProductVo().getName());
                        mText2.setRigntText("" + bean.getCbProductVo().getContactTelephone());
                        mText3.setRigntText("" + bean.getCbProductVo().getLegalPersonIdcard());
                        // expectedDuration is shown as months, so 24 is shown as "24个月".
                        mText5.setRigntText(bean.getCbProductVo().getExpectedDuration() + "个月");
                        mText6.setRigntText("" + bean.getCbProductVo().getDescription());
                        // The manager's note is used when it is non-null, otherwise the bank's
                        // note. Appending "" turns a double null into "null", which the next line
                        // maps to "暂无", as it does an empty note.
                        String s1 = (bean.getCbProductVo().getManagerApprovalDesc() == null ?
                                bean.getCbProductVo().getBankApprovalDesc() : bean.getCbProductVo().getManagerApprovalDesc()) + "";
                        String text = TextUtils.isEmpty(s1) || s1.equals("null") ? "暂无" : s1;
                        mText9.setRigntText(text);
                        // Status 1 shows the completed label and reveals the three result rows, 2
                        // shows the rejected label, and any other value shows the in-progress
                        // label. No branch hides the result rows again, so their starting
                        // visibility comes from the layout.
                        if (bean.getCbProductVo().getStatus() == 1) {
                            mText7.setRigntText("已完成");
                            mText11.setVisibility(View.VISIBLE);
                            mText12.setVisibility(View.VISIBLE);
                            mText13.setVisibility(View.VISIBLE);
                            // actValue is divided by 100, so 500000 becomes 5000.0 before
                            // DoubleUtils formats it.
                            mText11.setRigntText(DoubleUtils.getDoubleString(bean.getCbProductVo().getActValue() * 1.0 / 100));
                            // DateUtils receives the raw timestamp value as text.
                            mText12.setRigntText(DateUtils.getDateDay("" + bean.getCbProductVo().getActDate()));
                            // rate is held multiplied by 100, so 435 is shown as "4.35%".
                            mText13.setRigntText(bean.getCbProductVo().getRate() / 100.0 + "%");
                        } else if (bean.getCbProductVo().getStatus() == 2) {
                            mText7.setRigntText("已驳回");
                        } else {
                            mText7.setRigntText("处理中");
                        }
                        // The requested amount uses the same divide-by-100 scale as actValue.
                        mText4.setRigntText("" + DoubleUtils.getDoubleString(bean.getCbProductVo().getValue() * 1.0 / 100));
                        mText10.setRigntText(DateUtils.getDateDay(bean.getCbProductVo().getCreatorTime() + ""));
                    }
                }).LoadNetData(mContext);
    }
}
