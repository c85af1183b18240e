/*
 * Walks the user down a five-level region hierarchy on one recycler list and records each choice
 * in static SPConfig fields. initDatas creates one adapter per level, shows the first level and
 * requests it. Each level's tap handler stores the picked name and id and requests the children of
 * that id, and the matching success callback swaps the recycler to the next adapter. A null or
 * empty answer at levels three to five, or a pick at level five, ends the screen, and onDestroy
 * then saves the collected names and ids through SPUtils.
 */
package com.syderen.xam.ui.common;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.AreaCityBean;
import com.syderen.xam.bean.AreaCountyBean;
import com.syderen.xam.bean.AreaProvinceBean;
import com.syderen.xam.bean.AreaTownBean;
import com.syderen.xam.bean.AreaVillageBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.SPUtils;

/**
 * @Description: 地区选择
 */
public class AreaSelectActivity extends XActivity{

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;

    /**
     * One adapter per level, all created once in initDatas and swapped onto the same mSuperRecycle
     * as the user goes down; each keeps its own list, so an earlier level's data stays in memory.
     */
    private AreaProvinceSuperRecycleAdapter mProvinceAdapter;
    private AreaCitySuperRecycleAdapter mCityAdapter;
    private AreaCountySuperRecycleAdapter mCountyAdapter;
    private AreaTownSuperRecycleAdapter mTownAdapter;
    private AreaVillageSuperRecycleAdapter mVillageAdapter;

    @Override
    protected void onResume() {

        // The names are reset on every resume, and so are the town and village IDs. The grade IDs
        // keep whatever they last held, which the profile forms send when no region is picked.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";

        SPConfig.TEMP_ADDRESS_TOWN = "";
        SPConfig.TEMP_ADDRESS_VILLAGE = "";
        SPConfig.TEMP_ADDRESS_TOWN_ID = 0;
        SPConfig.TEMP_ADDRESS_VILLAGE_ID = 0;

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Runs whenever the activity is destroyed, so a partial walk is saved too. Example: after
        // choosing province A and then city B, with no third level returned, the stored address is
        // "A B   ", because the empty names are still joined by single spaces; the town and
        // village IDs are 0.
        SPUtils.put(mContext,"address",SPConfig.ADDRESS_GRADE1_NAME+" "+SPConfig.ADDRESS_GRADE2_NAME+" "+SPConfig.ADDRESS_GRADE3_NAME+" "+SPConfig.TEMP_ADDRESS_TOWN+" "+SPConfig.TEMP_ADDRESS_VILLAGE);

        // Each id is saved under its own key next to the combined address text; town and village
        // hold 0 here when the walk ended before those levels.
        SPUtils.put(mContext,"province",SPConfig.ADDRESS_GRADE1_ID);
        SPUtils.put(mContext,"city",SPConfig.ADDRESS_GRADE2_ID);
        SPUtils.put(mContext,"county",SPConfig.ADDRESS_GRADE3_ID);
        SPUtils.put(mContext,"town",SPConfig.TEMP_ADDRESS_TOWN_ID);
        SPUtils.put(mContext,"village",SPConfig.TEMP_ADDRESS_VILLAGE_ID);
        super.onDestroy();
    }

