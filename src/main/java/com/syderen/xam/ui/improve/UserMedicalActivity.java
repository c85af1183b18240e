/*
 * Shows a profile form (name, education, occupation, ID number, phone, free-text fields, address
 * and three photo groups) and posts it to "cbCustomer/perfect". When the intent extra is 1, the
 * form first loads the saved profile, locks every field, and unlocks them all when the right-hand
 * title text is tapped. Education and occupation choices come from a second request that fills the
 * static lists in SPConfig, which the bottom pop-ups read. Address and photo picks are made in
 * other activities that write into SPConfig statics; onResume copies those values back into the
 * form, using the static sType to tell which photo group the shared buffer belongs to.
 */
package com.syderen.xam.ui.improve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XPhotoActivity;
import com.syderen.xam.bean.EduOccInfoBean;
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

public class UserMedicalActivity extends XPhotoActivity {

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
    private Button mButtonSubmit;

    /**
     * Which photo group the shared SPConfig.sPhoto buffer is meant for: 0 none, 1 ID card, 2
     * certificates, 3 head image. onResume reads it, and it is static, so it outlives a single
     * instance.
     */
    public static int sType;
    /**
     * Filled either from the saved profile in excuteSafe or from the position the pop-up reports;
     * sent as educationId on submit.
     */
    private int mEducationId;//学历
    private int mOccupationId;//职业

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_medical;
    }

    @Override
    protected void initViews() {

        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText31 = (CustomTextView) findViewById(R.id.text_31);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mPhoto2 = (CustomPhotoView) findViewById(R.id.photo_2);
        mPhoto3 = (CustomPhotoView) findViewById(R.id.photo_3);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);

        mTvTitle.setText("完善畜牧师信息");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initDatas() {
        // A fresh six-slot buffer with sType 0 means the first onResume copies no photos, not even
        // ones left from an earlier screen.
        SPConfig.sPhoto = new String[6];
        sType = 0;

        // Extra 1 opens an existing profile read-only: the submit button is hidden until edit mode
        // is entered through mTvRight.
        if(getExtraInt() == 1){
//            默认初始化个人信息数据

            excuteSafe();
            mTvRight.setText("编辑");
            mTvRight.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        }
        mText1.setRightMaxLength(40);
        mText31.setRightMaxLength(18);
        // The phone field takes digits only and is capped at 11 characters.
        mText4.setNumber();
        mText4.setRightMaxLength(11);
        mText5.setRightMaxLength(30);
        mText6.setRightMaxLength(30);
        mText7.setRightMaxLength(40);

        // Runs in both modes. The pickers read SPConfig.sEducationTypes and sOccupationTypes, so
        // until this request succeeds they show whatever those statics already hold.
        excuteBaseInfo();
    }

    @Override
    protected void initListeners() {

//        选择学历
        mText2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sEducationTypes).
                        setTitle("学历").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int selectPos, String content) {
                        // Stores the pop-up's selected position, not the PopTempletBean id, as the
                        // value sent on submit.
                        mEducationId = selectPos;
                        mText2.setRigntText(content);
                    }
                }).showBottom(mActivity,mRootView);
            }
        });
//        选择职业
        mText3.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sOccupationTypes).
                        setTitle("职业").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int selectPos, String content) {
                        mOccupationId = selectPos;
                        mText3.setRigntText(content);
                    }
                }).showBottom(mActivity,mRootView);
            }
        });
// 选择地址
        mText8.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's result comes back through the SPConfig address statics, which
                // onResume reads.
                goActivity(AreaSelectActivity.class);
            }
        });
//        选择身份证照片
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns while the photo views are locked; excuteSafe and the edit button switch
                // all three together.
                if(!mPhoto1.isCanClick())
                    return;
                // Marks this group, so onResume copies the buffer into mPhoto1 after
                // PhotoSelectActivity closes.
                sType = 1;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // A comma-separated label list, one label per photo slot (three here), plus the
                // current images so the picker can start from them.
                intent.putExtra("string",
                        "身份证正面,身份证背面,手持身份证");
                intent.putExtra("photo",
                        mPhoto1.getPhoto());
                startActivity(intent);

            }
        });
//        选择：资格证
        mPhoto2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mPhoto2.isCanClick())
                    return;
                sType = 2;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // Two labels give the certificate group two slots; only slot 0 is required on
                // submit.
                intent.putExtra("string",
                        "证件照片,证件照片");
                intent.putExtra("photo",
                        mPhoto2.getPhoto());
                startActivity(intent);
            }
        });
