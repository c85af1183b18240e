/*
 * Lets the user pick a province and then a city from a server-supplied list, and returns the
 * choice to the caller. The list first loads entries under parent code 0. Tapping an entry whose
 * parentCode is 0 records it as the province and reloads the same list with that entry's cityCode
 * as the new parent. Tapping any other entry ends the activity with result code 1120. The province
 * fields set on the first tap are read back on the second, so a city result carries the last
 * province tapped.
 */
package com.syderen.xam.ui.bs;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BSAreaListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class BSAreaActivity extends XActivity {
    /**
     * Province name and id are held between the two taps; they stay null and 0 until a top-level
     * entry is chosen.
     */
    private String mProvince;
    private String mCity;
    private int mProvinceId;
    private int mCityId;
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;
    private BSAreaSuperRecycleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_select;
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mTvTitle.setText("地区选择");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves through finishSelf without calling setResult here, so no 1120 result is
                // set by this path.
                finishSelf();
            }
        });
    }


    @Override
    protected void initDatas() {
        mSuperRecycle.init(new LinearLayoutManager(mContext),null,null);
        // Refresh and load-more are both off because each level arrives in one request and
        // replaces the list.
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);
        mAdapter = new BSAreaSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        mAdapter.setItemOnClick(new BSAreaSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the row tag set at bind time and indexes the adapter's
                // live list.
                BSAreaListBean.PayBsbCityListBean.ListBean bean = mAdapter.getDatas().get(position);
                if(bean.getParentCode()==0){
                    mProvince = bean.getName();
                    mProvinceId = bean.getId();
                    executeArea(bean.getCityCode());
                }else{
                    mCity = bean.getName();
                    mCityId = bean.getId();

                    Intent intent = new Intent();
                    intent.putExtra("p",mProvince);
                    intent.putExtra("pid",mProvinceId);
                    intent.putExtra("c",mCity);
                    intent.putExtra("cid",mCityId);
                    // Extras p, pid, c, cid and cityCode form the result the caller reads under
                    // code 1120.
                    intent.putExtra("cityCode",bean.getCityCode());

                    setResult(1120,intent);
                    finish();
                }
            }
        });
        // Parent code 0 asks for the top level; the click handler relies on those entries having
        // parentCode 0.
        executeArea(0);
    }
    
    private void executeArea(int parentCode){
        // One request with p 1 and r 1000 fetches the whole level, and success replaces the
        // adapter contents rather than appending, so the city list takes the place of the province
        // list.
        NetUtils.Load().setUrl("payBsbCity/nlg/queryPage2")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p",1)
                .setNetData("r",1000)
                .setNetData("parentCode",parentCode)
                .setNetData("access_token",SPConfig.USER_TOKEN)
                .setCallBack(new NetDataBack<BSAreaListBean>() {
                    @Override
                    public void success(BSAreaListBean bean) {
                        mAdapter.setDatas(bean.getPayBsbCityList().getList(),true);
                    }
                }).LoadPayData(mContext);
    }

    @Override
    protected void initListeners() {

    }
}
