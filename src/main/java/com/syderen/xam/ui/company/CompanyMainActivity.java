/*
 * Shows one merchant's profile page: a header with logo, name, type and main business, a
 * collect/uncollect toggle, and four swipeable tabs run by a ViewPager with a MagicIndicator tab
 * strip. initDatas builds the four tab fragments, the tab strip and the sort-choice lists, then
 * fetches the merchant record once. The success callback fills the header and hands ordered string
 * lists to the detail and contact fragments. The isCollection flag is shared by that callback and
 * both collection requests, and it decides which request the toggle sends next. initViews must
 * have run before initListeners and initDatas, because both use the views it looks up.
 */
package com.syderen.xam.ui.company;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CompanyDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.common.TypeUtils;
import com.syderen.xam.utils.DataUtils;
import com.syderen.xam.utils.GlideUtils;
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
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanyMainActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mLinearRoot;
    private ImageView mImageLeft;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private LinearLayout mLinearRight;
    private TextView mTvCollection;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private TextView mTvSort;
    /**
     * Tab titles, in the same order as the fragments added in initDatas; indexes 1 and 2 are the
     * two tabs that get the sort button.
     */
    private String[] mTypes = {"商家首页", "供应商品", "商家供采", "联系方式"};
    /**
     * Pages by tab index; instantiateItem overwrites each entry with the fragment instance the
     * fragment manager actually returns.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Created eagerly so that excuteNet can call setData on them; instantiateItem may later point
     * these fields at restored instances instead.
     */
    CompanyConnectFragment mCompanyConnectFragment = new CompanyConnectFragment();
    CompanyDetailFragment mCompanyDetailFragment = new CompanyDetailFragment();
    /**
     * True when the merchant is collected. It is set from the profile response, and a collect or
     * cancel request changes it only when that request returns status 200, so a failed request
     * leaves the toggle as it was.
     */
    private boolean isCollection = false;
    private int mCustomerId;
    private int mCompanyUserId;
    /**
     * Created in initDatas with the customer id; the sort button calls into these, so it relies on
     * initDatas having run.
     */
    CompanyShopFragment mCompanyShopFragment;
    CompanyHallFragment mCompanyHallFragment;
    /**
     * Choices for the sort popups, filled in initDatas; CompanyShopFragment reads mProductTypes
     * directly through its host activity. In both lists code -1 is the "all" entry.
     */
    public List<PopTempletBean> mProductTypes = new ArrayList<>();
    public List<PopTempletBean> mPurchaseTypes = new ArrayList<>();

    @Override
    protected void initListeners() {
        mTvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tap removes or adds the collection depending on the last known state;
                // the cancel call takes the id as text because it goes into the URL path, while
                // the add call sends it as a request parameter.
                if (isCollection)
                    excuteCanclCompany(mCustomerId + "");
                else
                    excuteCollectionCompany(mCustomerId);
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the goods tab (1) and the supply/purchase tab (2) have a sort popup, so the
                // button is hidden on the other two.
                if (position == 1 || position == 2) {
                    mTvSort.setVisibility(View.VISIBLE);
                } else {
                    mTvSort.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only on pages 1 and 2, so any other current item here
                // means page 2.
                if (mViewpager.getCurrentItem() == 1) {
                    mCompanyShopFragment.showSortPop();
                } else {
                    mCompanyHallFragment.showSortPop();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // mCustomerId is fixed here and reused for the fragments' arguments, the profile request
        // and both collection requests.
        mCustomerId = getExtraInt();
        mCompanyShopFragment = CompanyShopFragment.newInstance(mCustomerId);
        mCompanyHallFragment = CompanyHallFragment.newInstance(mCustomerId);
        mFragments.add(mCompanyDetailFragment);
        mFragments.add(mCompanyShopFragment);
        mFragments.add(mCompanyHallFragment);
        mFragments.add(mCompanyConnectFragment);
        // A limit equal to the page count (4) keeps every page alive once created, so the detail
        // and contact fragments are not destroyed while the profile data is waiting to be pushed
        // into them.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances. instantiateItem keeps the fields above pointing
                // at the fragments actually shown, including ones restored by the fragment manager.
                return mFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter's super call first looks for a fragment already registered
                // under this position's tag and only falls back to getItem; writing the result
                // back keeps mFragments and the typed fields on the live instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments.set(position, fragment);
                // Positions map to types by the order in initDatas, and the final branch assumes
                // position 3, so reordering mFragments means changing these casts too.
                if (position == 0) {
                    mCompanyDetailFragment = (CompanyDetailFragment) fragment;
                } else if (position == 1) {
                    mCompanyShopFragment = (CompanyShopFragment) fragment;
                } else if (position == 2) {
                    mCompanyHallFragment = (CompanyHallFragment) fragment;
                } else {
                    mCompanyConnectFragment = (CompanyConnectFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The tab count comes from this list, not from mFragments, so the titles and the fragments
        // must stay the same length.
        initMagicIndicator(Arrays.asList(mTypes));
        // Sent after the adapter is set; the callback writes into the detail and contact fragment
        // fields.
        excuteNet();
        mTvCollection.setText("收藏商家");
        mImageLeft.setImageResource(R.drawable.icon_head);
        // Product codes: -1 is "all", and CompanyShopFragment sends the chosen code as its purpose
        // filter only when it is 0 or more.
        mProductTypes.add(new PopTempletBean(-1, "全部", false));
        mProductTypes.add(new PopTempletBean(0, "租赁商品", false));
        mProductTypes.add(new PopTempletBean(1, "出售商品", false));
        mProductTypes.add(new PopTempletBean(2, "服务商品", false));
        // Purchase codes run from 1 to 6 after the -1 entry, unlike the product list, which starts
        // at 0.
        mPurchaseTypes.add(new PopTempletBean(-1, "全部", false));
        mPurchaseTypes.add(new PopTempletBean(1, "活畜供应", false));
        mPurchaseTypes.add(new PopTempletBean(2, "活畜求购", false));
        mPurchaseTypes.add(new PopTempletBean(3, "租牛供应", false));
        mPurchaseTypes.add(new PopTempletBean(4, "租牛求购", false));
        mPurchaseTypes.add(new PopTempletBean(5, "服务供应", false));
        mPurchaseTypes.add(new PopTempletBean(6, "服务求购", false));
    }


    /**
     * Loads the merchant profile once by customer id and spreads it over the header, the detail
     * and contact tabs, and the collection toggle; this callback handles only success.
     */
    private void excuteNet() {
        NetUtils.Load().setUrl("nlg/cbCustomer/queryForCompanyInfo/" + mCustomerId).setCallBack(new NetDataBack<CompanyDetailBean>() {
            @Override
            public void success(CompanyDetailBean bean) {
                // An empty logo falls back to the placeholder, set as the background; otherwise
                // Glide loads the logo into the image.
                if (DataUtils.isStringNull(bean.getCbCustomerPage().getLogoImage())) {
                    mImageLeft.setBackgroundResource(R.drawable.icon_head);
                } else {
                    GlideUtils.load(mContext, bean.getCbCustomerPage().getLogoImage(), mImageLeft);
                }
                mTv1.setText(bean.getCbCustomerPage().getShopName());
                // The type code is turned into text with + "" before the lookup, so a code of 3 is
                // looked up as "3".
                mTv2.setText("商家类型:" + TypeUtils.getNameByCompanyTypeCode(bean.getCbCustomerPage().getTypeCode() + ""));
                mTv3.setText("主营业务:" + bean.getCbCustomerPage().getMajorBusiness());
                mCompanyUserId = bean.getCbCustomerPage().getId();
                //设置商家详情的信息
                GlideUtils.load(mContext, bean.getCbCustomerPage().getLogoImage(), mImageLeft);
                // Seventeen values go to the detail tab as a bare list, so their position is their
                // only label; each + "" turns a null field into the text "null" and a number into
                // its digits.
                List<String> details = new ArrayList<>();
                details.add(bean.getCbCustomerPage().getPositionDes() + "");
                details.add(bean.getCbCustomerPage().getOrganizationCode() + "");
                details.add(bean.getCbCustomerPage().getBusinessLicenseNo() + "");
                details.add(bean.getCbCustomerPage().getAsset() + "");
                details.add(bean.getCbCustomerPage().getTollApprovalTime() + "");
                details.add(bean.getCbCustomerPage().getStatus() + "");
                details.add(bean.getCbCustomerPage().getTypeCode() + "");
                details.add(bean.getCbCustomerPage().getCreatorTime() + "");
                details.add(bean.getCbCustomerPage().getLegalPerson() + "");
                details.add(bean.getCbCustomerPage().getMajorService() + "");
                details.add(bean.getCbCustomerPage().getYyzz() + "");
                details.add(bean.getCbCustomerPage().getSwdjz() + "");
                details.add(bean.getCbCustomerPage().getSpaqxkz() + "");
                details.add(bean.getCbCustomerPage().getJyxkz() + "");
                details.add(bean.getCbCustomerPage().getQt() + "");
                details.add(bean.getCbCustomerPage().getAdImage() + "");
                details.add(bean.getCbCustomerPage().getDescription() + "");
                mCompanyDetailFragment.setData(details);
                //联系方式
                List<String> connect = new ArrayList<>();
                // Contact tab values, again by position: contact person, mobile, landline, fax,
                // then getGrade1Name.
                connect.add(bean.getCbCustomerPage().getContactPerson() + "");
                connect.add(bean.getCbCustomerPage().getCompanyContactTelephone());
                connect.add(bean.getCbCustomerPage().getCompanyLandline() + "");
                connect.add(bean.getCbCustomerPage().getCompanyFax() + "");
                connect.add(bean.getCbCustomerPage().getGrade1Name() + "");

                mCompanyConnectFragment.setData(connect);
                // Any value other than 1 is treated as not collected.
                if (1 == bean.getCbCustomerPage().getIsCollection()) {
                    isCollection = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.collection);
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvCollection.setCompoundDrawables(drawable, null, null, null);
                    mTvCollection.setText("已收藏");
                } else {
                    isCollection = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.uncollection);
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvCollection.setCompoundDrawables(drawable, null, null, null);
                    mTvCollection.setText("收藏商家");
                }
            }
        }).LoadNetData(mContext);
    }


    private void excuteCollectionCompany(int customerId) {
        // The server message is toasted whatever the status; only status code 200 sets the state
        // to collected and swaps the icon and text.
        NetUtils.Load().setUrl("cbCollectionCustomer/add").setNetData("collectionCustomerId", customerId).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                ToastUtil(response.getMsg());
                if (response.getStautscode() == 200) {
                    isCollection = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.collection);
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvCollection.setCompoundDrawables(drawable, null, null, null);
                    mTvCollection.setText("已收藏");
                }
            }
        }).LoadNetData(mContext);
    }

    private void excuteCanclCompany(String customerId) {
        // Same pattern as the add request, with the id in the path instead of a parameter; status
        // 200 switches back to the uncollected icon and text.
        NetUtils.Load().setUrl("cbCollectionCustomer/NoCollection/" + customerId).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                ToastUtil(response.getMsg());
                if (response.getStautscode() == 200) {
                    isCollection = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.uncollection);
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvCollection.setCompoundDrawables(drawable, null, null, null);
                    mTvCollection.setText("收藏商家");
                }
            }
        }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        // Every view field is null until this lookup runs.
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mLinearRoot = findViewById(R.id.linear_root);
        mImageLeft = findViewById(R.id.image_left);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mTv3 = findViewById(R.id.tv_3);
        mLinearRight = findViewById(R.id.linear_right);
        mTvCollection = findViewById(R.id.tv_collection);
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mTvSort = findViewById(R.id.tv_sort);
        mTvTitle.setText("商家主页");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }


    /**
     * Builds a tab strip with one title per entry in types, an underline indicator and 15dp gaps,
     * then binds it to mViewpager so swipes and taps stay in step.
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
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are both orange, so the colour transition shows no
                // change; the underline indicator is what marks the current tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size read from the
                // dimension resource.
                simplePagerTitleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager; the indicator follows through the ViewPagerHelper
                        // binding.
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
        // must after setNavigator
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An empty ColorDrawable whose only job is to report a 15dp width, so SHOW_DIVIDER_MIDDLE
        // puts that gap between titles but not before the first or after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator so the underline
        // tracks swipes.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_main;
    }
}
