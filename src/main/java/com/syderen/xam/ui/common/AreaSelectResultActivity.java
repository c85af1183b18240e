/*
 * Drives a five-level area picker through one list: provinces load first, and each row tap stores
 * that row's name and id and requests the children of that id. Each request's success callback
 * swaps the matching adapter into the shared SuperRefreshRecyclerView and fills it, so control
 * runs tap, excuteX request, callback, adapter swap, one level per round trip. Province, city and
 * county picks are kept in fields and packed into the result intent when a county is tapped, while
 * town and village picks go to static SPConfig fields. An empty or null county, town or village
 * response closes the screen.
 */
package com.syderen.xam.ui.common;

import android.content.Intent;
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

public class AreaSelectResultActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;
    private AreaProvinceSuperRecycleAdapter mProvinceAdapter;
    private AreaCitySuperRecycleAdapter mCityAdapter;
    private AreaCountySuperRecycleAdapter mCountyAdapter;
    private AreaTownSuperRecycleAdapter mTownAdapter;
    private AreaVillageSuperRecycleAdapter mVillageAdapter;
    /**
     * Name and id picked at levels 1 to 3, written only by the row click of that level; ids stay 0
     * and names null until their level is reached, and they are read together only in the county
     * click.
     */
    private String mGrade1Name;
    private int mGrade1Id;
    private String mGrade2Name;
    private int mGrade2Id;
    private String mGrade3Name;
    private int mGrade3Id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_select;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        this.mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        this.mImageBack = (ImageView) findViewById(R.id.image_back);
        this.mTvTitle = (TextView) findViewById(R.id.tv_title);
        this.mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

        mTvTitle.setText("地区选择");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon closes the whole picker from any level; no code in this class
                // steps back to the previous level.
                finishSelf();
            }
        });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {


        // Refresh and load-more are switched off because each level arrives complete in a single
        // request.
        mSuperRecycle.init(new LinearLayoutManager(mContext), null, null);
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);


        //初始化省
        mProvinceAdapter = new AreaProvinceSuperRecycleAdapter(mContext);
        mCityAdapter = new AreaCitySuperRecycleAdapter(mContext);
        mCountyAdapter = new AreaCountySuperRecycleAdapter(mContext);
        mTownAdapter = new AreaTownSuperRecycleAdapter(mContext);
        mVillageAdapter = new AreaVillageSuperRecycleAdapter(mContext);


        // The province adapter is attached first and the progress view is shown while excuteP
        // runs; every later level replaces the adapter inside its own success callback.
        mSuperRecycle.setAdapter(mProvinceAdapter);
        mSuperRecycle.showProgress();
        mProvinceAdapter.setItemOnClick(new AreaProvinceSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                // The position is the tag set on the row when it was bound, so it indexes the same
                // list the adapter is showing.
                AreaProvinceBean.CbBaseGrade1ListBean ListBean = mProvinceAdapter.getDatas().get(position);
                mGrade1Name = ListBean.getName();
                mGrade1Id = ListBean.getId();
                excuteC(ListBean.getId());
            }
        });

        mCityAdapter.setItemOnClick(new AreaCitySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaCityBean.CbBaseGrade2ListBean ListBean = mCityAdapter.getDatas().get(position);

                mGrade2Name = ListBean.getName();
                mGrade2Id = ListBean.getId();
                excuteCO(ListBean.getId());
            }
        });

        mCountyAdapter.setItemOnClick(new AreaCountySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaCountyBean.CbBaseGrade3ListBean ListBean = mCountyAdapter.getDatas().get(position);

                mGrade3Name = ListBean.getName();
                mGrade3Id = ListBean.getId();
                // The town request starts here, but the result is built in this same click from
                // the three stored levels. Names are joined with no separator and ids with commas,
                // so province 3, city 12 and county 45 give the id string "3,12,45".
                excuteT(ListBean.getId());
                Intent intent = new Intent();

                intent.putExtra("name", mGrade1Name + mGrade2Name + mGrade3Name);
                intent.putExtra("id", mGrade1Id + "," + mGrade2Id + "," + mGrade3Id);
                // The caller reads the "name" and "id" extras under result code 1011; town and
                // village choices are not part of this intent.
                setResult(1011, intent);
            }
        });
        mTownAdapter.setItemOnClick(new AreaTownSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaTownBean.TownListBean ListBean = mTownAdapter.getDatas().get(position);

                // Town and village choices are written to static SPConfig fields instead of the
                // result intent, so they persist beyond this activity.
                SPConfig.TEMP_ADDRESS_TOWN = ListBean.getName();
                SPConfig.TEMP_ADDRESS_TOWN_ID = ListBean.getId();

                excuteV(ListBean.getId());
            }
        });

        mVillageAdapter.setItemOnClick(new AreaVillageSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaVillageBean.VillageListBean ListBean = mVillageAdapter.getDatas().get(position);

                SPConfig.TEMP_ADDRESS_VILLAGE = ListBean.getName();
                SPConfig.TEMP_ADDRESS_VILLAGE_ID = ListBean.getId();

                // Choosing a village is the last level, so the activity ends here with the result
                // already set at the county step.
                finish();
            }
        });
        // The first request is made only after every adapter and click listener exists, so rows
        // that arrive can be handled at once.
        excuteP();
    }


    /**
     * Fetches every level-1 entry with no parameters; the province adapter is already attached, so
     * the callback only fills it.
     */
    private void excuteP() {
        NetUtils.Load().setUrl("nlg/cbBaseGrade1/queryAllGrade1").setRecycle(mSuperRecycle).isShow(false).setCallBack(new NetDataBack<AreaProvinceBean>() {

            @Override
            public void success(AreaProvinceBean bean) {
                mProvinceAdapter.setDatas(bean.getCbBaseGrade1List(), true);
            }
        }).GetNetData(mContext);
    }

    private void excuteC(int id) {
        NetUtils.Load().setUrl("nlg/cbBaseGrade1/queryGrade2ByGrade1Id").setNetData("grader1Id", id).setRecycle(mSuperRecycle).isShow(false).setCallBack(new NetDataBack<AreaCityBean>() {
            @Override
            public void success(AreaCityBean bean) {
                // The adapter is swapped before the data is set; setDatas with true replaces any
                // earlier list. An empty city list is shown as is, since only the deeper levels
                // check for empty.
                mSuperRecycle.setAdapter(mCityAdapter);
                mCityAdapter.setDatas(bean.getCbBaseGrade2List(), true);
            }
        }).GetNetData(mContext);
    }

    private void excuteCO(int id) {
        NetUtils.Load().setUrl("nlg/cbBaseGrade1/queryGrade3ByGrade2Id").setRecycle(mSuperRecycle).isShow(false).setNetData("grader2Id", id).setCallBack(new NetDataBack<AreaCountyBean>() {

            @Override
            public void success(AreaCountyBean bean) {
                // A null response or an empty county list ends the picker, and because setResult
                // is called only from the county click, no result has been set in this case.
                if (bean == null || bean.getCbBaseGrade3List().size() <= 0) {
                    finishSelf();
                    return;
                }
                mSuperRecycle.setAdapter(mCountyAdapter);
                mCountyAdapter.setDatas(bean.getCbBaseGrade3List(), true);
            }
        }).GetNetData(mContext);
    }
    private void excuteT(int id) {
        NetUtils.Load().setUrl("nlg/cbBaseGrade1/queryGrade4ByGrade3Id").setRecycle(mSuperRecycle).isShow(false).setNetData("grader3Id", id).setCallBack(new NetDataBack<AreaTownBean>() {

            @Override
            public void success(AreaTownBean bean) {
                // The same empty check as for counties: a county with no towns closes the picker
                // instead of showing an empty list.
                if (bean == null || bean.getTownList().size() <= 0) {
                    finishSelf();
                    return;
                }
                mSuperRecycle.setAdapter(mTownAdapter);
                mTownAdapter.setDatas(bean.getTownList(), true);
            }
        }).GetNetData(mContext);
    }
    private void excuteV(int id) {
        NetUtils.Load().setUrl("nlg/cbBaseGrade1/queryGrade5ByGrade4Id").setRecycle(mSuperRecycle).isShow(false).setNetData("grader4Id", id).setCallBack(new NetDataBack<AreaVillageBean>() {

            @Override
            public void success(AreaVillageBean bean) {
                // A town with no villages also closes the picker, so the village click and its
                // finish() are never reached in that case.
                if (bean == null || bean.getVillageList().size() <= 0) {
                    finishSelf();
                    return;
                }
                mSuperRecycle.setAdapter(mVillageAdapter);
                mVillageAdapter.setDatas(bean.getVillageList(), true);
            }
        }).GetNetData(mContext);
    }

}
