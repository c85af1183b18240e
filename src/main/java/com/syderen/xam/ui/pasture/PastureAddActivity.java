/*
 * Runs a form screen that creates a new livestock record or, when
 * PastureDetailActivity.sLivestockVoBean is set, edits that record. initViews binds the nine form
 * rows and must run before initDatas, which writes the title and rows. initListeners opens pickers
 * that fill the rows and some id fields. The submit button sends those fields through NetUtils to
 * an add or update endpoint. onDestroy clears the shared static bean and several SPConfig globals,
 * so the next opening starts in add mode.
 */
package com.syderen.xam.ui.pasture;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syderen.xam.R;
import com.syderen.xam.base.XPhotoActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomTextView;
import com.syderen.xam.views.TwoTypePopWindow;
import com.yang.library.netutils.BaseResponse;

import java.util.Calendar;

public class PastureAddActivity extends XPhotoActivity {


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
    private CustomTextView mText9;
    private Button mBtSubmit;

    /**
     * Both type ids come from the two-level type picker, or from the edited record's typeId and
     * rootTypeId.
     */
    private int mType1Id;
    private int mType2Id;

    /**
     * Holds the picker position, not a looked-up code, so the order of SPConfig.sAnimalSexs sets
     * the value that is sent.
     */
    private int     mSexId;
    /**
     * Is sent only in update mode, because setNetData gets isUpdate as its third argument.
     */
    private int     mUpdateId;
    private String  mName;
    private String  mTagCode;
    private boolean isUpdate;
    /**
     * Holds the date text chosen in the date dialog; the time listener appends the time to it.
     */
    public String   mTempTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_add;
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
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvTitle.setText("新增牧场");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mText1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance()
                        .setTitle("3")
                        .showProductType(mActivity, mRootView, new TwoTypePopWindow.Click() {
                    @Override
                    public void onClick(int type1ID, int type2ID, String Name) {
                        mType1Id = type1ID;
                        mType2Id = type2ID;
                        // The picker name is expected to hold a comma, because split[1] is read
                        // unconditionally. For "A/B,C", the row shows "A/B", mName becomes "A" and
                        // mTagCode becomes "C".
                        String[] split = Name.split(",");
                        String breed = split[0].split("/")[0];
                        mName = breed;
                        mText1.setRigntText(split[0]);
                        mTagCode = split[1];
                    }
                });
            }
        });
        mText2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().
                        setMultiple(false)
                        .setTempletBeans(SPConfig.sAnimalSexs)
                        .setTitle("性别")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String value) {
                        // In edit mode initDatas maps sex 0 to 雌性 and any other value to 雄性, so
                        // position 0 must be the female entry.
                        mSexId = position;
                        mText2.setRigntText(value);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText8.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().
                        setMultiple(false)
                        .setTempletBeans(SPConfig.sAnimalTypes)
                        .setTitle("状态")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String value) {
                        // Only the text is stored; submit sends this row's text as statusDes, with
                        // no separate id.
                        mText8.setRigntText(value);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText6.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 获取当前的日期
                 */
                Calendar c = Calendar.getInstance();
                // The time dialog is shown first, and the date dialog then opens above it, so the
                // date is picked before the time. The date dialog cannot be cancelled.
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // If a time is confirmed before any date was set, it is ignored. Otherwise
                        // hour 9 and minute 5 produce "<date> 9:5:00", with no zero padding.
                        if (TextUtils.isEmpty(mTempTime)) {
                            return;
                        }
                        mText6.setRigntText(mTempTime + " " + hourOfDay + ":" + minute + ":00");
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                //设置时间控件
                timePickerDialog.show();

                DatePickerDialog dialog = new DatePickerDialog(
                        mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // DatePicker months are zero-based, so month 0 is written as 1.
                                mText6.setRigntText(year + "-" + (month + 1) + "-" + day);
                                mTempTime = mText6.getRightText();
                            }
                        },
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)
                );
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting goes ahead only when isStringNull returns true for all nine rows.
                if (!isStringNull(mText1, mText2, mText3, mText4, mText5, mText6, mText7, mText8, mText9)) {
                    return;
                }
                excuteSubmit();
            }
        });
    }

    @Override
    protected void initDatas() {
        // A non-null static bean left by the detail screen switches this screen into edit mode.
        if (PastureDetailActivity.sLivestockVoBean != null) {
            isUpdate = true;

            mTvTitle.setText("编辑牲畜");
            mUpdateId = PastureDetailActivity.sLivestockVoBean.getId();
            // The row shows "typeName/rootTypeName" while mName keeps only typeName, the same
            // split the type picker applies to its own names.
            mText1.setRigntText(PastureDetailActivity.sLivestockVoBean.getTypeName() + "/" + PastureDetailActivity.sLivestockVoBean.getRootTypeName());
            mName = PastureDetailActivity.sLivestockVoBean.getTypeName();
            mType1Id = PastureDetailActivity.sLivestockVoBean.getTypeId();
            mType2Id = PastureDetailActivity.sLivestockVoBean.getRootTypeId();

            mSexId = PastureDetailActivity.sLivestockVoBean.getSex();

            mText2.setRigntText(mSexId == 0 ? "雌性" : "雄性");
            mText3.setRigntText(PastureDetailActivity.sLivestockVoBean.getEarTag());
            mText4.setRigntText(PastureDetailActivity.sLivestockVoBean.getFatherEarTag());
            mText5.setRigntText(PastureDetailActivity.sLivestockVoBean.getMotherEarTag());
            mText6.setRigntText(PastureDetailActivity.sLivestockVoBean.getBirthday());
            mText7.setRigntText(PastureDetailActivity.sLivestockVoBean.getKg());
            mText8.setRigntText(PastureDetailActivity.sLivestockVoBean.getStatusDes());
            mText9.setRigntText(PastureDetailActivity.sLivestockVoBean.getSourceName());

        }
    }

    /**
     * Picks the update or add endpoint from isUpdate and posts the ids plus the text of rows 3 to
     * 9. Row 4 is sent as fatherEarTag and row 5 as motherEarTag.
     */
    public void excuteSubmit() {

        NetUtils.Load().setUrl(isUpdate ? "cbBaseLivestock/update" : "cbBaseLivestock/add2")
                .setNetData("id", mUpdateId, isUpdate)
                .setNetData("name", mName)
                .setNetData("typeId", mType1Id)
                .setNetData("rootTypeId", mType2Id)
                .setNetData("sex", mSexId)
                .setNetData("earTag", mText3.getRightText())
                .setNetData("motherEarTag", mText5.getRightText())
                .setNetData("fatherEarTag", mText4.getRightText())
                .setNetData("birthday", mText6.getRightText())
                .setNetData("kg", mText7.getRightText())
                .setNetData("statusDes", mText8.getRightText())
                .setNetData("sourceName", mText9.getRightText())
                .setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse json) {
                // The server message is toasted whatever the outcome. The screen closes only when
                // the status code is 200, so after a failure the form stays filled.
                PastureAddActivity.this.ToastUtil(json.getMsg());
                if (json.getStautscode() == 200) {
                    finishSelf();
                }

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
        // Clearing the shared bean here keeps the next opening of this screen from starting in
        // edit mode with stale data.
        PastureDetailActivity.sLivestockVoBean = null;
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        // Resets the shared photo slots to six empty entries.
        SPConfig.sPhoto = new String[6];
    }
}
