/*
 * Fills a company detail page from one positional list of strings. The page has ten label rows, a
 * two-column grid of certificate images, a picture and an HTML text block. initViews looks up
 * every view from fragment_company_detail, and setData must run after it because it writes list
 * items into those views by fixed index. Each setData call builds the grid again with a fresh
 * adapter.
 */
package com.syderen.xam.ui.company;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.ui.common.MenuRecycleGridAdapter;
import com.syderen.xam.ui.common.TypeUtils;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.utils.HtmlUtils;
import com.syderen.xam.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailFragment extends XFragment {
    private RelativeLayout mRelativeRoot;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private CustomTextView mText9;
    private CustomTextView mText10;
    private ImageView mImage;
    private TextView mTvContent;
    private RecyclerView mMenuRecycle;


    /**
     * Expects at least 17 items, since indexes up to 16 are read; fewer throws
     * IndexOutOfBoundsException after the rows before the failing index are set. Item 5 is not
     * read, and row six always shows a fixed string.
     */
    public void setData(List<String> list) {
        showData(mRelativeRoot);
        mText1.setRigntText(list.get(0));
        mText2.setRigntText(list.get(1));
        mText3.setRigntText(list.get(2));
        mText4.setRigntText(list.get(3));
        mText5.setRigntText(list.get(4));
        mText6.setRigntText("存续");
        // Item 6 is a company type code turned into a display name by TypeUtils, and item 7 is a
        // date string passed through DateUtils.getDateDay.
        mText7.setRigntText(TypeUtils.getNameByCompanyTypeCode(list.get(6)));
        mText8.setRigntText(DateUtils.getDateDay(list.get(7)));
        mText9.setRigntText(list.get(8));
        mText10.setRigntText(list.get(9));

        // Two parallel lists: every URL added below gets its label added in the same step, so both
        // lists keep the same length and order for the adapter.
        List certUrls = new ArrayList<>();
        List<String> certNames = new ArrayList<>();

        // Items 10 to 14 are certificate image URLs, each paired with its own fixed label. A slot
        // is skipped when it is empty or the literal text "null". For example, with only items 10
        // and 12 set, the grid gets two cells in that order.
        if (!TextUtils.isEmpty(list.get(10)) && !"null".equals(list.get(10))) {
            certUrls.add(list.get(10));
            certNames.add("经营许可证");
        }
        if (!TextUtils.isEmpty(list.get(11)) && !"null".equals(list.get(11))) {
            certUrls.add(list.get(11));
            certNames.add("税务登记证");
        }
        if (!TextUtils.isEmpty(list.get(12)) && !"null".equals(list.get(12))) {
            certUrls.add(list.get(12));
            certNames.add("食品安全许可证");
        }
        if (!TextUtils.isEmpty(list.get(13)) && !"null".equals(list.get(13))) {
            certUrls.add(list.get(13));
            certNames.add("经营许可证");
        }
        if (!TextUtils.isEmpty(list.get(14)) && !"null".equals(list.get(14))) {
            certUrls.add(list.get(14));
            certNames.add("其他");
        }
        // Two columns per row. Each call sets a new adapter built from new lists, so entries from
        // an earlier setData call are not kept.
        mMenuRecycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        mMenuRecycle.setAdapter(new MenuRecycleGridAdapter(mContext, certUrls, certNames, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        }, true));
        // Item 15 is the image URL and item 16 the HTML body. An empty or "null" value hides the
        // matching view, but the Glide and HTML load calls below still run with that value.
        if (TextUtils.isEmpty(list.get(15)) || "null".equals(list.get(15))) {
            mImage.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(list.get(16)) || "null".equals(list.get(16))) {
            mTvContent.setVisibility(View.GONE);
        }
        GlideUtils.load(mContext, list.get(15), mImage);
        HtmlUtils.Load(list.get(16), mTvContent);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mText10 = (CustomTextView) findViewById(R.id.text_10);
        mImage = (ImageView) findViewById(R.id.image);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mMenuRecycle = (RecyclerView) findViewById(R.id.menu_recycle);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_detail;
    }
}
