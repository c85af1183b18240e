/*
 * Builds a two-tab price screen. initViews binds the header views and wires the back button.
 * initDatas then fills two parallel lists, mTypes with tab labels and mFragments with one
 * PriceTypeFragment per tag code, and hands them to a ViewPager and a MagicIndicator title strip.
 * Label i belongs to page i. initDatas reads views that initViews binds, so it needs initViews to
 * have run first.
 */
package com.syderen.xam.ui.main.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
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

public class PriceCenterActivity extends XActivity {


    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    /**
     * Tab labels, index-aligned with mFragments. The strip's title count comes from this list and
     * the pager's page count from mFragments, so both lists must keep the same length.
     */
    private List<String> mTypes = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private int mPurpose;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSearch;

    @Override
    protected void initDatas() {
        // Hides the search row of the shared layout; nothing in this class reads mEditSearch.
        mLinearSearch.setVisibility(View.GONE);
        mTypes.add("活畜交易价格");
        mTypes.add("肉品销售价格");
        // Tag code "3" goes with the first label and "1" with the second. Each fragment reads its
        // code back from its arguments to decide which types to load.
        mFragments.add(PriceTypeFragment.newInstance("3"));
        mFragments.add(PriceTypeFragment.newInstance("1"));
        // The limit equals the page count (2 here), so both pages are retained while swiping and
        // no fragment view is torn down and rebuilt.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // getItem hands back the prebuilt instances from mFragments instead of creating pages.
        // Position 0 is the tag "3" fragment and position 1 is the tag "1" fragment.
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
        // Runs after the adapter is set, so ViewPagerHelper.bind connects the strip to a pager
        // that already has its pages.
        initMagicIndicator(mTypes);
    }

    @Override
    protected void initViews() {
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mImageBack=findViewById(R.id.image_back);
        mTvTitle=findViewById(R.id.tv_title);
        mEditSearch=findViewById(R.id.edit_search);
        mLinearSort=findViewById(R.id.linear_sort);
        mLinearSearch=findViewById(R.id.linear_search);
        mTvTitle.setText("交易价格");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Reuses this layout. initViews needs it to contain indicator, viewpager, image_back,
        // tv_title, edit_search, linear_sort and linear_search, or a later call on the missing
        // view throws.
        return R.layout.activity_hall_center;
    }






    /**
     * Tapping title i moves the pager to page i. ViewPagerHelper.bind feeds pager scrolls and
     * selections back into the strip so the underline follows swipes too.
     */
    private void initMagicIndicator(final List<String> types) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                // Normal and selected colours are the same orange, so the title colour does not
                // change between tabs. The orange LinePagerIndicator underline is what marks the
                // selected tab.
                SimplePagerTitleView simpleTitleView = new ColorTransitionPagerTitleView(context);
                simpleTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simpleTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simpleTitleView.setText(types.get(index));
                simpleTitleView.setTag(index);
                // The size is already in pixels from a dimension resource, so COMPLEX_UNIT_PX
                // keeps it from being scaled again.
                simpleTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });

                titleView.setInnerPagerTitleView(simpleTitleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorOrange));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        // Dividers appear only between titles, so two tabs get one. The drawable's overridden
        // getIntrinsicWidth makes it a 15 dp spacer.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }




    @Override
    protected void initListeners() {

    }
}
