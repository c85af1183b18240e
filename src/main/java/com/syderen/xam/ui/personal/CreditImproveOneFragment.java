/*
 * Collects the first page of a credit-information form: personal text rows, an area picker, a
 * marital-status picker and two education pickers. initViews binds the widgets, and it must run
 * before initListeners because the listeners dereference those fields. initDatas fills the fixed
 * marital options. Each picker writes the chosen id into a field and shows the chosen name as the
 * row's right text. The host supplies education options through setEducationList, and area text
 * appears through onRefresh. Submit checks the first two rows and then asks the host, which must
 * be a CreditImproveActivity, to move on.
 */
package com.syderen.xam.ui.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.CreditInfoBean;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditImproveOneFragment extends XFragment {
    public CustomTextView mTextPerson1;
    public CustomTextView mTextPerson2;
    public CustomTextView mTextPerson3;
    public CustomTextView mTextPerson31;
    public CustomTextView mTextPerson4;
    public CustomTextView mTextPerson5;
    public RelativeLayout mRelativePersonRadio6;
    public RadioButton mRbPerson61;
    public RadioButton mRbPerson62;
    public RelativeLayout mRelativePersonRadio7;
    public RadioButton mRbPerson71;
    public RadioButton mRbPerson72;
    public RelativeLayout mRelativePersonRadio8;
    public RadioButton mRbPerson81;
    public RadioButton mRbPerson82;
    public RelativeLayout mRelativePersonRadio9;
    public RadioButton mRbPerson91;
    public RadioButton mRbPerson92;
    public CustomTextView mTextPerson10;
    public CustomTextView mTextPerson11;
    public Button mButtonSubmit;

    /**
     * Both lists feed BottomPopWindow through PopUtils. mEducationList starts empty and
     * setEducationList replaces it rather than adding to it. The click handlers read the field
     * when tapped, so a replacement made after initListeners still reaches the popup.
     */
    public List<PopTempletBean> mEducationList = new ArrayList<>();
    public List<PopTempletBean> mMarriedList = new ArrayList<>();

    //婚姻状况
    public int mMarriedStatus = -1;
    //本人学历
    public int mSelfEducation;
    //子女学历
    public int mChildEducation;

    @Override
    protected void initViews() {
        mTextPerson1 = (CustomTextView) findViewById(R.id.text_person_1);
        mTextPerson2 = (CustomTextView) findViewById(R.id.text_person_2);
        mTextPerson3 = (CustomTextView) findViewById(R.id.text_person_3);
        mTextPerson31 = (CustomTextView) findViewById(R.id.text_person_3_1);
        mTextPerson4 = (CustomTextView) findViewById(R.id.text_person_4);
        mTextPerson5 = (CustomTextView) findViewById(R.id.text_person_5);
        // Radio rows 6 to 9 are bound here but get no listeners in this class, so their checked
        // state is only what the layout and the user set.
        mRelativePersonRadio6 = (RelativeLayout) findViewById(R.id.relative_person_radio_6);
        mRbPerson61 = (RadioButton) findViewById(R.id.rb_person_6_1);
        mRbPerson62 = (RadioButton) findViewById(R.id.rb_person_6_2);
        mRelativePersonRadio7 = (RelativeLayout) findViewById(R.id.relative_person_radio_7);
        mRbPerson71 = (RadioButton) findViewById(R.id.rb_person_7_1);
        mRbPerson72 = (RadioButton) findViewById(R.id.rb_person_7_2);
        mRelativePersonRadio8 = (RelativeLayout) findViewById(R.id.relative_person_radio_8);
        mRbPerson81 = (RadioButton) findViewById(R.id.rb_person_8_1);
        mRbPerson82 = (RadioButton) findViewById(R.id.rb_person_8_2);
        mRelativePersonRadio9 = (RelativeLayout) findViewById(R.id.relative_person_radio_9);
        mRbPerson91 = (RadioButton) findViewById(R.id.rb_person_9_1);
        mRbPerson92 = (RadioButton) findViewById(R.id.rb_person_9_2);
        mTextPerson10 = (CustomTextView) findViewById(R.id.text_person_10);
        mTextPerson11 = (CustomTextView) findViewById(R.id.text_person_11);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);
    }

    @Override
    protected void initListeners() {
        // Opens the area picker without waiting for a result. mTextPerson3 is not changed here; it
        // changes only when onRefresh is called later.
        mTextPerson3.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AreaSelectActivity.class);
            }
        });

        mTextPerson5.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-choice popup over the four fixed options. The chosen id (0 to 3) goes to
                // mMarriedStatus, which stays -1 until the user picks one, and the label goes to
                // the row's right text.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mMarriedList).setTitle("婚姻状况")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String name) {
                                mMarriedStatus = id;
                                mTextPerson5.setRigntText(name);
                            }
                        }).showBottom(mActivity, mRootView);
            }
        });

        mTextPerson10.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares mEducationList with the child-education picker below. Until
                // setEducationList has been called the list is empty, so the popup offers nothing
                // to choose.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mEducationList).setTitle("学历")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String name) {
                                // Stores the id carried by the server entry, not its position in
                                // the list; the field keeps its default of 0 until a pick is made.
                                mSelfEducation = id;
                                mTextPerson10.setRigntText(name);
                            }
                        }).showBottom(mActivity, mRootView);
            }
        });


        mTextPerson11.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mEducationList).setTitle("学历")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String name) {
                                mChildEducation = id;
                                mTextPerson11.setRigntText(name);
                            }
                        }).showBottom(mActivity, mRootView);
            }
        });

        // The final cast to CreditImproveActivity throws ClassCastException under any other host.
        // Marital status, area and the education picks are not checked before advancing.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when isStringNull returns true for the first two rows; otherwise
                // it returns here, and this method raises no toast for that case.
                if (!isStringNull(mTextPerson1, mTextPerson2))
                    return;

                // Checks the right text of the ID-number row with StringUtils.isIDCard. A failing
                // value shows a toast and stops before the host is asked to advance.
                if (!StringUtils.isIDCard(mTextPerson2.getRightText(false))) {
                    ToastUtil("请输入正确格式的身份证号码");
                    return;
                }
                ((CreditImproveActivity) getActivity()).goNext();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Fixed marital options with ids 0 to 3 (married, unmarried, divorced, remarried), all
        // starting unselected. The adds do not clear the list first, so a second initDatas call
        // would list each option twice.
        mMarriedList.add(new PopTempletBean(0, "已婚", false));
        mMarriedList.add(new PopTempletBean(1, "未婚", false));
        mMarriedList.add(new PopTempletBean(2, "离异", false));
        mMarriedList.add(new PopTempletBean(3, "再婚", false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_improve_onel;
    }

    public void onRefresh() {
        // Nothing changes while the first-level area name is empty. Otherwise the three level
        // names are joined with no separator, so A, B and C show as ABC.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mTextPerson3.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME
                    + SPConfig.ADDRESS_GRADE3_NAME);
        }
    }

    public void setEducationList(List<CreditInfoBean.EducationListBean> educationList) {
        // Copies each server entry's id and name into a fresh, unselected PopTempletBean, keeping
        // the order. An empty input yields an empty picker, and a null input throws
        // NullPointerException.
        List<PopTempletBean> beans = new ArrayList<>();
        for (int i = 0; i < educationList.size(); i++) {
            beans.add(new PopTempletBean(educationList.get(i).getId(),
                    educationList.get(i).getName(), false));
        }
        mEducationList = beans;
    }
}
