/*
 * Shows a chooser screen of publish options and opens the matching publish screen when an option
 * tile is tapped. initViews binds the header and the five tiles and wires the back arrow.
 * initDatas picks which tiles are visible from the extra string, and initListeners gives each tile
 * its launch target. For extra "1", the three tiles that open PublishSACActivity with codes "1",
 * "2" and "0" are shown. For any other value, the tiles that open PublishProductActivity with "1"
 * and "2" are shown instead.
 */
package com.syderen.xam.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.SPConfig;

/**
 * 商机选择界面
 */

public class PublishSACSelectedActivity extends XActivity {


    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinearHx;
    private LinearLayout mLinearFw;
    private LinearLayout mLinearZl;
    private LinearLayout mLinearSp;
    private LinearLayout mLinearFwsp;


    @Override
    protected void initListeners() {

        // Needs initViews to have run first, since every tile field is null until findViewById
        // assigns it.
        mLinearHx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PublishSACActivity.class,"","1");
            }
        });

        mLinearFw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PublishSACActivity.class,"","2");
            }
        });

        mLinearZl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PublishSACActivity.class,"","0");
            }
        });

        mLinearSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PublishProductActivity.class,"","1");
            }
        });

        mLinearFwsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PublishProductActivity.class,"","2");
            }
        });

    }

    @Override
    protected void initDatas() {

        // The constant is compared with equals on the literal side, so any value other than "1",
        // including null, falls into the product branch.
        if ("1".equals(getExtraString())){//供需商机
            mTvTitle.setText("发布供采信息");
            mLinearHx.setVisibility(View.VISIBLE);
            mLinearFw.setVisibility(View.VISIBLE);
            mLinearZl.setVisibility(View.VISIBLE);
            mLinearSp.setVisibility(View.GONE);
            mLinearFwsp.setVisibility(View.GONE);
        }else {//发布商品
            mTvTitle.setText("发布商品");
            mLinearHx.setVisibility(View.GONE);
            mLinearFw.setVisibility(View.GONE);
            mLinearZl.setVisibility(View.GONE);
            // Only user type 0 sees the tile that launches PublishProductActivity with "1"; every
            // other type gets only the "2" tile.
            if (SPConfig.USER_TYPE!=0){
                mLinearSp.setVisibility(View.GONE);
            }else {
                mLinearSp.setVisibility(View.VISIBLE);
            }
            mLinearFwsp.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initViews() {

        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLinearHx = (LinearLayout) findViewById(R.id.linear_hx);
        mLinearFw = (LinearLayout) findViewById(R.id.linear_fw);
        mLinearZl = (LinearLayout) findViewById(R.id.linear_zl);
        mLinearSp = (LinearLayout) findViewById(R.id.linear_sp);
        mLinearFwsp = (LinearLayout) findViewById(R.id.linear_fwsp);



        // Default title; initDatas sets the title again in both of its branches.
        mTvTitle.setText("发布供采信息");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_sac_middle;
    }

}
