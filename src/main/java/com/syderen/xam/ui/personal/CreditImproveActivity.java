/*
 * Runs a two-page credit-report form in a ViewPager and sends it to the server. On start it queues
 * a load from "cbCustomerCreditInfo/queryForMy". The response fills the widgets of both page
 * fragments and the shared SPConfig address-grade ids, and it stores the record id. On submit, the
 * values are read back from those same widgets and SPConfig fields and posted to
 * "cbCustomerCreditInfo/update". The flag isUpdate decides whether the stored id goes with the
 * request. Both fragments must have their views before either load or submit touches them, which
 * is why the pager keeps both pages alive.
 */
package com.syderen.xam.ui.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CreditInfoBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Each fragment is created once, as a field, and the activity keeps direct references to them.
 * Load, submit and the lookup helpers reach straight into their public widgets and fields instead
 * of going through the pager.
 */
public class CreditImproveActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private ViewPager mViewpager;
    /**
     * Page order: index 0 is the personal page and index 1 is the finance and property page;
     * goFront and goNext rely on these indices.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    CreditImproveOneFragment mCreditImproveOneFragment = new CreditImproveOneFragment();
    CreditImproveTwoFragment mCreditImproveTwoFragment = new CreditImproveTwoFragment();
    private TextView mTvRight;

    /**
     * True when the screen was opened with extra int 1, or when a load returned an id greater than
     * 0. Nothing in the shown code sets it back to false.
     */
    public boolean isUpdate;
    /**
     * Record id from the last load, 0 until a response arrives; submit sends it as "id" under the
     * isUpdate flag.
     */
    private int mUpdateId;

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        // The back arrow in the head bar closes the screen through finishSelf; no other listeners
        // are set here.
        mTvTitle.setText("征信报告");
        //左侧返回
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        mFragments.add(mCreditImproveOneFragment);
        mFragments.add(mCreditImproveTwoFragment);
        // With two pages the limit is 2, so ViewPager keeps both fragments created even while the
        // first is shown. Load and submit write and read widgets on the second page before the
        // user ever swipes to it, so they depend on this.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // The adapter serves the fixed list, so position i maps directly to mFragments.get(i) and
        // the count is always 2.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }
            @Override
            public int getCount() {
                return  mFragments.size();
            }
        });
        // Extra 1 marks edit mode: the flag is set before any response arrives, a load is queued
        // here as well as below, and the right head-bar text becomes "编辑".
        if (getExtraInt()==1){
            isUpdate =true;
            mViewpager.post(this::excuteSafe);
            mTvRight.setText("编辑");
        }
        // The load runs for every entry, once the pager has made its pages, so a user with an
        // existing record also ends up in update mode, through line 170.
        mViewpager.post(this::excuteSafe);
    }
    @Override
    protected int getLayoutId() {
        // The layout must contain head_bar, image_back, tv_title, tv_right and viewpager, since
        // initViews casts each lookup directly.
        return R.layout.activity_user_company;
    }
    @Override
    protected void onResume() {
        // Each return to the screen asks both fragments to refresh.
        super.onResume();
        mCreditImproveOneFragment.onRefresh();
        mCreditImproveTwoFragment.onRefresh();
    }
    @Override
    protected void onDestroy() {
        // The address-grade names live in static SPConfig fields and would otherwise carry over to
        // the next screen that reads them. Only the names are reset to ""; the grade ids stay as
        // set.
        super.onDestroy();
        mCreditImproveTwoFragment.onDestroy();
        SPConfig.ADDRESS_GRADE1_NAME="";
        SPConfig.ADDRESS_GRADE2_NAME="";
        SPConfig.ADDRESS_GRADE3_NAME="";

    }
    public void goNext(){
        // Switches to page index 1, the second fragment.
        mViewpager.setCurrentItem(1);
    }
    public void goFront(){
        // Switches to page index 0, the first fragment.
        mViewpager.setCurrentItem(0);
    }


    /*提交征信信息*/
    public void excuteSubmit() {
        // Builds one request from both pages in order. Radio pairs become 1 when their first
        // button is checked and 0 otherwise; for example, hasOldman is 1 only if mRbPerson61 is
        // checked. Text widgets are read through getRightText(false).
        NetUtils.Load()
                .setUrl("cbCustomerCreditInfo/update")
                .setNetData("customerId", Integer.valueOf(SPConfig.USER_CUSTONER))
                .setNetData("id",mUpdateId,isUpdate)
                .setNetData("name",mCreditImproveOneFragment.mTextPerson1.getRightText(false))
                .setNetData("legalPersonIdcard",mCreditImproveOneFragment.mTextPerson2.getRightText(false))
                .setNetData("grade1", Integer.valueOf(SPConfig.ADDRESS_GRADE1_ID))
                .setNetData("grade2", Integer.valueOf(SPConfig.ADDRESS_GRADE2_ID))
                .setNetData("grade3", Integer.valueOf(SPConfig.ADDRESS_GRADE3_ID))
                .setNetData("positionDes",mCreditImproveOneFragment.mTextPerson31.getRightText(false))
                .setNetData("contactTelephone",mCreditImproveOneFragment.mTextPerson4.getRightText(false))
                .setNetData("maritalStatus",mCreditImproveOneFragment.mMarriedStatus,(mCreditImproveOneFragment.mMarriedStatus>=0))
                .setNetData("hasOldman",mCreditImproveOneFragment.mRbPerson61.isChecked()?1:0)
                .setNetData("hasFund",mCreditImproveOneFragment.mRbPerson71.isChecked()?1:0)
                .setNetData("hasSocial",mCreditImproveOneFragment.mRbPerson81.isChecked()?1:0)
                .setNetData("hasChild",mCreditImproveOneFragment.mRbPerson91.isChecked()?1:0)
                .setNetData("eduId",mCreditImproveOneFragment.mSelfEducation)
                .setNetData("childEduId",mCreditImproveOneFragment.mChildEducation)

                .setNetData("hasCredit",mCreditImproveTwoFragment.mRbFinance11.isChecked()?1:0)
                .setNetData("creditValue",mCreditImproveTwoFragment.mTextFinance1.getRightText(false))
                .setNetData("hasCarLoan",mCreditImproveTwoFragment.mRbFinance21.isChecked()?1:0)
                .setNetData("carValue",mCreditImproveTwoFragment.mTextFinance2.getRightText(false))
                .setNetData("hasPlatformLoan",mCreditImproveTwoFragment.mRbFinance31.isChecked()?1:0)
                .setNetData("platformValue",mCreditImproveTwoFragment.mTextFinance3.getRightText(false))
                .setNetData("hasPlatformCredit",mCreditImproveTwoFragment.mRbFinance41.isChecked()?1:0)
                .setNetData("platformCreditValue",mCreditImproveTwoFragment.mTextFinance4.getRightText(false))
                .setNetData("houseType",mCreditImproveTwoFragment.mTextHome1.getRightText(false))
                .setNetData("houseArea",mCreditImproveTwoFragment.mTextHome111.getRightText(false))
                .setNetData("carBrand",mCreditImproveTwoFragment.mTextHome2.getRightText(false))
                .setNetData("carType",mCreditImproveTwoFragment.mTextHome3.getRightText(false))
                .setNetData("carKilometers",mCreditImproveTwoFragment.mTextHome4.getRightText(false))
                .setNetData("carUseYear",mCreditImproveTwoFragment.mTextHome5.getRightText(false))
                .setNetData("hasFarm",mCreditImproveTwoFragment.mRbHome61.isChecked()?1:0)
                .setNetData("farmType",mCreditImproveTwoFragment.mRbHome71.isChecked()?1:0)
                .setNetData("farmArea",mCreditImproveTwoFragment.mTextHome8.getRightText(false))
                .setNetData("cattleNum",mCreditImproveTwoFragment.mTextHome10.getRightText(false))
                .setNetData("cowNum",mCreditImproveTwoFragment.mTextHome11.getRightText(false))
                .setNetData("adultCattleNum",mCreditImproveTwoFragment.mTextHome12.getRightText(false))
                .setNetData("burdockNum",mCreditImproveTwoFragment.mTextHome13.getRightText(false))
                .setNetData("annualSalary",mCreditImproveTwoFragment.mTextHome14.getRightText(false))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is shown for every response. The screen closes only
                        // on status code 200, so any other code leaves the form open with its
                        // values intact.
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                })
                .LoadNetData(mContext);
    }
    /*修改回显 */
    private void excuteSafe() {
        // Runs without a progress view or toast, so a missing or failed load shows the user
        // nothing. The callback writes straight into fragment widgets and SPConfig, which is why
        // it is posted to run after the pager is set up.
        NetUtils.Load()
                .setUrl("cbCustomerCreditInfo/queryForMy")
                .isShow(false).isShowToast(false)
                .setCallBack(new NetDataBack<CreditInfoBean>(){
                    @Override
                    public void success(CreditInfoBean bean) {
                        // Worked case: an id of 57 makes isUpdate true, and the next submit sends
                        // id 57. An id of 0 leaves isUpdate as it was.
                        mUpdateId = bean.getCbCustomerCreditInfoVo().getId();
                        if (mUpdateId>0){
                            isUpdate = true;
                        }
                        mCreditImproveOneFragment.mTextPerson1.setRigntText(bean.getCbCustomerCreditInfoVo().getName());
                        mCreditImproveOneFragment.mTextPerson2.setRigntText(bean.getCbCustomerCreditInfoVo().getLegalPersonIdcard()+"");
                        mCreditImproveOneFragment.mTextPerson3.setRigntText(bean.getCbCustomerCreditInfoVo().getPositionDes()+"");
                        // These SPConfig ids are the same ones submit reads for grade1, grade2 and
                        // grade3, so a loaded address is sent back unchanged unless the user picks
                        // another.
                        SPConfig.ADDRESS_GRADE1_ID = bean.getCbCustomerCreditInfoVo().getGrade1();
                        SPConfig.ADDRESS_GRADE2_ID = bean.getCbCustomerCreditInfoVo().getGrade2();
                        SPConfig.ADDRESS_GRADE3_ID = bean.getCbCustomerCreditInfoVo().getGrade3();
                        mCreditImproveOneFragment.mTextPerson31.setRigntText(bean.getCbCustomerCreditInfoVo().getPositionDes()+"");
                        mCreditImproveOneFragment.mTextPerson4.setRigntText(bean.getCbCustomerCreditInfoVo().getContactTelephone()+"");
                        // The label is looked up before mMarriedStatus is stored; both come from
                        // the same response value.
                        mCreditImproveOneFragment.mTextPerson5.setRigntText(getMarriedStatus(bean.getCbCustomerCreditInfoVo().getMaritalStatus())+"");
                        mCreditImproveOneFragment.mMarriedStatus = bean.getCbCustomerCreditInfoVo().getMaritalStatus();
                        // Each yes/no field checks the first button when the value is 1 and the
                        // second for any other value, including 0.
                        if (bean.getCbCustomerCreditInfoVo().getHasOldman()==1){
                            mCreditImproveOneFragment.mRbPerson61.setChecked(true);
                        }else {
                            mCreditImproveOneFragment.mRbPerson62.setChecked(true);
                        }
                        if (bean.getCbCustomerCreditInfoVo().getHasFund()==1){
                            mCreditImproveOneFragment.mRbPerson71.setChecked(true);
                        }else {
                            mCreditImproveOneFragment.mRbPerson72.setChecked(true);
                        }
                        if (bean.getCbCustomerCreditInfoVo().getHasSocial()==1){
                            mCreditImproveOneFragment.mRbPerson81.setChecked(true);
                        }else {
                            mCreditImproveOneFragment.mRbPerson82.setChecked(true);
                        }
                        if (bean.getCbCustomerCreditInfoVo().getHasChild()==1){
                            mCreditImproveOneFragment.mRbPerson91.setChecked(true);
                        }else {
                            mCreditImproveOneFragment.mRbPerson92.setChecked(true);
                        }
                        // The raw ids are kept for submit, while the widgets below show the
                        // matching text.
                        mCreditImproveOneFragment.mSelfEducation =bean.getCbCustomerCreditInfoVo().getEduId();
                        mCreditImproveOneFragment.mChildEducation = bean.getCbCustomerCreditInfoVo().getChildEduId();
                        // The lookups below use the education list from this response.
                        mCreditImproveOneFragment.setEducationList(bean.getEducationList());
                        mCreditImproveOneFragment.mTextPerson10.setRigntText(getEducationContent(bean.getCbCustomerCreditInfoVo().getEduId())+"");
                        mCreditImproveOneFragment.mTextPerson11.setRigntText(getEducationContent(bean.getCbCustomerCreditInfoVo().getChildEduId())+"");
                        // The amount field is filled only when the flag is 1; otherwise it keeps
                        // whatever text it already had.
                        if (bean.getCbCustomerCreditInfoVo().getHasCredit() == 1){
                            mCreditImproveTwoFragment.mRbFinance11.setChecked(true);
                            mCreditImproveTwoFragment.mTextFinance1.setRigntText(bean.getCbCustomerCreditInfoVo().getCreditValue()+"");
                        }else {
                            mCreditImproveTwoFragment.mRbFinance12.setChecked(true);
                        }
                        if (bean.getCbCustomerCreditInfoVo().getHasCarLoan()==1){
                            mCreditImproveTwoFragment.mRbFinance21.setChecked(true);
                            mCreditImproveTwoFragment.mTextFinance2.setRigntText(bean.getCbCustomerCreditInfoVo().getCarValue()+"");
                        }else {
                            mCreditImproveTwoFragment.mRbFinance22.setChecked(true);
                        }
                        if (bean.getCbCustomerCreditInfoVo().getHasPlatformLoan()==1){
                            mCreditImproveTwoFragment.mRbFinance31.setChecked(true);
                            mCreditImproveTwoFragment.mTextFinance3.setRigntText(bean.getCbCustomerCreditInfoVo().getPlatformValue()+"");
                        }else {
                            mCreditImproveTwoFragment.mRbFinance32.setChecked(true);
                        }
                        if (bean.getCbCustomerCreditInfoVo().getHasPlatformCredit()==1){
                            mCreditImproveTwoFragment.mRbFinance41.setChecked(true);
                            mCreditImproveTwoFragment.mTextFinance4.setRigntText(bean.getCbCustomerCreditInfoVo().getPlatformCreditValue()+"");
                        }else {
                            mCreditImproveTwoFragment.mRbFinance42.setChecked(true);
                        }
                        // Appending "" turns each value into text; a null object would appear as
                        // the word null.
                        mCreditImproveTwoFragment.mTextHome1.setRigntText(bean.getCbCustomerCreditInfoVo().getHouseType()+"");
                        mCreditImproveTwoFragment.mTextHome111.setRigntText(bean.getCbCustomerCreditInfoVo().getHouseArea()+"");
                        mCreditImproveTwoFragment.mTextHome2.setRigntText(bean.getCbCustomerCreditInfoVo().getCarBrand()+"");
                        mCreditImproveTwoFragment.mTextHome3.setRigntText(bean.getCbCustomerCreditInfoVo().getCarType()+"");
                        mCreditImproveTwoFragment.mTextHome4.setRigntText(bean.getCbCustomerCreditInfoVo().getCarKilometers()+"");
                        mCreditImproveTwoFragment.mTextHome5.setRigntText(bean.getCbCustomerCreditInfoVo().getCarUseYear()+"");
                        // Farm area and farm type are filled only for hasFarm 1. With any other
                        // value only the second hasFarm button is checked, and the farm-type
                        // radios are left unchanged.
                        if (bean.getCbCustomerCreditInfoVo().getHasFarm() == 1){
                            mCreditImproveTwoFragment.mRbHome61.setChecked(true);
                            mCreditImproveTwoFragment.mTextHome8.setRigntText(bean.getCbCustomerCreditInfoVo().getFarmArea()+"");
                            if (bean.getCbCustomerCreditInfoVo().getFarmType() == 1){
                                mCreditImproveTwoFragment.mRbHome71.setChecked(true);
                            }else {
                                mCreditImproveTwoFragment.mRbHome72.setChecked(true);
                            }
                        }else {
                            mCreditImproveTwoFragment.mRbHome62.setChecked(true);
                        }
                        mCreditImproveTwoFragment.mTextHome9.setRigntText(bean.getCbCustomerCreditInfoVo().getCattleNum()+"");
                        mCreditImproveTwoFragment.mTextHome10.setRigntText(bean.getCbCustomerCreditInfoVo().getCattleNum()+"");
                        mCreditImproveTwoFragment.mTextHome11.setRigntText(bean.getCbCustomerCreditInfoVo().getCowNum()+"");
                        mCreditImproveTwoFragment.mTextHome12.setRigntText(bean.getCbCustomerCreditInfoVo().getAdultCattleNum()+"");
                        mCreditImproveTwoFragment.mTextHome13.setRigntText(bean.getCbCustomerCreditInfoVo().getBurdockNum()+"");
                        mCreditImproveTwoFragment.mTextHome14.setRigntText(bean.getCbCustomerCreditInfoVo().getAnnualSalary()+"");
                    }
                }).LoadNetData(mContext);
    }
    /*获取结婚状态*/
    public String getMarriedStatus(int marriedStatus){
        // Linear search through the first fragment's marriage list for the first item whose id
        // equals the value, returning its content. For example, value 2 returns the content of the
        // first item with id 2.
        for (int i=0;i<mCreditImproveOneFragment.mMarriedList.size();i++){
            if (mCreditImproveOneFragment.mMarriedList.get(i).getId()==marriedStatus){
                return mCreditImproveOneFragment.mMarriedList.get(i).getContent();
            }
        }
        // When no item matches, including an empty list, the result is "" and the widget shows
        // blank text.
        return "";
    }
    /*获取教育*/
    public String getEducationContent(int education){
        // Same linear search as getMarriedStatus, over mEducationList; the load stores this
        // response's education list in the fragment just before calling it.
        for (int i=0;i<mCreditImproveOneFragment.mEducationList.size();i++){
            if (mCreditImproveOneFragment.mEducationList.get(i).getId()==education){
                return mCreditImproveOneFragment.mEducationList.get(i).getContent();
            }
        }
        // An unknown id, or an empty list, yields "" rather than null, so the appended "" at the
        // callers never shows null.
        return "";
    }

}