    /**
     * Builds the adapters and their tap handlers before the first request, so a handler is
     * registered before any row can be tapped; it reads mSuperRecycle, so initViews has to have
     * run first.
     */
    @Override
    protected void initDatas() {
        //初始化线性列表
        mSuperRecycle.init(new LinearLayoutManager(mContext),null,null);
        //关闭下拉刷新
        mSuperRecycle.setRefreshEnabled(false);
        //关闭上拉加载
        mSuperRecycle.setLoadingMoreEnable(false);

        mProvinceAdapter = new AreaProvinceSuperRecycleAdapter(mContext);
        mCityAdapter = new AreaCitySuperRecycleAdapter(mContext);
        mCountyAdapter = new AreaCountySuperRecycleAdapter(mContext);
        mTownAdapter = new AreaTownSuperRecycleAdapter(mContext);
        mVillageAdapter = new AreaVillageSuperRecycleAdapter(mContext);

        //设置适配器
        mSuperRecycle.setAdapter(mProvinceAdapter);
        // Progress is shown once, here, before the first-level request; the later level requests
        // don't call it again.
        mSuperRecycle.showProgress();

        //第一级
        mProvinceAdapter.setItemOnClick(new AreaProvinceSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the row's tag, so it indexes the list this adapter holds
                // at tap time; the name and id overwrite any earlier first-level pick before the
                // child request starts.
                AreaProvinceBean.CbBaseGrade1ListBean bean = mProvinceAdapter.getDatas().get(position);
                SPConfig.ADDRESS_GRADE1_NAME = bean.getName();
                SPConfig.ADDRESS_GRADE1_ID = bean.getId();
                excuteC(bean.getId());
            }
        });

        //第二级
        mCityAdapter.setItemOnClick(new AreaCitySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaCityBean.CbBaseGrade2ListBean bean = mCityAdapter.getDatas().get(position);
                SPConfig.ADDRESS_GRADE2_NAME = bean.getName();
                SPConfig.ADDRESS_GRADE2_ID = bean.getId();
                excuteCO(bean.getId());
            }
        });

        //第三级
        mCountyAdapter.setItemOnClick(new AreaCountySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaCountyBean.CbBaseGrade3ListBean bean = mCountyAdapter.getDatas().get(position);
                SPConfig.ADDRESS_GRADE3_NAME = bean.getName();
                SPConfig.ADDRESS_GRADE3_ID = bean.getId();
                excuteT(bean.getId());
            }
        });

        //第四级
        mTownAdapter.setItemOnClick(new AreaTownSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                // Town and village use the TEMP_ fields that onResume zeroes, unlike the three
                // grade levels above.
                AreaTownBean.TownListBean bean = mTownAdapter.getDatas().get(position);
                SPConfig.TEMP_ADDRESS_TOWN = bean.getName();
                SPConfig.TEMP_ADDRESS_TOWN_ID = bean.getId();
                excuteV(bean.getId());
            }
        });

        //第五级
        mVillageAdapter.setItemOnClick(new AreaVillageSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaVillageBean.VillageListBean bean = mVillageAdapter.getDatas().get(position);
                SPConfig.TEMP_ADDRESS_VILLAGE = bean.getName();
                SPConfig.TEMP_ADDRESS_VILLAGE_ID = bean.getId();
                // A fifth-level pick is the last step; finishing here leads to onDestroy saving
                // the full five-part address.
                finish();
            }
        });

        //请求网络数据
        excuteP();
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);


        mTvTitle.setText("地区选择");

        //==========================================================返回按钮关闭Activity==========================================================//
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_select;
    }

    //请求网络
    //第一级
    private void excuteP(){

        // The first-level request takes no parameter, and its province adapter is already on the
        // recycler, so the result only replaces that list without a swap.
        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryAllGrade1")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setCallBack(new NetDataBack<AreaProvinceBean>() {
                    @Override
                    public void success(AreaProvinceBean item) {
                        mProvinceAdapter.setDatas(item.getCbBaseGrade1List(),true);
                    }
                })
                .GetNetData(mContext);
    }

    //第二级
    private void excuteC(int id){

        // Sends the chosen first-level id as grader1Id; the list switches to the city adapter only
        // once the answer arrives, so the province rows stay on screen while the request is
        // pending.
        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryGrade2ByGrade1Id")
                .setNetData("grader1Id",id)
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setCallBack(new NetDataBack<AreaCityBean>() {
                    @Override
                    public void success(AreaCityBean item) {

                        mSuperRecycle.setAdapter(mCityAdapter);
                        mCityAdapter.setDatas(item.getCbBaseGrade2List(),true);

                    }
                })
                .GetNetData(mContext);
    }

    //第三级
    private void excuteCO(int id){

        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryGrade3ByGrade2Id")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("grader2Id",id)
                .setCallBack(new NetDataBack<AreaCountyBean>() {
                    @Override
                    public void success(AreaCountyBean item) {

                        // The || short-circuits, so a null item never has its list read; an empty
                        // list means the second-level pick has no children, and the screen closes
                        // with only the first two names saved.
                        if(item==null||item.getCbBaseGrade3List().size()<=0){
                            finishSelf();
                            return;
                        }

                        mSuperRecycle.setAdapter(mCountyAdapter);
                        mCountyAdapter.setDatas(item.getCbBaseGrade3List(),true);

                    }
                })
                .GetNetData(mContext);
    }

    //第四级
    private void excuteT(int id){

        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryGrade4ByGrade3Id")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("grader3Id",id)
                .setCallBack(new NetDataBack<AreaTownBean>() {
                    @Override
                    public void success(AreaTownBean item) {

                        // Same end rule one level down: a county with no towns closes the screen,
                        // leaving the town and village names empty and their IDs 0.
                        if(item==null||item.getTownList().size()<=0){
                            finishSelf();
                            return;
                        }

                        mSuperRecycle.setAdapter(mTownAdapter);
                        mTownAdapter.setDatas(item.getTownList(),true);

                    }
                })
                .GetNetData(mContext);
    }

    //第五级
    private void excuteV(int id){

        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryGrade5ByGrade4Id")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("grader4Id",id)
                .setCallBack(new NetDataBack<AreaVillageBean>() {
                    @Override
                    public void success(AreaVillageBean item) {

                        // A town with no villages also closes the screen, so the saved address
                        // then ends after the town name.
                        if(item==null||item.getVillageList().size()<=0){
                            finishSelf();
                            return;
                        }

                        mSuperRecycle.setAdapter(mVillageAdapter);
                        mVillageAdapter.setDatas(item.getVillageList(),true);

                    }
                })
                .GetNetData(mContext);
    }
}
