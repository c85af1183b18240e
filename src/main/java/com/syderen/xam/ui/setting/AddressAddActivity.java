/*
 * Creates a new shipping address or edits an existing one, then sends it to the server. The "type"
 * extra picks the mode: 1 means edit, and the form is prefilled from the static
 * AddressControlActivity.sUpdateBean; any other value means add. The region is shared through
 * static SPConfig fields. Its names are repainted into the area text in onResume and cleared in
 * onDestroy, and its grade IDs are read when the request is built. Submit checks the required
 * fields in a fixed order and then calls excuteUpdate or excuteNet.
 */
package com.syderen.xam.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.utils.FormatUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.utils.StringUtils;

public class AddressAddActivity extends XActivity {


    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditName;
    private EditText mEditPhone;
    private TextView mTvArea;
    private ImageView mImage;
    private EditText mEditAreadetail;
    private Button mBtSubmit;
    private RelativeLayout mHeadBar;
    /**
     * Holds the mode. 1 selects edit, which prefills the form and posts to the update endpoint.
     * Any other value, including the default -1, selects add.
     */
    private int mType;
    private EditText mEditZipCode;
    /**
     * Server id of the address being edited. It is only set in edit mode when sUpdateBean is
     * non-null; otherwise it stays 0 and update sends id 0.
     */
    private int mId;
    private CheckBox mCbDefault;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run as name, phone, detail address, then area. The first failure
                // shows its toast and returns, so only one message appears per tap. The zip code
                // is never checked and may be sent empty.
                if (StringUtils.isEmpty(mEditName.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!StringUtils.isPhoneNumber(mEditPhone.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(mEditAreadetail.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入收货人详细地址", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(mTvArea.getText().toString().trim())) {
                    Toast.makeText(mContext, "请选择省市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Edit mode posts to the update endpoint with mId; every other mode posts to add.
                if (mType == 1) {
                    excuteUpdate();
                } else {
                    excuteNet();
                }
            }
        });
        mTvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the region picker. The chosen names show up when onResume runs again on
                // return.
                goActivity(AreaSelectActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // A missing extra yields -1, which means add mode.
        mType = getIntent().getIntExtra("type", -1);
        if (mType == 1) {
            mTvTitle.setText("修改地址");
            // With a null sUpdateBean in edit mode, the title still changes, but the fields stay
            // empty and mId stays 0.
            if (AddressControlActivity.sUpdateBean!=null){
                mId = AddressControlActivity.sUpdateBean.getId();
                mEditName.setText(AddressControlActivity.sUpdateBean.getReceiver());
                mEditPhone.setText(AddressControlActivity.sUpdateBean.getTelephone());
                mEditZipCode.setText(AddressControlActivity.sUpdateBean.getZipCode());
                mEditAreadetail.setText(AddressControlActivity.sUpdateBean.getAddress());
                // The update resends the box as status, so it starts as the stored default flag.
                mCbDefault.setChecked(AddressControlActivity.sUpdateBean.getStatus() == 1);
                // The prefill joins only the grade-1 and grade-2 names, while onResume joins all
                // three.
                mTvArea.setText(AddressControlActivity.sUpdateBean.getGrade1Name() + AddressControlActivity.sUpdateBean.getGrade2Name());
                // Seeds the shared grade IDs with the stored region, because the submit requests
                // read the region only from these SPConfig fields.
                SPConfig.ADDRESS_GRADE1_ID = AddressControlActivity.sUpdateBean.getGrade1();
                SPConfig.ADDRESS_GRADE2_ID = AddressControlActivity.sUpdateBean.getGrade2();
                SPConfig.ADDRESS_GRADE3_ID = AddressControlActivity.sUpdateBean.getGrade3();
            }
        }
        // Marks the four labels as required using FormatUtils.setTextRequire. This needs initViews
        // to have run, as every view access in this method does.
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_1));
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_2));
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_3));
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the shared grade-1 name is empty, the text set in initDatas is kept. Otherwise all
        // three names, joined with no separator, replace it.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mTvArea.setText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the name fields are reset here, so the next screen starts with an empty area text;
        // the ADDRESS_GRADE*_ID fields keep their values.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE2_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE3_NAME = "";
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditName = (EditText) findViewById(R.id.edit_name);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mImage = (ImageView) findViewById(R.id.image);
        mEditAreadetail = (EditText) findViewById(R.id.edit_areadetail);
        mCbDefault = findViewById(R.id.cb_default);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mEditZipCode = findViewById(R.id.edit_zip_code);
        // Default title for add mode; initDatas overwrites it in edit mode.
        mTvTitle.setText("新增地址");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the back image discards the form without sending anything.
                finish();
            }
        });
    }


    /**
     * Posts trimmed field text plus the SPConfig grade IDs to the add endpoint. Status is 1 when
     * the default box is checked, else 0. The server message is toasted either way, but only
     * status code 200 closes the screen, so a rejected save keeps the input.
     */
    private void excuteNet() {
        NetUtils.Load().setUrl("cbCustomerAddress/add")
                .setNetData("receiver", mEditName.getText().toString().trim())
                .setNetData("address", mEditAreadetail.getText().toString().trim())
                .setNetData("telephone", mEditPhone.getText().toString().trim())
                .setNetData("zipCode", mEditZipCode.getText().toString().trim())
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("status", mCbDefault.isChecked() ? 1 : 0)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() != 200) {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Same request as excuteNet with id added, sent to the update endpoint. Status again follows
     * the checkbox, so unchecking it can clear an address's default flag.
     */
    private void excuteUpdate() {
        NetUtils.Load().setUrl("cbCustomerAddress/update")
                .setNetData("receiver", mEditName.getText().toString().trim())
                .setNetData("address", mEditAreadetail.getText().toString().trim())
                .setNetData("telephone", mEditPhone.getText().toString().trim())
                .setNetData("zipCode", mEditZipCode.getText().toString().trim())
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("status", mCbDefault.isChecked() ? 1 : 0)
                .setNetData("id", mId)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() != 200) {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }
}
