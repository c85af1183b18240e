/*
 * Hosts a search box above a two-page pager whose tab strip switches between product search and
 * company search. initViews binds the views and the back arrow, initDatas builds the tab strip and
 * fills the pager with the two fragments, and initListeners handles the search button. A search
 * saves the trimmed text to the history database and opens SearchListActivity with that text and a
 * code taken from the current page: "0" for the product page and "1" for the company page. The
 * order of mTypes must match the order in which fragments are added to mFragments, because tab
 * index and page index are used interchangeably.
 */
package com.syderen.xam.ui.search;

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
import com.syderen.xam.bean.SProductHistoryBean;
import com.syderen.xam.utils.DBUtils;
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
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索
 */

public class SearchActivity extends XActivity implements View.OnClickListener {

    private ImageView mImageBack;// 返回
    private ImageView mImage;// 搜索
    private EditText mEditSearch;// 搜索框
    private TextView mLine;// 描线
    private TextView mSearch;// 搜索
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    /**
     * Tab titles by page index: 0 is product search and 1 is company search.
     */
    private String[] mTypes = {"产品搜索", "企业搜索"};
    private SearchProductFragment mSearchProductFragment = new SearchProductFragment();
    private SearchCompanyFragment mSearchCompanyFragment = new SearchCompanyFragment();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initListeners() {

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the text is trimmed, input of only spaces counts as empty and is
                // rejected with a toast before anything is stored.
                String condition = mEditSearch.getText().toString().trim();
                if (StringUtils.isEmpty(condition)){
                    ToastUtil("请输入搜索内容");
                    return;
                }
                // The keyword is stored before launching, so SearchCompanyFragment's onResume,
                // which rereads the history table, shows it when the user comes back.
                SProductHistoryBean bean = new SProductHistoryBean();
                bean.setKey(condition);
                DBUtils.add(bean);
                // The launch code comes from the visible page: page 0 sends "0", and any other
                // page sends "1".
                if (mViewpager.getCurrentItem() == 0){
                    goActivity(SearchListActivity.class, condition,"0");
                }else {
                    goActivity(SearchListActivity.class, condition,"1");
                }

            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initDatas() {

        // Built from the same mTypes array that defines the page order below, so title i switches
        // to fragment i.
        initMagicIndicator(Arrays.asList(mTypes));

        // 添加页面
        mFragments.add(mSearchProductFragment);
        mFragments.add(mSearchCompanyFragment);
        // 设置缓存页面数
        mViewpager.setOffscreenPageLimit(2);

        // Returns the prebuilt fragment instances held in mFragments rather than creating new ones
        // per position.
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

    }

    @Override
    protected void initViews() {

        mImageBack = (ImageView) findViewById(R.id.image_back);
        mImage = (ImageView) findViewById(R.id.image);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLine = (TextView) findViewById(R.id.line);
        mSearch = (TextView) findViewById(R.id.search);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    private void initMagicIndicator(final List<String> types) {
        // Each title is a colour-transition title wrapped in a badge view; clicking it moves the
        // pager to that title's index.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                // Normal and selected colours are both orange, so the selected tab is marked only
                // by the line indicator, not by a colour change.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // The size is given in raw pixels taken from the x50 dimension resource.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An uncoloured drawable that only reports a 15dp width, used as the divider so titles are
        // spaced 15dp apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so swipes move the
        // tab line; taps work the other way through the title click listeners.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

}
