/*
 * Collects a user's profile (name, ID number, phone, main products, region, position description,
 * ID photos and a head image) and posts it to "cbCustomer/perfect". initDatas loads the
 * product-type options. When the extra int is 1, it also loads the saved profile through
 * excuteSafe and locks every field until the header's right text is tapped. Region and photos are
 * chosen in other activities and handed back through static SPConfig fields. sType records which
 * photo view opened the picker, and onResume copies the result into that view; onDestroy clears
 * the shared region names and photo array.
 */
package com.syderen.xam.ui.improve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XPhotoActivity;
import com.syderen.xam.bean.ProductTypes;
import com.syderen.xam.bean.SafeInfoBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人信息
 */
public class UserPersonActivity extends XPhotoActivity {

    //头部部分
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    //填写部分
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomPhotoView mPhoto1;
    private CustomPhotoView mPhoto2;
    private Button mButtonSubmit;

    /**
     * Options for the main-product popup, appended asynchronously by excuteFirstType; if the popup
     * opens before that response arrives, it shows whatever has been added so far.
     */
    private List<PopTempletBean> mOneType = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_person;
    }

    @Override
    protected void initViews() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mText3 = findViewById(R.id.text_3);
        mText4 = findViewById(R.id.text_4);
        mText5 = findViewById(R.id.text_5);
        mText6 = findViewById(R.id.text_6);
        mPhoto1 = findViewById(R.id.photo_1);
        mPhoto2 = findViewById(R.id.photo_2);
        mButtonSubmit = findViewById(R.id.button_submit);

        mTvTitle.setText("完善个人信息");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mText4.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select popup whose callback value carries the ids before the first ';' and
                // the display text after it; the ids are kept in mMajorIds and sent as
                // majorBusinessIds on submit.
                PopUtils.getInstance().setMultiple(true).setTempletBeans(mOneType).setTitle("主营产品").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String value) {
                        String[] split = value.split(";");
                        mMajorIds = split[0];
                        mText4.setRigntText(split[1]);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText5.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen region is not returned as a result; onResume reads the region names
                // back from SPConfig when this screen comes to the front again.
                goActivity(AreaSelectActivity.class);
            }
        });

        //身份证照片
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo views are locked after excuteSafe fills a saved profile, and only the
                // header's edit tap unlocks them.
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // sType = 1 tells onResume to put the picker's result into mPhoto1, and the fresh
                // six-slot array keeps an earlier pick from being applied.
                sType = 1;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // Comma-separated labels, one per slot, so the picker offers three slots here; the
                // current photos are passed so existing images can be shown.
                intent.putExtra("string", "身份证正面,身份证背面,手持身份证");
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });

        //头像
        mPhoto2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // Same flow as the ID photos, but sType = 2 routes the result into mPhoto2, and
                // the single label gives the picker one slot.
                sType = 2;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "头像");
                intent.putExtra("photo", mPhoto2.getPhoto());
                startActivity(intent);
            }
        });

        //保存
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission stops when the check over the six text fields returns false.
                if (!isStringNull(mText1, mText2, mText3, mText4, mText5, mText6)) {
                    return;
                }

                // Only the ID photo set is checked for completeness; the head image is sent as
                // whatever slot 0 of mPhoto2 holds.
                if (!mPhoto1.isPhotoEnougn()) {
                    ToastUtil("请选择身份证照片");
                    return;
                }

                excuteSubmit();

            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from read-only to edit mode by undoing each lock applied at the end of
                // excuteSafe and showing the submit button; nothing here switches back.
                mTvRight.setText("编辑中...");
                mButtonSubmit.setVisibility(View.VISIBLE);
                mText1.setRightEditable(true);
                mText2.setRightEditable(true);
                mText3.setRightEditable(true);
                mText4.setRightEditable(true);
                mText4.setEditClickStyle(true);
                mText4.getRightView().setEnabled(true);
                mText5.setRightEditable(true);
                mText5.setEditClickStyle(true);
                mText5.getRightView().setEnabled(true);
                mText6.setRightEditable(true);
                mPhoto1.setCanClick(true);
                mPhoto2.setCanClick(true);
            }
        });

    }

    @Override
    protected void initDatas() {
        // Resetting the shared array and sType to 0 means onResume copies no leftover photo array
        // into either view until a picker is opened from this screen.
        SPConfig.sPhoto = new String[6];
        sType = 0;
        // An empty tagCode is sent, and each returned type becomes a popup option.
        excuteFirstType("");
        // Extra value 1 opens an existing profile read-only, with "编辑" in the header to start
        // editing and the submit button hidden until then.
        if (getExtraInt() == 1) {
            isUpdate = true;
            excuteSafe();

            mTvRight.setText("编辑");
            mTvRight.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        }

        // ID number is limited to 18 characters, and the phone field is numeric with at most 11.
        mText2.setRightMaxLength(18);
        mText3.setNumber();
        mText3.setRightMaxLength(11);
    }


    /////========================提交信息接口=============================
    private String mMajorIds;
    private boolean isUpdate;
    /**
     * Static and shared by every instance: 0 means no picker result is pending, 1 routes
     * SPConfig.sPhoto to the ID photos and 2 to the head image.
     */
    public static int sType;

    public void excuteSubmit() {
        // contactTelephone and companyContactTelephone both take the same phone field. Slots 0, 1
        // and 2 of mPhoto1 map to front, back and hand-held ID images. Region ids come from
        // SPConfig, set either by excuteSafe or by the region picker, and mMajorIds is null unless
        // the popup or the loaded profile set it.
        NetUtils.Load().setUrl("cbCustomer/perfect")
                .setNetData("customerType", 1)
                .setNetData("id", SPConfig.USER_CUSTONER)
                .setNetData("name", mText1.getRightText())
                .setNetData("legalPersonIdcard", mText2.getRightText())
                .setNetData("contactTelephone", mText3.getRightText())
                .setNetData("companyContactTelephone", mText3.getRightText())
                .setNetData("idcardFrontImage", mPhoto1.getImage(0))
                .setNetData("idcardBackImage", mPhoto1.getImage(1))
                .setNetData("idcardHandImage", mPhoto1.getImage(2))
                .setNetData("majorBusinessIds", mMajorIds)
                .setNetData("headImage", mPhoto2.getImage(0))
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("positionDes", mText6.getRightText())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is toasted on every response, and the screen closes
                        // only on status code 200.
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }


    /**
     * 查询主营产品
     */
    private void excuteFirstType(String parentId) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst").isShow(false).isShowToast(false)
                .setNetData("tagCode", parentId)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes data) {
                        // Each listed product type becomes an unselected option (id, name).
                        // Entries are appended without clearing the list, so a second call would
                        // duplicate them; initDatas calls this once.
                        for (int i = 0; i < data.getCbProductTypeVoPage().getList().size(); i++) {
                            PopTempletBean bean = new PopTempletBean(data.getCbProductTypeVoPage().getList().get(i).getId()
                                    , data.getCbProductTypeVoPage().getList().get(i).getName(), false);
                            mOneType.add(bean);
                        }
                    }
                }).GetNetData(mContext);

    }

    /**
     * 查询用户认证信息
     */
    private void excuteSafe() {
        NetUtils.Load().setUrl("cbCustomer/queryUserInfo").isShow(false).isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean bean) {
                        mText1.setRigntText(bean.getCbCustomerVo().getName());
                        mText2.setRigntText(bean.getCbCustomerVo().getLegalPersonIdcard());
                        mText3.setRigntText(bean.getCbCustomerVo().getTelephone());
                        // A null value is shown as an empty field and leaves the ids unset.
                        mText4.setRigntText(bean.getCbCustomerVo().getMajorBusiness() == null ? "" : bean.getCbCustomerVo().getMajorBusiness() + "");
                        mMajorIds = bean.getCbCustomerVo().getMajorBusinessIds() == null ? null : bean.getCbCustomerVo().getMajorBusinessIds() + "";
                        // The three region names are joined with no separator.
                        mText5.setRigntText(bean.getCbCustomerVo().getGrade1Name() + bean.getCbCustomerVo().getGrade2Name() + bean.getCbCustomerVo().getGrade3Name());

                        // Copying the saved region ids into SPConfig lets excuteSubmit resend the
                        // existing region when the user never opens the region picker.
                        SPConfig.ADDRESS_GRADE1_ID = bean.getCbCustomerVo().getGrade1();
                        SPConfig.ADDRESS_GRADE2_ID = bean.getCbCustomerVo().getGrade2();
                        SPConfig.ADDRESS_GRADE3_ID = bean.getCbCustomerVo().getGrade3();

                        mText6.setRigntText(bean.getCbCustomerVo().getPositionDes());
                        // Six-slot arrays like SPConfig.sPhoto. Slots 0 to 2 hold the ID images in
                        // the same order excuteSubmit reads them back with getImage, and the head
                        // image sits in slot 0.
                        String[] idcardImages = new String[6];
                        idcardImages[0] = bean.getCbCustomerVo().getIdcardFrontImage();
                        idcardImages[1] = bean.getCbCustomerVo().getIdcardBackImage();
                        idcardImages[2] = bean.getCbCustomerVo().getIdcardHandImage();
                        mPhoto1.setImage(idcardImages);
                        String[] headImages = new String[6];
                        headImages[0] = bean.getCbCustomerVo().getHeadImage();
                        mPhoto2.setImage(headImages);

                        // After filling, every field and both photo views are locked; the header's
                        // edit tap reverses each of these calls.
                        mText1.setRightEditable(false);
                        mText2.setRightEditable(false);
                        mText3.setRightEditable(false);
                        mText4.setRightEditable(false);
                        mText4.setEditClickStyle(false);
                        mText4.getRightView().setEnabled(false);
                        mText5.setRightEditable(false);
                        mText5.setEditClickStyle(false);
                        mText5.getRightView().setEnabled(false);
                        mText6.setRightEditable(false);
                        mPhoto1.setCanClick(false);
                        mPhoto2.setCanClick(false);
                    }
                }).LoadNetData(mContext);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty first-level name means the region picker left a choice in SPConfig, and it
        // replaces the text loaded from the server.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mText5.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }

        // sType is not reset after use, so each later resume applies SPConfig.sPhoto to the same
        // view again.
        if (sType == 1) {
            mPhoto1.setImage(SPConfig.sPhoto);
        }

        if (sType == 2) {
            mPhoto2.setImage(SPConfig.sPhoto);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared names and photo array keeps them from appearing on the next screen
        // that reads them; the region ids and sType are left as they are, and sType is reset in
        // initDatas.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.sPhoto = new String[6];
    }
}
