/*
 * An order confirmation screen. It lists the items staged in the static SPConfig.TEMP_LIST, totals
 * the checked ones, loads the customer's address, and submits the order. The views are bound
 * first, then the adapter is filled from TEMP_LIST and the total is computed, and the address list
 * is requested in the background. On submit, the SPConfig.FORM_DETAIL flag picks the path: a value
 * of 1 buys one product directly, and anything else checks out the checked cart rows. The adapter
 * is given this activity, and the public setTotalPrice and excuteUpdate methods are open to it.
 * onDestroy resets FORM_DETAIL, which is shared with other screens.
 */
package com.syderen.xam.ui.main.cart;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.AddressListBean;
import com.syderen.xam.bean.CartListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.order.OrderCenterActivity;
import com.syderen.xam.ui.setting.AddressControlActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.util.List;

public class OrderSureCartActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;
    private LinearLayout mLinear;
    private CheckBox mCheckboxAll;
    private LinearLayout mLinearPrice;
    private TextView mTvTotal;
    private Button mBtSubmit;
    private OrderSureCartSuperRecycleAdapter mAdapter;
    /**
     * Total of the checked items in yuan, as last computed by setTotalPrice.
     */
    private double mTotalPrice;
    private RelativeLayout mRelativeAddress;
    private CustomTextView mTextRemark;
    private TextView mTvNameAddress;
    private TextView mTvPhoneAddress;
    private TextView mTvDetailAddress;
    /**
     * mAddressId stays 0 until excuteAddress finds an address with status 1 or the address screen
     * returns one. The submit gate treats 0 as no address chosen.
     */
    private int mAddressId, mProvinceId, mCityId;
    private String mAddressName, mAddressPhone;
    private RelativeLayout mRelativeRadio;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private RadioButton mRb2;

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When rb_1 is checked, logisticsType 0 is sent and the address block is hidden,
                // so no address is needed. Otherwise a nonzero address id is required before
                // anything is sent.
                if (mRb1.isChecked() || mAddressId != 0) {
                    if (SPConfig.FORM_DETAIL == 1) {
                        excuteBuy();
                    } else {
                        // Joins the ids of every checked item across all groups with commas. For
                        // checked ids 5 and 9 this builds "5,9,", and the trailing comma is then
                        // cut off to give "5,9".
                        StringBuilder ids = new StringBuilder();
                        List<CartListBean.CbProductCartListBean> list = SPConfig.TEMP_LIST;
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).getInfoList().size(); j++) {
                                if (list.get(i).getInfoList().get(j).isCheck()) {
                                    ids.append(list.get(i).getInfoList().get(j).getId() + ",");
                                }
                            }
                        }
                        String strIds = ids.toString();
                        strIds = strIds.substring(0, strIds.length() - 1);
                        excuteAdd(strIds);
                    }
                } else {
                    // The toast asks the user to select an address. No request is sent.
                    Toast.makeText(mContext, "请选择一个地址", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mRelativeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the address screen opens. Its answer is read in
                // onActivityResult, which matches on result code 117, not on this request code
                // 115.
                SPConfig.FORM_ORDER = 1;
                startActivityForResult(new Intent(mContext, AddressControlActivity.class), 115);
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The address panel is only shown while rb_2 is selected, because only that option
                // sends an address with the order.
                switch (checkedId) {
                    case R.id.rb_1:
                        mRelativeAddress.setVisibility(View.GONE);
                        break;
                    case R.id.rb_2:
                        mRelativeAddress.setVisibility(View.VISIBLE);
                        break;
                }
            }

        });
    }


    @Override
    protected void initDatas() {
        // No refresh or load-more handlers are passed, and both gestures are turned off, because
        // the list only shows the staged items and never pages.
        mSuperRecycle.init(new LinearLayoutManager(mContext), null, null);
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);
        mAdapter = new OrderSureCartSuperRecycleAdapter(mContext);
        mAdapter.setActivity(this);
        mSuperRecycle.setAdapter(mAdapter);
        // setTotalPrice reads the adapter's data, so it must run after setDatas.
        mAdapter.setDatas(SPConfig.TEMP_LIST);
        mSuperRecycle.showData();
        setTotalPrice();

        mTvTitle.setText("确认订单");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSureCartActivity.this.finish();
            }
        });
        // The address request is asynchronous. Until it answers, mAddressId stays 0, and
        // submitting with rb_2 selected shows the address toast.
        excuteAddress();
        // rb_2 is the default, so an address is needed unless the user switches to rb_1.
        mRb2.setChecked(true);
        // For a direct purchase whose first item has tag code "4", the option row is hidden and
        // rb_2 stays selected, so this order always needs an address. This check reads
        // TEMP_LIST.get(0).getInfoList().get(0), so at least one group with one item must be
        // staged.
        if (SPConfig.FORM_DETAIL == 1 && "4".equals(SPConfig.TEMP_LIST.get(0).getInfoList().get(0).getTagCode())) {
            mRelativeRadio.setVisibility(View.GONE);
            mRb2.setChecked(true);
        }
        // The remark is capped at 50 characters. It is sent as the description of either order
        // request.
        mTextRemark.setRightMaxLength(50);

    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        mLinearPrice = (LinearLayout) findViewById(R.id.linear_price);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mRelativeAddress = (RelativeLayout) findViewById(R.id.relative_address);
        mTextRemark = (CustomTextView) findViewById(R.id.text_remark);
        mTvNameAddress = (TextView) findViewById(R.id.tv_name_address);
        mTvPhoneAddress = (TextView) findViewById(R.id.tv_phone_address);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        mRelativeRadio = (RelativeLayout) findViewById(R.id.relative_radio);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_sure_cart;
    }

    /**
     * Adds up singlePrice / 100 × productNumber over the checked items only. For example, a
     * checked item with singlePrice 1250 and quantity 3 adds 12.5 × 3 = 37.5. The sum is shown
     * through DoubleUtils.getDoubleString with the 元 suffix.
     */
    public void setTotalPrice() {
        List<CartListBean.CbProductCartListBean> list = mAdapter.getDatas();
        double price = 0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getInfoList().size(); j++) {
                if (list.get(i).getInfoList().get(j).isCheck()) {
                    // single price is stored in cents
                    price += list.get(i).getInfoList().get(j).getSinglePrice() / 100.0 * (list.get(i).getInfoList().get(j).getProductNumber());
                }
            }
        }
        mTotalPrice = price;
        mTvTotal.setText(DoubleUtils.getDoubleString(price)+"元");
    }


    /**
     * Sends a cart row's new quantity to the server. It returns at once for a direct purchase,
     * because those items are not cart rows. Nothing is shown when the status is 200. Any other
     * status shows the server message as a toast.
     */
    public void excuteUpdate(int id, int productId, int productNumber) {
        if (SPConfig.FORM_DETAIL == 1) {
            return;
        }
        NetUtils.Load()
                .setUrl("cbProductCart/update")
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .setNetData("id", id)
                .setNetData("productId", productId)
                .setNetData("productNumber", productNumber)
                .isShow(false)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse bean) {
                        if (bean.getStautscode() != 200) {
                            Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .LoadNetData(mContext);
    }


    /**
     * Places an order from the cart rows listed in s, the comma-joined ids. logisticsType is 0
     * when rb_1 is checked and 1 otherwise. addressId is sent either way, and it may be 0 on the
     * rb_1 path. A non-200 status shows the server message as a toast. On success a dialog opens:
     * its Cancel callback opens OrderCenterActivity with "" and "2" and closes this screen, and
     * its Sure callback only closes this screen.
     */
    public void excuteAdd(String s) {
        NetUtils.Load()
                .setUrl("cbOrder/addByCart")
                .setNetData("cartIds", s)
                .setNetData("logisticsType", mRb1.isChecked() ? 0 : 1)
                .setNetData("addressId", mAddressId)
                .setNetData("description", mTextRemark.getRightText(false))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            SimpleDialogUtils.load(mContext)
                                    .setType(1)
                                    .setLeftString("查看订单")
                                    .setRightString("再去逛逛")
                                    .setTitleString("订单提交成功")
                                    .setContentString("您已成功提交订单\n请耐心等待买家确认")
                                    .setCallBack(new SimpleDialogUtils.Cancel() {
                                        @Override
                                        public void cancel() {
                                            goActivity(OrderCenterActivity.class, "", "2");
                                            finishSelf();
                                        }
                                    })
                                    .setCallBack(new SimpleDialogUtils.Sure() {
                                        @Override
                                        public void sure() {
                                            finishSelf();
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Places a direct order for the first item of the first staged group, sending its id as
     * productId and its quantity. The logistics, address, remark and result dialog are handled the
     * same way as in excuteAdd.
     */
    public void excuteBuy() {
        NetUtils.Load()
                .setUrl("cbOrder/add")
                .setNetData("productId", SPConfig.TEMP_LIST.get(0).getInfoList().get(0).getId())
                .setNetData("productNumber", SPConfig.TEMP_LIST.get(0).getInfoList().get(0).getProductNumber())
                .setNetData("logisticsType", mRb1.isChecked() ? 0 : 1)
                .setNetData("addressId", mAddressId)
                .setNetData("description", mTextRemark.getRightText(false))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            SimpleDialogUtils.load(mContext)
                                    .setType(1)
                                    .setLeftString("查看订单")
                                    .setRightString("再去逛逛")
                                    .setTitleString("订单提交成功")
                                    .setContentString("您已成功提交订单\n请耐心等待买家确认")
                                    .setCallBack(new SimpleDialogUtils.Cancel() {
                                        @Override
                                        public void cancel() {
                                            goActivity(OrderCenterActivity.class, "", "2");
                                            finishSelf();
                                        }
                                    })
                                    .setCallBack(new SimpleDialogUtils.Sure() {
                                        @Override
                                        public void sure() {
                                            finishSelf();
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Requests the customer's addresses with p = 1 and r = 100 and scans all of them for status 1.
     * Each match overwrites the displayed fields and the stored id, province, city, name and
     * phone, so if several match, the last one wins. If none match, nothing changes and mAddressId
     * stays 0.
     */
    private void excuteAddress() {
        NetUtils.Load()
                .setUrl("cbCustomerAddress/queryAll")
                .setNetData("p", 1)
                .setNetData("r", 100)
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .setCallBack(new NetDataBack<AddressListBean>() {
                    @Override
                    public void success(AddressListBean bean) {
                        List<AddressListBean.CbCustomerAddressListBean.ListBean> list = bean.getCbCustomerAddressList().getList();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getStatus() == 1) {
                                mTvNameAddress.setText("收件人:" + list.get(i).getReceiver());
                                mTvPhoneAddress.setText("+86" + list.get(i).getTelephone());
                                mTvDetailAddress.setText(list.get(i).getGrade1Name() + list.get(i).getGrade2Name() + list.get(i).getGrade3Name() + list.get(i).getAddress());
                                mAddressId = list.get(i).getId();
                                mProvinceId = list.get(i).getGrade1();
                                mCityId = list.get(i).getGrade2();
                                mAddressName = list.get(i).getReceiver();
                                mAddressPhone = list.get(i).getTelephone();
                            }
                        }
                    }
                })
                .LoadNetData(mContext);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 117 is handled, whatever the request code. The address comes back
        // through SPConfig.TEMP_ADDRESS by position: 0 id, 1 name, 2 phone, 3 display address, 4
        // province id, 5 city id. Positions 0, 4 and 5 are parsed as ints, so non-numeric text
        // there throws NumberFormatException.
        if (resultCode == 117) {
            mAddressId = Integer.parseInt(SPConfig.TEMP_ADDRESS.get(0));
            mTvNameAddress.setText(SPConfig.TEMP_ADDRESS.get(1));
            mTvPhoneAddress.setText(SPConfig.TEMP_ADDRESS.get(2));
            mTvDetailAddress.setText(SPConfig.TEMP_ADDRESS.get(3));
            mProvinceId = Integer.parseInt(SPConfig.TEMP_ADDRESS.get(4));
            mCityId = Integer.parseInt(SPConfig.TEMP_ADDRESS.get(5));
            mAddressName = SPConfig.TEMP_ADDRESS.get(1);
            mAddressPhone = SPConfig.TEMP_ADDRESS.get(2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // FORM_DETAIL is static and steers excuteUpdate and the submit path. Resetting it to -1
        // stops a later screen from starting in direct-purchase mode by mistake.
        SPConfig.FORM_DETAIL = -1;
        super.onDestroy();
    }
}
