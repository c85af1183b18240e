/*
 * Collects the first step of a company form: six text fields, a date-time field filled through two
 * stacked dialogs, and one photo slot filled by PhotoSelectActivity. Choosing photos sets
 * UserCompanyActivity.sType to 1 and empties the shared SPConfig.sPhoto array before starting the
 * selector. onRefresh copies that array into mPhoto1 only while sType is still 1. Submit checks
 * the fields and the photo and then hands control to the host through goNext, so the fragment must
 * be attached to a UserCompanyActivity.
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
import com.syderen.xam.base.XFragment;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;

import java.util.Calendar;

public class UserCompanyOneFragment extends XFragment {

    public CustomTextView mText1;
    public CustomTextView mText2;
    public CustomTextView mText3;
    public CustomTextView mText4;
    public CustomTextView mText5;
    public CustomTextView mText6;
    public CustomPhotoView mPhoto1;
    public Button mButtonSubmit;
    /**
     * Date part chosen for mText4, kept so a later time choice can be appended to it. It is never
     * cleared, so it carries over to later openings of the pickers.
     */
    public String mTempTime;

    @Override
    protected void initListeners() {
        mText4.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                // The time dialog is shown first and the date dialog second, so the date dialog
                // sits on top. The user picks the date, and then the time dialog underneath takes
                // the time.
                final TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        // Until a date has been set at least once, a chosen time is dropped and
                        // the field keeps its text.
                        if (TextUtils.isEmpty(mTempTime)) {
                            return;
                        }
                        // Hour and minute are not zero-padded: hour 9 and minute 5 append "
                        // 9:5:00" to the stored date.
                        mText4.setRigntText(mTempTime + " " + i + ":" + i1 + ":00");

                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
                timePickerDialog.show();
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months are zero-based, hence the +1, so month index 2 is
                        // written as 3. Day and month are not padded.
                        mText4.setRigntText(i + "-" + (i1 + 1) + "-" + i2);
                        // Read back from the view, so mTempTime holds exactly the date text just
                        // shown.
                        mTempTime = mText4.getRightText();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // Back press or outside taps cannot close the date step, which keeps the time step
                // from running without a fresh date.
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // sType tells onRefresh which photo view the selector's result belongs to. The
                // array is replaced with six empty slots so that images from an earlier selection
                // are not shown again.
                UserCompanyActivity.sType = 1;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // Passes a comma-separated list of three labels, along with the photos the view
                // already holds.
                intent.putExtra("string", "身份证正面,身份证背面,手持身份证");
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result from the base-class isStringNull check ends the click before the
                // photo check.
                if (!isStringNull(mText1, mText2, mText3, mText4, mText5, mText6)) {
                    return;
                }
                if (!mPhoto1.isPhotoEnougn()) {
                    ToastUtil("请选择身份证照片");
                    return;
                }
                ((UserCompanyActivity) getActivity()).goNext();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starts each initialisation with six empty shared photo slots.
        SPConfig.sPhoto = new String[6];
        // mText3 accepts at most 18 characters, and mText6 takes numeric input of up to 11
        // characters.
        mText3.setRightMaxLength(18);
        mText6.setNumber();
        mText6.setRightMaxLength(11);
    }

    /**
     * Shows the selector's result only if the last selection was started from mPhoto1 (sType 1).
     */
    public void onRefresh() {
        if (UserCompanyActivity.sType == 1) {
            mPhoto1.setImage(SPConfig.sPhoto);
        }
    }

    @Override
    protected void initViews() {
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mText3 = findViewById(R.id.text_3);
        mText4 = findViewById(R.id.text_4);
        mText5 = findViewById(R.id.text_5);
        mText6 = findViewById(R.id.text_6);
        mPhoto1 = findViewById(R.id.photo_1);
        mButtonSubmit = findViewById(R.id.button_submit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_company_onel;
    }
}
