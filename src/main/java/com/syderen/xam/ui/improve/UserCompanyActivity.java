/*
 * Runs the company verification form as a two-page ViewPager. The activity reaches straight into
 * the widgets of its two fragments to read, fill and lock them. In create mode the user fills both
 * pages, and excuteSubmit gathers every field into one request to "cbCustomer/perfect". When the
 * launch extra is 1, excuteSafe loads the saved profile from "cbCustomer/queryUserInfo", fills
 * both pages and locks them, and tapping the right header text unlocks them again. The address
 * grade IDs travel through static SPConfig fields: excuteSafe writes them and excuteSubmit reads
 * them. initDatas and initListeners rely on the views that initViews finds.
 */
package com.syderen.xam.ui.improve;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.SafeInfoBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.TypeUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证主体是企业
 */
public class UserCompanyActivity extends XActivity {
    /**
     * Static, so it outlives any single instance of this screen. This class never reads it; it
     * only puts it back to 0 in onDestroy, so a later screen starts from that default.
     */
    public static int sType = 0;

    /**
     * Set to true only in initDatas when the launch extra is 1. Nothing in this class reads it
     * back.
     */
    public boolean isUpdate = false;
    /**
     * Both fragments are built as fields and the same instances are given to the pager. The
     * activity can therefore call their widgets directly instead of looking the fragments up.
     */
    UserCompanyOneFragment mUserCompanyOneFragment = new UserCompanyOneFragment();
    UserCompanyTwoFragment mUserCompanyTwoFragment = new UserCompanyTwoFragment();

