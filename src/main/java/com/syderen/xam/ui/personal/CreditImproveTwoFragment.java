/*
 * Drives the second page of the credit form, where radio groups reveal or hide follow-up rows.
 * initViews binds the widgets and must run before initListeners. initListeners attaches a
 * check-change listener to each of five groups and a handler to the submit button. In each finance
 * group the first button shows the matching detail row and any other state hides it. In the home
 * group the first button shows both the seventh radio row and the eighth text row. Submit and the
 * edit-mode check both go through the host, which must be a CreditImproveActivity.
 */
package com.syderen.xam.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.views.CustomTextView;

public class CreditImproveTwoFragment extends XFragment {

    public RelativeLayout mRelativeFinanceRadio1;
    public TextView mTvLeft1;
    public RadioButton mRbFinance11;
    public RadioButton mRbFinance12;
    public CustomTextView mTextFinance1;
    public RelativeLayout mRelativeFinanceRadio2;
    public TextView mTvLeft2;
    public RadioButton mRbFinance21;
    public RadioButton mRbFinance22;
    public CustomTextView mTextFinance2;
    public RelativeLayout mRelativeFinanceRadio3;
    public TextView mTvLeft3;
    public RadioButton mRbFinance31;
    public RadioButton mRbFinance32;
    public CustomTextView mTextFinance3;
    public RelativeLayout mRelativeFinanceRadio4;
    public TextView mTvLeft4;
    public RadioButton mRbFinance41;
    public RadioButton mRbFinance42;
    public CustomTextView mTextFinance4;
    public CustomTextView mTextHome1;
    public CustomTextView mTextHome111;
    public CustomTextView mTextHome2;
    public CustomTextView mTextHome3;
    public CustomTextView mTextHome4;
    public CustomTextView mTextHome5;
    public RelativeLayout mRelativeHomeRadio6;
    public TextView mTvLeft6;
    public RadioButton mRbHome61;
    public RadioButton mRbHome62;
    public RelativeLayout mRelativeHomeRadio7;
    public TextView mTvLeft7;
    public RadioButton mRbHome71;
    public RadioButton mRbHome72;
    public CustomTextView mTextHome8;
    public CustomTextView mTextHome9;
    public CustomTextView mTextHome10;
    public CustomTextView mTextHome11;
    public CustomTextView mTextHome12;
    public CustomTextView mTextHome13;
    public CustomTextView mTextHome14;
    public Button mButtonSubmit;
    /**
     * Only these five groups get listeners. The other radio buttons on this page, such as those in
     * home row 7, react to nothing in this class.
     */
    private RadioGroup mRgFinance1;
    private RadioGroup mRgFinance2;
    private RadioGroup mRgFinance3;
    private RadioGroup mRgFinance4;
    private RadioGroup mRgHome6;

