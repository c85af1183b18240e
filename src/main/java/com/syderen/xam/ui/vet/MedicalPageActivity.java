/*
 * Shows one doctor's profile as a read-only page. initDatas sets length limits on the text rows
 * and then requests the record by the id passed in with the launching intent. The success callback
 * stores the education and occupation option lists in static SPConfig fields, where other screens
 * can read them. It then fills the text rows and the three photo groups and locks every row and
 * photo against editing. The submit button is hidden because nothing on the page is sent back.
 */
package com.syderen.xam.ui.vet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XPhotoActivity;
import com.syderen.xam.bean.EduOccInfoBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.FormatUtils;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.utils.HideUtils;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

public class MedicalPageActivity extends XPhotoActivity {

    public static int sType = 0;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText31;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private CustomTextView mText9;
    private CustomPhotoView mPhoto1;
    private CustomPhotoView mPhoto2;
    private CustomPhotoView mPhoto3;
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;
    private Button mButtonSubmit;
    private int mEducationId;
    private int mOccupationId;

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initDatas() {
        // The shared photo buffer gets six fresh null slots, so pictures left in it by another
        // screen are not carried into this page.
        SPConfig.sPhoto = new String[6];
        // Length caps are set before any data arrives, for example 11 characters on the numeric
        // row mText4; they limit typing only, and the rows are made read-only once loaded.
        mText1.setRightMaxLength(40);
        mText1.setLeftRequired(false);

        mText31.setRightMaxLength(18);
        mText4.setNumber();
        mText4.setRightMaxLength(11);
        mText5.setRightMaxLength(30);
        mText6.setRightMaxLength(30);
        mText7.setRightMaxLength(40);

        // The record loads asynchronously, so the rows stay empty until the success callback runs.
        excuteBaseInfo(getExtraInt());
        // The page is view-only, so the submit button is removed from the layout entirely rather
        // than just disabled.
        mButtonSubmit.setVisibility(View.GONE);
        // This targets the first view with id tv_left that findViewById finds in the content tree.
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_left));
    }


    /**
     * Appends the id to the path, so id 15 requests "nlg/cbCustomer/queryByDoctorID/15"; all view
     * updates happen inside the success callback.
     */
    private void excuteBaseInfo(int id) {
        NetUtils.Load().setUrl("nlg/cbCustomer/queryByDoctorID/" + id)
                .setCallBack(new NetDataBack<EduOccInfoBean>() {
                    @Override
                    public void success(EduOccInfoBean bean) {
                        //教育
                        List<PopTempletBean> l = new ArrayList<>();
                        // Each education entry becomes an unselected PopTempletBean with its id
                        // and name, and the whole list replaces SPConfig.sEducationTypes.
                        for (int i = 0; i < bean.getEducationList().size(); i++) {
                            l.add(new PopTempletBean(bean.getEducationList().get(i).getId(), bean.getEducationList().get(i).getName(), false));
                        }
                        SPConfig.sEducationTypes = l;
                        //职业
                        List<PopTempletBean> l2 = new ArrayList<>();

                        // The occupation list is converted the same way and replaces
                        // SPConfig.sOccupationTypes.
                        for (int i = 0; i < bean.getOccupationList().size(); i++) {
                            l2.add(new PopTempletBean(bean.getOccupationList().get(i).getId(), bean.getOccupationList().get(i).getName(), false));
                        }
                        SPConfig.sOccupationTypes = l2;

                        mText1.setRigntText(bean.getCbCustomerVo().getName());
                        mText2.setRigntText("" + bean.getCbCustomerVo().getEducationName());
                        mText3.setRigntText("" + bean.getCbCustomerVo().getOccupationName());
                        // The ID card number and, below, the phone number go through HideUtils
                        // before they are shown.
                        mText31.setRigntText(HideUtils.getSentiveIdentityCard("" + bean.getCbCustomerVo().getLegalPersonIdcard()));

                        mText4.setRigntText(HideUtils.getSentivePhoneNumber("" + bean.getCbCustomerVo().getContactTelephone()));

                        mText5.setRigntText("" + bean.getCbCustomerVo().getGoodDes());
                        mText6.setRigntText("" + bean.getCbCustomerVo().getUnitName());
                        mText7.setRigntText("" + bean.getCbCustomerVo().getMajorService());
                        // The three grade names are joined with no separator, so "A", "B" and "C"
                        // display as "ABC".
                        mText8.setRigntText(bean.getCbCustomerVo().getGrade1Name() + bean.getCbCustomerVo().getGrade2Name() + bean.getCbCustomerVo().getGrade3Name());
                        mText9.setRigntText(bean.getCbCustomerVo().getPositionDes());

                        // Glide loads the three ID images into the plain image views, and the same
                        // URLs fill slots 0 to 2 of photos1.
                        GlideUtils.load(mContext, bean.getCbCustomerVo().getIdcardFrontImage(), mImage1);
                        GlideUtils.load(mContext, bean.getCbCustomerVo().getIdcardBackImage(), mImage2);
                        GlideUtils.load(mContext, bean.getCbCustomerVo().getIdcardHandImage(), mImage3);
                        // The six-slot arrays match the size used for SPConfig.sPhoto; slots that
                        // are not filled stay null.
                        String[] photos1 = new String[6];
                        photos1[0] = bean.getCbCustomerVo().getIdcardFrontImage();
                        photos1[1] = bean.getCbCustomerVo().getIdcardBackImage();
                        photos1[2] = bean.getCbCustomerVo().getIdcardHandImage();
                        mPhoto1.setImage(photos1);
                        String[] photos2 = new String[6];
                        // Only the first two qualification images are shown. With fewer entries
                        // the remaining slots stay null.
                        for (int i = 0; i < 2 && i < bean.getCbCustomerVo().getQualificationsVo2List().size(); i++) {
                            photos2[i] = "" + bean.getCbCustomerVo().getQualificationsVo2List().get(i).getImageUrl();
                        }
                        mPhoto2.setImage(photos2);

                        String[] photos3 = new String[6];
                        // The head image is the only entry in the third photo group.
                        photos3[0] = "" + bean.getCbCustomerVo().getHeadImage();
                        mPhoto3.setImage(photos3);


                        // Once filled, every row is made non-editable.
                        mText1.setRightEditable(false);
                        mText2.setRightEditable(false);
                        // mText2, mText3 and mText8 also lose their click styling and have their
                        // right-hand view disabled, so tapping them does nothing.
                        mText2.setEditClickStyle(false);
                        mText2.getRightView().setEnabled(false);
                        mText3.setRightEditable(false);
                        mText3.setEditClickStyle(false);
                        mText3.getRightView().setEnabled(false);
                        mText31.setRightEditable(false);
                        mText4.setRightEditable(false);
                        mText5.setRightEditable(false);
                        mText6.setRightEditable(false);
                        mText7.setRightEditable(false);
                        mText8.setRightEditable(false);
                        mText8.setEditClickStyle(false);
                        mText8.getRightView().setEnabled(false);

                        mText9.setRightEditable(false);

                        // The photo groups ignore taps, so no picker opens from this page.
                        mPhoto1.setCanClick(false);
                        mPhoto2.setCanClick(false);
                        mPhoto3.setCanClick(false);

                        // The name row's required marker is switched off again after loading,
                        // repeating the setting from initDatas.
                        mText1.setLeftRequired(false);
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_page;
    }

    @Override
    protected void initViews() {
        // Every view used by initDatas and the network callback is looked up here, so this lookup
        // has to run before either of them.
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mText3 = findViewById(R.id.text_3);
        mText31 = findViewById(R.id.text_31);
        mText4 = findViewById(R.id.text_4);
        mText5 = findViewById(R.id.text_5);
        mText6 = findViewById(R.id.text_6);
        mText7 = findViewById(R.id.text_7);
        mText8 = findViewById(R.id.text_8);
        mText9 = findViewById(R.id.text_9);
        mPhoto1 = findViewById(R.id.photo_1);
        mPhoto2 = findViewById(R.id.photo_2);
        mPhoto3 = findViewById(R.id.photo_3);
        mImage1 = findViewById(R.id.image1);
        mImage2 = findViewById(R.id.image2);
        mImage3 = findViewById(R.id.image3);
        mButtonSubmit = findViewById(R.id.button_submit);

        mTvTitle.setText("畜牧师主页");
        // The back arrow closes the page without sending a result.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }
}
