/*
 * Form for asking one doctor a question. The user picks a category from a two-level popup, types a
 * title and content, chooses one of two radio options and may attach photos. Photos pass through
 * the static SPConfig.sPhoto buffer. Tapping the photo row sets sType to 1, clears the buffer and
 * opens PhotoSelectActivity, and onResume copies the buffer into the view while sType is 1. Submit
 * checks the three text rows, joins the image URLs and posts everything to
 * "cbCustomerConsultative/add".
 */
package com.syderen.xam.ui.vet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.syderen.xam.views.TwoTypePopWindow;
import com.yang.library.netutils.BaseResponse;

public class QuizVetActivity extends XActivity {


    public static int sType = 0;
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private RelativeLayout mRelativeRadio;
    private TextView mTvRgLeft;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private CustomTextView mText3;
    private CustomPhotoView mPhoto1;
    private Button mBtSubmit;
    private String mOneCode;
    private String mTagCode;
    private int mType1Id;
    private int mType2Id;
    private String mPicUrls;
    private int mDoctorId;

    @Override
    protected void initListeners() {
        mText1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup title is mOneCode ("3"). The callback's text must contain a comma:
                // "a,b" puts "a" in the row and "b" in mTagCode, and text without a comma makes
                // vs[1] throw.
                PopUtils.getInstance().setTitle(mOneCode).showProductType(mActivity, mRootView, new TwoTypePopWindow.Click() {
                    @Override
                    public void onClick(int type1Id, int type2Id, String v) {
                        mType1Id = type1Id;
                        mType2Id = type2Id;
                        String[] vs = v.split(",");
                        mText1.setRigntText(vs[0]);
                        mTagCode = vs[1];
                    }
                });
            }
        });

        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the picker starts, so that onResume on return knows to
                // read the shared buffer.
                sType = 1;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "图片1,图片2,图片3,图片4");
                // The picker receives four slot labels plus the photos already chosen.
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission stops when isStringNull returns false for the category, title and
                // content rows.
                if (!isStringNull(mText1, mText2, mText3))
                    return;

                // Non-empty image entries are joined with a trailing comma, which is then cut off:
                // ["a", null, "b"] gives "a,b", and no images give "".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mPhoto1.getPhoto().length; i++) {
                    if (!TextUtils.isEmpty(mPhoto1.getImage(i))) {
                        sb.append(mPhoto1.getImage(i) + ",");
                    }
                }

                if (sb.length() <= 0) {
                    mPicUrls = "";
                } else {
                    mPicUrls = sb.toString().substring(0, sb.length() - 1);
                }
                excuteSubmit();
            }
        });
    }

    @Override
    protected void initDatas() {
        // A fresh buffer keeps photos left by another screen out of this form if onResume copies
        // it.
        SPConfig.sPhoto = new String[6];
        mOneCode = "3";
        mTvTitle.setText("提问畜牧师");
        // The launching intent's id becomes customerId in the submit request.
        mDoctorId = getExtraInt();
    }


    /**
     * creatorId parses SPConfig.USER_TOKEN with Integer.valueOf, which throws
     * NumberFormatException for non-numeric text. typeId sends only the first-level category, and
     * problemType is 0 when mRb1 is checked and 1 otherwise.
     */
    public void excuteSubmit() {
        NetUtils.Load().setUrl("cbCustomerConsultative/add")
                .setNetData("creatorId", Integer.valueOf(SPConfig.USER_TOKEN))
                .setNetData("title", mText2.getRightText())
                .setNetData("content", mText3.getRightText())
                .setNetData("customerId", mDoctorId)
                .setNetData("typeId", mType1Id)
                .setNetData("problemType", mRb1.isChecked() ? 0 : 1)
                .setNetData("streamUrl", mPicUrls)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse b) {
                        // The server message is toasted on every response; the form closes only on
                        // status 200, so the user can correct the form and retry after any other
                        // status.
                        ToastUtil(b.getMsg());
                        if (b.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // sType is static and is set to 1 only by the photo row's click, so the buffer is copied
        // into the view only after the picker has been opened.
        if (sType == 1) {
            mPhoto1.setImage(SPConfig.sPhoto);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_vet;
    }

    @Override
    protected void initViews() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mRelativeRadio = findViewById(R.id.relative_radio);
        mTvRgLeft = findViewById(R.id.tv_rg_left);
        mRg = findViewById(R.id.rg);
        mRb1 = findViewById(R.id.rb_1);
        mRb2 = findViewById(R.id.rb_2);
        mText3 = findViewById(R.id.text_3);
        mPhoto1 = findViewById(R.id.photo_1);
        mBtSubmit = findViewById(R.id.bt_submit);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }
}
