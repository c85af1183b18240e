/*
 * Collects the second step of the company form and submits it through the host
 * UserCompanyActivity. Some fields are filled from bottom popups built from SPConfig lists, or
 * from a product-type list that excuteFirstType loads over the network into mOneType. The area
 * field is filled from the SPConfig ADDRESS_GRADE names that AreaSelectActivity leaves behind.
 * Three photo views share SPConfig.sPhoto, with UserCompanyActivity.sType recording which view
 * started the selector, so onRefresh must run after the selector returns. onDestroy clears those
 * shared statics so the next screen starts empty.
 */
package com.syderen.xam.ui.improve;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.ProductTypes;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserCompanyTwoFragment extends XFragment {
    public CustomTextView mText7;
    public CustomTextView mText8;
    public CustomTextView mText9;
    public CustomTextView mText10;
    public CustomTextView mText11;
    public CustomTextView mText12;
    public CustomTextView mText13;
    public CustomTextView mText14;
    public CustomTextView mText15;
    public CustomTextView mText16;
    public CustomTextView mText17;
    public CustomTextView mText18;
    public CustomTextView mText121;
    public CustomTextView mText131;
    public CustomPhotoView mPhoto2;
    public CustomPhotoView mPhoto3;
    public CustomPhotoView mPhoto4;
    public Button mButtonSubmit;
    /**
     * Product-type choices for the mText8 popup. They are filled only when the network reply
     * arrives, so the popup shows an empty or partial list until then.
     */
    private List<PopTempletBean> mOneType = new ArrayList<>();
    /**
     * Code of the chosen company type, taken from the same SPConfig.sCompanyTypes entry as the
     * displayed text.
     */
    public String mTypeCode;
    /**
     * Ids part of the multiple-choice product selection, set together with the text of mText8.
     */
    public String mMajorIds;
    /**
     * Date part for mText13. mTempTime1 plays the same role for mText131, so the two fields do not
     * overwrite each other's dates.
     */
    public String mTempTime;
    public String mTempTime1;

    @Override
    protected void initListeners() {
        mText7.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sCompanyTypes)
                        .setTitle("公司类型").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String string) {
                        // position indexes SPConfig.sCompanyTypes directly, which assumes the
                        // popup lists its entries in the same order as setTempletBeans received
                        // them.
                        mText7.setRigntText(SPConfig.sCompanyTypes.get(position).getContent());
                        mTypeCode = SPConfig.sCompanyTypes.get(position).getOther();
                    }
                }).showBottom(mActivity, mRootView);
            }
        });
        mText8.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().setMultiple(true).setTempletBeans(mOneType)
                        .setTitle("主营产品").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String string) {
                        // The multiple-choice popup returns one string: the part before the first
                        // ';' is kept as ids and the second part is displayed.
                        String[] strings = string.split(";");
                        mMajorIds = strings[0];
                        mText8.setRigntText(strings[1]);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });
        mText16.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sOccupationTypes)
                        .setTitle("职业").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String string) {
                        // Unlike the company-type popup, only the displayed string is kept here,
                        // with no code.
                        mText16.setRigntText(string);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText9.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is read here; onRefresh later picks up the area names that the
                // selection stores in SPConfig.
                goActivity(AreaSelectActivity.class);
            }
        });
        mText13.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                // Same stacked-dialog flow as mText131: the date dialog opens on top, then the
                // time is appended, e.g. hour 14 and minute 0 append " 14:0:00".
                final TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        // A time chosen before any date has been set is ignored.
                        if (TextUtils.isEmpty(mTempTime)) {
                            return;
                        }
                        mText13.setRigntText(mTempTime + " " + i + ":" + i1 + ":00");

                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
                timePickerDialog.show();
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The month is shifted from zero-based, so index 11 is written as 12.
                        mText13.setRigntText(i + "-" + (i1 + 1) + "-" + i2);
                        mTempTime = mText13.getRightText();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });
        mText131.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                // Mirrors the mText13 flow but stores its date in mTempTime1.
                final TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        if (TextUtils.isEmpty(mTempTime1)) {
                            return;
                        }
                        mText131.setRigntText(mTempTime1 + " " + i + ":" + i1 + ":00");

                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
                timePickerDialog.show();
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        mText131.setRigntText(i + "-" + (i1 + 1) + "-" + i2);
                        mTempTime1 = mText131.getRightText();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        mPhoto2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mPhoto2.isCanClick()) {
                    return;
                }
                // Each photo view uses its own sType value (2, 3, 4) so that onRefresh routes the
                // shared result to the right view.
                UserCompanyActivity.sType = 2;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "公司logo");
                intent.putExtra("photo", mPhoto2.getPhoto());
                startActivity(intent);
            }
        });
        mPhoto3.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mPhoto3.isCanClick()) {
                    return;
                }
                UserCompanyActivity.sType = 3;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "公司宣传图");
                intent.putExtra("photo", mPhoto3.getPhoto());
                startActivity(intent);
            }
        });
        mPhoto4.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mPhoto4.isCanClick()) {
                    return;
                }
                UserCompanyActivity.sType = 4;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // Five comma-separated labels, one for each image this view can hold.
                intent.putExtra("string", "营业执照,税务登记证,食品安全许可证,经营许可证,其他");
                intent.putExtra("photo", mPhoto4.getPhoto());
                startActivity(intent);
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only these eight fields go through the base-class check; the others on this page
                // are not required here.
                if (!isStringNull(mText7, mText8, mText9, mText10, mText11, mText121, mText131, mText16)) {
                    return;
                }
                // The first image of mPhoto4 must be present. Slots 1 to 4 are optional.
                if (TextUtils.isEmpty(mPhoto4.getImage(0))) {
                    ToastUtil("请选择公司营业执照");
                    return;
                }
                ((UserCompanyActivity) getActivity()).excuteSubmit();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Resets the shared photo slots, then starts the product-type load with an empty tag code.
        SPConfig.sPhoto = new String[6];
        excuteFirstType("");
        // In update mode the submit button is hidden, so excuteSubmit can only be reached from
        // elsewhere in the host.
        if (((UserCompanyActivity) getActivity()).isUpdate) {
            mButtonSubmit.setVisibility(View.GONE);
        }
        // mText11 takes numeric input, mText13 allows up to 20 characters, and mText18 accepts
        // only digits, at most 11.
        mText11.setNumber();
        mText13.setRightMaxLength(20);
        mText18.setOnlyNumber();
        mText18.setRightMaxLength(11);
    }

    public void onRefresh() {
        // Only a non-empty first-level name triggers the update. The three names are joined with
        // no separator.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mText9.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }
        // At most one of these branches runs, since sType holds the view that last opened the
        // selector.
        if (UserCompanyActivity.sType == 2) {
            mPhoto2.setImage(SPConfig.sPhoto);
        }
        if (UserCompanyActivity.sType == 3) {
            mPhoto3.setImage(SPConfig.sPhoto);
        }
        if (UserCompanyActivity.sType == 4) {
            mPhoto4.setImage(SPConfig.sPhoto);
        }
    }

    /**
     * Loads first-level product types for the given tag, with the isShow and isShowToast flags
     * turned off.
     */
    private void excuteFirstType(String tag) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode", tag)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes data) {
                        // Appends each returned item's id and name as an unselected entry. The
                        // list is never cleared, so a second call adds duplicates.
                        for (int i = 0; i < data.getCbProductTypeVoPage().getList().size(); i++) {
                            PopTempletBean bean = new PopTempletBean(data.getCbProductTypeVoPage().getList().get(i).getId()
                                    , data.getCbProductTypeVoPage().getList().get(i).getName(), false);
                            mOneType.add(bean);
                        }

                    }
                }).GetNetData(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the area names and photo slots on the shared statics so a later screen does not
        // show this form's choices.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.sPhoto = new String[6];
    }

    @Override
    protected void initViews() {
        mText7 = findViewById(R.id.text_7);
        mText8 = findViewById(R.id.text_8);
        mText9 = findViewById(R.id.text_9);
        mText10 = findViewById(R.id.text_10);
        mText11 = findViewById(R.id.text_11);
        mText12 = findViewById(R.id.text_12);
        // mText121 and mText131 are bound next to mText12 and mText13, matching their ids.
        mText121 = findViewById(R.id.text_121);
        mText13 = findViewById(R.id.text_13);
        mText131 = findViewById(R.id.text_131);
        mText14 = findViewById(R.id.text_14);
        mText15 = findViewById(R.id.text_15);
        mText16 = findViewById(R.id.text_16);
        mText17 = findViewById(R.id.text_17);
        mText18 = findViewById(R.id.text_18);
        mPhoto2 = findViewById(R.id.photo_2);
        mPhoto3 = findViewById(R.id.photo_3);
        mPhoto4 = findViewById(R.id.photo_4);
        mButtonSubmit = findViewById(R.id.button_submit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_company_twol;
    }
}
