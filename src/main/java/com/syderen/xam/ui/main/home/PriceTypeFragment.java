/*
 * Shows, for one tag code taken from its arguments, a strip of first-level product type tabs, a
 * short price list and a trend line chart. initDatas reads the tag code and calls excuteFirstType,
 * whose response builds the labels, ids, placeholder pages and strip, then loads the first type.
 * Choosing a type by tap or swipe calls excuteAnimalPrice for the list and excuteSecondTypeById
 * for its children, and that call then fetches the chart through excuteTrend. The sort row opens a
 * bottom picker over those children and reloads the chart for the pick. Chart data lives in
 * mAxisXValues and mPointValues, which excuteTrend refills before initLineChart redraws from them.
 */
package com.syderen.xam.ui.main.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.AnimalsPriceBean;
import com.syderen.xam.bean.ProductTypes;
import com.syderen.xam.bean.TrendListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.common.EmptyFragment;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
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
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class PriceTypeFragment extends XFragment {


    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private LineChartView mLineChart;
    /**
     * Holds the id last picked in the sort popup; it is passed straight on to excuteTrend as
     * rootTypeId.
     */
    private int mType2Id;
    private TextView mTv;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearAnimals;
    private RecyclerView mAnimalRecycle;
    private AnimalsPriceSuperRecycleAdapter mAnimalsPriceSuperRecycleAdapter;
    private String mTagCode;
    /**
     * Options for the sort popup. Each second-level response replaces this with a new list, and it
     * stays empty until the first such response arrives.
     */
    private List<PopTempletBean> mTempletBeans = new ArrayList<>();
    /**
     * Stores the tag code in the arguments Bundle under "tagCode", the same key initDatas reads
     * back. Values kept in fragment arguments survive the system recreating the fragment.
     */
    public static PriceTypeFragment newInstance(String tagCode){
        PriceTypeFragment fragment = new PriceTypeFragment();
        Bundle bundle =new Bundle();
        bundle.putString("tagCode",tagCode);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initListeners() {
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single-select popup over the current mTempletBeans. The id handed back is
                // saved and used to reload only the chart; the price list is left as it was.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mTempletBeans)
                        .setTitle("学历")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(final int id, String data) {
                                mType2Id =id;
                                excuteTrend(mType2Id);
                            }
                        }).showBottom(mActivity,mRootView);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Nested scrolling is turned off so the list leaves scrolling to the views around it.
        FullyLinearLayoutManager manager =new FullyLinearLayoutManager(mContext);
        mAnimalRecycle.setLayoutManager(manager);
        mAnimalRecycle.setHasFixedSize(true);
        mAnimalRecycle.setNestedScrollingEnabled(false);
        mAnimalsPriceSuperRecycleAdapter = new AnimalsPriceSuperRecycleAdapter(mContext);
        mAnimalRecycle.setAdapter(mAnimalsPriceSuperRecycleAdapter);
        Bundle bundle = getArguments();
        // Without arguments no tag code is known. In that case no types, prices or trends load,
        // and only the empty chart is drawn.
        if (bundle!=null){
            mTagCode=bundle.getString("tagCode");
            // Tag code "3" picks the first heading; any other value, null included, picks the
            // second.
            if ("3".equals(mTagCode)){
                mTv.setText("活畜交易价格");
            }else {
                mTv.setText("屠宰收购价格");
            }
            excuteFirstType(mTagCode);
        }
        // Draws from whatever point and label lists are current. On first entry both lists are
        // empty, and excuteTrend redraws once data arrives.
        initLineChart();
    }
    /**
     * Sends typeId together with p=1 and r=5. On success the adapter's rows are replaced by the
     * response's product type list.
     */
    private void excuteAnimalPrice(int typeId){
    NetUtils.Load()
                .setUrl("nlg/cbBasePriceTrend/queryPage")
                .isShow(false)
                .isShowToast(false)
                .setNetData("typeId",typeId)
                .setNetData("p", 1)
                .setNetData("r",5)
                .setCallBack(new NetDataBack<AnimalsPriceBean>() {
                    @Override
                    public void success(AnimalsPriceBean animalsPriceBean) {
                        mAnimalsPriceSuperRecycleAdapter.setDatas(animalsPriceBean.getProductTypeList(),true);
                    }
                })
                .GetNetData(mContext);
    }
    private void excuteFirstType(String tagCode){
        NetUtils.Load()
                .setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode",tagCode)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes productType) {
                        List<String> types = new ArrayList<>();
                        List<Integer> typeIds = new ArrayList<>();
                        // One pass fills names and ids at the same index, so tab i, page i and
                        // typeIds entry i all refer to the same returned type.
                        for (int i=0;i<productType.getCbProductTypeVoPage().getList().size();i++){
                            types.add(productType.getCbProductTypeVoPage().getList().get(i).getName());
                            typeIds.add(productType.getCbProductTypeVoPage().getList().get(i).getId());
                        }
                        // Each returned type gets one EmptyFragment page, created by its index.
                        // The list and chart this code fills are this fragment's own views, so the
                        // pager mostly supplies the selected position.
                        for (int i=0;i<types.size();i++){
                            mFragments.add(EmptyFragment.newInstance(i));
                        }
                        mViewpager.setOffscreenPageLimit(mFragments.size());
                        // The child fragment manager is used because these pages sit inside this
                        // fragment, which is itself a page of the activity's pager.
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
                        // The first tab is the initial selection. With no first-level type,
                        // nothing loads.
                        if (!typeIds.isEmpty()) {
                            excuteAnimalPrice(typeIds.get(0));
                            excuteSecondTypeById(typeIds.get(0));
                        }
                        // The first type is loaded directly above because ViewPager does not call
                        // onPageSelected for the page it starts on. The listener added here only
                        // reacts to later changes.
                        initMagicIndicator(types,typeIds);
                    }
                })
                .GetNetData(mContext);
    }
    /**
     * Asks for the children of first-level type id, passing the id in the path. Each child becomes
     * a PopTempletBean built from its id and name, with its tag code stored through setOther, and
     * the list becomes the popup options. The trend requested is always that of the first child.
     * With an empty response the loop never runs, so the old options and chart stay in place.
     */
    private void excuteSecondTypeById(int id){
        NetUtils.Load()
                .setUrl("nlg/cbProductType/queryByParentId/"+id)
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes types) {
                        List<PopTempletBean> templetBeans = new ArrayList<>();
                        for (int i=0;i<types.getCbProductTypeVoPage().getList().size();i++){
                            PopTempletBean bean =new PopTempletBean(types.getCbProductTypeVoPage().getList().get(i).getId(),types.getCbProductTypeVoPage().getList().get(i).getName(),false);
                            bean.setOther(types.getCbProductTypeVoPage().getList().get(i).getTagCode());
                            templetBeans.add(bean);
                            mTempletBeans=templetBeans;
                            //获取行情
                            excuteTrend(templetBeans.get(0).getId());
                        }
                    }
                })
                .GetNetData(mContext);
    }
    private void excuteSecondType(String tagCode){
        NetUtils.Load()
                .setUrl("nlg/cbProductType/queryTypeByTagCodeForSecond")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode",tagCode)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes types) {
                        List<PopTempletBean> templetBeans = new ArrayList<>();
                        for (int i=0;i<types.getCbProductTypeVoPage().getList().size();i++){
                            PopTempletBean bean =new PopTempletBean(types.getCbProductTypeVoPage().getList().get(i).getId(),types.getCbProductTypeVoPage().getList().get(i).getName(),false);
                            bean.setOther(types.getCbProductTypeVoPage().getList().get(i).getTagCode());
                            templetBeans.add(bean);
                            mTempletBeans=templetBeans;
                        }

                    }
                })
                .GetNetData(mContext);
    }
    /**
     * Fetches the trend for rootTypeId. The response's dates become X labels and its values become
     * points at the same index, and both lists are filled before initLineChart redraws. Each
     * helper clears its list first, so every response replaces the previous trend.
     */
    private void excuteTrend(int rootTypeId){
        NetUtils.Load()
                .setUrl("nlg/cbBasePriceTrend/queryPageForTrend")
                .isShow(false)
                .isShowToast(false)
                .setNetData("rootTypeId",rootTypeId)
                .setCallBack(new NetDataBack<TrendListBean>() {
                    @Override
                    public void success(TrendListBean trendListBean) {
                        initAxisXLables(trendListBean.getDateArr());
                        initAxisPoints(trendListBean.getTrendArr());
                        initLineChart();
                    }
                })
                .GetNetData(mContext);
    }
    String[] dateX = {"6-04", "6-05", "6-06", "6-07", "6-08", "6-09", "6-10"};

    float[] money = {1000f, 420f, 900f, 330f, 1000f, 740f, 2300f};
    /**
     * Fixed Y-axis ticks from 0 to 2400 in steps of 400. They do not adapt to the loaded prices,
     * so values above 2400 have no tick.
     */
    float[] dataY = {0f, 400f, 800f, 1200f, 1600f, 2000f, 2400f};

    /**
     * Points for the line, with x equal to the index in the trend list. Rebuilt by initAxisPoints
     * and read by initLineChart.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    /**
     * Keeps characters 5 to 9 of each date string; for a yyyy-MM-dd prefix that is the MM-dd part.
     * Each string needs at least 10 characters, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private void initAxisXLables(List<String> strings){
        mAxisXValues.clear();
        for (int i = 0; i < strings.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(strings.get(i).substring(5,10)));
        }
    }
    /**
     * Point i gets x = i and y = value i, so it lines up with X label i, which initAxisXLables
     * also places at position i.
     */
    private void initAxisPoints(List<Float> floats) {
        mPointValues.clear();
        for (int i = 0; i < floats.size(); i++) {
            mPointValues.add(new PointValue(i, floats.get(i)));
        }
    }
    /**
     * Builds a new Line, LineChartData and both axes on every call, so the only way to change the
     * chart is to refill the two lists and call this again. It references mContext and mLineChart,
     * so it needs the views bound and the fragment attached.
     */
    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(mContext.getResources().getColor(R.color.colorOrange));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        // Value labels on the points are shown with two decimal places.
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点
        line.setStrokeWidth(1);
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        //折线上文字的背景设置
        data.setValueLabelBackgroundColor(0);
        data.setValueLabelBackgroundAuto(true);
        data.setValueLabelBackgroundEnabled(true);
        data.setValueLabelTextSize(6);
        data.setValueLabelsTextColor(Color.WHITE);
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //刻度值是否倾斜
        axisX.setTextColor(Color.GRAY);  //坐标轴字体颜色
        axisX.setTextSize(getResources().getDimensionPixelSize(R.dimen.x10));  //设置字体大小
        axisX.setMaxLabelChars(0);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false);  //x 轴分割线


        Axis axisY = new Axis();
        axisY.setName("单价/元");//y轴标注
        axisY.setTextSize(8);//设置字体大小
        axisY.setHasLines(true);//Y轴网格线
        axisY.setInside(true);

        axisY.setTextColor(mContext.getResources().getColor(R.color.colorText));
        axisY.setMaxLabelChars(6);
        List<AxisValue> axisYValues = new ArrayList<AxisValue>();


        // Y labels come from the fixed dataY ticks, not from the loaded points.
        for (int i = 0; i < dataY.length; i++) {//填充y轴坐标名称
            AxisValue value = new AxisValue(dataY[i]);
            axisYValues.add(value);
        }
        axisY.setValues(axisYValues);
        data.setAxisYLeft(axisY);

        mLineChart.setInteractive(false);
        mLineChart.setZoomType(ZoomType.HORIZONTAL);
        // A maximum zoom of 1 allows no zooming in beyond the full chart.
        mLineChart.setMaxZoom((float) 1);//最大放大比例
        mLineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLineChart.setLineChartData(data);
        mLineChart.setVisibility(View.VISIBLE);


        //默认显示X轴 0 到 7 的范围
        Viewport mPort = new Viewport(mLineChart.getMaximumViewport());
        // Copies the maximum viewport so the top keeps its data-derived value, then fixes x to
        // 0..7 and the bottom to 0. With seven trend points (x from 0 to 6) all of them fit. With
        // ten points, x = 8 and 9 fall past the right edge.
        mPort.left=0;
        mPort.right=7;
        mPort.bottom=0;
        mLineChart.setCurrentViewport(mPort);
    }

    @Override
    protected void initViews() {
        mLinearAnimals =findViewById(R.id.linear_animals);
        mTv = findViewById(R.id.tv);
        mLinearSort = findViewById(R.id.linear_sort);
        mIndicator  = findViewById(R.id.indicator);
        mViewpager  = findViewById(R.id.viewpager);
        mLineChart  = findViewById(R.id.line_chart);
        mAnimalRecycle = findViewById(R.id.animal_recycle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_type;
    }
    /**
     * Pager pages, index-aligned with the types and ids built in excuteFirstType. Starts empty and
     * is filled only by that response.
     */
    List<Fragment> mFragments = new ArrayList<>();

    /**
     * Same strip setup as the activity's, with smaller text and an ids list aligned with types. A
     * tab index or page position maps directly to the first-level type id to load.
     */
    private void initMagicIndicator(final List<String> types,final List<Integer> ids) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simpleTitleView = new ColorTransitionPagerTitleView(context);
                simpleTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simpleTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simpleTitleView.setText(types.get(index));
                simpleTitleView.setTag(index);
                simpleTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x40));
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                        // The tag set in getTitleView holds this title's index, the same value as
                        // the captured index, and it selects this tab's entry in ids.
                        int index1 = (int) v.getTag();
                        // A title tap reloads data. Swiping the pager to another page reloads
                        // through the page change listener.
                        excuteAnimalPrice(ids.get(index1));
                        excuteSecondTypeById(ids.get(index1));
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

        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        ViewPagerHelper.bind(mIndicator, mViewpager);
        // Positions come from the pager, whose pages were built from the same response as ids, so
        // every position is a valid index into ids.
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                excuteAnimalPrice(ids.get(position));
                excuteSecondTypeById(ids.get(position));
            }
        });
    }



}
