/*
 * Shows five label rows inside a root layout, filled from a list of strings passed in by the host.
 * initViews looks up the rows from fragment_company_connect, and setData then copies list items 0
 * to 4, in order, into the right-hand text of rows one to five.
 */
package com.syderen.xam.ui.company;

import android.widget.RelativeLayout;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.views.CustomTextView;

import java.util.List;

public class CompanyConnectFragment extends XFragment {

    private RelativeLayout mRelativeRoot;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;

    @Override
    protected void initDatas() {

    }

    /**
     * Needs initViews to have run first, because it writes to the views found there. A list
     * shorter than five items throws IndexOutOfBoundsException at the first missing index, after
     * the rows before it have already been set.
     */
    public void setData(List<String> list) {
        showData(mRelativeRoot);
        mText1.setRigntText(list.get(0));
        mText2.setRigntText(list.get(1));
        mText3.setRigntText(list.get(2));
        mText4.setRigntText(list.get(3));
        mText5.setRigntText(list.get(4));
    }

    @Override
    protected void initViews() {
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_connect;
    }
}