//        选择头像
        mPhoto3.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same lock check as the other photo views, tested on mPhoto2; all three are
                // toggled together.
                if(!mPhoto2.isCanClick())
                    return;
                sType = 3;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string",
                        "头像");
                intent.putExtra("photo",
                        mPhoto3.getPhoto());
                startActivity(intent);
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns when isStringNull rejects the listed fields. mText6 and mText7 are not
                // in the list, so they may be left empty.
                if(!isStringNull(mText1,mText2,mText3,mText31,mText4,mText5,mText8,mText9))
                    return;
                // The ID group must pass isPhotoEnougn, while the certificate check below only
                // needs its first image.
                if(!mPhoto1.isPhotoEnougn()){
                    ToastUtil("请选择身份证照片");
                    return;
                }
                if(TextUtils.isEmpty(mPhoto2.getImage(0))){
                    ToastUtil("请选择第一个证件");
                    return;
                }
                excuteSubmit();

            }
        });
        // Edit mode undoes exactly the locking done at the end of excuteSafe, including the click
        // style and enabled state of the three picker rows.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvRight.setText("编辑中...");
                mButtonSubmit.setVisibility(View.VISIBLE);
                mText1.setRightEditable(true);
                mText2.setRightEditable(true);
                mText2.setEditClickStyle(true);
                mText2.getRightView().setEnabled(true);

                mText3.setRightEditable(true);
                mText3.setEditClickStyle(true);
                mText3.getRightView().setEnabled(true);
                mText31.setRightEditable(true);
                mText4.setRightEditable(true);
                mText5.setRightEditable(true);
                mText6.setRightEditable(true);
                mText7.setRightEditable(true);

                mText8.setRightEditable(true);
                mText8.setEditClickStyle(true);
                mText8.getRightView().setEnabled(true);
                mText9.setRightEditable(true);


                // Re-enables photo picking, which the guards in the photo listeners check.
                mPhoto1.setCanClick(true);
                mPhoto2.setCanClick(true);
                mPhoto3.setCanClick(true);
            }
        });
    }

    /**
     * Sends the form as a "perfect" request with customerType 2 and the stored customer id. The
     * same phone text goes into both contactTelephone and companyContactTelephone. The grade1 to
     * grade3 address ids come from the SPConfig statics, so an unedited loaded profile resends the
     * ids that excuteSafe stored.
     */
    public void excuteSubmit() {

        NetUtils.Load().setUrl("cbCustomer/perfect").
                setNetData("customerType",2).setNetData("id",SPConfig.USER_CUSTONER).

                setNetData("name",mText1.getRightText()).
                setNetData("educationId",mEducationId).
                setNetData("occupationId",mOccupationId).
                setNetData("legalPersonIdcard",mText31.getRightText()).
                setNetData("contactTelephone",mText4.getRightText()).
                setNetData("companyContactTelephone",mText4.getRightText()).
                setNetData("idcardFrontImage",mPhoto1.getImage(0)).
                setNetData("idcardBackImage",mPhoto1.getImage(1)).
                setNetData("idcardHandImage",mPhoto1.getImage(2)).
                setNetData("goodDes",mText5.getRightText()).
                setNetData("ZJA",mPhoto2.getImage(0)).
                setNetData("ZJB",mPhoto2.getImage(1)).
                setNetData("headImage",mPhoto3.getImage(0)).
                setNetData("unitName",mText6.getRightText(false)).


                setNetData("majorService",mText7.getRightText(false)).
                setNetData("grade1",SPConfig.ADDRESS_GRADE1_ID).
                setNetData("grade2",SPConfig.ADDRESS_GRADE2_ID).
                setNetData("grade3",SPConfig.ADDRESS_GRADE3_ID).
                setNetData("positionDes",mText9.getRightText()).
                setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is shown whether or not the request succeeded.
                        ToastUtil(response.getMsg());

                        if(response.getStautscode() == 200){
                            // The screen closes only on status 200; any other status leaves the
                            // form open so it can be corrected and sent again.
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    private void excuteSafe() {
        // Fills the form from the saved customer record, then locks it. It runs only in view mode
        // (extra 1).
        NetUtils.Load().setUrl("cbCustomer/queryUserInfo").isShow(false).isShowToast(false).setCallBack(new NetDataBack<SafeInfoBean>() {
            @Override
            public void success(SafeInfoBean bean) {
                mText1.setRigntText(bean.getCbCustomerVo().getName());
                // Prefixing "" turns the name value into a String before it is shown.
                mText2.setRigntText(""+bean.getCbCustomerVo().getEducationName());
                mEducationId = bean.getCbCustomerVo().getEducationId();

                mText3.setRigntText(""+bean.getCbCustomerVo().getOccupationName());
                mOccupationId = bean.getCbCustomerVo().getOccupationId();

                mText31.setRigntText(bean.getCbCustomerVo().getLegalPersonIdcard());
                mText4.setRigntText(bean.getCbCustomerVo().getTelephone());
                mText5.setRigntText(orEmpty(bean.getCbCustomerVo().getGoodDes()));
                mText6.setRigntText(orEmpty(bean.getCbCustomerVo().getUnitName()));
                mText7.setRigntText(orEmpty(bean.getCbCustomerVo().getMajorService()));
                // The three area names are joined with no separator, for example "A", "B" and "C"
                // show as "ABC".
                mText8.setRigntText(bean.getCbCustomerVo().getGrade1Name() +
                        bean.getCbCustomerVo().getGrade2Name()+
                        bean.getCbCustomerVo().getGrade3Name());
                mText9.setRigntText(bean.getCbCustomerVo().getPositionDes());

                // Keeps the record's area ids in the statics that excuteSubmit reads, so saving
                // without reopening the area picker sends them back unchanged.
                SPConfig.ADDRESS_GRADE1_ID = bean.getCbCustomerVo().getGrade1();
                SPConfig.ADDRESS_GRADE2_ID = bean.getCbCustomerVo().getGrade2();
                SPConfig.ADDRESS_GRADE3_ID = bean.getCbCustomerVo().getGrade3();

                // Six-slot arrays match the size of SPConfig.sPhoto, the other source that
                // setImage receives.
                String[] ss = new String[6];
                ss[0] = bean.getCbCustomerVo().getIdcardFrontImage();
                ss[1] = bean.getCbCustomerVo().getIdcardBackImage();
                ss[2] = bean.getCbCustomerVo().getIdcardHandImage();
                mPhoto1.setImage(ss);
                String[] ss1 = new String[6];
                // The first qualification entry is always read; the second is read only when the
                // list holds more than one.
                ss1[0] = ""+bean.getCbCustomerVo().getQualificationsVo2List().get(0).getImageUrl();
                if(bean.getCbCustomerVo().getQualificationsVo2List().size() > 1)
                    ss1[1] = ""+bean.getCbCustomerVo().getQualificationsVo2List().get(1).getImageUrl();
                mPhoto2.setImage(ss1);
                String[] ss2 = new String[6];
                ss2[0] = ""+bean.getCbCustomerVo().getHeadImage();
                mPhoto3.setImage(ss2);

                // Read-only state; the mTvRight listener reverses each of these calls.
                mText1.setRightEditable(false);
                mText2.setRightEditable(false);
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


                mPhoto1.setCanClick(false);
                mPhoto2.setCanClick(false);
                mPhoto3.setCanClick(false);
            }
        }).LoadNetData(mContext);
    }
    /**
     * Loads the education and occupation option lists for the two pop-up pickers.
     */
    private void excuteBaseInfo() {
        NetUtils.Load().setUrl("cbCustomer/queryForPerfect").isShow(false).isShowToast(false).setCallBack(new NetDataBack<EduOccInfoBean>() {
            @Override
            public void success(EduOccInfoBean bean) {

                List<PopTempletBean> list = new ArrayList<>();
                // Each server entry becomes a PopTempletBean with its id and name, initially
                // unselected.
                for(int i = 0 ; i<bean.getEducationList().size();i++){
                    list.add(new PopTempletBean(bean.getEducationList().get(i).getId(),
                            bean.getEducationList().get(i).getName(),false));
                }
                // Replaces the static list the education picker reads the next time it opens.
                SPConfig.sEducationTypes = list;
                List<PopTempletBean> list1 = new ArrayList<>();
                for(int i = 0 ; i<bean.getOccupationList().size();i++){
                    list1.add(new PopTempletBean(bean.getOccupationList().get(i).getId(),
                            bean.getOccupationList().get(i).getName(),false));
                }
                SPConfig.sOccupationTypes = list1;
            }
        }).LoadNetData(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Area names written by AreaSelectActivity are shown once the first name is non-empty.
        // They are joined with no separator, as in excuteSafe.
        if(!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME))
            mText8.setRigntText(SPConfig.ADDRESS_GRADE1_NAME+SPConfig.ADDRESS_GRADE2_NAME+SPConfig.ADDRESS_GRADE3_NAME);
        // sType stays set after a pick, so every later resume, such as coming back from the area
        // picker, copies the same buffer into that group again.
        if(sType == 1)
            mPhoto1.setImage(SPConfig.sPhoto);
        if(sType == 2)
            mPhoto2.setImage(SPConfig.sPhoto);
        if(sType == 3)
            mPhoto3.setImage(SPConfig.sPhoto);

    }

    /**
     * Returns "" for null and otherwise the value's string form, for example null gives "" and 5
     * gives "5".
     */
    private static String orEmpty(Object value) {
        return value == null ? "" : "" + value;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared address names and the photo buffer, so the next screen that reads
        // these statics starts empty. The area ids and sType are left as they are.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.sPhoto = new String[6];
    }
}
