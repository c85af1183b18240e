/*
 * Hosts a tabbed screen of information categories. On data setup it reads a starting tab index
 * from the "pos" intent extra, then asks the server for the category list. On success each
 * category id becomes an InformationFragment page in the ViewPager, and each category name becomes
 * a tab title in a MagicIndicator bound to that pager. Names and ids are collected as parallel
 * lists, so tab i and page i always refer to the same category. Once pages and tabs exist, the
 * pager jumps to the saved index; the back image closes the screen.
 */
package com.syderen.xam.ui.information;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.InformationTypeBean;
import com.syderen.xam.net.NetUtils;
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
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

public class InformationCenterActivity extends XActivity {

    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private String[] mTypes = new String[]{"政策法规", "行业资讯", "平台动态", "平台公告"};
    /**
     * Starting tab index, read in initDatas but applied only in the network callback, after the
     * pager has an adapter.
     */
    private int mPosition;
    /**
     * Pages in the same order as the server's category list; the pager adapter indexes straight
     * into this list, so it must stay aligned with the title list passed to initMagicIndicator.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initDatas() {
        // Falls back to the first tab (0) when the caller sends no "pos" extra.
        mPosition = getIntent().getIntExtra("pos", 0);
        excuteInformationType();
    }

    @Override
    protected void initViews() {
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);


        mTvTitle.setText("资讯中心");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_center;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 获取资讯类型并且初始化Fragment
     */
    private void excuteInformationType() {
        // Only the categories returned by this single request become tabs, with the page size
        // capped at 100; no further category page is fetched.
        NetUtils.Load().setUrl("nlg/cbConsultation/queryPage1").isShow(true).isShowToast(false)
                .setNetData("code", 0)
                .setNetData("p", 1)
                .setNetData("r", 100)
                .setCallBack(new NetDataBack<InformationTypeBean>() {
                    @Override
                    public void success(InformationTypeBean bean) {


                        List<String> types = new ArrayList<>();
                        List<Integer> ids = new ArrayList<>();

                        // Both lists are filled in one pass over the same server list, so index j
                        // in types and ids always names the same category; an empty list yields no
                        // pages and no tabs.
                        for (int j = 0; j < bean.getCbConsultationTypeListPage().getList().size(); j++) {
                            types.add(bean.getCbConsultationTypeListPage().getList().get(j).getName());
                            ids.add(bean.getCbConsultationTypeListPage().getList().get(j).getId());
                        }

                        // One fragment per id, created with that id as its argument so each page
                        // loads its own category.
                        for (int j = 0; j < ids.size(); j++) {
                            mFragments.add(InformationFragment.newInstance(ids.get(j)));
                        }
                        // Keeping as many offscreen pages as there are pages keeps every created
                        // category page alive while swiping, so none rebuilds and reloads its
                        // list; ViewPager raises a limit below 1 to 1.
                        mViewpager.setOffscreenPageLimit(mFragments.size());
                        // Returns the prebuilt fragments rather than creating them in getItem, so
                        // page identity comes from mFragments.
                        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public android.support.v4.app.Fragment getItem(int position) {
                                return mFragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return mFragments.size();
                            }
                        });


                        // Titles come from the same ordered names list, so clicking tab i selects
                        // page i.
                        initMagicIndicator(types, ids);
                        // Set only now because the pager needs pages first; ViewPager clamps an
                        // index past the end, e.g. pos 5 with 4 categories lands on the last tab
                        // (3).
                        mViewpager.setCurrentItem(mPosition);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Builds the tab strip: the navigator adapter reports one tab per name and draws an orange
     * line under the selected one.
     */
    private void initMagicIndicator(final List<String> types, final List<Integer> ids) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The colored title is wrapped in a badge container, and that container is what
                // the navigator places in the strip.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                // The tab's index is kept as its tag and is also captured by the click listener
                // below.
                simplePagerTitleView.setTag(index);
                // The dimension is already resolved to pixels, so it is applied with the pixel
                // unit to avoid scaling it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selecting the page is enough; the binding below feeds the pager's change
                        // back to the indicator.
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

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles, not before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A new ColorDrawable is transparent by default, so this divider is a blank 15dp gap whose
        // width comes from getIntrinsicWidth.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });

        // Links pager scrolling and selection to the indicator so the line and the selected title
        // follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewpager);

    }
}