    /**
     * Holds the pages in list order, and that order gives the page indexes. goFront and goNext
     * depend on it: index 0 is mUserCompanyOneFragment and index 1 is mUserCompanyTwoFragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ViewPager mViewpager;

    @Override
    protected void initViews() {
        // Every view used later is found here. initListeners and initDatas use mTvRight and
        // mViewpager, so they would fail if they ran before this.
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTvTitle.setText("完善企业信息");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without submitting, so any edits are dropped.
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        // Turns the read-only state that excuteSafe sets into editable fields. Nothing here
        // switches it back, so once tapped the form stays editable until the screen closes.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes to show edit mode; the listener stays attached, so a
                // second tap runs the same unlocking again.
                mTvRight.setText("编辑中...");
                // This is the only place in this class that shows the second page's submit button.
                mUserCompanyTwoFragment.mButtonSubmit.setVisibility(View.VISIBLE);
                mUserCompanyOneFragment.mText1.setRightEditable(true);
                mUserCompanyOneFragment.mText2.setRightEditable(true);
                mUserCompanyOneFragment.mText3.setRightEditable(true);

                // mText3, mText6, mText7, mText8, mText9, mText13, mText131 and mText16 get
                // setEditClickStyle and an enabled right view as well as editability. Keep this
                // set matched with the one excuteSafe switches off, or a field stays locked after
                // tapping edit.
                mUserCompanyOneFragment.mText3.setEditClickStyle(true);
                mUserCompanyOneFragment.mText3.getRightView().setEnabled(true);

                mUserCompanyOneFragment.mText4.setRightEditable(true);
                mUserCompanyOneFragment.mText5.setRightEditable(true);
                mUserCompanyOneFragment.mText6.setRightEditable(true);

                mUserCompanyOneFragment.mText6.setEditClickStyle(true);
                mUserCompanyOneFragment.mText6.getRightView().setEnabled(true);

                // Turns photo picking back on for the ID card images.
                mUserCompanyOneFragment.mPhoto1.setCanClick(true);
                mUserCompanyTwoFragment.mText7.setRightEditable(true);

                mUserCompanyTwoFragment.mText7.setEditClickStyle(true);
                mUserCompanyTwoFragment.mText7.getRightView().setEnabled(true);
                mUserCompanyTwoFragment.mText8.setRightEditable(true);

                mUserCompanyTwoFragment.mText8.setEditClickStyle(true);
                mUserCompanyTwoFragment.mText8.getRightView().setEnabled(true);
                mUserCompanyTwoFragment.mText9.setRightEditable(true);


                mUserCompanyTwoFragment.mText9.setEditClickStyle(true);
                mUserCompanyTwoFragment.mText9.getRightView().setEnabled(true);
                mUserCompanyTwoFragment.mText10.setRightEditable(true);
                mUserCompanyTwoFragment.mText11.setRightEditable(true);
                mUserCompanyTwoFragment.mText12.setRightEditable(true);
                mUserCompanyTwoFragment.mText121.setRightEditable(true);
                mUserCompanyTwoFragment.mText13.setRightEditable(true);

                mUserCompanyTwoFragment.mText13.setEditClickStyle(true);
                mUserCompanyTwoFragment.mText13.getRightView().setEnabled(true);

                mUserCompanyTwoFragment.mText131.setRightEditable(true);

                mUserCompanyTwoFragment.mText131.setEditClickStyle(true);
                mUserCompanyTwoFragment.mText131.getRightView().setEnabled(true);

                mUserCompanyTwoFragment.mText14.setRightEditable(true);
                mUserCompanyTwoFragment.mText15.setRightEditable(true);
                mUserCompanyTwoFragment.mText16.setRightEditable(true);
                mUserCompanyTwoFragment.mText17.setRightEditable(true);
                mUserCompanyTwoFragment.mText18.setRightEditable(true);

                mUserCompanyTwoFragment.mText16.setEditClickStyle(true);
                mUserCompanyTwoFragment.mText16.getRightView().setEnabled(true);

                // Turns photo picking back on for the second page's three image groups, which
                // excuteSafe had locked.
                mUserCompanyTwoFragment.mPhoto2.setCanClick(true);
                mUserCompanyTwoFragment.mPhoto3.setCanClick(true);
                mUserCompanyTwoFragment.mPhoto4.setCanClick(true);
            }
        });
    }


    @Override
    protected void initDatas() {
        // Adding order sets the page index, and goNext and goFront depend on it.
        mFragments.add(mUserCompanyOneFragment);
        mFragments.add(mUserCompanyTwoFragment);
        // Sets the offscreen limit to the page count, which is 2, so neither fragment is torn down
        // while the other page shows. The activity reads and writes both fragments' widgets
        // whichever page is visible, so both must stay built.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances instead of making new ones, so the fragment shown
                // is the same object the activity holds.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // Extra 1 is update mode: existing data is fetched once the pager has made its pages and
        // shown read-only, and the right header text becomes the edit toggle.
        if (getExtraInt() == 1) {
            isUpdate = true;
            mViewpager.post(this::excuteSafe);
            mTvRight.setText("编辑");
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies head_bar, image_back, tv_title, tv_right and viewpager for
        // initViews.
        return R.layout.activity_user_company;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes both fragments by direct calls from the activity, outside the
        // fragments' own lifecycle callbacks.
        mUserCompanyOneFragment.onRefresh();
        mUserCompanyTwoFragment.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the shared static back to its default, since it would otherwise carry over to the
        // next time this screen opens.
        sType = 0;
        // Calls the second fragment's onDestroy directly from here, in addition to anything its
        // own lifecycle runs.
        mUserCompanyTwoFragment.onDestroy();
    }

    /**
     * 跳转第二页
     */
    public void goNext() {
        // Index 1 is mUserCompanyTwoFragment, the second page added in initDatas.
        mViewpager.setCurrentItem(1);
    }

    /**
     * 跳转第一页
     */
    public void goFront() {
        // Index 0 is mUserCompanyOneFragment, the first page added in initDatas.
        mViewpager.setCurrentItem(0);

    }

