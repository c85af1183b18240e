/*
 * Manages the user's farm profile. On start it fetches the farm list and shows the first entry
 * read-only; when the list is null or empty, the form stays open for a new entry with submit
 * visible. Tapping the header's edit link sets isUpdate and unlocks the five input rows and the
 * submit button. Submit checks the rows and the phone format, then posts them to the add or the
 * update endpoint chosen by isUpdate, with the stored farm id in the update case. A reply with
 * status 200 closes the screen, and any other keeps the form open with the server message shown.
 */
package com.syderen.xam.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XPhotoActivity;
import com.syderen.xam.bean.PastureInformationBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 牧场信息管理
 */
public class PastureInformationActivity extends XPhotoActivity {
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
    private CustomPhotoView mPhoto1;
    private Button mButtonSubmit;
    /**
     * Options for the main-product picker, filled in initDatas; the constructor creates the list,
     * so it is never null.
     */
    private List<PopTempletBean> mOneType;
    /**
     * True only after the edit link is tapped; it picks the update endpoint and is reset after a
     * successful save.
     */
    private boolean isUpdate;
    /**
     * Id of the first farm from the list load; it stays 0 when the list is empty.
     */
    private int mUpdateId;

    public PastureInformationActivity() {
        mOneType = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        mText1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-choice popup that keeps only the picked text and ignores the position, so
                // farmType is sent as the label, not its index.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mOneType).setTitle("主营产品").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position, String data) {
                        mText1.setRigntText(data);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the check on the five input rows fails; the sixth row is
                // neither checked nor sent.
                if (!isStringNull(mText1, mText2, mText3, mText4, mText5)) return;
                if (!StringUtils.isPhoneNumber(mText3.getRightText(false))) {
                    ToastUtil("请输入正确格式的电话号码");
                    return;
                }
                // excuteSubmit reads isUpdate to choose the URL and id while it builds the
                // request; the flag is cleared only once the server has saved the farm.
                excuteSubmit();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link stays clickable, so tapping again repeats the same unlocking. The
                // picker row needs its right view enabled as well as editable, because the list
                // load disabled it.
                mTvRight.setText("编辑中...");
                isUpdate = true;
                mButtonSubmit.setVisibility(View.VISIBLE);
                mText1.setRightEditable(true);
                mText1.setEditClickStyle(true);
                mText1.getRightView().setEnabled(true);
                mText2.setRightEditable(true);
                mText3.setRightEditable(true);
                mText4.setRightEditable(true);
                mText5.setRightEditable(true);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The list request starts before the defaults below are set; the empty-list branch of its
        // reply shows submit and hides the edit link, the reverse of these defaults.
        excuteSafe();
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
        // Picker ids 0 to 4 follow the list order.
        mOneType.add(new PopTempletBean(0, "大型牧场", false));
        mOneType.add(new PopTempletBean(1, "家庭牧场", false));
        mOneType.add(new PopTempletBean(2, "合作联社", false));
        mOneType.add(new PopTempletBean(3, "合作社", false));
        mOneType.add(new PopTempletBean(4, "其他", false));
        // Only digits can be typed into the phone row, and submit still checks the phone format.
        mText3.setOnlyNumber();

    }

    public void excuteSubmit() {
        // The customer id comes from SPConfig.USER_CUSTONER, and the farm id is passed together
        // with isUpdate.
        NetUtils.Load().setUrl(isUpdate ? "cbCustomerFarm/update" : "cbCustomerFarm/add")
                .setNetData("id", mUpdateId, isUpdate)
                .setNetData("customerId", SPConfig.USER_CUSTONER)
                .setNetData("farmType", mText1.getRightText())
                .setNetData("factoryManager", mText2.getRightText())
                .setNetData("telephone", mText3.getRightText())
                .setNetData("technologyManager", mText4.getRightText())
                .setNetData("positionDes", mText5.getRightText())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        ToastUtil(data.getMsg());
                        // The server message is shown for every reply, but only status 200 ends
                        // edit mode and closes the screen.
                        if (data.getStautscode() == 200) {
                            isUpdate = false;
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }


    private void excuteSafe() {
        NetUtils.Load().setUrl("cbCustomerFarm/queryAll")
                .isShow(false).isShowToast(false)
                .setCallBack(new NetDataBack<PastureInformationBean>() {
                    @Override
                    public void success(PastureInformationBean data) {
                        // A null or empty list means no farm exists yet, so the form stays in add
                        // mode and the edit link is hidden.
                        if (data.getCbCustomerFarmList() == null || data.getCbCustomerFarmList().size() <= 0) {
                            mButtonSubmit.setVisibility(View.VISIBLE);
                            mTvRight.setVisibility(View.GONE);
                            return;
                        }
                        // Only the first farm in the list is used; any later entries are ignored.
                        mUpdateId = data.getCbCustomerFarmList().get(0).getId();
                        mText1.setRigntText(data.getCbCustomerFarmList().get(0).getFarmType());
                        mText2.setRigntText(data.getCbCustomerFarmList().get(0).getFactoryManager());
                        mText3.setRigntText(data.getCbCustomerFarmList().get(0).getTelephone());
                        mText4.setRigntText(data.getCbCustomerFarmList().get(0).getTechnologyManager());
                        mText5.setRigntText(data.getCbCustomerFarmList().get(0).getPositionDes());
                        // The rows are locked after filling; the sixth row and the photo are
                        // locked as well, although the reply never fills them.
                        mText1.setRightEditable(false);
                        mText1.setEditClickStyle(false);
                        mText1.getRightView().setEnabled(false);
                        mText2.setRightEditable(false);
                        mText3.setRightEditable(false);
                        mText4.setRightEditable(false);
                        mText5.setRightEditable(false);
                        mText6.setRightEditable(false);
                        mPhoto1.setCanClick(false);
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
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);
        mTvTitle.setText("牧场管理");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_information;
    }
}
