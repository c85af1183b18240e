/*
 * Builds the app's home screen out of several sections, each loaded by its own request. The
 * sections are a banner carousel, a one-line notice, a fixed ten-entry menu grid, product-type
 * tabs with a short price list, and a paged news list with pull-to-refresh and load-more.
 * initViews binds the views, initDatas sets up the lists and fires four requests (news page 1,
 * banners, types, notice), and initListeners wires the menu and header clicks. The types response
 * starts the first price request and builds the tab indicator and pager; after that, tab clicks
 * and page changes request prices again. The refresh and load-more listeners and the news callback
 * all share the paging state in mCurrentPage.
 */
package com.syderen.xam.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.plugin.core.zxing.ScanUtils;
import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.AnimalsPriceBean;
import com.syderen.xam.bean.BannerListBean;
import com.syderen.xam.bean.HomeInfoListBean;
import com.syderen.xam.bean.HomeNoticeBean;
import com.syderen.xam.bean.ProductTypes;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.common.EmptyFragment;
import com.syderen.xam.ui.common.MenuRecycleGridAdapter;
import com.syderen.xam.ui.hybrid.hx_home.HuoXuShiChangHomeActivity;
import com.syderen.xam.ui.information.InformationCenterActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.hall.HallCenterActivity;
import com.syderen.xam.ui.main.shop.ShopMallActivity;
import com.syderen.xam.ui.personal.MessageCenterActivity;
import com.syderen.xam.ui.publish.PublishSACSelectedActivity;
import com.syderen.xam.ui.search.SearchActivity;
import com.syderen.xam.ui.vet.VetListActivity;
import com.syderen.xam.utils.CommomUtils;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.views.MyNestedScrollView;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.ViewPagerHelper;
import com.wang.magicindicator.buildins.UIUtil;
import com.wang.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.wang.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.wang.rollviewpager.RollPagerView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.RefreshHeaderView;
import com.wang.swipelayout.SwipeLoadMoreFooterLayout;
import com.wang.swipelayout.SwipeToLoadLayout;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses members that are not declared here: mContext, findViewById, goActivity and ToastUtil, with
 * getResources and getChildFragmentManager coming from the support Fragment. The hooks
 * getLayoutId, initViews, initDatas and initListeners are overrides that the base class is
 * expected to call.
 */
public class HomePageFragment extends XFragment {

    private LinearLayout mLinearSearch;
    private EditText mEditSearch;
    private RollPagerView mRollPager;
    private LinearLayout mLinearNotice;
    private TextView mTvNotice;
    private RecyclerView mMenuRecycle;
    private LinearLayout mLinearAnimals;
    private MagicIndicator mIndicator;
    private RecyclerView mAnimalRecycle;
    private RelativeLayout mRelativeInformation;
    private TextView mTvInformation;
    private LinearLayout mLinearInsurance;
    private ImageView mImageInsurance1;
    private RelativeLayout mRelativeAnimals;
    private ImageView mImageInsurance2;
    private ImageView mImageInsurance3;
    private LinearLayout mLinearInformation;
    private RecyclerView mSuperRecycle;
    private SwipeLoadMoreFooterLayout mSwipeLoadMoreFooter;
    private MyNestedScrollView mSwipeTarget;
    private RefreshHeaderView mSwipeRefreshHeader;
    private SwipeToLoadLayout mSwipeToLoad;
    /**
     * Adapter for the paged news list. It is created in initDatas before the first excuteNet call,
     * because the news success callback writes into it.
     */
    private HomeInformaticaSuperRecycleAdapter mAdapter;
    private LinearLayout mLinearStartSearch;
    private RelativeLayout mRelativeMessage;
    private ImageView headLeftIv;
    private ViewPager mViewpager;

