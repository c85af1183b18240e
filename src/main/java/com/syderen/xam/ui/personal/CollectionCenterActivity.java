/*
 * Hosts the user's collections as two swipeable tabs: product collections at index 0 and company
 * collections at index 1, with a tab strip bound to the pager. Both fragments are created when the
 * activity is constructed, so the search box and the edit toggle can call into them directly. The
 * search box sends its query only to the fragment on screen. The edit toggle switches checkbox
 * mode in both fragments at once. The listener and data setup use the views found in initViews, so
 * they depend on it having run first.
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

public class CollectionCenterActivity extends XActivity {
    private ViewPager mViewpager;
    private MagicIndicator mIndicator;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * Tab titles, kept in the same order as mFragments so that a tab index and a pager index name
     * the same page.
     */
    private List<String> mTypes=new ArrayList<>();
    private List<Fragment> mFragments=new ArrayList<>();
    private EditText mEditSearch;
    private LinearLayout mLinearSort;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_center;
    }



    @Override
    protected void initListeners() {
//商家和产品搜索
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of ENTER is handled, so one press starts one search rather
            // than two.
            if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(CollectionCenterActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String s = mEditSearch.getText().toString().trim();
                // Text that is empty or only whitespace gives a toast and sends no request, so a
                // fragment never receives an empty query from here.
                if(TextUtils.isEmpty(s)){
                    showToast("请输入搜索内容");
                }else{
                    //根据当前fragment搜索
                    if(mViewpager.getCurrentItem()==0){//第一页是商品收藏
                        mCollectionProductFragment.startSearchName(s);
                    }else{
                        mCollectionCompanyFragment.startSearchName(s);
                    }
                }

            }
            // Returning false leaves the key event unconsumed, so other handlers still receive it.
            return false;
        }
    });
        // The label text doubles as the toggle state: the click handler compares it against this
        // exact string, so both places must change together.
        mTvRight.setText("编辑");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fragments are switched together, so the page the user swipes to is already
                // in the same mode as the one they left.
                if(mTvRight.getText().toString().equals("编辑")){
                    mTvRight.setText("完成");
                    mCollectionCompanyFragment.setCheckBoxVisiable(true);
                    mCollectionProductFragment.setCheckBoxVisiable(true);
                }else{
                    mTvRight.setText("编辑");
                    mCollectionCompanyFragment.setCheckBoxVisiable(false);
                    mCollectionProductFragment.setCheckBoxVisiable(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // The order here must match the fragment order below; the search handler also assumes
        // index 0 is products.
        mTypes.add("商品收藏");
        mTypes.add("商家收藏");
        mFragments.add(mCollectionProductFragment);
        mFragments.add(mCollectionCompanyFragment);
        // With two pages and a limit of two, neither fragment is torn down when its tab is left,
        // so its loaded list and checkbox state survive tab switches.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // Serves the fragments straight from the list, so getCount is 2 and getItem returns the
        // prebuilt instances.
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
        // The indicator is built after the pager has its adapter because it is bound to the pager
        // at the end of its setup.
        initMagicIndicator(mTypes);
    }
    /**
     * Field initializers create both fragments at construction, before initDatas adds them to the
     * pager.
     */
    CollectionCompanyFragment mCollectionCompanyFragment=new CollectionCompanyFragment();
    CollectionProductFragment mCollectionProductFragment=new CollectionProductFragment();
    @Override
    protected void initViews() {
        mIndicator=findViewById(R.id.indicator);
        mViewpager=findViewById(R.id.viewpager);
        mImageBack=findViewById(R.id.image_back);
        mTvTitle=findViewById(R.id.tv_title);
        mEditSearch=findViewById(R.id.edit_search);
        mLinearSort=findViewById(R.id.linear_sort);
        mTvRight=findViewById(R.id.tv_right);
        mTvTitle.setText("我的收藏");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

    }

    /**
     * Builds one tab title per entry in types, a line indicator under the selected tab and a fixed
     * gap between titles, then binds the strip to the pager so swiping and tapping stay in step.
     * Clicking a title moves the pager to that index, and the pager's scroll then moves the
     * indicator.
     */
    private void initMagicIndicator(List<String> types) {
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container; no badge is set here, so only the
                // inner title is shown.
                BadgePagerTitleView badgePagerTitleView=new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are the same orange, so the colour transition shows
                // no change and the selected tab is marked only by the line indicator.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // The dimension is already in pixels and is applied with the pixel unit, so it is
                // not scaled a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator=new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorOrange));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Dividers go only between titles, not at the ends; the drawable has no colour set and
        // serves only as a 15dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Links pager scroll events to the indicator, so swiping animates the line and updates the
        // selected title.
        ViewPagerHelper.bind(mIndicator, mViewpager);

    }
}
