/*
 * Shows the signed-in user's shopping cart as a refreshable list of groups, each holding line
 * items. The user can check items, see a running total, delete the checked items or send them to
 * order confirmation. initDatas wires the listeners and adapter, onResume reloads page 1, and
 * excuteNet fills the adapter. setTotalPrice and excuteUpdate are public, and the adapter gets
 * this fragment through setFragment. The current mode is held only in the text of the edit label
 * and the submit button, and each click handler branches on that text.
 */
package com.syderen.xam.ui.main.cart;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.CartListBean;
import com.syderen.xam.bean.CartListBean.CbProductCartListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.DoubleUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartPageFragment extends XFragment {
    private TextView mTvTitle;
    private TextView mTvEdit;
    private SuperRefreshRecyclerView mSuperRecycle;
    private LinearLayout mLinear;
    private CheckBox mCheckboxAll;
    /**
     * 合计：
     */
    private TextView mTvTotal;
    private Button mBtSubmit;
    private CartListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Last page loaded successfully. It is reset to 1 on refresh, resume and delete, and only
     * moves forward when a later page succeeds, so a failed load-more asks for the same page
     * again.
     */
    private int mCurrentPage = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    private LinearLayout mLinearPrice;
    private RelativeLayout mNumNull;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvEdit = (TextView) findViewById(R.id.tv_edit);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mLinearPrice = (LinearLayout) findViewById(R.id.linear_price);
        mNumNull = (RelativeLayout) findViewById(R.id.num_null);
    }

    @Override
    protected void initListeners() {
        // Sets the check flag on every group in the adapter, not on items directly, then redraws.
        // The total text is not recomputed here.
        mCheckboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckboxAll.isChecked()) {
                    for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                        mAdapter.getDatas().get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                        mAdapter.getDatas().get(i).setCheck(false);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });
        // Toggles between browse mode ("编辑") and edit mode. INVISIBLE hides the price row but
        // keeps its space, so the bar does not shift. The button label set here decides what the
        // submit click does.
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("编辑".equals(mTvEdit.getText().toString())) {
                    mTvEdit.setText("完成");
                    mLinearPrice.setVisibility(View.INVISIBLE);
                    mBtSubmit.setText("删除");
                } else {
                    mTvEdit.setText("编辑");
                    mLinearPrice.setVisibility(View.VISIBLE);
                    mBtSubmit.setText("提交");
                }
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete mode, chosen purely by the button's current text.
                if ("删除".equals(mBtSubmit.getText().toString())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    List<CbProductCartListBean> cbProductCartListBeen = mAdapter.getDatas();
                    // Builds a comma-joined id list of checked items across all groups, with a
                    // trailing comma. For example, checked items 5 and 9 give "5,9,", which
                    // becomes "5,9" after the substring below.
                    for (int i = 0; i < cbProductCartListBeen.size(); i++) {
                        for (int j = 0; j < cbProductCartListBeen.get(i).getInfoList().size(); j++) {
                            if (cbProductCartListBeen.get(i).getInfoList().get(j).isCheck()) {
                                stringBuilder.append(cbProductCartListBeen.get(i).getInfoList().get(j).getId() + ",");
                            }
                        }
                    }
                    String ids = stringBuilder.toString();

                    // An empty builder means no item was checked, so nothing is sent.
                    if (StringUtils.isEmpty(ids)) {
                        Toast.makeText(mActivity, "请至少选择一个", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        excuteDelete(ids.substring(0, ids.length() - 1));
                    }
                } else {
                    // Submit mode: the checked items are handed to OrderSureCartActivity through
                    // the shared static SPConfig.TEMP_LIST, not through intent extras.
                    Intent intent = new Intent(mContext, OrderSureCartActivity.class);
                    // Cleared first so items from an earlier submit are not carried over.
                    SPConfig.TEMP_LIST.clear();
                    List<CbProductCartListBean> cbProductCartListBeen = mAdapter.getDatas();
                    for (int i = 0; i < cbProductCartListBeen.size(); i++) {
                        List<CbProductCartListBean.InfoListBean> list = new ArrayList<>();
                        for (int j = 0; j < cbProductCartListBeen.get(i).getInfoList().size(); j++) {
                            if (cbProductCartListBeen.get(i).getInfoList().get(j).isCheck()) {
                                list.add(cbProductCartListBeen.get(i).getInfoList().get(j));
                            }
                        }
                        // A group's item list is replaced in place by only its checked items, so
                        // the adapter's data loses unchecked items until the next reload. Groups
                        // with nothing checked are left out of TEMP_LIST.
                        if (list.size() > 0) {
                            cbProductCartListBeen.get(i).getInfoList().clear();
                            cbProductCartListBeen.get(i).setInfoList(list);
                            SPConfig.TEMP_LIST.add(cbProductCartListBeen.get(i));
                        }

                    }
                    // The empty check runs after the loop, so groups may already have been trimmed
                    // in place when the toast is shown.
                    if (SPConfig.TEMP_LIST.size() == 0) {
                        Toast.makeText(mActivity, "请至少选择一个", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        startActivity(intent);
                    }

                }
            }
        });

    }

    @Override
    protected void initDatas() {
        // Must run before init, because the listeners it creates are passed into init here;
        // calling init first would pass nulls.
        initSuperRecycle();
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        // Load-more is switched off, so only the refresh and resume paths fetch, and they always
        // fetch page 1.
        mSuperRecycle.setLoadingMoreEnable(false);
        mAdapter = new CartListSuperRecycleAdapter(mContext);
        mAdapter.setFragment(this);
        mSuperRecycle.setAdapter(mAdapter);
        // Shows the progress state until the first response arrives.
        mSuperRecycle.showProgress();
    }

    /**
     * Sums the checked items as singlePrice / 100 × productNumber. For example, singlePrice 1250
     * and quantity 3 give 12.5 × 3 = 37.5. The double cast makes the division floating-point, so
     * cents are not cut off.
     */
    public void setTotalPrice() {
        double price = 0;
        List<CbProductCartListBean> cbProductCartListBeen = mAdapter.getDatas();
        for (int i = 0; i < cbProductCartListBeen.size(); i++) {
            for (int j = 0; j < cbProductCartListBeen.get(i).getInfoList().size(); j++) {
                if (cbProductCartListBeen.get(i).getInfoList().get(j).isCheck()) {
                    price += (double) cbProductCartListBeen.get(i).getInfoList().get(j).getSinglePrice() / 100 * cbProductCartListBeen.get(i).getInfoList().get(j).getProductNumber();
                }
            }
        }
        mTvTotal.setText(DoubleUtils.getDoubleString(price) + "元");
    }

    @Override
    public void onResume() {
        // Fetches only when a token is set. The UI is always put back into browse mode, so an edit
        // mode left open before leaving the screen does not persist.
        if (!"".equals(SPConfig.USER_TOKEN)) {
            mCurrentPage = 1;
            excuteNet(1);
        }
        mTvEdit.setText("编辑");
        mLinearPrice.setVisibility(View.VISIBLE);
        mBtSubmit.setText("提交");
        super.onResume();
    }

    private void initSuperRecycle() {
        // A pull-to-refresh restarts from page 1 and clears select-all, because the list is
        // replaced.
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
                mCheckboxAll.setChecked(false);

            }
        };
        // Asks for the page after the last successful one; mCurrentPage is only advanced in the
        // success callback.
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                excuteNet(mCurrentPage + 1);
            }
        };

    }

    /**
     * Requests page p with r = 10 rows and no loading dialog. The callback only handles success
     * results.
     */
    private void excuteNet(final int page) {
        NetUtils.Load().setUrl("cbProductCart/queryAll")
                .setRecycle(mSuperRecycle)
                .setNetData("p", page)
                .setNetData("r", 10)
                .isShow(false)
                .setCallBack(new NetDataBack<CartListBean>() {
                    @Override
                    public void success(CartListBean cartListBean) {
                        // Page 1 replaces the adapter data (true) and shows the empty view when
                        // the list has no groups. Later pages append (false) and record the page
                        // number.
                        if (page == 1) {
                            mCheckboxAll.setChecked(false);
                            mSuperRecycle.setRefreshing(false);
                            if (cartListBean.getCbProductCartList().size() == 0) {
                                mNumNull.setVisibility(View.VISIBLE);
                            } else {
                                mNumNull.setVisibility(View.GONE);
                            }
                            mAdapter.setDatas(cartListBean.getCbProductCartList(), true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCurrentPage = page;
                            mAdapter.setDatas(cartListBean.getCbProductCartList(), false);
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * ids is the comma-joined list without a trailing comma. The server message is shown whether
     * or not the status is 200.
     */
    private void excuteDelete(String ids) {
        NetUtils.Load().setUrl("cbProductCart/delete")
                .setNetData("ids", ids)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse bb) {
                        if (bb.getStautscode() != 200) {
                            Toast.makeText(mContext, bb.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        } else {

                            Toast.makeText(mContext, bb.getMsg(), Toast.LENGTH_SHORT).show();
                            // After a successful delete, the list is reloaded from page 1 so
                            // deleted rows disappear.
                            mCurrentPage = 1;
                            excuteNet(1);
                            // The total is reset as text rather than through setTotalPrice, since
                            // the reloaded data has not arrived yet.
                            mTvTotal.setText("0.0元");
                        }


                    }
                }).LoadNetData(mContext);
    }

    /**
     * Sends one cart row's new quantity to the server. Only a non-200 status gives feedback;
     * success neither reloads the list nor recomputes the total here.
     */
    public void excuteUpdate(int id, int productId, int number) {
        NetUtils.Load().setUrl("cbProductCart/update")
                .setNetData("id", id)
                .setNetData("productId", productId)
                .setNetData("productNumber", number)
                .isShow(false)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse bb) {
                        if (bb.getStautscode() != 200) {
                            Toast.makeText(mContext, bb.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }).LoadNetData(mContext);
    }
}
