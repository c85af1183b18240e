/*
 * Shows one livestock record fetched by the "id" extra and offers a button to its traceability
 * screen. The network reply fills nine rows and keeps the ear tag and record id that the button
 * uses. It also publishes the record in the static sLivestockVoBean for other screens until this
 * one is destroyed. The submit button is hidden during data setup.
 */
package com.syderen.xam.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.PastureDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

public class PastureDetailActivity  extends XActivity {

    /**
     * Set only after a successful load and cleared in onDestroy, so it is null while loading and
     * after leaving.
     */
    public static PastureDetailBean.CbCustomerLivestockVoBean sLivestockVoBean;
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
    private int mId;
    private String mEarTag;
    private int mOriginsId;

    @Override
    protected void initListeners() {
        mTvRight.setText("溯源信息");
        // Before the query answers, mEarTag is null and mOriginsId is 0, so an early tap passes
        // those values.
        mTvRight.setOnClickListener(v ->
                goActivity(OriginsCenterActivity.class, mEarTag, mOriginsId + ""));
        mBtSubmit.setOnClickListener(v ->goActivity(PastureAddActivity.class));
    }

    @Override
    protected void initDatas() {
        // Defaults to -1 when the extra is missing, and that value is still appended to the query
        // path.
        mId = getIntent().getIntExtra("id", -1);
        excuteNet(mId);
        // The listener that opens PastureAddActivity stays attached, but the button is hidden
        // here.
        mBtSubmit.setVisibility(View.GONE);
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
        mImageBack.setOnClickListener(v -> finishSelf());
        mTvTitle.setText("详情");
    }

    private void excuteNet(int id) {
        NetUtils.Load().setUrl("cbBaseLivestock/queryByID/" + id)
                .setCallBack(new NetDataBack<PastureDetailBean>() {
                    @Override
                    public void success(PastureDetailBean response) {
                        mEarTag = response.getCbCustomerLivestockVo().getEarTag();
                        mOriginsId = response.getCbCustomerLivestockVo().getId();
                        mText1.setRigntText(response.getCbCustomerLivestockVo().getRootTypeName() + "");
                        // Sex 1 is shown as male and any other value as female.
                        mText2.setRigntText(response.getCbCustomerLivestockVo().getSex() == 1 ? "雄性" : "雌性");
                        mText3.setRigntText(response.getCbCustomerLivestockVo().getEarTag());
                        mText4.setRigntText(response.getCbCustomerLivestockVo().getFatherEarTag());
                        mText5.setRigntText(response.getCbCustomerLivestockVo().getMotherEarTag());
                        mText6.setRigntText(DateUtils.getDateDay(response.getCbCustomerLivestockVo().getBirthday()));
                        mText7.setRigntText(response.getCbCustomerLivestockVo().getKg() + "千克");
                        // Status always shows the in-breeding label; the record's status is not
                        // read.
                        mText8.setRigntText("养殖中");
                        mText9.setRigntText(response.getCbCustomerLivestockVo().getSourceName());
                        // Published last, after the rows are filled.
                        sLivestockVoBean = response.getCbCustomerLivestockVo();
                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so no stale record outlives this screen.
        sLivestockVoBean = null;
        super.onDestroy();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_detail;
    }
}
