/*
 * Shows a two-tab hall screen ("供应大厅" and "采购大厅"), with one HallTypeFragment per tab held in a
 * ViewPager and a MagicIndicator tab strip bound to it. initDatas reads an int purpose from the
 * intent, which picks the title, the category code and how each fragment is built. The search
 * box's Enter key, and each choice in the sort popup, send a filter to whichever fragment is on
 * screen at that moment. The right-hand text view opens the login screen or the message center,
 * depending on the static SPConfig.IS_LOGIN flag. mTypes and mFragments are parallel lists, so tab
 * i shows page i.
 */
package com.syderen.xam.ui.main.hall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.InformationTypeBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.information.InformationFragment;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.personal.MessageCenterActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.HallSortPopWindow;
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

public class HallCenterActivity extends XActivity {

    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private ImageView mImageBack;
    private TextView mTvTitle;
    /**
     * Tab titles; entry i labels page i in mFragments and is passed to initMagicIndicator.
     */
    private List<String> mTypes = new ArrayList<>();
    /**
     * Pages in ViewPager order, all created up front by initDatas; the search and sort handlers
     * cast the current page to HallTypeFragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private TextView mTvRight;
    /**
     * Category code chosen by purpose in initDatas ("3" for purpose 0 or 1, "4" otherwise) and
     * passed as the sort popup's title.
     */
    private String mOneCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_center;
    }

    @Override
    protected void initViews() {
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        // A default title; initDatas replaces it with one based on purpose.
        mTvTitle.setText("资讯中心");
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
                // A hardware Enter press sends both ACTION_DOWN and ACTION_UP, so checking only
                // ACTION_DOWN runs one search per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HallCenterActivity.this.getCurrentFocus().
                            getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = mEditSearch.getText().toString().trim();
                    // The search only reaches the fragment on screen; the other tab keeps its own
                    // search until the user searches on it.
                    HallTypeFragment typeFragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                    typeFragment.startSearchName(s);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four callbacks, in order, set type 1, type 2, grade 2 and sale type on the
                // current fragment; mActivity and mRootView come from XActivity and anchor the
                // popup.
                PopUtils.getInstance().setTitle(mOneCode).showHallSort(mActivity, mRootView, new HallSortPopWindow.Click() {
                    @Override
                    public void onClick(int time, String title) {
                        HallTypeFragment typeFragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                        typeFragment.startSearchType1Id(time);
                    }
                }, new HallSortPopWindow.Click() {
                    @Override
                    public void onClick(int time, String title) {
                        HallTypeFragment typeFragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                        typeFragment.startSearchType2Id(time);
                    }
                }, new HallSortPopWindow.Click() {
                    @Override
                    public void onClick(int time, String title) {
                        HallTypeFragment typeFragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                        typeFragment.startSearchGrade2Id(time);
                    }
                }, new HallSortPopWindow.Click() {
                    @Override
                    public void onClick(int time, String title) {
                        HallTypeFragment typeFragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                        // A title of "true" becomes sale type 1 and any other value becomes -1,
                        // e.g. "false" → startSearchSaleType(-1).
                        if ("true".equals(title)) {
                            typeFragment.startSearchSaleType(1);
                        } else {
                            typeFragment.startSearchSaleType(-1);
                        }
                    }
                });
            }
        });
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // to its minimum size before it is attached on the left.
        Drawable drawable = getResources().getDrawable(R.drawable.message_orange);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(drawable, null, null, null);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the static login flag is checked; a user who is not logged in goes to
                // LoginActivity instead of the message center.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(MessageCenterActivity.class);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        mTypes.add("供应大厅");
        mTypes.add("采购大厅");
        // Example: purpose 0 → "租牛大厅" with code "3"; 1 → "活畜大厅" with code "3"; any other value,
        // including a missing extra that reads as something other than 0 or 1, → "服务大厅" with code
        // "4".
        purpose = getExtraInt();
        if (purpose == 0) {
            mTvTitle.setText("租牛大厅");
            mOneCode = "3";
        } else if (purpose == 1) {
            mTvTitle.setText("活畜大厅");
            mOneCode = "3";
        } else {
            mTvTitle.setText("服务大厅");
            mOneCode = "4";
        }
        // Each fragment receives the screen's purpose and its tab index (0 for supply, 1 for
        // purchase), so the two pages load different lists.
        for (int i = 0; i < mTypes.size(); i++) {
            mFragments.add(HallTypeFragment.newInstance(purpose, i));
        }


        // A limit equal to the page count (2 here) keeps every page alive, so a fragment's search
        // and sort state survives tab switches.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // getItem returns the instance already built above rather than creating a new one; the
        // adapter's own caching relies on this position-to-fragment mapping staying fixed.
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

    /**
     * Hall purpose read from the intent in initDatas; 0 and 1 share category code "3".
     */
    private int purpose;

    /**
     * Loads up to 100 information categories (page 1, code 0), adds an InformationFragment per
     * category id to mFragments, then replaces the pager adapter and tab strip with the category
     * names.
     */
    private void excuteInformationType() {
        NetUtils.Load().setUrl("nlg/cbConsultation/queryPage1").isShow(false).isShowToast(false).setNetData("code", 0).
                setNetData("p", 1).setNetData("r", 100).setCallBack(new NetDataBack<InformationTypeBean>() {
            @Override
            public void success(InformationTypeBean informationTypeBean) {
                // Names and ids are gathered into parallel lists, so names.get(i) titles the
                // fragment built from ids.get(i).
                List<String> typeds = new ArrayList<>();
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < informationTypeBean.getCbConsultationTypeListPage().getList().size(); i++) {
                    typeds.add(informationTypeBean.getCbConsultationTypeListPage().getList().get(i).getName());
                    ids.add(informationTypeBean.getCbConsultationTypeListPage().getList().get(i).getId());
                }
                for (int i = 0; i < ids.size(); i++) {
                    mFragments.add(InformationFragment.newInstance(ids.get(i)));
                }
                // The adapter and limit are reset because the page count has changed since the
                // first setup.
                mViewpager.setOffscreenPageLimit(mFragments.size());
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
                initMagicIndicator(typeds);
            }
        }).GetNetData(mContext);
    }


    /**
     * Builds the tab strip with one title per entry in types. Tapping a title selects that page,
     * and the bind at the end makes swipes move the indicator. The caller must pass the same
     * number of titles as there are pages.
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
                // Normal and selected colors are equal, so the color transition shows no change;
                // only the line indicator marks the selected tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimensionPixelSize
                // already returning pixels.
                simplePagerTitleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                // The badge wrapper adds room for a badge; none is set here, so only the inner
                // title shows.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorOrange));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color is transparent, so the overridden width turns each divider
        // into a 15dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Forwards the ViewPager's scroll and selection events to the indicator so the two stay in
        // step.
        ViewPagerHelper.bind(mIndicator, mViewpager);

    }
}
