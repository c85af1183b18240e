/*
 * Shows a tabbed order list. initDatas reads an int extra into mType, chooses the title, and
 * builds seven tab labels and seven OrderTypeListFragment pages, each created with mType and a
 * status code. The labels (mTypes) and the pages (mFragments) are filled in the same order, so
 * index i in both lists and page i of the ViewPager all belong to one tab. initMagicIndicator
 * turns the labels into a clickable title strip and binds it to the pager. The search box and the
 * sort popup both act only on the fragment at the pager's current index.
 */
package com.syderen.xam.ui.order;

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
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.OrderSortPopWindow;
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

/**
 * 描述：订单中心
 */
public class OrderCenterActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private ViewPager mViewpager;
    private MagicIndicator mIndicator;
    /**
     * Set from the launch extra in initDatas. The value 1 selects one title and label set, and any
     * other value selects the other. The value is passed unchanged to every fragment.
     */
    private int mType;
    private int mPurpose;
    private EditText mEditSearch;
    /**
     * Tab labels. The label at index i names the page holding mFragments.get(i), so this list and
     * mFragments must always grow together.
     */
    private List<String> mTypes = new ArrayList<>();
    /**
     * Pager pages. Every entry is an OrderTypeListFragment, which the search and sort handlers
     * rely on when they cast the current page to that type.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private LinearLayout mLinearSort;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_center;
    }

    /**
     * Binds the views and sets a default title, which initDatas later replaces based on mType. The
     * back arrow closes the screen through finishSelf.
     */
    @Override
    protected void initViews() {
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mEditSearch = findViewById(R.id.edit_search);
        mLinearSort = findViewById(R.id.linear_sort);
        mTvTitle.setText("我的订单");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A search runs only on the Enter key's ACTION_DOWN, so the matching ACTION_UP
                // does not start a second search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(OrderCenterActivity.this.INPUT_METHOD_SERVICE);
                    // The focused view's window token is used to hide the soft keyboard before the
                    // query is read.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
                    String name = mEditSearch.getText().toString().trim();
                    // Input that is blank after trimming, such as "   ", shows a prompt instead of
                    // running a search.
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入搜索内容");
                    } else {
                        // The query goes only to the fragment of the visible tab. Other tabs keep
                        // whatever list they already show.
                        OrderTypeListFragment orderTypeListFragment = (OrderTypeListFragment) mFragments.get(mViewpager.getCurrentItem());
                        orderTypeListFragment.startSearchName(name);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default key handling.
                return false;
            }
        });
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort popup with four callbacks. The first passes the chosen position
                // to startSearchType. The third passes the position and the sort string to
                // startSearchTime. Both calls go to the current tab's fragment.
                PopUtils.getInstance().setTitle("").showOrderSort(mActivity, mRootView, new OrderSortPopWindow.Click() {
                    @Override
                    public void onClick(int postion, String sort) {
                        OrderTypeListFragment orderTypeListFragment = (OrderTypeListFragment) mFragments.get(mViewpager.getCurrentItem());
                        orderTypeListFragment.startSearchType(postion);
                    }
                }, new OrderSortPopWindow.Click() {
                    @Override
                    public void onClick(int postion, String sort) {

                    }
                }, new OrderSortPopWindow.Click() {
                    @Override
                    public void onClick(int postion, String sort) {
                        OrderTypeListFragment orderTypeListFragment = (OrderTypeListFragment) mFragments.get(mViewpager.getCurrentItem());
                        orderTypeListFragment.startSearchTime(postion, sort);
                    }
                }, new OrderSortPopWindow.Click() {
                    @Override
                    public void onClick(int postion, String sort) {

                    }
                });
            }
        });
    }

    @Override
    protected void initDatas() {
        mType = getExtraInt();
        // Both branches add seven labels and seven fragments using the same status codes: -1, 0,
        // 1, 2, 3, 7, 9. They differ only in the title and the last label.
        if (mType == 1) {
            mTvTitle.setText("我的销售订单");
            mTypes.add("全部");
            mTypes.add("待确认");
            mTypes.add("待付款");
            mTypes.add("待发货");
            mTypes.add("待收货");
            mTypes.add("已完成");
            mTypes.add("退款中");
            // The order of these calls must match the label order. For example, zero-based page 5
            // shows label 5 and was created with status 7.
            mFragments.add(OrderTypeListFragment.newInstance(mType, -1));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 0));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 1));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 2));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 3));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 7));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 9));
        } else {
            mTvTitle.setText("我的购买订单");
            mTypes.add("全部");
            mTypes.add("待确认");
            mTypes.add("待付款");
            mTypes.add("待发货");
            mTypes.add("待收货");
            mTypes.add("已完成");
            mTypes.add("申请退款中");
            mFragments.add(OrderTypeListFragment.newInstance(mType, -1));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 0));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 1));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 2));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 3));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 7));
            mFragments.add(OrderTypeListFragment.newInstance(mType, 9));
        }
        // Setting the off-screen limit to the page count keeps all seven fragments' views alive.
        // Without it, the pager would destroy pages more than one step away from the current one.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // The adapter returns the pre-built instances by index and never creates fragments of its
        // own, so getCount and getItem both follow mFragments.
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
        // Called after the pager adapter is set, because the strip is bound to the pager at the
        // end of initMagicIndicator.
        initMagicIndicator(mTypes);
    }

    /**
     * Builds the tab strip: one title per label, a tap on a title moves the pager to that index,
     * and a line indicator marks the selected tab.
     */
    private void initMagicIndicator(List<String> types) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view is wrapped in a BadgePagerTitleView, and the wrapper is what the
                // navigator displays.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                // The normal and selected colors are the same orange, so selection is shown only
                // by the line indicator, not by a change in text color.
                titleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                titleView.setText(types.get(index));
                titleView.setTag(index);
                // The text size is a pixel dimension resource, so it is applied with
                // COMPLEX_UNIT_PX to avoid scaling it a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter captured by the listener. A tap on title 3,
                        // for example, selects pager page 3.
                        mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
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
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable created with no color is transparent and only supplies a 15 dp width, so
        // the divider adds spacing between titles without drawing anything.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Binding forwards page scroll and selection events from the pager to the indicator, so
        // swiping moves the highlight along with the page.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

}