    @Override
    protected void initViews() {
        mRelativeFinanceRadio1 = (RelativeLayout) findViewById(R.id.relative_finance_radio_1);
        mTvLeft1 = (TextView) findViewById(R.id.tv_left_1);
        mRbFinance11 = (RadioButton) findViewById(R.id.rb_finance_1_1);
        mRbFinance12 = (RadioButton) findViewById(R.id.rb_finance_1_2);
        mTextFinance1 = (CustomTextView) findViewById(R.id.text_finance_1);
        mRelativeFinanceRadio2 = (RelativeLayout) findViewById(R.id.relative_finance_radio_2);
        mTvLeft2 = (TextView) findViewById(R.id.tv_left_2);
        mRbFinance21 = (RadioButton) findViewById(R.id.rb_finance_2_1);
        mRbFinance22 = (RadioButton) findViewById(R.id.rb_finance_2_2);
        mTextFinance2 = (CustomTextView) findViewById(R.id.text_finance_2);
        mRelativeFinanceRadio3 = (RelativeLayout) findViewById(R.id.relative_finance_radio_3);
        mTvLeft3 = (TextView) findViewById(R.id.tv_left_3);
        mRbFinance31 = (RadioButton) findViewById(R.id.rb_finance_3_1);
        mRbFinance32 = (RadioButton) findViewById(R.id.rb_finance_3_2);
        mTextFinance3 = (CustomTextView) findViewById(R.id.text_finance_3);
        mRelativeFinanceRadio4 = (RelativeLayout) findViewById(R.id.relative_finance_radio_4);
        mTvLeft4 = (TextView) findViewById(R.id.tv_left_4);
        mRbFinance41 = (RadioButton) findViewById(R.id.rb_finance_4_1);
        mRbFinance42 = (RadioButton) findViewById(R.id.rb_finance_4_2);
        mTextFinance4 = (CustomTextView) findViewById(R.id.text_finance_4);
        mTextHome1 = (CustomTextView) findViewById(R.id.text_home_1);
        mTextHome111 = (CustomTextView) findViewById(R.id.text_home_1_1);
        mTextHome2 = (CustomTextView) findViewById(R.id.text_home_2);
        mTextHome3 = (CustomTextView) findViewById(R.id.text_home_3);
        mTextHome4 = (CustomTextView) findViewById(R.id.text_home_4);
        mTextHome5 = (CustomTextView) findViewById(R.id.text_home_5);
        mRelativeHomeRadio6 = (RelativeLayout) findViewById(R.id.relative_home_radio_6);
        mTvLeft6 = (TextView) findViewById(R.id.tv_left_6);
        mRbHome61 = (RadioButton) findViewById(R.id.rb_home_6_1);
        mRbHome62 = (RadioButton) findViewById(R.id.rb_home_6_2);
        mRelativeHomeRadio7 = (RelativeLayout) findViewById(R.id.relative_home_radio_7);
        mTvLeft7 = (TextView) findViewById(R.id.tv_left_7);
        mRbHome71 = (RadioButton) findViewById(R.id.rb_home_7_1);
        mRbHome72 = (RadioButton) findViewById(R.id.rb_home_7_2);
        mTextHome8 = (CustomTextView) findViewById(R.id.text_home_8);
        mTextHome9 = (CustomTextView) findViewById(R.id.text_home_9);
        mTextHome10 = (CustomTextView) findViewById(R.id.text_home_10);
        mTextHome11 = (CustomTextView) findViewById(R.id.text_home_11);
        mTextHome12 = (CustomTextView) findViewById(R.id.text_home_12);
        mTextHome13 = (CustomTextView) findViewById(R.id.text_home_13);
        mTextHome14 = (CustomTextView) findViewById(R.id.text_home_14);
        mRgFinance1 = (RadioGroup) findViewById(R.id.rg_finance_1);
        mRgFinance2 = (RadioGroup) findViewById(R.id.rg_finance_2);
        mRgFinance3 = (RadioGroup) findViewById(R.id.rg_finance_3);
        mRgFinance4 = (RadioGroup) findViewById(R.id.rg_finance_4);
        mRgHome6 = (RadioGroup) findViewById(R.id.rg_home_6);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);
    }

    @Override
    protected void initListeners() {
        // Registering the listener does not fire it, so until the first change the detail row's
        // visibility is whatever the layout sets.
        mRgFinance1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id hides the row, including the second button and -1, which RadioGroup
                // passes when the check is cleared.
                if (checkedId == R.id.rb_finance_1_1) {
                    mTextFinance1.setVisibility(View.VISIBLE);
                } else {
                    mTextFinance1.setVisibility(View.GONE);
                }
            }
        });

        // Same rule for the second group: only rb_finance_2_1 shows text_finance_2, and every
        // other state hides it.
        mRgFinance2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_finance_2_1) {
                    mTextFinance2.setVisibility(View.VISIBLE);
                } else {
                    mTextFinance2.setVisibility(View.GONE);
                }
            }
        });

        // Third group: text_finance_3 is visible only while rb_finance_3_1 is checked.
        mRgFinance3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_finance_3_1) {
                    mTextFinance3.setVisibility(View.VISIBLE);
                } else {
                    mTextFinance3.setVisibility(View.GONE);
                }
            }
        });

        // Fourth group: text_finance_4 is visible only while rb_finance_4_1 is checked.
        mRgFinance4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_finance_4_1) {
                    mTextFinance4.setVisibility(View.VISIBLE);
                } else {
                    mTextFinance4.setVisibility(View.GONE);
                }
            }
        });


        mRgHome6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Row 7 and text row 8 are shown and hidden together. Hiding row 7 does not clear
                // its checked button, so a choice made before hiding is still set when the row
                // reappears.
                if (checkedId == R.id.rb_home_6_1) {
                    mRelativeHomeRadio7.setVisibility(View.VISIBLE);
                    mTextHome8.setVisibility(View.VISIBLE);
                } else {
                    mRelativeHomeRadio7.setVisibility(View.GONE);
                    mTextHome8.setVisibility(View.GONE);
                }
            }
        });


        // This page does no validation of its own; all checking and sending is left to the host's
        // excuteSubmit.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreditImproveActivity) getActivity()).excuteSubmit();
            }
        });
    }


    @Override
    protected void initDatas() {
        // In update mode the submit button is hidden, so this page offers no way to reach
        // excuteSubmit. The check reads the host at the time initDatas runs, so the fragment must
        // already be attached, or getActivity returns null and the cast fails.
        if (((CreditImproveActivity) getActivity()).isUpdate) {
            mButtonSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_improve_twol;
    }

    /**
     * Only defers to the superclass; no listeners or views are released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Calling this has no effect on this page.
     */
    public void onRefresh() {

    }
}