    private int mType = -1;
    private String mSortStatus = "DESC";
    private String mSortName = "create_time";
    /**
     * Holds one EmptyFragment per product type. excuteFirstType fills it, and the ViewPager
     * adapter reads it by position, so the number of pager pages equals the number of tabs.
     */
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // Each view is looked up by its id in the layout returned by getLayoutId. initDatas and
        // initListeners dereference these fields, so they expect this binding to have run first.
        mSwipeToLoad = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load);
        mSwipeRefreshHeader = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mSwipeTarget = (MyNestedScrollView) findViewById(R.id.swipe_target);

        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mRollPager = (RollPagerView) findViewById(R.id.roll_pager);
        mLinearNotice = (LinearLayout) findViewById(R.id.linear_notice);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        mMenuRecycle = (RecyclerView) findViewById(R.id.menu_recycle);
        mLinearAnimals = (LinearLayout) findViewById(R.id.linear_animals);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mAnimalRecycle = (RecyclerView) findViewById(R.id.animal_recycle);
        mRelativeInformation = (RelativeLayout) findViewById(R.id.rl_information);
        mTvInformation = (TextView) findViewById(R.id.tv_information);
        mLinearInsurance = (LinearLayout) findViewById(R.id.linear_insurance);
        mImageInsurance1 = (ImageView) findViewById(R.id.image_insurance_1);
        mRelativeAnimals = (RelativeLayout) findViewById(R.id.relative_animals);
        mImageInsurance2 = (ImageView) findViewById(R.id.image_insurance_2);
        mImageInsurance3 = (ImageView) findViewById(R.id.image_insurance_3);
        mLinearInformation = (LinearLayout) findViewById(R.id.linear_information);
        mSuperRecycle = (RecyclerView) findViewById(R.id.super_recycle);
        mLinearStartSearch = (LinearLayout) findViewById(R.id.linear_start_search);
        mRelativeMessage = (RelativeLayout) findViewById(R.id.relative_message);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTvMessageNum = (TextView) findViewById(R.id.tv_message_num);
        mSwipeLoadMoreFooter = (SwipeLoadMoreFooterLayout) findViewById(R.id.swipe_load_more_footer);
        headLeftIv = (ImageView) findViewById(R.id.head_left_iv);
        // Replaces the header's left image with the scan icon. The click handler set in
        // initListeners opens the scanner from this view.
        headLeftIv.setImageResource(R.mipmap.ic_scan);
    }

    /**
     * Last news page that loaded successfully. A refresh resets it to 1. Only a successful later
     * page moves it forward, so a failed load-more leaves it unchanged.
     */
    private int mCurrentPage = 1;

    @Override
    protected void initDatas() {

        // Must run before the setOnRefreshListener and setOnLoadMoreListener calls below. Those
        // calls pass the listener fields, which stay null until initSuperRecycle assigns them.
        initSuperRecycle();

        // The news list sits inside the MyNestedScrollView swipe target. Auto-measure with the
        // full-height manager lets the list size itself to its content, and turning off nested
        // scrolling lets the enclosing scroll view handle scrolling.
        FullyLinearLayoutManager superFullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        superFullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        superFullyLinearLayoutManager.setAutoMeasureEnabled(true);
        mSuperRecycle.setLayoutManager(superFullyLinearLayoutManager);
        mSuperRecycle.setHasFixedSize(true);
        mSuperRecycle.setNestedScrollingEnabled(false);

        mAdapter = new HomeInformaticaSuperRecycleAdapter(mContext);

        // The price list gets the same full-height, non-nested setup. Its adapter is kept in a
        // field so that each excuteAnimalPrice callback can refill it.
        FullyLinearLayoutManager animalsFullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        mAnimalRecycle.setLayoutManager(animalsFullyLinearLayoutManager);
        mAnimalRecycle.setHasFixedSize(true);
        mAnimalRecycle.setNestedScrollingEnabled(false);
        mAnimalsPriceSuperRecycleAdapter = new AnimalsPriceSuperRecycleAdapter(mContext);
        mAnimalRecycle.setAdapter(mAnimalsPriceSuperRecycleAdapter);

        mSuperRecycle.setAdapter(mAdapter);
        // Pull-down calls mOnRefreshListener and pull-up calls mOnLoadMoreListener. Both end in
        // excuteNet, whose callbacks stop the matching spinner.
        mSwipeToLoad.setRefreshEnabled(true);
        mSwipeToLoad.setLoadMoreEnabled(true);
        mSwipeToLoad.setOnRefreshListener(mOnRefreshListener);
        mSwipeToLoad.setOnLoadMoreListener(mOnLoadMoreListener);

        // These four requests are independent and may complete in any order, because each callback
        // fills only its own section. The price list is loaded later, from the types callback,
        // because it needs the first type id.
        excuteNet(1);
        excuteBanner();
        excuteFirstType();
        excuteNotice(1);
        CommomUtils.setTvNum(mTvMessageNum, SPConfig.MESSAGE_NUM);//头部小红点设置

    }

    /**
     * Badge text for the message count in the header. It is bound in initViews and filled once in
     * initDatas from SPConfig.MESSAGE_NUM.
     */
    private TextView mTvMessageNum;

    /**
     * Loads the ad graphics for the carousel. The pager adapter is built only after a 200 status,
     * so the carousel gets no adapter from this call on any other status.
     */
    private void excuteBanner() {
        NetUtils.Load().setUrl("nlg/cbCustomer/queryAdGraph/1")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            // The parsed bean is final so that the adapter's getView, the click
                            // listeners and getRealCount all read from this one response.
                            final BannerListBean bannerListBean = JsonUtils.gson(response.getJson(), BannerListBean.class);
                            mRollPager.setAdapter(new LoopPagerAdapter(mRollPager) {
                                @Override
                                public View getView(ViewGroup container, final int position) {
                                    if (bannerListBean == null)
                                        return null;
                                    ImageView view = new ImageView(container.getContext());
                                    // The image URL and, in the click handler, the link are both
                                    // taken from the same list entry at position, so each slide
                                    // opens the link of its own picture.
                                    GlideUtils.load(mContext, bannerListBean.getData().getCbAdGraphListPage().get(position).getPicUrl(), view);
                                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // An entry with an empty link opens nothing. For
                                            // example, if entry 1 has a blank hrefUrl, tapping
                                            // slide 1 just returns.
                                            if (TextUtils.isEmpty(bannerListBean.getData().getCbAdGraphListPage().get(position).getHrefUrl()))
                                                return;
                                            Intent intent = new Intent(mContext, BSWebActivity.class);
                                            // Type 12 with a url extra is the same pair of extras
                                            // that the notice click sends to BSWebActivity.
                                            intent.putExtra("type", 12);
                                            intent.putExtra("url", bannerListBean.getData().getCbAdGraphListPage().get(position).getHrefUrl());
                                            startActivity(intent);
                                        }
                                    });
                                    return view;
                                }

                                @Override
                                public int getRealCount() {
                                    // A missing ad list counts as zero slides.
                                    return bannerListBean.getData().getCbAdGraphListPage() == null ? 0 : bannerListBean.getData().getCbAdGraphListPage().size();
                                }
                            });
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * Created in initSuperRecycle and registered with mSwipeToLoad in initDatas. Keeping them in
     * fields keeps the create and register steps apart.
     */
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 and resets the counter, so the next load-more
                // asks for page 2.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances only once the requested page has arrived. For example,
                // after pages 1 and 2 have loaded, the next pull asks for page 3.
                excuteNet(mCurrentPage + 1);
            }
        };

    }

    /**
     * Requests one page of news: page number p, 10 rows (r) and code 0. Page 1 is sent to the
     * adapter with true and later pages with false, so the adapter can tell a fresh first page
     * from a following one.
     */
    private void excuteNet(final int page) {
        NetUtils.Load().setUrl("nlg/cbConsultation/queryNews")
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("code", 0)
                .setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        // The error callback does not know whether a refresh or a load-more
                        // started the request, so it stops both spinners.
                        mSwipeToLoad.setRefreshing(false);
                        mSwipeToLoad.setLoadingMore(false);
                    }
                })
                .setCallBack(new NetDataBack<HomeInfoListBean>() {
                    @Override
                    public void success(HomeInfoListBean homeInfoListBean) {
                        // Page 1 can come from initDatas or from a refresh, so only the refresh
                        // spinner needs stopping here.
                        if (page == 1) {
                            mSwipeToLoad.setRefreshing(false);
                            mAdapter.setDatas(homeInfoListBean.getCbConsultationVoPage().getList(), true);
                        } else {
                            mSwipeToLoad.setLoadingMore(false);
                            // The counter moves forward only here, on success. For example, with
                            // page 2 loaded, a pull requests page 3. If that request fails,
                            // mCurrentPage stays 2, and the next pull asks for page 3 again.
                            mCurrentPage = page;
                            mAdapter.setDatas(homeInfoListBean.getCbConsultationVoPage().getList(), false);
                        }
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Loads the latest notice and shows its title with a fixed prefix. Tapping the text opens the
     * notice link in BSWebActivity.
     */
    private void excuteNotice(final int page) {
        NetUtils.Load().setUrl("nlg/cbAd/queryNew")
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<HomeNoticeBean>() {
                    @Override
                    public void success(final HomeNoticeBean homeNoticeBean) {
                        // The notice row is made visible only after a notice has arrived.
                        mLinearNotice.setVisibility(View.VISIBLE);
                        mTvNotice.setText("公告:" + homeNoticeBean.getCbAdVo().getTitle());
                        mTvNotice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A notice without a link shows its text but does nothing when
                                // tapped.
                                if (TextUtils.isEmpty(homeNoticeBean.getCbAdVo().getLink()))
                                    return;
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 12);
                                intent.putExtra("url", homeNoticeBean.getCbAdVo().getLink());
                                startActivity(intent);
                            }
                        });
                    }
                })
                .GetNetData(mContext);

    }

    /**
     * Adapter for the price list. excuteAnimalPrice refills it with each response.
     */
    private AnimalsPriceSuperRecycleAdapter mAnimalsPriceSuperRecycleAdapter;

    /**
     * Requests the first page of up to 5 price entries for one product type id. Each success
     * passes true to setDatas, so the list shows the type requested by the response that arrived.
     */
    private void excuteAnimalPrice(int typeID) {
        NetUtils.Load().setUrl("nlg/cbBasePriceTrend/queryPage")
                .isShow(false)
                .isShowToast(false)
                .setNetData("typeId", typeID)
                .setNetData("p", 1)
                .setNetData("r", 5)
                .setCallBack(new NetDataBack<AnimalsPriceBean>() {
                    @Override
                    public void success(AnimalsPriceBean animalsPriceBean) {
                        mAnimalsPriceSuperRecycleAdapter.setDatas(animalsPriceBean.getProductTypeList(), true);
                    }
                })
                .GetNetData(mContext);

    }

    /**
     * Loads the first-level product types for tag code 3 and turns them into tabs, pager pages and
     * the first price request.
     */
    private void excuteFirstType() {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode", "3")
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes productTypes) {
                        // Names and ids are collected into two lists that share the same index.
                        // For example, with three types returned, types.get(2) is the title of tab
                        // 2 and ids.get(2) is the id used when tab 2 is chosen.
                        List<String> types = new ArrayList<>();
                        List<Integer> ids = new ArrayList<>();
                        for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
                            types.add(productTypes.getCbProductTypeVoPage().getList().get(i).getName());
                            ids.add(productTypes.getCbProductTypeVoPage().getList().get(i).getId());
                        }
                        // One placeholder fragment per type gives the ViewPager a page for each
                        // tab, so swiping the pager and tapping a tab both move between type
                        // indexes.
                        for (int i = 0; i < types.size(); i++) {
                            mFragments.add(EmptyFragment.newInstance(i));
                        }
                        // Setting the offscreen limit to the page count keeps every placeholder
                        // page alive instead of recreating pages while swiping.
                        mViewpager.setOffscreenPageLimit(mFragments.size());
                        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return mFragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return mFragments.size();
                            }
                        });
                        // If the response has no types, no price request is made and the price
                        // list stays as it is.
                        if (!ids.isEmpty()) {
                            excuteAnimalPrice(ids.get(0));
                        }
                        // The indicator gets the same two lists, so a tab index maps to both a
                        // title and a type id.
                        initMagicIndicator(types, ids);

                    }
                })
                .GetNetData(mContext);

    }

    @Override
    protected void initListeners() {
        // Icons and names are added in matching order. The menu adapter pairs them by index, and
        // the switch below dispatches by the same index, so all three must stay in step when an
        // entry is added or moved.
        final List<Integer> menuIcons = new ArrayList<>();
        final List<String> menuName = new ArrayList<>();
        menuIcons.add(R.drawable.main_menu_0);
        menuIcons.add(R.drawable.main_menu_1);
        menuIcons.add(R.drawable.main_menu_2);
        menuIcons.add(R.drawable.main_menu_3);
        menuIcons.add(R.drawable.main_menu_4);
        menuIcons.add(R.drawable.main_menu_5);
        menuIcons.add(R.drawable.main_menu_6);
        menuIcons.add(R.drawable.main_menu_7);
        menuIcons.add(R.drawable.main_menu_8);
        menuIcons.add(R.drawable.main_menu_9);
        menuName.add("活畜大厅");
        menuName.add("服务大厅");
        menuName.add("租牛大厅");
        menuName.add("活畜商城");
        menuName.add("农资商城");
        menuName.add("服务商城");
        menuName.add("肉品商城");
        menuName.add("畜牧师诊断");
        menuName.add("活蓄市场");
        menuName.add("发布供采");

        // Five columns lay the ten entries out as two rows of five.
        mMenuRecycle.setLayoutManager(new GridLayoutManager(mContext, 5));
        mMenuRecycle.setAdapter(new MenuRecycleGridAdapter(mContext, menuIcons, menuName, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Positions 0 to 2 open HallCenterActivity with different second extras. Positions
                // 3 to 6 open ShopMallActivity with different first extras. For example, position
                // 4 passes "2" and "".
                switch (position) {
                    case 0:
                        goActivity(HallCenterActivity.class, "", "1");
                        break;
                    case 1:
                        goActivity(HallCenterActivity.class, "", "2");
                        break;
                    case 2:
                        goActivity(HallCenterActivity.class, "", "0");
                        break;
                    case 3:
                        goActivity(ShopMallActivity.class, "3", "");
                        break;
                    case 4:
                        goActivity(ShopMallActivity.class, "2", "");
                        break;
                    case 5:
                        goActivity(ShopMallActivity.class, "4", "");
                        break;
                    case 6:
                        goActivity(ShopMallActivity.class, "1", "");
                        break;
                    case 7:
                        goActivity(VetListActivity.class);
                        break;
                    case 8:
                        goActivity(HuoXuShiChangHomeActivity.class);
                        break;
                    case 9:
                        // Publishing needs a logged-in user. Without one, the login screen opens
                        // and the auth check below is skipped.
                        if (!SPConfig.IS_LOGIN) {
                            goActivity(LoginActivity.class);
                            return;
                        }
                        // Only auth states 1 and 4 may open the publish screen. Any other value
                        // shows a toast instead.
                        if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4) {
                            goActivity(PublishSACSelectedActivity.class, "1");
                        } else {
                            ToastUtil("您还未完善信息或者信息审核未通过");
                        }
                        break;
                }
            }
        }));

        mRelativeInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(InformationCenterActivity.class);
            }
        });

        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(SearchActivity.class);
            }
        });

        mRelativeAnimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PriceCenterActivity.class);
            }
        });

        // The message center also needs login, and falls back to the login screen just like menu
        // position 9.
        mRelativeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                goActivity(MessageCenterActivity.class);
            }
        });

        mImageInsurance1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil("正在开发中,敬请期待");
            }
        });
        mImageInsurance2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil("正在开发中,敬请期待");
            }
        });
        mImageInsurance3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil("正在开发中,敬请期待");
            }
        });
        // Opens the scanner from the scan icon set in initViews.
        headLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanUtils.goScan(getContext());
            }
        });
    }


    /**
     * Builds the tab strip from the type names and links each tab to both the pager page and the
     * price request for the id at the same index.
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

                // Each orange title is wrapped in a badge container, which is the view the
                // navigator receives.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colors are the same, so the title text does not change
                // color on selection. The line indicator shows which tab is current.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                colorTransitionPagerTitleView.setText(types.get(index));
                // The index is stored as a tag, and the click handler reads it back from the
                // clicked view to pick the id. For tab 1, the tag is 1 and the request uses
                // ids.get(1).
                colorTransitionPagerTitleView.setTag(index);
                // The size comes from a pixel dimension, so it is set in pixel units to avoid a
                // second scaling step.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x40));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                        int innerIndex = (int) v.getTag();
                        excuteAnimalPrice(ids.get(innerIndex));

                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The sliding line is the only cue for the selected tab, since both title colors
                // are the same.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorOrange));

                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers are drawn only between titles. The transparent ColorDrawable reports a width of
        // 15dp, which leaves a 15dp gap between neighbouring tabs and none at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Binding makes page swipes move the indicator. Selecting a page also reloads prices, so
        // the price list follows the selected type.
        ViewPagerHelper.bind(mIndicator, mViewpager);
        // Selecting a page, by swipe or by a tab click, requests prices for the type id at that
        // position. This keeps the price list in step with the pager.
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                excuteAnimalPrice(ids.get(position));
            }
        });
    }

}
