/*
 * Shows the detail rows of one supply or purchase entry in one of two modes. If the intent carries
 * a "preview" string list, the rows come straight from it and the action button is hidden.
 * Otherwise, excuteNet loads the entry by id, fills the rows and sets the button label, and the
 * label is the only state the single click handler reads to choose an action: view a product, open
 * a store page, withdraw, republish or re-edit. In the rejected state the loaded bean is put in
 * the static sHallBean, which onDestroy clears.
 */
package com.syderen.xam.ui.main.hall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.HallDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.company.CompanyMainActivity;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.ui.publish.PublishSACActivity;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;

public class HallDetailActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private Button mBtSubmit;
    /**
     * Entry id from the int extra; used for the load and for the withdraw and republish calls.
     */
    private int mId;
    /**
     * Product id when the entry links a product (productId > 0); otherwise the customer id. The
     * button label is set in the same branch, so each action gets the right kind of id.
     */
    private int mTempId;
    /**
     * True only when the string extra is exactly "true"; it switches the button from the browse
     * actions to the owner's status actions.
     */
    private boolean isShowStatus;
    private TextView mTvReason;
    /**
     * Filled from the response; 0 means the publisher has a store page to open.
     */
    private int mCustomerType;
    /**
     * Static so other screens can read the rejected entry without passing it through the intent;
     * set only in the rejected-status branch.
     */
    public static HallDetailBean sHallBean;
    /**
     * Filled from the response; 0 marks an entry generated from a product, which cannot be
     * re-edited.
     */
    private int mSourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_detail;
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mTvTitle.setText("采购详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button button = (Button) v;
                // Each branch compares against a label set in excuteNet, and the labels are all
                // different, so one click runs at most one action. "审批中" matches no branch, so
                // clicking it does nothing.
                if ("撤销发布".equals(button.getText())) {
                    excuteDown(mId);
                }
                if ("重新编辑".equals(button.getText())) {
                    if (mSourceType == 0) {
                        ToastUtil("由商品生成的供采信息无法编辑");
                    } else {
                        goActivity(PublishSACActivity.class);
                    }
                }
                if ("重新发布".equals(button.getText())) {
                    excuteUp(mId);
                }
                if ("进入商家主页".equals(button.getText())) {
                    if (mCustomerType == 0) {
                        // mTempId is the customer id here, because this label is only set when the
                        // entry has no product.
                        goActivity(CompanyMainActivity.class, "", "" + mTempId);
                    } else {
                        ToastUtil("该用户为个人用户，没有商家主页");
                    }
                }
                if ("查看商品详情".equals(button.getText())) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // mTempId is the product id here, because this label is only set when
                    // productId > 0.
                    intent.putExtra("id", mTempId);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Preview lists are read at indexes 0–6, mapping to rows 1–7, so they need at least seven
        // entries; row 8 is not filled.
        ArrayList<String> params = getIntent().getStringArrayListExtra("preview");
        if (params != null) {
            mText1.setRigntText(params.get(0));
            mText2.setRigntText(params.get(1));
            mText3.setRigntText(params.get(2));
            mText4.setRigntText(params.get(3));
            // An empty end date at index 4 shows as long-term sale ("长期售卖").
            if (TextUtils.isEmpty(params.get(4))) {
                mText5.setRigntText("长期售卖");
            } else {
                mText5.setRigntText(params.get(4));
            }
            mText6.setRigntText(params.get(5));
            mText7.setRigntText(params.get(6));
            mBtSubmit.setVisibility(View.GONE);
        } else {
            mId = getExtraInt();
            // A null or any other string leaves status actions off.
            if ("true".equals(getExtraString())) {
                isShowStatus = true;
            } else {
                isShowStatus = false;
            }
            excuteNet(mId);
        }
    }

    private void excuteNet(int id) {
        NetUtils.Load().setUrl("nlg/cbProductService/queryByID/" + id).isShow(true).setCallBack(new NetDataBack<HallDetailBean>() {
            @Override
            public void success(HallDetailBean hallDetailBean) {
                mText1.setRigntText(hallDetailBean.getCbProductServicesVo().getTypeName());
                mText2.setRigntText(hallDetailBean.getCbProductServicesVo().getName());
                // The three grade names are joined with no separator, e.g. "A", "B" and "C" show
                // as "ABC".
                mText3.setRigntText(hallDetailBean.getCbProductServicesVo().getGrade1Name() +
                        hallDetailBean.getCbProductServicesVo().getGrade2Name() +
                        hallDetailBean.getCbProductServicesVo().getGrade3Name());
                mText4.setRigntText(DateUtils.getDateDay(hallDetailBean.getCbProductServicesVo().getCreatorTime()));
                // saleType 1 means long-term sale; any other value shows the end date, converted
                // to a string for DateUtils.
                if (hallDetailBean.getCbProductServicesVo().getSaleType() == 1) {
                    mText5.setRigntText("长期售卖");
                } else {
                    mText5.setRigntText(DateUtils.getDateDay("" + hallDetailBean.getCbProductServicesVo().getSaleEndDate()));
                }
                mText6.setRigntText(hallDetailBean.getCbProductServicesVo().getCustomerName());
                mText7.setRigntText(hallDetailBean.getCbProductServicesVo().getContactTelephone());

                //商品分类和服务分类
                if (hallDetailBean.getCbProductServicesVo().getPurpose() == 2) {
                    mText1.setLeftText("服务分类");
                } else {
                    mText1.setLeftText("商品分类");
                }

                // The browse label is set first, then the owner status block below may overwrite
                // it.
                if (hallDetailBean.getCbProductServicesVo().getProductId() > 0) {
                    mBtSubmit.setText("查看商品详情");
                    mTempId = hallDetailBean.getCbProductServicesVo().getProductId();
                } else {
                    mBtSubmit.setText("进入商家主页");
                    mTempId = hallDetailBean.getCbProductServicesVo().getCustomerId();
                }

                // Status mapping: 0 shows a pending label restyled so it does not look actionable,
                // 1 allows withdrawal, 2 allows republishing, and any other value allows
                // re-editing and shows the approval comments.
                if (isShowStatus) {
                    if (hallDetailBean.getCbProductServicesVo().getStatus() == 0) {
                        mBtSubmit.setText("审批中");
                        mBtSubmit.setTextColor(getResources().getColor(R.color.colorOrange));
                        mBtSubmit.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    } else if (hallDetailBean.getCbProductServicesVo().getStatus() == 1) {
                        mBtSubmit.setText("撤销发布");
                    } else if (hallDetailBean.getCbProductServicesVo().getStatus() == 2) {
                        mBtSubmit.setText("重新发布");
                    } else {
                        mBtSubmit.setText("重新编辑");
                        mTvReason.setVisibility(View.VISIBLE);
                        mTvReason.setText("" + hallDetailBean.getCbProductServicesVo().getApprovalComments());
                        sHallBean = hallDetailBean;
                    }
                }

                // Stored at the end of the callback; until the load finishes, both stay 0, which
                // the click handler treats as a store page and a product-generated entry.
                mCustomerType = hallDetailBean.getCbProductServicesVo().getCustomerType();
                mSourceType = hallDetailBean.getCbProductServicesVo().getSourceType();
            }
        }).LoadNetData(mContext);
    }


    /**
     * 重新发布
     */
    private void excuteUp(int id) {
        // Republishes the entry; the server message is always shown as a toast, but the screen
        // closes only on status code 200.
        NetUtils.Load().setUrl("cbProductService/updateForOn/" + id).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse body) {
                ToastUtil(body.getMsg());
                if (body.getStautscode() == 200) {
                    finishSelf();
                }
            }
        }).LoadNetData(mContext);
    }

    /**
     * 撤销发布
     */
    private void excuteDown(int id) {
        // Withdraws the entry, with the same toast-then-close-on-200 handling as excuteUp.
        NetUtils.Load().setUrl("cbProductService/updateForOff/" + id).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse body) {
                ToastUtil(body.getMsg());
                if (body.getStautscode() == 200) {
                    finishSelf();
                }
            }
        }).LoadNetData(mContext);
    }

    @Override
    protected void onDestroy() {
        // The static bean is cleared here so a rejected entry's data does not remain after this
        // screen is destroyed.
        sHallBean = null;
        super.onDestroy();
    }
}
