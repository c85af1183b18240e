/*
 * Hosts four record-list fragments in a view pager under a tab strip, and sends a filter popup's
 * choices to whichever fragment is showing. initDatas builds the fragments with type codes 3 to 6
 * and the string from getExtraString, keeps all of them attached and sets up the pager. It then
 * calls initMagicIndicator to draw one tab per entry in mTypes. The filter button opens the popup
 * through PopUtils with the current tab's code from getSelectedType. Each of the popup's four
 * callbacks casts the current fragment and hands it the chosen key. mTypes, mFragments and
 * getSelectedType must stay matched index by index.
 */
package com.syderen.xam.ui.pasture;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.RecordSortPopWindow;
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
import java.util.Arrays;
import java.util.List;

public class OriginsCenterActivity extends XActivity {
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * Tab titles in pager order. The entry at index i labels the fragment at index i of
     * mFragments.
     */
    private String[] mTypes = {"免疫与检疫管理", "繁育管理", "疾病治疗管理", "育肥管理"};
    private List<Fragment> mFragments = new ArrayList<>();
    private int     mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_center;
    }

    @Override
    protected void initListeners() {
        mTvRight.setText("筛选");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four callbacks handle status, content, time and range choices, in that
                // order. Each one looks up the pager's current item when the user makes a choice,
                // while getSelectedType is read once, when the popup opens. The casts succeed
                // because initDatas puts only OriginsRecordListFragment instances in mFragments.
                PopUtils.getInstance().setTitle("").showRecordSort(mActivity, mRootView, new RecordSortPopWindow.Click() {
                    @Override
                    public void onClick(int position, String key) {
                        //记录筛选状态
                        ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startInspectionStatus(key);
                    }
                }, new RecordSortPopWindow.Click() {
                    // For the content filter only the key is passed on; the position is ignored.
                    @Override
                    public void onClick(int position, String key) {
                        ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startInspectionContent(key);
                    }
                }, new RecordSortPopWindow.Click() {
                    @Override
                    public void onClick(int position, String key) {
                        //记录筛选的时间
                        ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startSearchTime(position,key);
                    }
                }, new RecordSortPopWindow.Click() {
                    @Override
                    public void onClick(int position, String key) {
                        //记录筛选的范围
                        ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startSearchRange(position,key);
                    }
                },getSelectedType());
            }
        });
    }

    @Override
    protected void initDatas() {
        String earNumber = getExtraString();
        // The order of these calls fixes each tab's type code: index 0 gets 3, 1 gets 4, 2 gets 5
        // and 3 gets 6. This is the same mapping getSelectedType returns.
        mFragments.add(OriginsRecordListFragment.newInstance(3, earNumber));
        mFragments.add(OriginsRecordListFragment.newInstance(4, earNumber));
        mFragments.add(OriginsRecordListFragment.newInstance(5, earNumber));
        mFragments.add(OriginsRecordListFragment.newInstance(6, earNumber));
        // The offscreen limit equals the page count, so all four fragments stay attached while the
        // user switches tabs.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // getItem returns the prebuilt instances in list order instead of creating new fragments.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        initMagicIndicator(Arrays.asList(mTypes), null);
    }

    /**
     * Turns the current page index into the type code its fragment was built with. Index 0 gives
     * 3, 1 gives 4 and 2 gives 5, and any other index, including 3, gives 6. A new tab needs a
     * matching branch here and a matching fragment in initDatas.
     */
    private int getSelectedType() {
        if (mViewpager.getCurrentItem() == 0) {
            return 3;
        } else if (mViewpager.getCurrentItem() == 1) {
            return 4;
        } else if (mViewpager.getCurrentItem() == 2) {
            return 5;
        }
        return 6;
    }

    @Override
    protected void initViews() {
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("溯源管理");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    /**
     * Builds a tab strip with one title per entry in types. That list sets the tab count, which
     * has to equal the pager's page count for the binding to line up.
     */
    private void initMagicIndicator(final List<String> types, List<Integer> selectSize) {
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Each title is wrapped in a BadgePagerTitleView. The normal and selected colours
                // are both orange, so only the line indicator marks the selected tab.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is applied
                // unchanged.
                simplePagerTitleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. Swiping moves the highlight through the
                        // ViewPagerHelper binding at the end.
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
        mIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between titles. A ColorDrawable made without a colour is
        // transparent, and overriding only its width turns each divider into a 15dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Links the pager to the indicator so swiping and page changes move the tab highlight. It
        // runs last, once the navigator is in place.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }
}