    /**
     * 提交
     */
    public void excuteSubmit() {
        // Builds a single request: customerType is fixed at 0, id comes from
        // SPConfig.USER_CUSTONER, and each text field is its widget's right text. The grade IDs
        // come from the SPConfig statics, which excuteSafe fills in update mode, so an untouched
        // address resends the loaded IDs. mPhoto1 slots 0 to 2 and mPhoto4 slots 0 to 4 are read
        // by index, in the order excuteSafe filled them.
        NetUtils.Load()
                .setUrl("cbCustomer/perfect")
                .setNetData("customerType", 0)
                .setNetData("id", SPConfig.USER_CUSTONER)

                .setNetData("name", mUserCompanyOneFragment.mText1.getRightText())
                .setNetData("legalPerson", mUserCompanyOneFragment.mText2.getRightText())
                .setNetData("legalPersonIdcard", mUserCompanyOneFragment.mText3.getRightText())
                .setNetData("legalPersonIdcardEndDate", mUserCompanyOneFragment.mText4.getRightText())
                .setNetData("shopName", mUserCompanyOneFragment.mText5.getRightText())
                .setNetData("contactTelephone", mUserCompanyOneFragment.mText6.getRightText())
                .setNetData("idcardFrontImage", mUserCompanyOneFragment.mPhoto1.getImage(0))
                .setNetData("idcardBackImage", mUserCompanyOneFragment.mPhoto1.getImage(1))
                .setNetData("idcardHandImage", mUserCompanyOneFragment.mPhoto1.getImage(2))


                .setNetData("typeCode", mUserCompanyTwoFragment.mTypeCode)
                .setNetData("majorBusinessIds", mUserCompanyTwoFragment.mMajorIds)
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("positionDes", mUserCompanyTwoFragment.mText10.getRightText())
                .setNetData("asset", mUserCompanyTwoFragment.mText11.getRightText())
                .setNetData("businessLicenseNo", mUserCompanyTwoFragment.mText12.getRightText())
                .setNetData("organizationCode", mUserCompanyTwoFragment.mText121.getRightText())
                .setNetData("buildDate", mUserCompanyTwoFragment.mText13.getRightText())
                .setNetData("businessExpireDate", mUserCompanyTwoFragment.mText131.getRightText())
                .setNetData("companyLandline", mUserCompanyTwoFragment.mText14.getRightText())
                .setNetData("companyFax", mUserCompanyTwoFragment.mText15.getRightText())

                .setNetData("majorService", mUserCompanyTwoFragment.mText16.getRightText())

                .setNetData("contactPerson", mUserCompanyTwoFragment.mText17.getRightText())
                .setNetData("companyContactTelephone", mUserCompanyTwoFragment.mText18.getRightText())


                .setNetData("logoImage", mUserCompanyTwoFragment.mPhoto2.getImage(0))
                .setNetData("adImage", mUserCompanyTwoFragment.mPhoto3.getImage(0))
                .setNetData("YYZZ", mUserCompanyTwoFragment.mPhoto4.getImage(0))
                .setNetData("SWDJZ", mUserCompanyTwoFragment.mPhoto4.getImage(1))
                .setNetData("SPAQXKZ", mUserCompanyTwoFragment.mPhoto4.getImage(2))
                .setNetData("JYXKZ", mUserCompanyTwoFragment.mPhoto4.getImage(3))
                .setNetData("QT", mUserCompanyTwoFragment.mPhoto4.getImage(4))


                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server's message is toasted for every response that reaches this
                        // callback, whether or not it succeeded.
                        ToastUtil(response.getMsg());
                        // Only status 200 closes the screen. Any other code leaves the form open
                        // with its contents so the user can change it and submit again.
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * 如果是更新
     */
    private void excuteSafe() {
        // Loads the saved profile with isShow and isShowToast turned off, and parses the reply
        // into a SafeInfoBean.
        NetUtils
                .Load().setUrl("cbCustomer/queryUserInfo")
                .isShow(false).isShowToast(false)

                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean bean) {

                        // Every field but mText1 appends "", so a null getter result shows as the
                        // text "null" instead of being passed as null.
                        mUserCompanyOneFragment.mText1.setRigntText(bean.getCbCustomerVo().getName());
                        mUserCompanyOneFragment.mText2.setRigntText(bean.getCbCustomerVo().getLegalPerson() + "");
                        mUserCompanyOneFragment.mText3.setRigntText(bean.getCbCustomerVo().getLegalPersonIdcard() + "");
                        mUserCompanyOneFragment.mText4.setRigntText(bean.getCbCustomerVo().getLegalPersonIdcardEndDate() + "");
                        mUserCompanyOneFragment.mText5.setRigntText(bean.getCbCustomerVo().getShopName() + "");
                        mUserCompanyOneFragment.mText6.setRigntText(bean.getCbCustomerVo().getContactTelephone() + "");
                        // Only slots 0 to 2 are filled (front, back and hand-held ID images), and
                        // slots 3 to 5 stay null. excuteSubmit reads mPhoto1 back with these same
                        // three indexes.
                        String[] idcardImages = new String[6];
                        idcardImages[0] = bean.getCbCustomerVo().getIdcardFrontImage();
                        idcardImages[1] = bean.getCbCustomerVo().getIdcardBackImage();
                        idcardImages[2] = bean.getCbCustomerVo().getIdcardHandImage();
                        mUserCompanyOneFragment.mPhoto1.setImage(idcardImages);

                        // The text field shows the type's display name from TypeUtils, while the
                        // raw code is kept in mTypeCode because excuteSubmit sends mTypeCode, not
                        // the shown name.
                        mUserCompanyTwoFragment.mText7.setRigntText(
                                TypeUtils.getNameByCompanyTypeCode(bean.getCbCustomerVo().getTypeCode()+""));
                        mUserCompanyTwoFragment.mTypeCode=bean.getCbCustomerVo().getTypeCode()+"";
                        // Same split as the type field: the widget shows the business names, while
                        // mMajorIds keeps the IDs that excuteSubmit sends as majorBusinessIds.
                        mUserCompanyTwoFragment.mText8.setRigntText(
                                bean.getCbCustomerVo().getMajorBusiness() + "");
                        mUserCompanyTwoFragment.mMajorIds=bean.getCbCustomerVo().getMajorBusinessIds()+"";
                        // The three region names are joined with no separator, so "A", "B" and "C"
                        // display as "ABC".
                        mUserCompanyTwoFragment.mText9.setRigntText(
                                bean.getCbCustomerVo().getGrade1Name()
                                        + bean.getCbCustomerVo().getGrade2Name()
                                        + bean.getCbCustomerVo().getGrade3Name()
                        );

                        // Writes the loaded grade IDs into the shared statics. If the user submits
                        // without picking a new address, excuteSubmit sends these values.
                        SPConfig.ADDRESS_GRADE1_ID=bean.getCbCustomerVo().getGrade1();
                        SPConfig.ADDRESS_GRADE2_ID=bean.getCbCustomerVo().getGrade2();
                        SPConfig.ADDRESS_GRADE3_ID=bean.getCbCustomerVo().getGrade3();
                        mUserCompanyTwoFragment.mText10.setRigntText(bean.getCbCustomerVo().getPositionDes() + "");
                        mUserCompanyTwoFragment.mText11.setRigntText(bean.getCbCustomerVo().getAsset() + "");
                        mUserCompanyTwoFragment.mText12.setRigntText(bean.getCbCustomerVo().getBusinessLicenseNo() + "");
                        mUserCompanyTwoFragment.mText121.setRigntText(bean.getCbCustomerVo().getOrganizationCode() + "");
                        mUserCompanyTwoFragment.mText13.setRigntText(bean.getCbCustomerVo().getBuildDate() + "");
                        mUserCompanyTwoFragment.mText131.setRigntText(bean.getCbCustomerVo().getBusinessExpireDate() + "");
                        mUserCompanyTwoFragment.mText14.setRigntText(bean.getCbCustomerVo().getCompanyLandline() + "");
                        mUserCompanyTwoFragment.mText15.setRigntText(bean.getCbCustomerVo().getCompanyFax() + "");
                        mUserCompanyTwoFragment.mText16.setRigntText(bean.getCbCustomerVo().getMajorService() + "");
                        mUserCompanyTwoFragment.mText17.setRigntText(bean.getCbCustomerVo().getContactPerson() + "");
                        mUserCompanyTwoFragment.mText18.setRigntText(bean.getCbCustomerVo().getCompanyContactTelephone() + "");
                        // Only slot 0 is used for the logo, and excuteSubmit reads mPhoto2 back at
                        // index 0.
                        String[] logoImages = new String[6];
                        logoImages[0] = bean.getCbCustomerVo().getLogoImage() + "";
                        mUserCompanyTwoFragment.mPhoto2.setImage(logoImages);
                        // The ad image also lives in slot 0, matching the index excuteSubmit reads
                        // from mPhoto3.
                        String[] adImages = new String[6];
                        adImages[0] = bean.getCbCustomerVo().getAdImage() + "";
                        mUserCompanyTwoFragment.mPhoto3.setImage(adImages);

                        // Slots 0 to 4 hold the qualification images in list order, the same order
                        // excuteSubmit sends as YYZZ, SWDJZ, SPAQXKZ, JYXKZ and QT. If the list
                        // has 3 entries, slots 0 to 2 are filled, get(3) throws, and slots 3 and 4
                        // stay null. A null list throws on the first line and leaves all slots
                        // null.
                        String[]strings=new String[6];
                        try {
                            strings[0]=bean.getCbCustomerVo().getQualificationsVo2List().get(0).getImageUrl()+"";
                            strings[1]=bean.getCbCustomerVo().getQualificationsVo2List().get(1).getImageUrl()+"";
                            strings[2]=bean.getCbCustomerVo().getQualificationsVo2List().get(2).getImageUrl()+"";
                            strings[3]=bean.getCbCustomerVo().getQualificationsVo2List().get(3).getImageUrl()+"";
                            strings[4]=bean.getCbCustomerVo().getQualificationsVo2List().get(4).getImageUrl()+"";
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                        // The array is set whatever the try block reached, so any missing images
                        // show as empty slots.
                        mUserCompanyTwoFragment.mPhoto4.setImage(strings);
                        // From here every field filled above is made read-only, the reverse of the
                        // right-header listener. Keep the two sets in step when adding a field.
                        mUserCompanyOneFragment.mText1.setRightEditable(false);
                        mUserCompanyOneFragment.mText2.setRightEditable(false);
                        mUserCompanyOneFragment.mText3.setRightEditable(false);

                        mUserCompanyOneFragment.mText3.setEditClickStyle(false);
                        mUserCompanyOneFragment.mText3.getRightView().setEnabled(false);

                        mUserCompanyOneFragment.mText4.setRightEditable(false);
                        mUserCompanyOneFragment.mText5.setRightEditable(false);
                        mUserCompanyOneFragment.mText6.setRightEditable(false);


                        mUserCompanyOneFragment.mText6.setEditClickStyle(false);
                        mUserCompanyOneFragment.mText6.getRightView().setEnabled(false);
                        // Locks the ID card photos, so they can't be changed until edit mode turns
                        // picking back on.
                        mUserCompanyOneFragment.mPhoto1.setCanClick(false);
                        mUserCompanyTwoFragment.mText7.setRightEditable(false);


                        mUserCompanyTwoFragment.mText7.setEditClickStyle(false);
                        mUserCompanyTwoFragment.mText7.getRightView().setEnabled(false);
                        mUserCompanyTwoFragment.mText8.setRightEditable(false);

                        mUserCompanyTwoFragment.mText8.setEditClickStyle(false);
                        mUserCompanyTwoFragment.mText8.getRightView().setEnabled(false);
                        mUserCompanyTwoFragment.mText9.setRightEditable(false);

                        mUserCompanyTwoFragment.mText9.setEditClickStyle(false);
                        mUserCompanyTwoFragment.mText9.getRightView().setEnabled(false);
                        mUserCompanyTwoFragment.mText10.setRightEditable(false);
                        mUserCompanyTwoFragment.mText11.setRightEditable(false);
                        mUserCompanyTwoFragment.mText12.setRightEditable(false);
                        mUserCompanyTwoFragment.mText121.setRightEditable(false);
                        mUserCompanyTwoFragment.mText13.setRightEditable(false);

                        mUserCompanyTwoFragment.mText131.setRightEditable(false);

                        // mText13 and mText131 lose the click style together here, which the edit
                        // listener later restores for both.
                        mUserCompanyTwoFragment.mText13.setEditClickStyle(false);
                        mUserCompanyTwoFragment.mText131.setEditClickStyle(false);
                        mUserCompanyTwoFragment.mText13.getRightView().setEnabled(false);
                        mUserCompanyTwoFragment.mText14.setRightEditable(false);
                        mUserCompanyTwoFragment.mText15.setRightEditable(false);
                        mUserCompanyTwoFragment.mText16.setRightEditable(false);
                        mUserCompanyTwoFragment.mText17.setRightEditable(false);
                        mUserCompanyTwoFragment.mText18.setRightEditable(false);

                        mUserCompanyTwoFragment.mText16.setEditClickStyle(false);
                        mUserCompanyTwoFragment.mText16.getRightView().setEnabled(false);

                        // Locks all three of the second page's image groups, which the edit
                        // listener unlocks together.
                        mUserCompanyTwoFragment.mPhoto2.setCanClick(false);
                        mUserCompanyTwoFragment.mPhoto3.setCanClick(false);
                        mUserCompanyTwoFragment.mPhoto4.setCanClick(false);
                    }
                })
                .LoadNetData(mContext);

    }
}
