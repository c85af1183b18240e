/*
 * Lists the user's own hall postings for one of six categories, picked by an int extra, across
 * five status tabs. initDatas fills the tab labels, reads the category, and initByType sets the
 * title, the purpose, the service status and the popup code before it builds one
 * MineHallTypeFragment per tab. It then wires the ViewPager and the tab indicator together. The
 * search box and the sort popup act only on the fragment of the visible page, and they cast it to
 * MineHallTypeFragment. For that reason, every entry in mFragments must be of that type. mTypes
 * and mFragments are filled in the same order, so tab label i belongs to page i.
 */
package com.syderen.xam.ui.personal;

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
import com.syderen.xam.ui.publish.PublishSACSelectedActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.HallMineSortPopWindow;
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

public class MineHallCenterActivity extends XActivity {

    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private TextView mTvRight;

    /**
     * Tab labels by position; the label at index i names the page mFragments holds at the same
     * index.
     */
    private List<String> mTypes = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The category read from the intent extra; initByType handles only the values 0 to 5.
     */
    private int mType;

    private int mServiceStatus;//请求状态类型
    private int mPurpose;//0是租，1是活畜，2是服务
    /**
     * Passed as the sort popup's title: "3" for the livestock and cattle-lease categories, "4" for
     * the two service categories.
     */
    private String mOneCode;

    @Override
    protected void initListeners() {
        // The listener always returns false, so key events still reach the EditText's own handling
        // after the search runs.
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                /*判断是否是回车键*/
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String search = mEditSearch.getText().toString().trim();
                    // Input that is empty after trimming only shows a toast and starts no search.
                    if (TextUtils.isEmpty(search))
                        showToast("请输入搜索内容");
                    else {
                        ((MineHallTypeFragment) mFragments.get(mViewpager.getCurrentItem())).startSearchName(search);
                    }
                }
                return false;
            }
        });
        //选择分类
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup takes four callbacks in order: first-level type id, second-level type
                // id, time (code plus position string), and sale type. Each one filters only the
                // current page, so the other pages keep their own filters.
                PopUtils.getInstance()
                        .setTitle(mOneCode)
                        .showHallMineSort(mActivity, mRootView,
                                new HallMineSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int code, String position) {
                                        ((MineHallTypeFragment) mFragments.get(mViewpager.getCurrentItem())).startSearchType1Id(code);
                                    }
                                }, new HallMineSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int code, String position) {
                                        ((MineHallTypeFragment) mFragments.get(mViewpager.getCurrentItem())).startSearchType2Id(code);
                                    }
                                }, new HallMineSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int code, String position) {
                                        ((MineHallTypeFragment) mFragments.get(mViewpager.getCurrentItem())).startSearchTime(code, position);
                                    }
                                }, new HallMineSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int code, String position) {
                                        MineHallTypeFragment fragment = (MineHallTypeFragment) mFragments.get(mViewpager.getCurrentItem());//刷新当前的fragment
                                        // The fourth callback encodes its choice in the position
                                        // string: exactly "true" maps to sale type 1, and anything
                                        // else, null included, maps to -1.
                                        if ("true".equals(position)) {
                                            fragment.startSearchSaleType(1);
                                        } else {
                                            fragment.startSearchSaleType(-1);
                                        }
                                    }
                                });
            }
        });
        mTvRight.setText("新增");
        mTvRight.setOnClickListener(new View.OnClickListener() {//新增
            @Override
            public void onClick(View v) {
                // Always opens the publish screen with "1", whatever the category.
                goActivity(PublishSACSelectedActivity.class, "1");
            }
        });

    }

    @Override
    protected void initDatas() {

        // Label order must match the status codes given to the fragments below: all → -1, 审批中 → 0,
        // 已发布 → 1, 已驳回 → 3, 已撤销 → 2.
        mTypes.add("全部");
        mTypes.add("审批中");
        mTypes.add("已发布");
        mTypes.add("已驳回");
        mTypes.add("已撤销");

        // When the extra is outside 0 to 5, no branch in initByType matches. The title then stays
        // "资讯中心", the status and purpose stay at their default of 0, and mOneCode stays null.
        mType = getExtraInt();

        initByType(mType);

    }

    /**
     * The branches test mType, which holds the same value initDatas passes in. Types 0 to 2 use
     * service status 0 and types 3 to 5 use status 1. Within each group, the purpose runs 1, 2, 0
     * (livestock, service, lease). For example, type 4 gives status 1, purpose 2 and code "4".
     */
    private void initByType(int type) {

        if (mType == 0) {//承接活畜
            mTvTitle.setText("活畜供应");
            mServiceStatus = 0;
            mPurpose = 1;
            mOneCode = "3";
        }
        if (mType == 1) {//承接服务
            mTvTitle.setText("服务供应");
            mServiceStatus = 0;
            mPurpose = 2;
            mOneCode = "4";
        }

        if (mType == 2) {
            mTvTitle.setText("租牛供应");
            mServiceStatus = 0;
            mPurpose = 0;
            mOneCode = "3";
        }

        if (mType == 3) {
            mTvTitle.setText("活畜求购");
            mServiceStatus = 1;
            mPurpose = 1;
            mOneCode = "3";
        }
        if (mType == 4) {
            mTvTitle.setText("服务求购");
            mServiceStatus = 1;
            mPurpose = 2;
            mOneCode = "4";
        }

        if (mType == 5) {//我要承租
            mTvTitle.setText("租牛求购");
            mServiceStatus = 1;
            mPurpose = 0;
            mOneCode = "3";
        }

        // Five pages share purpose and service status, and each gets its own status filter; the
        // order follows mTypes.
        mFragments.add(MineHallTypeFragment.newInstance(mPurpose, mServiceStatus, -1));
        mFragments.add(MineHallTypeFragment.newInstance(mPurpose, mServiceStatus, 0));
        mFragments.add(MineHallTypeFragment.newInstance(mPurpose, mServiceStatus, 1));
        mFragments.add(MineHallTypeFragment.newInstance(mPurpose, mServiceStatus, 3));
        mFragments.add(MineHallTypeFragment.newInstance(mPurpose, mServiceStatus, 2));

        // The limit equals the page count, so all five fragments stay alive while the user swipes,
        // and each page keeps its search and sort state.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // The adapter returns the instances built above instead of creating new ones.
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

        initMagicIndicator(mTypes);
    }

    @Override
    protected void initViews() {
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mEditSearch = findViewById(R.id.edit_search);
        mLinearSort = findViewById(R.id.linear_sort);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mTvTitle.setText("资讯中心");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Builds one clickable title per label and a line indicator, then links both to the ViewPager.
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
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are both orange, so only the line indicator shows
                // which tab is selected.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                // Each title is tagged with its tab index.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking a title moves the pager; the bind call at the end of this
                        // method carries pager swipes back to the indicator.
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
        // A ColorDrawable made with no color draws nothing, so the only effect of this divider is
        // a 15dp gap between titles, taken from getIntrinsicWidth.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15d);
            }
        });
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_center;
    }
}
