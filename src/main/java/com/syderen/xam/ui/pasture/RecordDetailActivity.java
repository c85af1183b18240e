/*
 * Shows one pasture record in read-only form. initDatas takes the record id from the launching
 * Intent and uses the shared SPConfig.MENU_TYPE value to pick one of five loaders, each fetching a
 * different record kind by id through NetUtils. On success, each loader's callback writes
 * label/value pairs into the numbered rows through setText, which also makes each filled row
 * visible. The number of rows filled depends on the kind: 10 for quarantine, 17 for breeding, 7
 * for disease, 5 for fattening and 6 for inspection, so later rows stay as the layout defines
 * them. The callbacks write to the row fields, so they rely on initViews having bound them before
 * a response arrives.
 */
package com.syderen.xam.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BreedRecordDetailBean;
import com.syderen.xam.bean.DiseaseRecordDetailBean;
import com.syderen.xam.bean.FattenRecordDetailBean;
import com.syderen.xam.bean.InspectionRecordDetailBean;
import com.syderen.xam.bean.QuarantineRecordDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

/**
 * 牧场记录详情，按 SPConfig.MENU_TYPE 加载对应类型的记录
 */
public class RecordDetailActivity extends XActivity {

    /**
     * Record id from the Intent extra "id". It is -1 when the extra is absent, and that -1 is
     * still placed in the request path.
     */
    private int mId;

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * Generic label/value rows shared by every record kind. A row's meaning depends on which
     * loader filled it: mText2 holds the immunization name for quarantine but the calving date for
     * breeding.
     */
    private CustomTextView mText1;
    private CustomTextView mText2;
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



    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }


    @Override
    protected void initDatas() {
        mId = getIntent().getIntExtra("id", -1);
        // The checks are separate ifs rather than else-if, but they test different values, so at
        // most one loader runs. A MENU_TYPE outside 3 to 7 loads nothing and leaves only the
        // title. For example, MENU_TYPE 4 with id 42 requests
        // "cbCustomerLivestockReproduction/queryByID/42".
        if (SPConfig.MENU_TYPE == 3)
            excuteQuarantine(mId);
        if (SPConfig.MENU_TYPE == 4)
            excuteBreed(mId);
        if (SPConfig.MENU_TYPE == 5)
            excuteDisease(mId);
        if (SPConfig.MENU_TYPE == 6)
            excuteFatten(mId);
        if (SPConfig.MENU_TYPE == 7)
            excuteInspection(mId);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // The casts assume the layout declares each id with the matching view type; a mismatch
        // throws ClassCastException when this screen starts.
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

        // The back icon closes the screen through the base class's finishSelf.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // The title is fixed and does not change with the record kind.
        mTvTitle.setText("详情");
    }

    /**
     * Loads an immunization/quarantine record into rows 1 to 10. Only a success callback is
     * supplied, so this code fills rows only when the request succeeds.
     */
    private void excuteQuarantine(int id) {
        NetUtils.Load().setUrl("cbCustomerLivestockQuarantine/queryByID/" + id).setCallBack(new NetDataBack<QuarantineRecordDetailBean>() {
            @Override
            public void success(QuarantineRecordDetailBean bean) {
                // Every value is built with + "", so a null field from the server shows as the
                // text "null". Date fields are turned into a string the same way before being
                // passed to DateUtils.getDateDay.
                setText(mText1, "免疫日期", DateUtils.getDateDay(bean.getCbCustomerLivestockQuarantineVo().getQuarantineDate() + ""));
                setText(mText2, "免疫名称", bean.getCbCustomerLivestockQuarantineVo().getName() + "");
                setText(mText3, "疫苗试剂名称", bean.getCbCustomerLivestockQuarantineVo().getMedicineName() + "");
                setText(mText4, "剂量", bean.getCbCustomerLivestockQuarantineVo().getDosage() + "");
                setText(mText5, "检疫结果", bean.getCbCustomerLivestockQuarantineVo().getResult() + "");
                setText(mText6, "注射部位", bean.getCbCustomerLivestockQuarantineVo().getPart() + "");
                setText(mText7, "检疫方法", bean.getCbCustomerLivestockQuarantineVo().getMethod() + "");
                setText(mText8, "操作员", bean.getCbCustomerLivestockQuarantineVo().getOpName() + "");
                setText(mText9, "备注说明", bean.getCbCustomerLivestockQuarantineVo().getDescription() + "");
                setText(mText10, "消毒记录", bean.getCbCustomerLivestockQuarantineVo().getDisinfection() + "");

            }
        }).LoadNetData(mContext);
    }

    /**
     * Loads a breeding record. This is the only loader that uses all 17 rows. Six of them pass
     * through DateUtils.getDateDay: the calving, breeding, most recent delivery, abortion,
     * expected and weaning dates.
     */
    private void excuteBreed(int id) {
        NetUtils.Load().setUrl("cbCustomerLivestockReproduction/queryByID/" + id).setCallBack(new NetDataBack<BreedRecordDetailBean>() {
            @Override
            public void success(BreedRecordDetailBean bean) {
                setText(mText1, "胎次", bean.getCbCustomerLivestockReproductionVo().getFetalTimes() + "");
                setText(mText2, "产犊日期", DateUtils.getDateDay(bean.getCbCustomerLivestockReproductionVo().getProduceDate() + ""));
                setText(mText3, "空怀天数", bean.getCbCustomerLivestockReproductionVo().getGestation() + "");
                setText(mText4, "配种日期", DateUtils.getDateDay(bean.getCbCustomerLivestockReproductionVo().getBreedingDate() + ""));
                setText(mText5, "配种员", bean.getCbCustomerLivestockReproductionVo().getBreeder() + "");
                setText(mText6, "配种次数", bean.getCbCustomerLivestockReproductionVo().getBreederNum() + "");
                setText(mText7, "种牛牛号", bean.getCbCustomerLivestockReproductionVo().getBullEarTag() + "");
                setText(mText8, "妊娠天数", bean.getCbCustomerLivestockReproductionVo().getPregnancy() + "");
                setText(mText9, "繁殖状态", bean.getCbCustomerLivestockReproductionVo().getReproductionStatus() + "");
                setText(mText10, "产犊间隔", bean.getCbCustomerLivestockReproductionVo().getCalvingInterval() + "");
                setText(mText11, "最近分娩日期", DateUtils.getDateDay(bean.getCbCustomerLivestockReproductionVo().getRecentProduceDate() + ""));
                setText(mText12, "流产日期", DateUtils.getDateDay(bean.getCbCustomerLivestockReproductionVo().getAbortionDate() + ""));
                setText(mText13, "流产原因", bean.getCbCustomerLivestockReproductionVo().getAbortionReason() + "");
                setText(mText14, "预产期", DateUtils.getDateDay(bean.getCbCustomerLivestockReproductionVo().getExpectedDate() + ""));
                setText(mText15, "犊牛性别", bean.getCbCustomerLivestockReproductionVo().getCalfSex() + "");
                setText(mText16, "犊牛编号", bean.getCbCustomerLivestockReproductionVo().getCalfEarTag() + "");
                setText(mText17, "断奶日期", DateUtils.getDateDay(bean.getCbCustomerLivestockReproductionVo().getCalfWeaningDate() + ""));

            }
        }).LoadNetData(mContext);
    }

    /**
     * Loads a treatment record into rows 1 to 7. Only the outbreak date goes through
     * DateUtils.getDateDay.
     */
    private void excuteDisease(int id) {
        NetUtils.Load().setUrl("cbCustomerLivestockTreatment/queryByID/" + id).setCallBack(new NetDataBack<DiseaseRecordDetailBean>() {
            @Override
            public void success(DiseaseRecordDetailBean bean) {
                setText(mText1, "疾病类型", bean.getCbCustomerLivestockTreatmentVo().getTreatmentType() + "");
                setText(mText2, "发病时间", DateUtils.getDateDay(bean.getCbCustomerLivestockTreatmentVo().getOutbreakDate() + ""));
                setText(mText3, "并发症状", bean.getCbCustomerLivestockTreatmentVo().getSymptom() + "");
                setText(mText4, "发病原因", bean.getCbCustomerLivestockTreatmentVo().getReason() + "");
                setText(mText5, "治疗方案", bean.getCbCustomerLivestockTreatmentVo().getSuggestion() + "");
                setText(mText6, "主治畜牧师", bean.getCbCustomerLivestockTreatmentVo().getVeterinary() + "");
                setText(mText7, "治疗结果", bean.getCbCustomerLivestockTreatmentVo().getResult() + "");

            }
        }).LoadNetData(mContext);
    }

    /**
     * Loads a fattening record into rows 1 to 5. The weighing unit, weight and monthly gain each
     * get their own row as sent, with no unit joined to the weight here.
     */
    private void excuteFatten(int id) {
        NetUtils.Load().setUrl("cbCustomerLivestockFattening/queryByID/" + id).setCallBack(new NetDataBack<FattenRecordDetailBean>() {
            @Override
            public void success(FattenRecordDetailBean bean) {
                setText(mText1, "称重时间", DateUtils.getDateDay(bean.getCbCustomerLivestockFatteningVo().getWeighingTime() + ""));
                setText(mText2, "称重单位", bean.getCbCustomerLivestockFatteningVo().getWeightingUnit() + "");
                setText(mText3, "称重重量", bean.getCbCustomerLivestockFatteningVo().getWeighingWeight() + "");
                setText(mText4, "月增重", bean.getCbCustomerLivestockFatteningVo().getMonthWeight() + "");
                setText(mText5, "操作人", bean.getCbCustomerLivestockFatteningVo().getOpName() + "");

            }
        }).LoadNetData(mContext);
    }

    /**
     * Loads an inspection/other record into rows 1 to 6, with the operation time formatted in the
     * last row.
     */
    private void excuteInspection(int id) {
        NetUtils.Load().setUrl("cbCustomerLivestockOthers/queryByID/" + id).setCallBack(new NetDataBack<InspectionRecordDetailBean>() {
            @Override
            public void success(InspectionRecordDetailBean bean) {
                setText(mText1, "项目", bean.getCbCustomerLivestockOthersVo().getTitle() + "");
                setText(mText2, "状态", bean.getCbCustomerLivestockOthersVo().getStatus() + "");
                setText(mText3, "内容", bean.getCbCustomerLivestockOthersVo().getContent() + "");
                setText(mText4, "备注", bean.getCbCustomerLivestockOthersVo().getDescription() + "");
                setText(mText5, "操作人", bean.getCbCustomerLivestockOthersVo().getOpName() + "");
                setText(mText6, "操作时间", DateUtils.getDateDay(bean.getCbCustomerLivestockOthersVo().getOpTime() + ""));

            }
        }).LoadNetData(mContext);
    }

    /**
     * Fills one row, with the label as left text and the value as right text. The view is set
     * VISIBLE on every call, so any row the layout starts hidden appears only once a loader fills
     * it.
     */
    private void setText(CustomTextView view, String left, String right) {
        view.setVisibility(View.VISIBLE);
        view.setLeftText(left);
        view.setRigntText(right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
