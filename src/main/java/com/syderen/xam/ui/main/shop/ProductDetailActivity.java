/*
 * Shows one product's detail page, filled by initDatas from up to three sources checked in turn: a
 * product held in MineProductListActivity.sProductBean (the owner's view, with status buttons), a
 * product id in the intent that is loaded from the server, and a "preview" string list. The server
 * load stores the ProductDetailBean and copies seller and stock fields, which the buy, cart,
 * collect and call actions read later. Each of those actions first requires SPConfig.IS_LOGIN, and
 * buying also needs an auth value of 1 or 4. Calling the seller and saving the enlarged image go
 * through Permissions4M with codes 114 and 115, and the results come back through
 * onRequestPermissionsResult and the proxy to granted, denied, rationale and nonRationale.
 * Collection state is kept in isCollection and redrawn on the collect button after each successful
 * server reply.
 */
package com.syderen.xam.ui.main.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CartListBean;
import com.syderen.xam.bean.ProductDetailBean;
import com.syderen.xam.bean.ShopListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.company.CompanyMainActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.cart.OrderSureCartActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.syderen.xam.ui.publish.PublishProductActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.utils.HtmlUtils;
import com.syderen.xam.utils.ImageUtils;
import com.joker.annotation.PermissionsDenied;
import com.joker.annotation.PermissionsGranted;
import com.joker.annotation.PermissionsNonRationale;
import com.joker.annotation.PermissionsRationale;
import com.joker.api.Permissions4M;
import com.wang.rollviewpager.OnItemClickListener;
import com.wang.rollviewpager.RollPagerView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends XActivity {
    private RelativeLayout mRelativeRoot;
    private ImageView mImageBack;
    private FrameLayout mFrame;
    private ImageView mImageTag;
    private LinearLayout mLinear;
    private TextView mLevelCompany;
    private TextView mTvDetailBaozhiqi;
    private ImageView mImageDetailIcon;
    private ImageView mImageCompany;
    private TextView mTvSaleNum;
    private TextView mTvDetailName;
    private TextView mTvDetailType;
    private TextView mTvCompleteName;
    private TextView mTvDetailSave;
    private TextView mTvDetailCompany;
    private TextView mTvDetailContent;
    private ImageView mImageCode;
    private TextView mNameCompany;
    private TextView mTvDetailPrice;
    private RelativeLayout mRelativeCompany;
    private TextView mEnterCompany;
    private TextView mTvDetailCity;
    private RollPagerView mRollPager;
    private TextView mTv2;
    private TextView mTv1;
    private ImageView mBigImage;
    private TextView mTvDetailCollection;
    private TextView mTvDetailConnection;

    private TextView mTvDetailAdd;
    private TextView mTvDetailBuy;
    private LinearLayout mLinearBottom;
    private TextView mTvLeft;
    private TextView mTvRight;

    /**
     * Chooses what a tap on the collect button sends: true sends the cancel request, false the add
     * request. It is set from the loaded product and then by each successful add or cancel reply.
     */
    private boolean isCollection = false;
    /**
     * Product id used by every product request. It comes from sProductBean and is then overwritten
     * by the intent "id" extra when that extra is 0 or more.
     */
    private int mId;
    /**
     * Seller id from the loaded product. It stays 0 until excuteNet succeeds, and it is compared
     * with SPConfig.USER_TOKEN in the own-product checks.
     */
    private int mCustomerId;
    /**
     * 0 marks a seller with a company page: the enter-company listener opens the page only for 0,
     * and excuteNet hides that button for any other value.
     */
    private int mCustomerType;
    private String mCompanyPhone;
    private String mCustomerName;

    /**
     * Image URLs produced by splitting a comma-separated string. PictureAdapter reads them for its
     * pages and the pager click reads them for the enlarged image, so a new adapter is set each
     * time the array is replaced.
     */
    private String[] mPictures;
    /**
     * Quantity in the add-to-cart dialog, shared by its buttons, its text watcher, its confirm
     * check and excuteCart.
     */
    private int mNum;
    private ProductDetailBean mProductDetailBean;
    private long mSinglePrice;
    /**
     * Lower and upper bounds for mNum in the quantity dialog, copied from the product's least
     * number and supply number on load.
     */
    private int mLeastNum;
    private int mMaxNum;
    /**
     * Collection record id, taken from the add reply or from the collection check.
     */
    private int mCollectionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initViews() {
        mRelativeRoot = findViewById(R.id.relative_root);
        mImageDetailIcon = findViewById(R.id.image_detail_icon);
        mRollPager = findViewById(R.id.roll_pager);
        mImageBack = findViewById(R.id.image_back);
        mImageTag = findViewById(R.id.image_tag);
        mImageCode = findViewById(R.id.image_code);
        mTvDetailName = findViewById(R.id.tv_detail_name);
        mTvDetailPrice = findViewById(R.id.tv_detail_price);
        mTvDetailType = findViewById(R.id.tv_detail_type);
        mTvDetailCompany = findViewById(R.id.tv_detail_company);
        mTvSaleNum = findViewById(R.id.tv_sale_num);
        mTvDetailBaozhiqi = findViewById(R.id.tv_detail_baozhiqi);
        mTvDetailSave = findViewById(R.id.tv_detail_save);
        mTvDetailCity = findViewById(R.id.tv_detail_city);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mRelativeCompany = findViewById(R.id.relative_company);
        mImageCompany = findViewById(R.id.image_company);
        mNameCompany = findViewById(R.id.name_company);
        mLevelCompany = findViewById(R.id.level_company);
        mEnterCompany = findViewById(R.id.enter_company);
        mTvCompleteName = findViewById(R.id.tv_complete_name);
        mTvDetailContent = findViewById(R.id.tv_detail_content);
        mLinear = findViewById(R.id.linear);
        mTvDetailCollection = findViewById(R.id.tv_detail_collection);
        mTvDetailConnection = findViewById(R.id.tv_detail_connection);
        mTvDetailAdd = findViewById(R.id.tv_detail_add);
        mTvDetailBuy = findViewById(R.id.tv_detail_buy);
        mLinearBottom = findViewById(R.id.linear_bottom);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mFrame = findViewById(R.id.frame);
        mBigImage = findViewById(R.id.big_image);
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvDetailAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart checks run in order: login, then not buying one's own product
                // (USER_TOKEN against the seller id), then an auth value of 1 or 4, and only then
                // does the quantity dialog open.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (SPConfig.USER_TOKEN == mCustomerId) {
                    ToastUtil("您不能购买自己的商品");
                    return;
                }
                if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4) {
                    AddToCart();
                } else {
                    ToastUtil("您还未完善信息或者信息审核未通过");
                }
            }
        });
        mTvDetailCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                // Blocks the tap until the detail request has stored its bean; after that,
                // isCollection picks between the cancel request and the add request.
                if (mProductDetailBean == null) {
                    return;
                }
                if (isCollection) {
                    excuteCancelProduct();
                } else {
                    excuteCollection();
                }
            }
        });
        mTvDetailBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (SPConfig.USER_TOKEN == mCustomerId) {
                    ToastUtil("您不能购买自己的商品");
                    return;
                }
                if (mProductDetailBean == null) {
                    return;
                }
                // Builds a one-product cart group from the loaded bean, in the same shape as cart
                // entries, so that OrderSureCartActivity can be opened straight from this page.
                if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4) {
                    // TEMP_LIST is static shared state, cleared first so that it holds only this
                    // group when the next screen starts.
                    SPConfig.TEMP_LIST.clear();
                    CartListBean.CbProductCartListBean bean = new CartListBean.CbProductCartListBean();
                    List<CartListBean.CbProductCartListBean.InfoListBean> mProductList = new ArrayList<>();
                    CartListBean.CbProductCartListBean.InfoListBean p = new CartListBean.CbProductCartListBean.InfoListBean();
                    bean.setCustomerName(mProductDetailBean.getCbProductVo().getCustomerName());
                    p.setCheck(true);
                    // The quantity is left at 0 here, because the quantity dialog does not run on
                    // the buy path.
                    p.setProductNumber(0);
                    p.setProductName(mProductDetailBean.getCbProductVo().getName());
                    p.setId(mProductDetailBean.getCbProductVo().getId());
                    p.setImageUrl(mProductDetailBean.getCbProductVo().getImageUrl());
                    p.setSinglePrice(mProductDetailBean.getCbProductVo().getSinglePrice());
                    p.setUnitName(mProductDetailBean.getCbProductVo().getUnitName());
                    p.setCustomerId(mProductDetailBean.getCbProductVo().getCustomerId());
                    p.setBuyerId(SPConfig.USER_TOKEN);
                    p.setLeastNumber(mProductDetailBean.getCbProductVo().getLeastNumber());
                    p.setSupplyNumber(mProductDetailBean.getCbProductVo().getSupplyNumber());
                    p.setTagCode(mProductDetailBean.getCbProductVo().getTagCode());
                    mProductList.add(p);
                    bean.setInfoList(mProductList);
                    SPConfig.TEMP_LIST.add(bean);
                    SPConfig.FORM_DETAIL = 1;
                    goActivity(OrderSureCartActivity.class);
                } else {
                    ToastUtil("您还未完善信息或者信息审核未通过");
                }
            }
        });
        mTvDetailConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (mProductDetailBean == null) {
                    return;
                }
                // CALL_PHONE is requested because granted(114) starts ACTION_CALL, which dials
                // directly. Code 114 is what routes the outcome back through the proxy to granted,
                // denied, rationale or nonRationale.
                Permissions4M.get(mActivity)
                        .requestUnderM(true)
                        .requestPermissions("android.permission.CALL_PHONE")
                        .requestCodes(114)
                        .requestPageType(1)
                        .requestPageType(0)
                        .request();

            }
        });
        mEnterCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 sellers have a company page; the seller id is passed on as a string
                // extra.
                if (mCustomerType == 0) {
                    goActivity(CompanyMainActivity.class, "", mCustomerId + "");
                } else {
                    ToastUtil("该用户为个人用户，没有商家主页");
                }
            }
        });
        mImageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the overlay with whatever mBigImage last held; only a pager tap loads a
                // new image into it.
                mFrame.setVisibility(View.VISIBLE);
            }
        });
        mFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the overlay hides it again.
                mFrame.setVisibility(View.GONE);
            }
        });
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works from the label text. initDatas sets 重新编辑 only in the owner's view, and
                // PublishProductActivity opens only while sProductBean is set.
                if (mTvLeft.getText().toString().contains("编辑")) {
                    if (MineProductListActivity.sProductBean != null)
                        goActivity(PublishProductActivity.class);
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the label set by initDatas. 下架 contains 下 and sends status 2, 删除
                // deletes the product, and anything else, such as 上架, sends status 1. 上架 does not
                // contain 下, so it reaches the last branch.
                if (mTvRight.getText().toString().contains("下")) {
                    executeUpdate(mId, 2);
                } else if (mTvRight.getText().toString().contains("删除")) {
                    executeDelete(mId);
                } else {
                    executeUpdate(mId, 1);
                }
            }
        });
        mBigImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Saving needs WRITE_EXTERNAL_STORAGE. Code 115 sends the grant to granted, which
                // writes mBigImage's current bitmap to the gallery.
                Permissions4M.get(mActivity)
                        .requestUnderM(true)
                        .requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .requestCodes(115)
                        .requestPageType(1)
                        .requestPageType(0)
                        .request();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
        mRollPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mPictures directly, within the range set by PictureAdapter's
                // getRealCount.
                mFrame.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, mPictures[position], mBigImage);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Owner's view, for a product picked from the user's own list: the company bar and mLinear
        // are hidden and the status bar mLinearBottom is shown. The id and preview checks below
        // still run afterwards and can overwrite these views.
        if (MineProductListActivity.sProductBean != null) {
            ShopListBean.CbProductListPageBean.ListBean p = MineProductListActivity.sProductBean;
            mRelativeCompany.setVisibility(View.GONE);
            mLinear.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.VISIBLE);


            mId = p.getId();
            GlideUtils.load(mContext, p.getImageUrl(), mImageDetailIcon);
            if (!TextUtils.isEmpty(p.getImageUrl())) {
                // The comma-separated URL string becomes the pager pages; for example
                // "a.jpg,b.jpg" gives two. An empty string leaves mPictures unchanged and sets no
                // adapter.
                mPictures = p.getImageUrl().split(",");
                mRollPager.setAdapter(new PictureAdapter(mRollPager));
            }
            mTvSaleNum.setText(p.getSalesNum() + "人付款");
            mTvDetailName.setText(p.getName());
            mTvCompleteName.setText(p.getName());
            // Tag "4" shows only the type name and a price per time (元/次), and hides the origin
            // text. Other tags show type/root type, a price per unit name and the origin.
            if ("4".equals(p.getTagCode())) {
                mTvDetailType.setText(p.getTypeName());
                mTvDetailCompany.setText("发货地:" + p.getGrade1Name() + p.getGrade2Name());
                mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString(p.getSinglePrice() / 100L) + "元/次");
                mTvDetailBaozhiqi.setVisibility(View.INVISIBLE);
            } else {
                mTvDetailType.setText(p.getTypeName() + "/" + p.getRootTypeName());
                mTvDetailCompany.setText("发货地:" + p.getGrade1Name() + p.getGrade2Name());
                mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString(p.getSinglePrice() / 100L) + "元/" + p.getUnitName());
                mTvDetailBaozhiqi.setText("原产地:" + p.getSourceGrade1Name() + p.getSourceGrade2Name());
            }
            // Tag "3" greys out the add-to-cart button and makes it unclickable.
            if ("3".equals(p.getTagCode())) {
                mTvDetailAdd.setBackgroundColor(mContext.getResources().getColor(R.color.colorTextGray));
                mTvDetailAdd.setClickable(false);
            }
            HtmlUtils.Load(p.getProductDec(), mTvDetailContent);
            // Status sets the bottom buttons, which mTvRight's listener reads back by label.
            // Status 0 shows 上架 and edit, and status 2 shows 删除 and edit. For any other status,
            // handleStatus decides: 0 hides both, 1 shows only 下架, and 2 shows 删除 and edit. Other
            // handleStatus values leave the labels as they are.
            if (p.getStatus() == 0) {
                mTvRight.setText("上架");
                mTvLeft.setText("重新编辑");
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.VISIBLE);
            } else if (p.getStatus() == 2) {
                mTvRight.setText("删除");
                mTvLeft.setText("重新编辑");
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.VISIBLE);
            } else {
                if (p.getHandleStatus() == 0) {
                    mTvRight.setText("");
                    mTvLeft.setText("");
                    mTvRight.setVisibility(View.INVISIBLE);
                    mTvLeft.setVisibility(View.INVISIBLE);
                } else if (p.getHandleStatus() == 1) {
                    mTvRight.setText("下架");
                    mTvLeft.setText("");
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvLeft.setVisibility(View.INVISIBLE);
                } else if (p.getHandleStatus() == 2) {
                    mTvRight.setText("删除");
                    mTvLeft.setText("重新编辑");
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvLeft.setVisibility(View.VISIBLE);
                }
            }
        }
        // The default of -1 means no id was passed. Any id of 0 or more starts the server load and
        // covers the root with the progress view until excuteNet reports back.
        int id = getIntent().getIntExtra("id", -1);
        if (id >= 0) {
            mId = id;
            excuteNet(mId);
            showNetProgress(mRelativeRoot);
        }

        // Preview mode reads fixed positions: 0 name, 1 type, 2 shipping place, 3 origin (empty
        // hides it), 4 price text, 5 comma-separated images, 6 HTML description. The list needs at
        // least seven entries. The seller bar and both action bars are hidden.
        ArrayList<String> list = getIntent().getStringArrayListExtra("preview");
        if (list != null) {
            mTvDetailName.setText(list.get(0));
            mTvDetailType.setText(list.get(1));
            mTvDetailCompany.setText("发货地:" + list.get(2));
            if (TextUtils.isEmpty(list.get(3))) {
                mTvDetailBaozhiqi.setVisibility(View.INVISIBLE);
            } else {
                mTvDetailBaozhiqi.setText("原产地:" + list.get(3));
            }
            mTvDetailPrice.setText("¥" + list.get(4));
            if (!TextUtils.isEmpty(list.get(5))) {
                mPictures = list.get(5).split(",");
                mRollPager.setAdapter(new PictureAdapter(mRollPager));
            }
            HtmlUtils.Load(list.get(6), mTvDetailContent);
            mRelativeCompany.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.GONE);
            mLinear.setVisibility(View.GONE);

        }
    }

    private void excuteNet(int id) {
        // Loads the product without the library's own loading dialog or toast, and uses the root's
        // progress and error views instead. An error swaps in a retry view whose tap repeats the
        // request with mId and shows progress again.
        NetUtils.Load()
                .setUrl("nlg/cbProduct/queryByID/" + id)
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        showNetError(mRelativeRoot, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                excuteNet(mId);
                                showNetProgress(mRelativeRoot);
                            }
                        });
                    }
                })
                .setCallBack(new NetDataBack<ProductDetailBean>() {
                    @Override
                    public void success(ProductDetailBean data) {
                        // showData ends the progress state shown before the call. Storing the bean
                        // lets the login-gated actions that check it stop returning early.
                        showData(mRelativeRoot, 1000);
                        mProductDetailBean = data;
                        GlideUtils.load(mContext, data.getCbProductVo().getImageUrl(), mImageDetailIcon);
                        if (!TextUtils.isEmpty(data.getCbProductVo().getImageUrl())) {
                            mPictures = data.getCbProductVo().getImageUrl().split(",");
                            mRollPager.setAdapter(new PictureAdapter(mRollPager));
                        }
                        mTvSaleNum.setText(data.getCbProductVo().getSalesNum() + "人付款");
                        mTvDetailName.setText(data.getCbProductVo().getName());
                        mTvCompleteName.setText(data.getCbProductVo().getName());
                        if ("4".equals(data.getCbProductVo().getTagCode())) {
                            mTvDetailType.setText(data.getCbProductVo().getTypeName());
                            mTvDetailCompany.setText("发货地:" + data.getCbProductVo().getGrade1Name() + data.getCbProductVo().getGrade2Name());
                            // The price arrives in hundredths and is turned into a double before
                            // formatting; for example 1250 * 1.0 / 100 gives 12.5.
                            mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString(data.getCbProductVo().getSinglePrice() * 1.0 / 100) + "元/次");
                            mTvDetailBaozhiqi.setVisibility(View.INVISIBLE);
                        } else {
                            mTvDetailType.setText(data.getCbProductVo().getTypeName() + "/" + data.getCbProductVo().getRootTypeName());
                            mTvDetailCompany.setText("发货地:" + data.getCbProductVo().getGrade1Name() + data.getCbProductVo().getGrade2Name());
                            mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString(data.getCbProductVo().getSinglePrice() * 1.0 / 100) + "元/" + data.getCbProductVo().getUnitName());
                            mTvDetailBaozhiqi.setText("原产地:" + data.getCbProductVo().getSourceGrade1Name() + data.getCbProductVo().getSourceGrade2Name());
                        }
                        if ("3".equals(data.getCbProductVo().getTagCode())) {
                            mTvDetailAdd.setBackgroundColor(mContext.getResources().getColor(R.color.colorTextHint));
                            mTvDetailAdd.setClickable(false);
                        }

                        mNameCompany.setText(data.getCbProductVo().getCustomerName());
                        mLevelCompany.setText(data.getCbProductVo().getContactGrade1Name()
                                + data.getCbProductVo().getContactGrade2Name()
                                + data.getCbProductVo().getContactGrade3Name());

                        // A collection status of 1 means the product is collected. Setting
                        // isCollection here makes the next tap on the button cancel instead of
                        // add.
                        if (1 == data.getCbProductVo().getCollectionStatus()) {
                            isCollection = true;
                            Drawable drawable1 = getResources().getDrawable(R.drawable.collection);
                            // setCompoundDrawables draws with the drawable's own bounds, so they
                            // are set to its minimum size first; without bounds the icon would not
                            // show.
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            mTvDetailCollection.setCompoundDrawables(null, drawable1, null, null);
                            mTvDetailCollection.setText("已收藏");
                        } else {
                            isCollection = false;
                            Drawable drawable1 = getResources().getDrawable(R.drawable.uncollection);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            mTvDetailCollection.setCompoundDrawables(null, drawable1, null, null);
                            mTvDetailCollection.setText("收藏");
                        }

                        HtmlUtils.Load(data.getCbProductVo().getProductDec(), mTvDetailContent);
                        // These copies feed later actions: the quantity dialog's bounds, the
                        // own-product checks, the company-page gate and the number shown in the
                        // call dialog.
                        mSinglePrice = data.getCbProductVo().getSinglePrice();
                        mLeastNum = data.getCbProductVo().getLeastNumber();
                        mMaxNum = data.getCbProductVo().getSupplyNumber();
                        mCustomerId = data.getCbProductVo().getCustomerId();
                        mCustomerType = data.getCbProductVo().getCustomerType();
                        mCustomerName = data.getCbProductVo().getCustomerName();
                        mCompanyPhone = data.getCbProductVo().getCompanyContactTelephone();
                        if (mCustomerType != 0) {
                            mEnterCompany.setVisibility(View.INVISIBLE);
                        }
                        // When the signed-in customer is the seller, mLinear is hidden.
                        if (SPConfig.USER_CUSTONER == mCustomerId) {
                            mLinear.setVisibility(View.GONE);
                        }
                    }
                })
                .GetNetData(this);
    }

    private void excuteCartNum() {
    }

    private void AddToCart() {
        // Opens a full-width dialog at the bottom that starts at mLeastNum. The minus button stops
        // at mLeastNum and the plus button at mMaxNum, while typed input is capped only at
        // mMaxNum. Confirming a non-zero mNum dismisses the dialog and posts the quantity through
        // excuteCart.
        mNum = 0;
        Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        // Because the dialog is not cancelable, back and outside taps do nothing; only the close
        // button or confirming dismisses it.
        dialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dialog_add_to_cart, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        ImageView close = view.findViewById(R.id.image_close);
        ImageView minus = view.findViewById(R.id.minus);
        EditText num = view.findViewById(R.id.num);
        ImageView plus = view.findViewById(R.id.plus);
        TextView sure = view.findViewById(R.id.tv_sure);
        num.setText(mLeastNum + "");
        // The text watcher is added only further down, so this first setText does not pass through
        // it; mNum is therefore set by hand.
        mNum = mLeastNum;
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNum > mLeastNum) {
                    mNum--;
                    num.setText(mNum + "");
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNum < mMaxNum) {
                    mNum++;
                    num.setText(mNum + "");
                }
            }
        });

        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field writes "0", which runs this watcher again and sets mNum to 0;
                // confirming then rejects that value with a toast.
                if ("".equals(s.toString().trim())) {
                    num.setText("0");
                } else {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        // Moves the cursor to the end, because setText from the buttons or from
                        // the cap places it at the start.
                        num.setSelection(s.toString().trim().length());
                    }
                    // Assumes digits only. Text beyond int range is taken as larger than any stock
                    // and capped below.
                    try {
                        mNum = Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        mNum = Integer.MAX_VALUE;
                    }
                    // Above the cap, the text is rewritten to mMaxNum, which re-enters this
                    // watcher and sets mNum to that value. For example, with mMaxNum 50, typing 75
                    // ends with 50 in both the field and mNum.
                    if (mNum > mMaxNum) {
                        num.setText(mMaxNum + "");
                    }
                }
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Showing a dialog for an activity that is finishing would fail to attach its window, so
        // the dialog is skipped in that case.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a quantity of 0, which comes from an emptied field or from a least
                // number of 0.
                if (mNum == 0) {
                    Toast.makeText(mContext, "请输入购买数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                excuteCart();
            }
        });
    }

    private void excuteCart() {
        // Posts productId and the dialog's mNum. A status other than 200 shows the server's
        // message; 200 shows a success toast and calls excuteCartNum.
        NetUtils.Load()
                .setUrl("cbProductCart/add")
                .setNetData("productId", mId)
                .setNetData("productNumber", mNum)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            ToastUtil("添加成功");
                            excuteCartNum();
                        }
                    }
                })
                .LoadNetData(this);
    }

    private void excuteCollection() {
        // Adds the product to the collection. On status 200 it keeps the returned collection id,
        // sets isCollection to true and redraws the button; the server message is shown in both
        // branches.
        NetUtils.Load()
                .setUrl("cbCollectionProduct/add")
                .setNetData("productId", mId)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            mCollectionId = JsonUtils.getJsonInt(response.getJson());
                            isCollection = true;
                            Drawable drawable1 = getResources().getDrawable(R.drawable.collection);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            mTvDetailCollection.setCompoundDrawables(null, drawable1, null, null);
                            mTvDetailCollection.setText("已收藏");
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .LoadNetData(this);
    }

    private void excuteDelete(int id) {
    }

    private void excuteHasCollection() {
        // Asks whether the product is collected, sending the stored token as access_token, and
        // reads isCollection and collectionId from the reply's data object. A parse failure is
        // only printed; the field not yet read and the button keep their previous values.
        NetUtils.Load()
                .setUrl("nxmUserCollection/isCollection/" + mId)
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(response.getJson()).getJSONObject("data");
                                isCollection = json.getBoolean("isCollection");
                                mCollectionId = json.getInt("collectionId");
                                if (isCollection) {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.collection);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    mTvDetailCollection.setCompoundDrawables(null, drawable1, null, null);
                                    mTvDetailCollection.setText("已收藏");
                                } else {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.uncollection);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    mTvDetailCollection.setCompoundDrawables(null, drawable1, null, null);
                                    mTvDetailCollection.setText("收藏");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadNetData(this);
    }

    private void excuteCancelProduct() {
        // Removes the product from the collection by product id. The server message is shown for
        // every reply, but the state and the button go back to uncollected only on status 200.
        NetUtils.Load()
                .setUrl("cbCollectionProduct/NoCollection/" + mId)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            isCollection = false;
                            Drawable drawable1 = getResources().getDrawable(R.drawable.uncollection);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            mTvDetailCollection.setCompoundDrawables(null, drawable1, null, null);
                            mTvDetailCollection.setText("收藏");
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    public void executeUpdate(int id, int status) {
        // Sends a new status for the product (1 or 2 from mTvRight's listener) and shows the
        // server message. A 200 reply finishes this page.
        NetUtils.Load()
                .setUrl("cbProduct/updateStatus")
                .setNetData("id", id)
                .setNetData("status", status)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ((XActivity) mContext).ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    public void executeDelete(int id) {
        // Deletes the product, with the id in the URL path; as with executeUpdate, a 200 reply
        // closes the page.
        NetUtils.Load()
                .setUrl("cbProduct/delete/" + id)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ((XActivity) mContext).ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Feeds mPictures to the looping pager, building a new ImageView for each page that is
     * center-cropped to fill the pager.
     */
    class PictureAdapter extends LoopPagerAdapter {

        public PictureAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        //加载图片
        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            GlideUtils.load(mContext, mPictures[position], view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        //设置轮播图数量
        @Override
        public int getRealCount() {
            // A null mPictures gives zero pages instead of an exception.
            return mPictures == null ? 0 : mPictures.length;
        }
    }

    /**
     * Runs after either permission is granted. For 114 it shows a confirm dialog with
     * mCompanyPhone, and its right button starts ACTION_CALL to that number. For 115 it renders
     * mBigImage to a bitmap, saves it to the gallery and reports the outcome.
     */
    @PermissionsGranted({114, 115})
    public void granted(int code) {
        if (code == 114) {
            SimpleDialogUtils.load(mContext)
                    .setType(1)
                    .setLeftString("取消")
                    .setRightString("拨打")
                    .setTitleString("提示")
                    .setContentString("即将拨打电话\n" + mCompanyPhone)
                    .setCallBack(new SimpleDialogUtils.Sure() {
                        @Override
                        public void sure() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + mCompanyPhone));
                            startActivity(intent);
                        }
                    })
                    .show();
        }
        if (code == 115) {
            if (ImageUtils.saveImageToGallery(mContext, ImageUtils.getBitmapFromView(mBigImage))) {
                ToastUtil("保存成功");
            } else {
                ToastUtil("保存失败");
            }
        }
    }

    /**
     * Shows the same toast for both request codes.
     */
    @PermissionsDenied({114, 115})
    public void denied(int code) {
        ToastUtil("权限被拒绝");
    }

    /**
     * Starts the intent that the proxy's intent callback passes in, for either code.
     */
    @PermissionsNonRationale({114, 115})
    public void nonRationale(int code, Intent intent) {
        startActivity(intent);
    }

    /**
     * Asks the user to accept the permission; the same toast is used for both codes.
     */
    @PermissionsRationale({114, 115})
    public void rationale(int code) {
        Toast.makeText(mContext, "请同意该权限", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to Permissions4M, which dispatches it through the proxy to the
        // annotated methods above.
        Permissions4M.onRequestPermissionsResult(mActivity, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
