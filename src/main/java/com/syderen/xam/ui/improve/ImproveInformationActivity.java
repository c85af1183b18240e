/*
 * Lets the user choose one of three profile types with radio buttons, then opens the matching
 * detail screen on submit and closes itself. A second link skips this step, clears the app's
 * activities and opens the main screen. initViews must run before initDatas and initListeners,
 * because both use the views it looks up.
 */
package com.syderen.xam.ui.improve;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.yang.library.utils.AppManager;

/**
 * 完善信息
 */
public class ImproveInformationActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RadioButton mRg1;
    private RadioButton mRg2;
    private RadioButton mRg3;
    private Button mBtSubmit;
    private TextView mTvLook;


    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks are independent, so each checked button starts its own screen; if
                // none is checked, no screen opens and the activity only closes.
                if (mRg1.isChecked()) {
                    goActivity(UserPersonActivity.class);
                }
                if (mRg2.isChecked()) {
                    goActivity(UserCompanyActivity.class);
                }
                if (mRg3.isChecked()) {
                    goActivity(UserMedicalActivity.class);
                }
                // Runs after any launch, so this chooser does not stay under the chosen screen.
                finishSelf();
            }
        });
        mTvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the activities tracked by AppManager first, so MainActivity opens without
                // earlier screens beneath it.
                AppManager.getAppManager().finishAllActivity();
                goActivity(MainActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The first option is the default, so submit has a choice even if the user taps nothing.
        mRg1.setChecked(true);
        // An extra of 1 from the caller preselects the third option instead.
        if (getExtraInt() == 1) {
            mRg3.setChecked(true);
        }
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mRg1 = (RadioButton) findViewById(R.id.rg_1);
        mRg2 = (RadioButton) findViewById(R.id.rg_2);
        mRg3 = (RadioButton) findViewById(R.id.rg_3);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvLook = (TextView) findViewById(R.id.tv_look);
        mTvTitle.setText("完善信息");
        //返回
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_information;
    }


}
