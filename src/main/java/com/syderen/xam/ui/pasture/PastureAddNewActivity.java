/*
 * Adds a new livestock record or edits an existing one, depending on whether
 * PastureDetailNewActivity.sLivestockVoBean is set when initDatas runs. Picker popups and date
 * dialogs write both the row text and the ids kept in fields, while free-text rows are read back
 * only at submit time. The photo row shares the static SPConfig.sPhoto array with
 * PhotoSelectActivity: the array is reset before that screen opens, shown again in onResume and
 * cleared in onDestroy. A dictionary query fills the coat-colour choices asynchronously.
 * Submitting posts every row to the add or update endpoint and closes the screen on a 200 status.
 */
package com.syderen.xam.ui.pasture;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BaseDataBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PastureAddNewActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText21;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private CustomTextView mText9;
    private CustomTextView mText10;
    private CustomTextView mText11;
    private CustomTextView mText12;
    private CustomTextView mText13;
    private CustomTextView mText14;
    private CustomTextView mText15;
    private CustomTextView mText16;
    private CustomTextView mText17;
    private CustomPhotoView mPhoto1;
    private Button mBtSubmit;
    /**
     * Ids from the animal-type popup, sent as typeId and rootTypeId on submit; in edit mode they
     * are taken from the record's typeId and rootTypeId.
     */
    private int mType1Id;
    private int mType2Id;
    /**
     * Zero-based position picked in the SPConfig.sAnimalTypes popup, sent unchanged as status. In
     * edit mode, 0, 1 and 2 map to three labels and any other value maps to the fourth.
     */
    private int mStatusID;
    /**
     * Position picked in SPConfig.sAnimalSexs, sent as sex; edit mode shows 0 as female and any
     * other value as male.
     */
    private int mSexId;
    /**
     * Position picked in SPConfig.sAnimalInsurances, sent as hasInsurance; edit mode shows 1 as
     * insured and any other value as not insured.
     */
    private int mInsuranceType;
    /**
     * Coat-colour choices, empty until the type-100 dictionary query in excuteBase answers, so
     * opening the picker before then shows no items.
     */
    private List<PopTempletBean> mHairColor = new ArrayList<>();
    /**
     * True once initDatas finds a record to edit; it picks the update endpoint and is passed along
     * with the id in excuteSubmit.
     */
    private boolean isUpdate;
    private int mUpdateId;
    private String mName;
    private String mTagCode;
    public String mTempTime;

    @Override
    protected void initListeners() {
        //动物名称
        mText1.setRightOnClickListenser(v ->
                PopUtils.getInstance().setTitle("3")
                        .showProductType(mActivity, mRootView, (id, sonId, name) -> {
                            mType1Id = id;
                            mType2Id = sonId;
                            // The popup name is expected as display part, comma, tag code: for
                            // "A/B,C" the row shows "A/B", mName becomes "A" and mTagCode becomes
                            // "C".
                            String[] split = name.split(",");
                            String[] split1 = split[0].split("/");
                            mName = split1[0];
                            mText1.setRigntText(split[0]);
                            mTagCode = split[1];
                        }));

        //动物状态
        mText5.setRightOnClickListenser(v ->
                PopUtils.getInstance()
                        .setMultiple(false).setTempletBeans(SPConfig.sAnimalTypes).setTitle("状态").setOnItemClick((pos, content) -> {
                    // pos is the index in the list, so the status code sent depends on the order
                    // of SPConfig.sAnimalTypes.
                    mStatusID = pos;
                    mText5.setRigntText(content);
                }).showBottom(mActivity, mRootView)
        );
        mText6.setRightOnClickListenser(v -> {
            // Captured when the row is tapped and used both as the dialog's initial date and as
            // today for the age calculation.
            final Calendar calendar = Calendar.getInstance();//日历对象
            DatePickerDialog picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, hence month + 1. Month and day are not
                    // zero-padded, and this same text is parsed just below and later submitted as
                    // birthday.
                    mText6.setRigntText(year + "-" + (month + 1) + "-" + dayOfMonth);

                    //计算月龄
                    int days = 0;
                    try {
                        // Days from the chosen birth date to today; a negative count means a
                        // future date, which clears the month age instead of filling it.
                        days = DateUtils.daysBetween(mText6.getRightText(), calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                        if (days < 0) {
                            ToastUtil("请选择今天以前的日期");
                            mText7.setRigntText("");
                            return;
                        }

                        // Month age assumes 30-day months and keeps one decimal: 45 days gives
                        // 1.5, and 100 days gives 3.333…, shown as 3.3.
                        double round = days * 1.0 / 30;
                        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                        String result = df.format(round);
                        mText7.setRigntText(result + "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Not cancelable, so the back key cannot dismiss the dialog; only its own buttons
            // close it.
            picker.setCancelable(false);
            picker.show();
        });
        //动物性别
        mText8.setRightOnClickListenser(v ->
                PopUtils.getInstance()
                        .setMultiple(false).setTempletBeans(SPConfig.sAnimalSexs).setTitle("性别").setOnItemClick((pos, content) -> {
                    mSexId = pos;
                    mText8.setRigntText(content);
                }).showBottom(mActivity, mRootView)
        );
        mText12.setRightOnClickListenser(v ->
                PopUtils.getInstance()
                        .setMultiple(false).setTempletBeans(mHairColor).setTitle("花色").setOnItemClick((pos, content) -> {
                    // Only the picked text is kept and the entry's dictionary id is dropped, so
                    // hairColor is submitted as the name.
                    mText12.setRigntText(content);
                }).showBottom(mActivity, mRootView)
        );
        //转入群体日期
        mText13.setRightOnClickListenser(v -> {
            Calendar instance = Calendar.getInstance();
            DatePickerDialog picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Uses the same unpadded year-month-day text as the birth date and is
                    // submitted as inGroupDate, with no range check.
                    mText13.setRigntText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
            picker.setCancelable(false);
            picker.show();
        });
        //出栏时间
        mText15.setRightOnClickListenser(v -> {
            Calendar instance = Calendar.getInstance();
            DatePickerDialog picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mText15.setRigntText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
            picker.setCancelable(false);
            picker.show();
        });
        //是否有保险
        mText17.setRightOnClickListenser(v ->
                PopUtils.getInstance()
                        .setMultiple(false).setTempletBeans(SPConfig.sAnimalInsurances).setTitle("是否有保险").setOnItemClick((pos, content) -> {
                    mInsuranceType = pos;
                    mText17.setRigntText(content);
                }).showBottom(mActivity, mRootView)
        );

        mPhoto1.setRightOnClickListenser(v -> {
            // Taps do nothing while the photo view reports it cannot be clicked.
            if (!mPhoto1.isCanClick()) return;
            // The shared array gets six empty slots before the picker opens, and the current
            // photos travel in the "photo" extra instead. Whatever SPConfig.sPhoto holds when this
            // screen resumes is shown by onResume.
            SPConfig.sPhoto = new String[6];
            Intent intent = new Intent(mContext, PhotoSelectActivity.class);
            intent.putExtra("string", "照片");
            intent.putExtra("photo", mPhoto1.getPhoto());
            startActivity(intent);
        });
        //提交
        mBtSubmit.setOnClickListener(v -> {
            // Submission goes ahead only when isStringNull returns true for the name, ear tag,
            // status and sex rows; the other rows may stay empty.
            if(!isStringNull(mText1,mText2,mText5,mText8))return;
            //网络请求
            excuteSubmit();
        });
    }


    @Override
    protected void initDatas() {

        // A non-null static bean from PastureDetailNewActivity switches the screen to edit mode,
        // and its values prefill both the rows and the id fields.
        if (PastureDetailNewActivity.sLivestockVoBean != null) {
            isUpdate = true;
            mTvTitle.setText("编辑牲畜");
            mUpdateId = PastureDetailNewActivity.sLivestockVoBean.getId();
            // Shown as typeName/rootTypeName; mName and mTagCode are set only by the popup, not
            // here.
            mText1.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getTypeName() + "/" + PastureDetailNewActivity.sLivestockVoBean.getRootTypeName());//动物名称
            mType1Id = PastureDetailNewActivity.sLivestockVoBean.getTypeId();
            mType2Id = PastureDetailNewActivity.sLivestockVoBean.getRootTypeId();
            mText2.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getEarTag());//耳标码
            mText21.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getRfidLowTag());// 电子标签码
            mText3.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getSourceName());//牲畜来源
            mText4.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getEnclosure() + "");//牲畜栏
            mStatusID = PastureDetailNewActivity.sLivestockVoBean.getStatus();
            if (mStatusID == 0) {
                mText5.setRigntText("养殖中");// 牲畜状态名称
            } else if(mStatusID==1) {
                mText5.setRigntText("已出租");// 牲畜状态名称
            }else if(mStatusID==2) {
                mText5.setRigntText("已出售");// 牲畜状态名称
            }else {
                mText5.setRigntText("已死亡");// 牲畜状态名称
            }
            // The stored birthday is formatted by DateUtils.getDateDay, while the month age is
            // copied from the record rather than recomputed.
            mText6.setRigntText(DateUtils.getDateDay(PastureDetailNewActivity.sLivestockVoBean.getBirthday()));//出生年月
            mText7.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getMonthAge() + "");//月龄
            //动物性别
            mSexId=PastureDetailNewActivity.sLivestockVoBean.getSex();
            mText8.setRigntText(mSexId == 0 ? "雌性" : "雄性");//性别
            mText9.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getFatherEarTag());//父耳标码
            mText10.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getMotherEarTag());//母耳标码
            mText11.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getKg() + "");//重量
            mText12.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getHairColor() + "");// 毛色
            mText13.setRigntText(DateUtils.getDateDay(PastureDetailNewActivity.sLivestockVoBean.getInGroupDate() + ""));// 入群日期
            mText14.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getOutReason() + "");// 出栏原因
            // Unlike inGroupDate, outTime is shown as the raw value without date formatting.
            mText15.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getOutTime() + "");// 出栏时间
            mText16.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getOutTarget() + "");// 出栏目标
            mInsuranceType = PastureDetailNewActivity.sLivestockVoBean.getHasInsurance();// 是否保险
            mText17.setRigntText(PastureDetailNewActivity.sLivestockVoBean.getHasInsurance() == 1 ? "有" : "没有");
            // Only the first of six slots gets the record's single image URL, matching the one URL
            // sent as imageUrl on submit.
            String[] split = new String[6];
            split[0] = PastureDetailNewActivity.sLivestockVoBean.getImageUrl();
            mPhoto1.setImage(split);

        }
        // onResume shows SPConfig.sPhoto, so it starts with the record's photos (none when adding).
        SPConfig.sPhoto = mPhoto1.getPhoto();
        // Type 100 of the dictionary fills the coat-colour list, and the reply arrives
        // asynchronously.
        excuteBase(100);

        // Input length limits per row; month age and weight also switch to numeric entry.
        mText2.setRightMaxLength(50);
        mText3.setRightMaxLength(16);
        mText4.setRightMaxLength(6);
        mText7.setRightMaxLength(5);
        mText7.setNumber();
        mText9.setRightMaxLength(50);
        mText10.setRightMaxLength(50);
        mText11.setRightMaxLength(12);
        mText11.setNumber();
        mText14.setRightMaxLength(32);
        mText16.setRightMaxLength(16);
    }

    public void excuteSubmit(){

        // Update and add use different endpoints, isUpdate is passed with the id, and every text
        // row is read with getRightText(false).
        NetUtils.Load().setUrl(isUpdate?"cbBaseLivestock/update":"cbBaseLivestock/add2")
                .setNetData("id",mUpdateId,isUpdate)
                .setNetData("customerId",SPConfig.USER_CUSTONER)
                .setNetData("typeId",mType1Id)
                .setNetData("rootTypeId",mType2Id)
                .setNetData("earTag",mText2.getRightText(false))
                .setNetData("rfidLowTag", mText21.getRightText(false))
                .setNetData("sourceName", mText3.getRightText(false))
                .setNetData("enclosure", mText4.getRightText(false))
                .setNetData("status", mStatusID)
                .setNetData("birthday", mText6.getRightText(false))
                .setNetData("monthAge", mText7.getRightText(false))
                .setNetData("sex", mSexId)
                .setNetData("fatherEarTag", mText9.getRightText(false))
                .setNetData("motherEarTag", mText10.getRightText(false))
                .setNetData("kg", mText11.getRightText(false))
                .setNetData("hairColor", mText12.getRightText(false))
                .setNetData("inGroupDate", mText13.getRightText(false))
                .setNetData("outReason", mText14.getRightText(false))
                .setNetData("outTime", mText15.getRightText(false))
                .setNetData("outTarget", mText16.getRightText(false))
                .setNetData("hasInsurance", mInsuranceType)
                .setNetData("imageUrl", mPhoto1.getImage(0))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {

                        // The server message is shown on every reply, but the screen closes only
                        // on status code 200, so a failed save keeps the input.
                        ToastUtil(response.getMsg());
                        if(response.getStautscode()==200){
                            finishSelf();
                        }
                    }

                })
                .LoadNetData(mContext);

    }
    /**
     * Loads one page of up to 100 dictionary entries of the given type with toasts turned off,
     * then replaces mHairColor with their ids and names, all unselected.
     */
    private void excuteBase(int i) {

        NetUtils.Load().setUrl("cbBaseDict/queryPage")
                .setNetData("p", 1)
                .setNetData("r", 100)
                .setNetData("type", i)
                .isShowToast(false)
                .setCallBack(new NetDataBack<BaseDataBean>() {

                    @Override
                    public void success(BaseDataBean baseBean) {

                        List<PopTempletBean> list = new ArrayList<>();

                        for (int j = 0; j < baseBean.getCbBaseDictListPage().getList().size(); j++) {
                            PopTempletBean contentBean = new PopTempletBean(baseBean.getCbBaseDictListPage().getList().get(j).getId(), baseBean.getCbBaseDictListPage().getList().get(j).getName(), false);
                            list.add(contentBean);
                        }
                        mHairColor = list;
                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return, so photos set on the selection screen appear
        // here.
        mPhoto1.setImage(SPConfig.sPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static state so the next screen starts blank; sPhoto gets six empty
        // slots.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.sPhoto = new String[6];
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText21 = (CustomTextView) findViewById(R.id.text_21);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mText10 = (CustomTextView) findViewById(R.id.text_10);
        mText11 = (CustomTextView) findViewById(R.id.text_11);
        mText12 = (CustomTextView) findViewById(R.id.text_12);
        mText13 = (CustomTextView) findViewById(R.id.text_13);
        mText14 = (CustomTextView) findViewById(R.id.text_14);
        mText15 = (CustomTextView) findViewById(R.id.text_15);
        mText16 = (CustomTextView) findViewById(R.id.text_16);
        mText17 = (CustomTextView) findViewById(R.id.text_17);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        // Default title for add mode; initDatas overwrites it when editing.
        mTvTitle.setText("新增牲畜");
        mImageBack.setOnClickListener(v -> {
            finishSelf();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_add_new;
    }
}
