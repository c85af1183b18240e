/*
 * Shows one livestock record fetched by the id in the launching intent, filling the labelled rows,
 * the photo and the status text from the server reply. The fetch runs in onResume, so the record
 * is reloaded each time the screen returns to the front, including after the add screen opened by
 * the submit button closes. Each successful reply also stores the ear tag and record id used by
 * the traceability link, and publishes the loaded record in a static field that onDestroy clears.
 * initViews must run before initListeners and initDatas, because both use the views it looks up.
 */
package com.syderen.xam.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.PastureDetailNewBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

/**
 * @des 牲畜牧场页面
 */
public class PastureDetailNewActivity extends XActivity {

    /**
     * Holds the record from the latest successful load, so it can be read without another request.
     * It is null before the first reply and again after this screen is destroyed. Because it is
     * static, a second instance of this screen overwrites it, and destroying either instance
     * clears it.
     */
    public static PastureDetailNewBean.CbCustomerLivestockVoBean sLivestockVoBean;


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
     * Stays null until the first reply arrives, so a tap on the traceability link before then
     * passes null.
     */
    private String mEarTag;
    /**
     * Server id of the loaded record, later sent as text; it is 0 until a reply arrives.
     */
    private int mOriginsId;
    /**
     * Read from the intent in initDatas; a missing extra gives -1, which yields the request path
     * cbBaseLivestock/queryByID/-1.
     */
    private int mId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_detail_new;
    }

    @Override
    protected void initListeners() {
        // The right-hand header text becomes the traceability link; it passes the ear tag and the
        // record id converted to text, so id 42 is sent as "42".
        mTvRight.setText("溯源信息");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(OriginsCenterActivity.class, mEarTag, mOriginsId + "");
            }
        });

        // When the add screen opened here closes, onResume reloads this record.
        mBtSubmit.setVisibility(View.VISIBLE);
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PastureAddNewActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        mId = getIntent().getIntExtra("id", -1);
        mPhoto1.setRightShow();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initDatas keeps the rows current after any screen opened
        // from here returns.
        excuteNet(mId);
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
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mTvTitle.setText("详情");
    }


    /**
     * 获取数据
     */
    private void excuteNet(int id) {
        NetUtils.Load().setUrl("cbBaseLivestock/queryByID/" + id).setCallBack(new NetDataBack<PastureDetailNewBean>() {
            @Override
            public void success(PastureDetailNewBean bean) {
                mEarTag = bean.getCbCustomerLivestockVo().getEarTag();  //获取该畜牧信息耳标
                mOriginsId = bean.getCbCustomerLivestockVo().getId();
                // Type and root type are joined with a slash, so "A" and "B" show as "A/B".
                mText1.setRigntText(bean.getCbCustomerLivestockVo().getTypeName() + "/" + bean.getCbCustomerLivestockVo().getRootTypeName());
                mText2.setRigntText(bean.getCbCustomerLivestockVo().getEarTag());
                mText21.setRigntText(bean.getCbCustomerLivestockVo().getRfidLowTag());
                mText3.setRigntText(bean.getCbCustomerLivestockVo().getSourceName());
                // Appending "" turns the value into text; a null object reference would show as
                // the word null.
                mText4.setRigntText(bean.getCbCustomerLivestockVo().getEnclosure() + "");
                // Statuses 0, 1 and 2 have their own labels, and every other value, negative ones
                // included, falls to the last label.
                if (bean.getCbCustomerLivestockVo().getStatus() == 0) {
                    mText5.setRigntText("养殖中");
                } else if (bean.getCbCustomerLivestockVo().getStatus() == 1) {
                    mText5.setRigntText("已出租");
                } else if (bean.getCbCustomerLivestockVo().getStatus() == 2) {
                    mText5.setRigntText("已出售");
                } else {
                    mText5.setRigntText("已死亡");
                }
                mText6.setRigntText(DateUtils.getDateDay(bean.getCbCustomerLivestockVo().getBirthday()));
                mText7.setRigntText(bean.getCbCustomerLivestockVo().getMonthAge() + "");
                // Sex 1 picks the first label and any other value the second; the insurance row
                // below follows the same 1-or-else rule.
                mText8.setRigntText(bean.getCbCustomerLivestockVo().getSex() == 1 ? "雄性" : "雌性");
                mText9.setRigntText(bean.getCbCustomerLivestockVo().getFatherEarTag());
                mText10.setRigntText(bean.getCbCustomerLivestockVo().getMotherEarTag());
                mText11.setRigntText(bean.getCbCustomerLivestockVo().getKg() + "");
                mText12.setRigntText(bean.getCbCustomerLivestockVo().getHairColor() + "");
                // Unlike the birthday, the in-group date is turned into a string before it is
                // formatted.
                mText13.setRigntText(DateUtils.getDateDay(bean.getCbCustomerLivestockVo().getInGroupDate() + ""));
                mText14.setRigntText(bean.getCbCustomerLivestockVo().getOutReason() + "");
                mText15.setRigntText(bean.getCbCustomerLivestockVo().getOutTime() + "");
                mText16.setRigntText(bean.getCbCustomerLivestockVo().getOutTarget() + "");
                mText17.setRigntText(bean.getCbCustomerLivestockVo().getHasInsurance() == 1 ? "有" : "没有");
                // Only the first of the six slots gets the image URL; the other five are still
                // null when handed to the photo view.
                String[] images = new String[6];
                images[0] = bean.getCbCustomerLivestockVo().getImageUrl();
                mPhoto1.setImage(images);
                // Published last, after every row has been filled from the same record.
                sLivestockVoBean = bean.getCbCustomerLivestockVo();
            }
        }).LoadNetData(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps the record from outliving the screen that loaded it.
        sLivestockVoBean = null;
    }

}
