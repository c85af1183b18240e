/*
 * Lists the user's addresses in a refreshable, pageable list of 10 rows per request, with a button
 * that opens AddressAddActivity for a new address. When SPConfig.FORM_ORDER is 1, the list also
 * works as a picker. A row tap copies that address into SPConfig.TEMP_ADDRESS, sets result 117 and
 * closes the screen. Page 1 is reloaded on every onResume, so changes made in the edit screen show
 * on return. The static sUpdateBean carries a row from the adapter to AddressAddActivity.
 */
package com.syderen.xam.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.AddressListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class AddressControlActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;
    private Button mBtNew;
    private RelativeLayout mHeadBar;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Last page loaded. Refresh and resume reset it to 1, and excuteNet raises it only when a
     * later page arrives.
     */
    private int mCurrentPage = 1;
    private AddressAllSuperRecycleAdapter mAdapter;
    public static AddressListBean.CbCustomerAddressListBean.ListBean sUpdateBean ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_control;
    }

    @Override
    protected void initListeners() {
        mBtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(AddressAddActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The list widget is initialised before the adapter is attached and the progress state is
        // shown.
        initSuperRecycle();
        mAdapter = new AddressAllSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        mAdapter.setOnItemClick(new AddressAllSuperRecycleAdapter.OnItemClick() {
            @Override
            public void itemClick(int pos) {
                // FORM_ORDER 1 marks picker mode. It is reset to -1 so later visits act as plain
                // management. With any other value a row tap does nothing.
                if (SPConfig.FORM_ORDER==1){
                    SPConfig.FORM_ORDER = -1;
                    setResult(117);
                    // Cleared and refilled with six entries in a fixed order: id, receiver,
                    // telephone, full address text, grade-1 ID and grade-2 ID. The index is the
                    // only label each entry has.
                    SPConfig.TEMP_ADDRESS.clear();
                    SPConfig.TEMP_ADDRESS.add(""+mAdapter.getDatas().get(pos).getId());
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(pos).getReceiver());
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(pos).getTelephone());
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(pos).getGrade1Name()+mAdapter.getDatas().get(pos).getGrade2Name()
                    +mAdapter.getDatas().get(pos).getGrade3Name()+mAdapter.getDatas().get(pos).getAddress());
                    SPConfig.TEMP_ADDRESS.add(""+mAdapter.getDatas().get(pos).getGrade1());
                    SPConfig.TEMP_ADDRESS.add(""+mAdapter.getDatas().get(pos).getGrade2());
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Each resume discards loaded pages and fetches page 1, whose reply replaces the whole
        // list.
        mCurrentPage = 1;
        excuteNet(mCurrentPage);
        super.onResume();
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mBtNew = (Button) findViewById(R.id.bt_new);
        mTvTitle.setText("地址管理");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });

    }

    /**
     * Requests page p with r = 10 rows. Page 1 replaces the adapter data; any later page is
     * appended and recorded in mCurrentPage.
     */
    private void excuteNet(final int p) {
        NetUtils.Load().setUrl("cbCustomerAddress/queryAll")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", p)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<AddressListBean>() {
                    @Override
                    public void success(AddressListBean data) {
                        // No page update is needed here, since every caller that requests page 1
                        // has already set mCurrentPage to 1.
                        if (p == 1) {
                            mAdapter.setDatas(data.getCbCustomerAddressList().getList(), true);
                        } else {
                            mCurrentPage = p;
                            mAdapter.setDatas(data.getCbCustomerAddressList().getList(), false);
                        }
                    }
                }).LoadNetData(mContext);
    }


    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is incremented only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        // Both listeners call excuteNet: refresh asks for page 1, load more asks for the page
        // after mCurrentPage.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
