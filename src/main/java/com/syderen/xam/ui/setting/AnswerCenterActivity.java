/*
 * Shows a two-tab screen of the user's questions, split by answer status, with one
 * AnswerTypeFragment per tab inside a ViewPager. initViews looks up the views, and the fields that
 * initDatas and initListeners use are only assigned there, so it has to run before them. initDatas
 * builds the fragments, the pager adapter and the MagicIndicator tab strip, then binds the strip
 * to the pager. Pressing Enter in the search box passes the trimmed text to the fragment on the
 * visible page, and that fragment reloads its list from page 1.
 */
package com.syderen.xam.ui.setting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.ViewPagerHelper;
import com.wang.magicindicator.buildins.UIUtil;
import com.wang.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.wang.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class AnswerCenterActivity extends XActivity {
    private TextView mTvTitle;
    private ImageView mImageBack;
    private MagicIndicator indicator;
    /**
     * Tab labels. The index of each label is also the status given to the fragment at that index,
     * so the order of the labels decides which server filter each tab uses.
     */
    private List<String> mTypes=new ArrayList<>();
    private ViewPager mViewpager;
    /**
     * Kept in the same order as mTypes and the pager positions, so the pager's current item
     * indexes straight into this list.
     */
    private List<Fragment> mFragments=new ArrayList<>();
    private EditText mEditSearch;
    private int mPurpose;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSearch;

    @Override
    protected void initListeners() {
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of an Enter press is handled, so one press runs this
                // once. Returning false leaves the event to the
                // EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //点击回车将软键盘隐藏
                    //1收拢软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // shows the prompt toast instead of starting a search.
                    String searchName = mEditSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchName)){
                        showToast("请输入搜索内容");
                    }else {
                        // The cast holds because initDatas fills mFragments only with
                        // AnswerTypeFragment instances. The index matches because the adapter
                        // returns mFragments.get(position).
                        AnswerTypeFragment fragment = (AnswerTypeFragment)mFragments.get(mViewpager.getCurrentItem());
                        fragment.startSearchName(searchName);
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void initDatas() {
        mTypes.add("已回答");
        mTypes.add("未回答");


        // The search row is hidden on this screen, but the key listener on mEditSearch stays
        // attached.
        mLinearSearch.setVisibility(View.GONE);
        for (int i = 0; i < mTypes.size(); i++) {
            // Tab 0 ("已回答") gets status 0 and tab 1 ("未回答") gets status 1. The fragment sends this
            // value as the isAnswer filter.
            mFragments.add(AnswerTypeFragment.newInstance(i));
        }

        // With two pages, a limit of 2 keeps the other page's fragment view alive, so switching
        // tabs does not tear down and rebuild the list.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // getItem hands back the prebuilt instances. FragmentPagerAdapter calls it only when the
        // FragmentManager does not already hold a fragment for that position.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // Runs after mTypes is filled, because the navigator's getCount reads types.size().
        initMagicIndicator(mTypes);
    }

    @Override
    protected void initViews() {
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mTvTitle.setText("我的问答");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });

    }

    /**
     * Builds one clickable title per label, plus a line indicator, all in colorOrange. It attaches
     * them to the indicator and then binds the indicator to mViewpager.
     */
    private void initMagicIndicator(final List<String> types) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title is wrapped in a badge container, but no badge is set here, so each tab
                // shows only its text.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are the same, so the title text does not change
                // colour when selected; only the line indicator marks the current tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);

                // The size comes from a dimension resource already converted to pixels, so the
                // unit passed is COMPLEX_UNIT_PX and not SP.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only moves the pager. The indicator follows through the bind made
                        // at the end of this method.
                        mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorOrange));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles. The drawable's intrinsic width
        // of 15dp makes the gap between the two tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext,15);
            }
        });

        // Passes the pager's scroll and selection events to the indicator, so swiping moves the
        // line and the title state.
        ViewPagerHelper.bind(indicator, mViewpager);
    }



    @Override
    protected int getLayoutId() {
        // This layout must contain every id that initViews looks up.
        return R.layout.activity_hall_center;
    }


}
