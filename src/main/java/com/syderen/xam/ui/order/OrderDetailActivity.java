/*
 * Shows a single order, fetched by the "id" intent extra, as a status page whose picture, texts
 * and two bottom buttons depend on the order status, the return handle status and whether the
 * current user is the seller. initViews binds the views and initDatas sets up both lists and
 * starts excuteNet. The success callback in excuteNet stores mType, mHandleType and isSell, and
 * the shared onClick reads those same fields to choose an action: confirm with freight and total,
 * ship with ear tags, cancel, pay, confirm receipt, accept or refuse a return, or open the return
 * form. Ear tags and photos chosen on other screens come back through the static sEarTags and
 * SPConfig.sPhoto, and onResume reads both. Most action requests toast the server message and
 * close the screen when the status code is 200.
 */
package com.syderen.xam.ui.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.TempBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.StringUtils;
import com.zzhoujay.richtext.RichText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends XActivity implements View.OnClickListener {

    /**
     * Order id from the "id" extra, or -1 when the extra is missing. Every request URL and body
     * takes the order from here.
     */
    private int mId;
    /**
     * True when the order's sell id equals SPConfig.USER_CUSTONER. It selects the seller branches
     * in both excuteNet and onClick. It stays false until the first response arrives.
     */
    private boolean isSell;
    /**
     * Order status from the last successful query. Until then it holds 0, so an early tap on mTv1
     * or mTv2 follows the buyer's status-0 branch, which is the cancel dialog.
     */
    private int mType;
    private String mEarTag;
    /**
     * Buyer's final price, stored only in buyer status 1 and passed unchanged to PayOffActivity as
     * "amount".
     */
    private long mAmount;
    /**
     * Order code, stored only in buyer status 1 and passed to PayOffActivity as "code".
     */
    private String mOrderCode;
    /**
     * The ear tags handed over by EarTagAddActivity, emptied when an order's detail opens. onResume
     * reads it, and only non-empty contents replace the ear tag list.
     */
    public static List<String> sEarTags = new ArrayList<>();
    private EarTagSuperRecycleAdapter mEarTagSuperRecycleAdapter;
    private OrderDetailSuperRecycleAdapter mAdapter;
    /**
     * Set to true in seller status 2 when any info item has tag code "3". Nothing in this class
     * sets it back to false. onClick reads it to decide whether shipping needs ear tags.
     */
    private boolean isNeedEarTag = false;
    /**
     * Return handle status from the server. In status 7, a negative value means a completed order
     * with no return, and 0 to 3 pick the return states laid out in excuteNet.
     */
    private int mHandleType;

    @Override
    protected void initListeners() {
        // Both bottom buttons share this activity's onClick. It tells them apart by view id only
        // in the seller's return handling; in the other branches it goes by status or by the
        // button text.
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mBtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags added on that screen come back through sEarTags, which onResume applies
                // when the user returns.
                goActivity(EarTagAddActivity.class);
            }
        });
        mText1.getRightView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A text change in either field recomputes the total from both fields. The field
                // that did not change is read again, so the two fields are added in the same order
                // every time.
                double d1 = DoubleUtils.getDouble(mText1.getRightText(false));
                double d2 = DoubleUtils.getDouble(mText2.getRightText(false));
                // Going through Double.toString into BigDecimal adds the decimal values as
                // displayed. For example, 0.1 and 0.2 give "0.3" rather than 0.30000000000000004.
                BigDecimal b1 = new BigDecimal(Double.toString(d1));
                BigDecimal b2 = new BigDecimal(Double.toString(d2));
                // mText3 holds the total that executeSure later sends as totalPrice.
                mText3.setRigntText(b1.add(b2).toString());
            }
        });
        // Same recomputation as the watcher on mText1, so an edit to either amount refreshes the
        // total.
        mText2.getRightView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double d1 = DoubleUtils.getDouble(mText1.getRightText(false));
                double d2 = DoubleUtils.getDouble(mText2.getRightText(false));
                BigDecimal b1 = new BigDecimal(Double.toString(d1));
                BigDecimal b2 = new BigDecimal(Double.toString(d2));
                mText3.setRigntText(b1.add(b2).toString());
            }
        });
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // excuteNet locks the picker with setCanClick(false) once a server refund record
                // is shown, so existing refund photos cannot be replaced.
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // onResume writes SPConfig.sPhoto into mPhoto1. Resetting the six shared slots
                // here starts each pick from an empty set.
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // The "string" extra carries three comma-separated photo labels, and "photo"
                // carries the photos currently shown.
                intent.putExtra("string", "照片1,照片2,照片3");
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }

        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops when isStringNull reports that the return amount or return text field is
                // unfilled. The photo check below runs only when both fields pass.
                if (!isStringNull(mText4, mText5)) {
                    return;
                }
                if (!mPhoto1.isPhotoEnougn()) {
                    ToastUtil("请上传照片");
                    return;
                }
                // Sends the return request built from mText4, mText5 and the first three photo
                // slots.
                executeReturn("");
            }
        });
    }

    @Override
    protected void initDatas() {
        // Clears any ear tags left over from an earlier order. onResume replaces the list only
        // when this list is non-empty.
        sEarTags = new ArrayList<>();
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        mEarRecycle.setLayoutManager(manager);
        mEarRecycle.setHasFixedSize(true);
        // With nested scrolling off, the tag list does not take part in nested scrolling, so it
        // moves with the surrounding page.
        mEarRecycle.setNestedScrollingEnabled(false);
        mEarTagSuperRecycleAdapter = new EarTagSuperRecycleAdapter(mContext);
        mEarRecycle.setAdapter(mEarTagSuperRecycleAdapter);

        mSuperRecycle.setAdapter(mAdapter);
        FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(mContext);
        // The order item list is static. Refresh and load-more are disabled below, and excuteNet
        // sets its height explicitly once the item count is known.
        mSuperRecycle.init(manager1, null, null);
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);
        mAdapter = new OrderDetailSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showData();

        mTvTitle.setText("订单详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // -1 is used when the extra is missing, and the request is still sent with that id.
        mId = getIntent().getIntExtra("id", -1);
        // The query runs asynchronously. The progress view covers mRelativeRoot until the success
        // callback calls showData or the error callback swaps in the retry view.
        excuteNet(mId);
        showNetProgress(mRelativeRoot);
        // Empties the shared photo slots on entry, so photos from another order do not appear when
        // onResume runs.
        SPConfig.sPhoto = new String[6];
        mText1.setNumber();
        mText2.setNumber();
    }

    /**
     * Dispatches on isSell, mType and mHandleType as set by the last successful excuteNet. The
     * status checks are separate ifs, but mType has a single value, so at most one of them runs
     * per tap.
     */
    @Override
    public void onClick(View view) {
        if (isSell) {
            if (mType == 0) {
                // Seller confirmation needs the first amount field filled. freight and totalPrice
                // are then sent from mText2 and mText3.
                if (!isStringNull(mText1)) {
                    return;
                }
                executeSure();
            }
            if (mType == 2) {
                // Ear tags are required only when excuteNet found an item with tag code "3".
                // Otherwise shipping goes ahead with whatever getEarString returns, possibly
                // empty.
                if (isNeedEarTag && TextUtils.isEmpty(mEarTagSuperRecycleAdapter.getEarString())) {
                    ToastUtil("请输入耳标");
                    return;
                }
                executeDelivery();
            }
            if (mType == 7) {
                // Handle status 0 is the pending-return state, where mTv2 reads accept and mTv1
                // reads refuse. In the other handle states these taps do nothing here.
                if (mHandleType == 0) {
                    if (view.getId() == R.id.tv_2) {
                        excuteReturnAccept(mId);
                    }
                    if (view.getId() == R.id.tv_1) {
                        excuteReturnRefuse(mId);
                    }
                }
            }

        } else {
            if (mType == 0) {
                // Buyer status 0: mTv2 is the cancel button, and the order is deleted only after
                // the dialog is confirmed.
                SimpleDialogUtils.load(mContext).setType(1).setLeftString("取消").setRightString("确定").setTitleString("取消订单")
                        .setContentString("是否取消该订单").setCallBack(new SimpleDialogUtils.Sure() {
                    @Override
                    public void sure() {
                        excuteCancel(mId);
                    }
                }).show();
            }
            if (mType == 1) {
                // In buyer status 1, mTv1 reads 取消订单 (cancel order) and mTv2 reads 立即付款 (pay now).
                // Text containing 取消 therefore picks the cancel path, and any other text opens
                // payment with the id, code and amount stored by excuteNet.
                TextView textView = (TextView) view;
                if (textView.getText().toString().contains("取消")) {
                    SimpleDialogUtils.load(mContext).setType(1).setLeftString("取消").setRightString("确定").setTitleString("取消订单")
                            .setContentString("是否取消该订单").setCallBack(new SimpleDialogUtils.Sure() {
                        @Override
                        public void sure() {
                            excuteCancel(mId);
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(mContext, PayOffActivity.class);
                    intent.putExtra("id", mId);
                    intent.putExtra("code", mOrderCode);
                    intent.putExtra("amount", mAmount);
                    startActivity(intent);
                }
            }
            if (mType == 3) {
                // Buyer status 3: mTv2 confirms receipt.
                excuteReceivedSure(mId);
            }
            // Buyer status 7 swaps the bottom bar and the info block for the return form, whose
            // submit button sends the request. The bottom bar is visible in status 7 only when
            // mHandleType is negative, so only that state reaches here.
            if(mType==7){//退货
                mLinearBottom.setVisibility(View.GONE);
                mLinearInformation.setVisibility(View.GONE);
                mLinearReturn.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    protected void onResume() {
        // Runs after initDatas on the first start, and again when returning from EarTagAddActivity
        // or PhotoSelectActivity.
        super.onResume();
        // An empty list leaves the adapter as it is, including any tags loaded from the server.
        if (sEarTags.size() > 0) {
            mEarTagSuperRecycleAdapter.setDatas(sEarTags, true);
        }
        // Reapplies the shared photo slots on every resume. A slot left null by the picker is
        // passed through as null.
        mPhoto1.setImage(SPConfig.sPhoto);
    }

    private void excuteNet(int id) {
        // The network helper's own progress view and toast are turned off, because the activity
        // shows its own progress, error and retry views on mRelativeRoot.
        NetUtils.Load().setUrl("cbOrder/queryByID/" + id).isShow(false).isShowToast(false).setCallBack(new
                NetUtils.ErrorBack() {
            @Override
            public void error() {
                showNetError(mRelativeRoot, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry sends the same request again for the stored id and restores the
                        // progress view.
                        excuteNet(mId);
                        showNetProgress(mRelativeRoot);
                    }
                });
            }
        }).setCallBack(new NetDataBack<TempBean>() {
            @Override
            public void success(final TempBean bean) {
                showData(mRelativeRoot);
                mType = bean.getCbOrderVo().getStatus();
                mHandleType = bean.getCbOrderVo().getHandleStatus();
                // isSell compares the order's sell id with SPConfig.USER_CUSTONER. Every later
                // branch in this callback and in onClick depends on the result.
                if (bean.getCbOrderVo().getSellId() == SPConfig.USER_CUSTONER) {
                    isSell = true;
                } else {
                    isSell = false;
                }

                mAdapter.setDatas(bean.getCbOrderVo(), true);
                // The list height is one y300 step per info item plus y380 and y100. For two items
                // that is 2×y300 + y380 + y100 pixels, converted from the dimension resources.
                int padding = getResources().getDimensionPixelOffset(R.dimen.y300);
                int margin = getResources().getDimensionPixelOffset(R.dimen.y380);
                int margin1 = getResources().getDimensionPixelOffset(R.dimen.y100);
                mSuperRecycle.getLayoutParams().height = padding * bean.getCbOrderVo().getInfoList().size() +
                        margin + margin1;

                // When the order has no address object, the first getter call throws. The catch
                // then hides both address rows instead of failing the whole page.
                try {
                    mTvNameAddress.setText("收件人:" + bean.getCbOrderVo().getCbOrderAddressVo().getReceiver());
                    mTvPhoneAddress.setText("+86 " + bean.getCbOrderVo().getCbOrderAddressVo().getTelephone());
                    mTvDetailAddress.setText(bean.getCbOrderVo().getCbOrderAddressVo().getGrade1Name() +
                            bean.getCbOrderVo().getCbOrderAddressVo().getGrade2Name() +
                            bean.getCbOrderVo().getCbOrderAddressVo().getGrade3Name() +
                            bean.getCbOrderVo().getCbOrderAddressVo().getAddress());
                } catch (Exception e) {
                    mRelativeTvAddress.setVisibility(View.GONE);
                    mRelativeAddress.setVisibility(View.GONE);
                }


                // The shipper block comes from the first info item, so it needs at least one item;
                // get(0) on an empty list throws.
                mTvNameAddressDelivery.setText("发货人:" + bean.getCbOrderVo().getInfoList().get(0).getContactName());
                mTvPhoneAddressDelivery.setText("+86 " + bean.getCbOrderVo().getInfoList().get(0)
                        .getContactTelephone());
                mTvDetailAddressDelivery.setText("" + bean.getCbOrderVo().getInfoList().get(0)
                        .getContactAddress());

                // Tags already on the order are shown with the search icon, and the add button is
                // hidden so they cannot be added to.
                List<String> earTag = bean.getCbOrderVo().getEarTagList();
                if (earTag != null && earTag.size() > 0) {
                    mLinearEarTag.setVisibility(View.VISIBLE);
                    mEarTagSuperRecycleAdapter.setDatas(earTag, true);
                    mEarTagSuperRecycleAdapter.setDrawableId(R.drawable.ic_search_order);
                    mBtNew.setVisibility(View.GONE);
                }

                // A refund record with a non-negative handle status shows the return form
                // read-only, filled with the server values, and hides its submit button.
                if(bean.getCbOrderVo().getCbOrderRefundVo()!=null&&mHandleType>=0){
                    mBtSubmit.setVisibility(View.GONE);
                    mLinearReturn.setVisibility(View.VISIBLE);
                    // The server price is divided by 100 before formatting, so 2550 becomes 25.5
                    // and is shown with the 元 suffix.
                    mText4.setRigntText(DoubleUtils.getDoubleString(bean.getCbOrderVo().getCbOrderRefundVo().getPrice()*1.0/100) + "元");
                    mText4.setLeftRequired(false);
                    mText4.setRightEditable(false);

                    mText5.setLeftRequired(false);
                    mText5.setRightEditable(false);
                    mText5.setRigntText(bean.getCbOrderVo().getCbOrderRefundVo().getResult()+"");

                    mPhoto1.setLeftRequired(false);
                    // Only the first three of the six slots are filled from the refund record; the
                    // rest stay null.
                    String[] images=new String[6];
                    images[0]=bean.getCbOrderVo().getCbOrderRefundVo().getImage1();
                    images[1]=bean.getCbOrderVo().getCbOrderRefundVo().getImage2()+"";
                    images[2]=bean.getCbOrderVo().getCbOrderRefundVo().getImage3()+"";
                    mPhoto1.setImage(images);
                    mPhoto1.setCanClick(false);
                }

                // Each optional line is built from "" + value. A null field becomes the text
                // "null", which isNull treats as empty, so the line is left out. For example, a
                // null payment time adds nothing. The payment method line is added only when mType
                // is 2 or more.
                RichText.fromHtml("<p>订单编号:" + bean.getCbOrderVo().getCode() + "</p>" +
                        (isNull("" + bean.getCbOrderVo().getShippingCode()) ? "" : "<p>发货单号:" + bean.getCbOrderVo
                                ().getShippingCode() + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getPaymentTime()) ? "" : "<p>付款时间:" + bean.getCbOrderVo
                                ().getPaymentTime() + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getCreateTime()) ? "" : "<p>创建时间:" + bean.getCbOrderVo()
                                .getCreateTime() + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getConsignTime()) ? "" : "<p>发货时间:" + bean.getCbOrderVo
                                ().getConsignTime() + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getReceiptTime()) ? "" : "<p>收货时间:" + bean.getCbOrderVo()
                                .getReceiptTime() + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getShippingName()) ? "" : "<p>物流商:" + bean.getCbOrderVo()
                                .getShippingName() + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getShippingCode()) ? "" : "<p>物流单号:" + bean.getCbOrderVo()
                                .getShippingCode() + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getShippingType()) ? "" : "<p>运送方式:" + bean.getCbOrderVo
                                ().getShippingType() + "</p>") +
                        (mType < 2 ? "" : "<p>支付方式:" + getPayType("" + bean.getCbOrderVo().getPayMethod()) + "</p>") +
                        (isNull("" + bean.getCbOrderVo().getDescription()) ? "" : "<p>备注:" + bean.getCbOrderVo()
                                .getDescription() + "</p>")).into(mContent);
                // Seller branch. Each status sets the picture, the status texts and which of mTv1
                // and mTv2 show, and onClick acts on the same status values.
                if (isSell) {//我是卖方
                    if (mType == 0) {
                        //待确认
                        mTv2.setText("确认订单");
                        mLinearSure.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);

                        mLinearEarTag.setVisibility(View.GONE);
                        mImagePicture.setImageResource(R.drawable.order_detail_1);
                        mTvStatus.setText("待确认");
                        mTvDescription.setText("订单已提交,请及时确认");

                        // mText2 is hidden as soon as an item with tag code "4" is found, and the
                        // loop stops there. For tags "1" then "4", the first pass makes mText2
                        // visible and the second hides it.
                        for (int a = 0; a < bean.getCbOrderVo().getInfoList().size(); a++) {
                            if ("4".equals(bean.getCbOrderVo().getInfoList().get(a).getTagCode())) {
                                mText2.setVisibility(View.GONE);
                                break;
                            }
                            if (!"4".equals(bean.getCbOrderVo().getInfoList().get(a).getTagCode())) {
                                mText2.setVisibility(View.VISIBLE);
                            }
                        }

                    } else if (mType == 1) {
                        //待支付
                        mTv2.setText("");
                        mTv1.setText("");
                        mTv2.setVisibility(View.INVISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);

                        mLinearEarTag.setVisibility(View.GONE);
                        mLinearSure.setVisibility(View.GONE);
                        mLinearBottom.setVisibility(View.GONE);
                        mImagePicture.setImageResource(R.drawable.order_detail_2);
                        mTvStatus.setText("待付款");
                        mTvDescription.setText("订单已确认,请等待付款");
                    } else if (mType == 2) {
                        //待发货
                        mImagePicture.setImageResource(R.drawable.order_detail_3);
                        mTvStatus.setText("待发货");
                        mTvDescription.setText("订单已付款,请立即发货");
                        mTv2.setText("立即发货");
                        mTv1.setText("");
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);
                        // Any item with tag code "3" shows the ear tag section and makes the tag
                        // list mandatory when shipping.
                        for (int a = 0; a < bean.getCbOrderVo().getInfoList().size(); a++) {
                            if ("3".equals(bean.getCbOrderVo().getInfoList().get(a).getTagCode())) {
                                mLinearEarTag.setVisibility(View.VISIBLE);
                                isNeedEarTag = true;
                            }
                        }
                    } else if (mType == 3) {
                        //待收货
                        mImagePicture.setImageResource(R.drawable.order_detail_4);
                        mTvStatus.setText("待收货");
                        mTvDescription.setText("订单已发货,请等待收货");
                        mTv2.setText("");
                        mTv1.setText("");
                        mTv2.setVisibility(View.INVISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);
                        mLinearBottom.setVisibility(View.GONE);
                    } else if (mType == 5) {
                        //退货中
                    } else if (mType == 7) {
                        // Negative handle status means a completed order (green); 0 is a pending
                        // return with accept and refuse buttons; 1 is a failed return; 2 is
                        // pending without buttons; 3 is a finished return. Any other value leaves
                        // the layout as it is.
                        if(mHandleType<0){
                            mImagePicture.setImageResource(R.drawable.order_detail_5);
                            mTvStatus.setText("已完成");
                            mTvDescription.setText("订单已完成");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorGreen));
                            mTv1.setText("");
                            mTv2.setText("");
                            mTv2.setVisibility(View.INVISIBLE);
                            mTv1.setVisibility(View.INVISIBLE);
                            mLinearBottom.setVisibility(View.GONE);
                        }else if(mHandleType==0){
                            mImagePicture.setImageResource(R.drawable.order_detail_6);
                            mTvStatus.setText("退货中");
                            mTvDescription.setText("申请退货中,请耐心等待");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mTv2.setText("同意退货");
                            mTv1.setText("拒绝退货");
                            mTv2.setVisibility(View.VISIBLE);
                            mTv1.setVisibility(View.VISIBLE);
                        }else if(mHandleType==1){
                            mImagePicture.setImageResource(R.drawable.order_detail_7);
                            mTvStatus.setText("退货失败");
                            mTvDescription.setText("订单退货失败");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mLinearBottom.setVisibility(View.GONE);
                        }else if(mHandleType==2){
                            mImagePicture.setImageResource(R.drawable.order_detail_6);
                            mTvStatus.setText("退货中");
                            mTvDescription.setText("申请退货中,请耐心等待");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mLinearBottom.setVisibility(View.GONE);
                        }else if(mHandleType==3){
                            mImagePicture.setImageResource(R.drawable.order_detail_7);
                            mTvStatus.setText("退货完成");
                            mTvDescription.setText("订单退货成功");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mLinearBottom.setVisibility(View.GONE);
                        }

                    } else {
                        // Statuses not listed above hide both buttons. Status 5 sets nothing on
                        // the seller side.
                        mTv2.setText("");
                        mTv1.setText("");
                        mTv2.setVisibility(View.INVISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);
                    }
                } else {//我是买方
                    // Buyer branch, laid out in the same way as the seller branch.
                    if (mType == 0) {
                        //待确认
                        mTv2.setText("取消订单");
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);

                        mLinearEarTag.setVisibility(View.GONE);
                        mLinearSure.setVisibility(View.GONE);
                        mImagePicture.setImageResource(R.drawable.order_detail_1);
                        mTvStatus.setText("待确认");
                        mTvDescription.setText("订单已提交,请等待确认");

                    } else if (mType == 1) {
                        //待支付
                        mOrderCode = bean.getCbOrderVo().getCode();
                        mAmount = bean.getCbOrderVo().getFinalPrice();

                        mTv2.setText("立即付款");
                        mTv1.setText("取消订单");
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setVisibility(View.VISIBLE);

                        mLinearEarTag.setVisibility(View.GONE);
                        mLinearSure.setVisibility(View.GONE);
                        mImagePicture.setImageResource(R.drawable.order_detail_2);
                        mTvStatus.setText("待付款");
                        mTvDescription.setText("订单已确认,请付款");
                    } else if (mType == 2) {
                        //待发货
                        mImagePicture.setImageResource(R.drawable.order_detail_3);
                        mTvStatus.setText("待发货");
                        mTvDescription.setText("订单已付款,请等待发货");
                        mTv2.setText("");
                        mTv1.setText("");
                        mTv2.setVisibility(View.INVISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);
                        mLinearBottom.setVisibility(View.GONE);
                    } else if (mType == 3) {
                        //待收货
                        mImagePicture.setImageResource(R.drawable.order_detail_4);
                        mTvStatus.setText("待收货");
                        mTvDescription.setText("订单已发货,请确认收货");
                        mTv2.setText("确认收货");
                        mTv1.setText("");
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);
                    } else if (mType == 5) {
                        //退货中
                        mTv1.setText("");
                        // The button reads 退货中 (return in progress), but onClick has no status 5
                        // branch, so tapping it has no effect.
                        mTv2.setText("退货中");
                        mTv1.setVisibility(View.GONE);
                        mTv2.setVisibility(View.VISIBLE);
                    } else if (mType == 7) {
                        if(mHandleType<0){
                            mImagePicture.setImageResource(R.drawable.order_detail_5);
                            mTvStatus.setText("已完成");
                            mTvDescription.setText("订单已完成");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorGreen));
                            mTv1.setText("");
                            // Completed order: mTv2 reads 申请退款 (request refund), and onClick's
                            // buyer status-7 branch opens the return form.
                            mTv2.setText("申请退款");
                            mTv2.setVisibility(View.VISIBLE);
                            mTv1.setVisibility(View.GONE);
                        }else if(mHandleType==0){
                            mImagePicture.setImageResource(R.drawable.order_detail_6);
                            mTvStatus.setText("退货中");
                            mTvDescription.setText("申请退货中,请耐心等待");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mLinearBottom.setVisibility(View.GONE);
                        }else if(mHandleType==1){
                            mImagePicture.setImageResource(R.drawable.order_detail_7);
                            mTvStatus.setText("退货失败");
                            mTvDescription.setText("订单退货失败");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mLinearBottom.setVisibility(View.GONE);
                        }else if(mHandleType==2){
                            mImagePicture.setImageResource(R.drawable.order_detail_6);
                            mTvStatus.setText("退货中");
                            mTvDescription.setText("申请退货中,请耐心等待");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mLinearBottom.setVisibility(View.GONE);
                        }else if(mHandleType==3){
                            mImagePicture.setImageResource(R.drawable.order_detail_7);
                            mTvStatus.setText("退货完成");
                            mTvDescription.setText("订单退货成功");
                            mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                            mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                            mLinearBottom.setVisibility(View.GONE);
                        }
                    } else {
                        // Both buttons get text here but stay invisible.
                        mTv2.setText("查看详情");
                        mTv1.setText("取消订单");
                        mTv2.setVisibility(View.INVISIBLE);
                        mTv1.setVisibility(View.INVISIBLE);
                    }
                }


            }
        }).LoadNetData(mContext);
    }

    private void excuteCancel(final int id) {
        // Uses GetNetData, while the other actions use LoadNetData. The message is toasted either
        // way, and the screen closes only on status 200.
        NetUtils.Load().setUrl("cbOrder/delete/" + id).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                if (response.getStautscode() != 200) {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    finishSelf();
                }
            }
        }).GetNetData(mContext);
    }

    /**
     * Amounts go to the server in hundredths, rounded to the nearest hundredth, so 19.99 is sent
     * as 1999.
     */
    private void executeSure() {
        // Only freight (mText2) and the total (mText3) are sent. mText1 reaches the server only
        // through the total that the watchers computed.
        NetUtils.Load().setUrl("cbOrder/confirmOrder")
                .setNetData("orderId", mId)
                .setNetData("freight", Math.round(DoubleUtils.getDouble(mText2.getRightText(false)) * 100))
                .setNetData("totalPrice", Math.round(DoubleUtils.getDouble(mText3.getRightText(false)) * 100))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    private void executeDelivery() {
        // Sends whatever string the tag adapter builds. onClick has already checked that it is
        // non-empty when tags are required.
        NetUtils.Load().setUrl("cbOrder/sendGoods")
                .setNetData("orderId", mId)
                .setNetData("earTag", mEarTagSuperRecycleAdapter.getEarString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    private void executeReturn(String remark) {
        NetUtils.Load().setUrl("cbOrderRefund/add")
                .setNetData("orderId", mId)
                .setNetData("price",Math.round(DoubleUtils.getDouble(mText4.getRightText()) * 100))
                .setNetData("result",mText5.getRightText())
                .setNetData("image1",mPhoto1.getImage(0))
                .setNetData("image2",mPhoto1.getImage(1))
                .setNetData("image3",mPhoto1.getImage(2))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    private void excuteReceivedSure(final int id) {
        NetUtils.Load().setUrl("cbOrder/surePayOrder")
                .setNetData("orderId", id)
                .setNetData("chanCode", 16)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The message is toasted before the status check, so it shows on failure
                        // as well.
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        if (response.getStautscode() == 200) {
                            try {
                                // On status 200 the response JSON must contain data.url. If
                                // parsing fails, the stack trace is printed and the screen stays
                                // open without opening the web page.
                                JSONObject object1 = new JSONObject(response.getJson());
                                JSONObject object2 = object1.getJSONObject("data");
                                String url = object2.getString("url");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                // Type 10 is passed to BSWebActivity along with the URL, and this
                                // screen closes once that activity has been started.
                                intent.putExtra("type", 10);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);
                                finishSelf();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }).LoadNetData(mContext);
    }

    private void excuteReturnAccept(final int id) {
        NetUtils.Load().setUrl("cbOrderRefund/sureRefundOrder")
                .setNetData("orderId", id)
                .setNetData("chanCode", 16)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        if (response.getStautscode() == 200) {
                            try {
                                JSONObject object1 = new JSONObject(response.getJson());
                                JSONObject object2 = object1.getJSONObject("data");
                                String url = object2.getString("url");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                // Same flow as receipt confirmation, but BSWebActivity gets type
                                // 11.
                                intent.putExtra("type", 11);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);
                                finishSelf();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }).LoadNetData(mContext);
    }

    private void excuteReturnRefuse(final int id) {
        NetUtils.Load().setUrl("cbOrder/refusePayOrder")
                .setNetData("orderId", id)
                .setNetData("refuseResult", 16)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // Toasts the server message on every response and closes the screen on
                        // status 200.
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * The return form. It is shown empty by the buyer's status-7 tap and read-only when a refund
     * record exists.
     */
    private LinearLayout mLinearReturn;
    private ImageView mImagePicture;
    private RelativeLayout mRelativeTvAddress;
    private RelativeLayout mRelativeAddress;
    private ImageView mImage1;
    private TextView mTvNameAddress;
    private TextView mTvPhoneAddress;
    private TextView mTvDetailAddress;
    private ImageView mImage2;
    private RelativeLayout mRelativeAddressDelivery;
    private ImageView mImageDelivery;
    private TextView mTvNameAddressDelivery;
    private TextView mTvPhoneAddressDelivery;
    private TextView mTvDetailAddressDelivery;
    private ImageView mImage2Delivery;
    private SuperRefreshRecyclerView mSuperRecycle;
    private LinearLayout mLinearEarTag;
    private RecyclerView mEarRecycle;
    private LinearLayout mLinearInformation;
    private TextView mContent;
    private RelativeLayout mRelativeRoot;
    /**
     * Seller confirmation block holding mText1 to mText3.
     */
    private LinearLayout mLinearSure;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomPhotoView mPhoto1;
    private Button mBtSubmit;
    private Button mBtNew;
    private LinearLayout mLinearBottom;
    private TextView mTvStatus;
    private TextView mTvDescription;
    private TextView mTvAmount;
    /**
     * Left and right bottom buttons, whose text and visibility excuteNet sets for each status and
     * role.
     */
    private TextView mTv1;
    private TextView mTv2;

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mImagePicture = (ImageView) findViewById(R.id.image_picture);
        mRelativeTvAddress = (RelativeLayout) findViewById(R.id.relative_tv_address);
        mRelativeAddress = (RelativeLayout) findViewById(R.id.relative_address);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mTvNameAddress = (TextView) findViewById(R.id.tv_name_address);
        mTvPhoneAddress = (TextView) findViewById(R.id.tv_phone_address);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mRelativeAddressDelivery = (RelativeLayout) findViewById(R.id.relative_address_delivery);
        mImageDelivery = (ImageView) findViewById(R.id.image_delivery);

        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mTvNameAddressDelivery = (TextView) findViewById(R.id.tv_name_address_delivery);
        mTvPhoneAddressDelivery = (TextView) findViewById(R.id.tv_phone_address_delivery);
        mTvDetailAddressDelivery = (TextView) findViewById(R.id.tv_detail_address_delivery);
        mImage2Delivery = (ImageView) findViewById(R.id.image2_delivery);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearEarTag = (LinearLayout) findViewById(R.id.linear_ear_tag);
        mEarRecycle = (RecyclerView) findViewById(R.id.ear_recycle);
        mLinearInformation = (LinearLayout) findViewById(R.id.linear_information);
        mContent = (TextView) findViewById(R.id.content);
        mLinearSure = (LinearLayout) findViewById(R.id.linear_sure);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mLinearReturn=(LinearLayout)findViewById(R.id.linear_return);
        mBtNew = (Button) findViewById(R.id.bt_new);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
    }

    private int getInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Maps pay method codes 1, 2, 3 and 6 to labels. Any other number, and any text that does not
     * parse, falls back to 余额支付 (balance payment). For example, a null method becomes "null",
     * fails to parse and gets the fallback.
     */
    private String getPayType(String string) {
        try {
            int payType = Integer.parseInt(string);
            if (payType == 1) {
                return "余额支付";
            } else if (payType == 2) {
                return "快贷支付";
            } else if (payType == 3) {
                return "银行卡支付";
            } else if (payType == 6) {
                return "授信额度支付";
            }
            return "余额支付";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "余额支付";
    }

    /**
     * Treats the literal "null" as empty because callers pass "" + value, which turns a null field
     * into that text.
     */
    private boolean isNull(String string) {
        return StringUtils.isEmpty(string) || "null".equals(string);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


}
