/*
 * Hosts five tab fragments switched through a radio group, and on start checks for an app update,
 * silently logs in again with the saved phone and password, and loads the province list. Each tab
 * selection calls frameFragment, which hides all five fragments and then shows the chosen one,
 * adding it to the frame the first time it is used. The cart and mine tabs need a login: the
 * wanted index goes into SPConfig.FRAGMENT_POS_MAIN before LoginActivity starts for a result, and
 * onActivityResult reads it back to show that tab. Login and security-info responses are written
 * into static SPConfig fields and into UserInfo, which the rest of the app reads. Scanned QR codes
 * also come back through onActivityResult and are sent to a payment screen.
 */
package com.syderen.xam.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.AreaProvinceBean;
import com.syderen.xam.bean.CheckVersionBean;
import com.syderen.xam.bean.LoginBean;
import com.syderen.xam.bean.SafeInfoBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.ui.hybrid.hx_zhifu.HuoXuShiChangZhiFuActivity;
import com.syderen.xam.ui.improve.ImproveInformationActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.cart.CartPageFragment;
import com.syderen.xam.ui.main.hall.HallPageFragment;
import com.syderen.xam.ui.main.home.HomePageFragment;
import com.syderen.xam.ui.main.mine.MinePageFragment;
import com.syderen.xam.ui.main.shop.ShopPageFragment;
import com.syderen.xam.ui.order.PayScanActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.utils.EncryptUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.wang.update.util.UpdateAppUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.AppManager;
import com.yang.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends XActivity {

    /**
     * Request code for LoginActivity; onActivityResult matches it to restore the tab the user
     * asked for.
     */
    private final int ACTION_LOGIN_TAG = 1000;
    /**
     * Each fragment is created once with the activity and reused; mFragmentList gives them the
     * indexes 0 to 4 that frameFragment uses.
     */
    private HomePageFragment mHomePageFragment = new HomePageFragment();
    private HallPageFragment mHallPageFragment = new HallPageFragment();
    private ShopPageFragment mShopPageFragment = new ShopPageFragment();
    private CartPageFragment mCartPageFragment = new CartPageFragment();
    private MinePageFragment mMinePageFragment = new MinePageFragment();

    private FrameLayout mFragmentFrame;
    private RadioGroup mFragmentRg;
    private RadioButton mRbMain;
    private RadioButton mRbHall;
    private RadioButton mRbShop;
    private RadioButton mRbCart;
    private RadioButton mRbMine;

    /**
     * Filled in initDatas in the order home, hall, shop, cart, mine; these positions must match
     * the cases in the radio listener and the fixed loop bound of 5 in frameFragment.
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initListeners() {

        mFragmentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Home, hall and shop open without a login check; cart and mine save their index
                // first so a later login can return to them.
                switch (checkedId) {
                    case R.id.rb_main:
                        frameFragment(0);
                        break;
                    case R.id.rb_hall:
                        frameFragment(1);
                        break;
                    case R.id.rb_shop:
                        frameFragment(2);
                        break;
                    case R.id.rb_cart:
                        SPConfig.FRAGMENT_POS_MAIN = 3;
                        if (SPConfig.IS_LOGIN) {
                            frameFragment(3);
                        } else {
                            startActivityForResult(new Intent(mContext, LoginActivity.class), ACTION_LOGIN_TAG);
                        }
                        break;
                    case R.id.rb_mine:
                        SPConfig.FRAGMENT_POS_MAIN = 4;
                        if (SPConfig.IS_LOGIN) {
                            // Only auth status 1 or 4 opens the mine tab. USER_IS_AUTH is set by
                            // excuteSafe, so until that request returns it keeps whatever value
                            // SPConfig already held.
                            if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4)
                                frameFragment(4);
                            else {
                                // Any other status shows a two-button dialog: one button opens the
                                // profile completion screen, the other logs the user out.
                                SimpleDialogUtils.load(mContext)
                                        .setType(1)
                                        .setLeftString("退出登录")
                                        .setRightString("马上完善")
                                        .setTitleString("提示")
                                        .isShowClose(true)
                                        .setContentString("只有完善信息后才能进入个人中心")
                                        .setCallBack(new SimpleDialogUtils.Sure() {
                                            @Override
                                            public void sure() {
                                                goActivity(ImproveInformationActivity.class);
                                            }
                                        }).setCallBack(new SimpleDialogUtils.Cancel() {
                                    @Override
                                    public void cancel() {
                                        // Logging out resets the static login fields, clears
                                        // UserInfo and the SPUtils storage that holds the phone
                                        // and password excuteLogin reads, then opens the login
                                        // screen.
                                        SPConfig.USER_TOKEN = -1;
                                        SPConfig.USER_NAME = "";
                                        SPConfig.IS_LOGIN = false;
                                        UserInfo.clean();
                                        SPUtils.clear(mContext);
                                        goActivity(LoginActivity.class);
                                    }
                                }).show();
                            }
                        } else {
                            startActivityForResult(new Intent(mContext, LoginActivity.class), ACTION_LOGIN_TAG);
                        }
                        break;
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {

        mFragmentFrame = (FrameLayout) findViewById(R.id.fragment_frame);
        mFragmentRg = (RadioGroup) findViewById(R.id.fragment_rg);
        mRbMain = (RadioButton) findViewById(R.id.rb_main);
        mRbHall = (RadioButton) findViewById(R.id.rb_hall);
        mRbShop = (RadioButton) findViewById(R.id.rb_shop);
        mRbCart = (RadioButton) findViewById(R.id.rb_cart);
        mRbMine = (RadioButton) findViewById(R.id.rb_mine);
    }

    @Override
    protected void initDatas() {
        mFragmentList.add(mHomePageFragment);
        mFragmentList.add(mHallPageFragment);
        mFragmentList.add(mShopPageFragment);
        mFragmentList.add(mCartPageFragment);
        mFragmentList.add(mMinePageFragment);

        // The list above must be filled first, because checking the home button lets the listener,
        // once attached, index into it to show fragment 0.
        mRbMain.setChecked(true);
        // Startup starts three requests: the version check, an automatic login when a phone was
        // saved, and the province list.
        excute();
        excuteLogin((String) SPUtils.get(mContext, "phone", ""), (String) SPUtils.get(mContext, "password", ""));
        excuteP();
    }

    private void excute() {
        // Sends type2=front with the loading view and toasts hidden; on success, the server's
        // version name, notes and apk path go to UpdateAppUtils as an update that is not forced.
        NetUtils.Load()
                .setUrl("nlg/cbBaseAppVersion/queryLastVersionApp")
                .isShow(false)
                .isShowToast(false)
                .setNetData("type2", "front")
                .setCallBack(new NetDataBack<CheckVersionBean>() {
                    @Override
                    public void success(CheckVersionBean bean) {

                        UpdateAppUtils
                                .from((Activity) mContext)
                                .checkBy(1001)
                                .serverVersionName(bean.getCbBaseAppVersionVo().getAppVersion())
                                .updateInfo(bean.getCbBaseAppVersionVo().getContent())
                                .apkPath(bean.getCbBaseAppVersionVo().getFilePath())
                                .isForce(false)
                                .update();
                    }

                })
                .GetNetData(mContext);

    }

    /**
     * Both branches hide all five fragments first, so only the chosen one is visible afterwards.
     * For example, the first visit to the cart with pos 3 hides 0 to 4, adds the cart to
     * fragment_frame and shows it. pos must be 0 to 4, or the list lookup throws.
     */
    private void frameFragment(int pos) {
        if (mFragmentList.get(pos).isAdded()) {
            for (int i = 0; i < 5; i++) {
                hideFragment(mFragmentList.get(i));
            }
            showFragment(mFragmentList.get(pos));
        } else {
            for (int i = 0; i < 5; i++) {
                hideFragment(mFragmentList.get(i));
            }
            addFragment(R.id.fragment_frame, mFragmentList.get(pos));
            showFragment(mFragmentList.get(pos));
        }
    }

    /**
     * Public so that other screens can switch back to home; checking the button keeps the radio
     * group in step with the shown fragment.
     */
    public void goMainPage() {
        frameFragment(0);
        mRbMain.setChecked(true);
    }

    /**
     * Time of the last back press that showed the hint; the start value 0 makes the first press
     * always show it.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A first press at 10000 stores that time; a second press
        // at 11500 gives 1500, which is not over 2000, so all activities finish. A second press at
        // 12500 gives 2500 and only shows the hint again.
        if (System.currentTimeMillis() - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().finishAllActivity();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 118 counts as a successful login here, and the tab saved before
        // launching login is shown.
        if (requestCode == ACTION_LOGIN_TAG) {
            if (resultCode == 118) {
                frameFragment(SPConfig.FRAGMENT_POS_MAIN);
                if (SPConfig.FRAGMENT_POS_MAIN == 0)
                    mRbMain.setChecked(true);
            } else {
                // Otherwise the home button is selected; RadioButton.toggle does nothing when it
                // is already checked, so then no change event fires.
                mRbMain.toggle();
            }
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // Result from the ZXing scanner; a null result or empty contents are ignored.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                String contents = result.getContents();
                if (!TextUtils.isEmpty(contents)) {
                    // Codes starting with "HXDD," carry what follows the five-character prefix, so
                    // "HXDD,123" passes "123" as the HXDD extra. Without a login, the login screen
                    // opens instead and the scanned code is dropped.
                    if (contents.startsWith("HXDD,")) {
                        if (!SPConfig.IS_LOGIN)
                            goActivity(LoginActivity.class);
                        else {
                            Intent i = new Intent(getBaseContext(), HuoXuShiChangZhiFuActivity.class);
                            i.putExtra("HXDD", contents.substring(5));
                            startActivity(i);
                        }
                        return;
                    }
                    try {
                        // Any other code must decrypt with EncryptUtils into at least three
                        // comma-separated parts. The raw, still-encrypted contents are what
                        // PayScanActivity receives. A failed decryption shows the same
                        // invalid-code toast.
                        String[] strs = EncryptUtils.decrypt(contents, "bjdfmdkjyxgs").split(",");
                        if (strs.length < 3) {
                            ToastUtil("扫描的二维码不正确");
                            return;
                        }
                        goActivity(PayScanActivity.class, contents);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil("扫描的二维码不正确");
                    }
                }
            }
        }
        // The early returns above skip this call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Security info is reloaded each time the screen comes back while logged in, so the auth
        // status checked by the mine tab stays current.
        if (SPConfig.IS_LOGIN) {
            excuteSafe();
        }
    }

    /**
     * Each load empties SPConfig.sSortProvinces and refills it with one unselected PopTempletBean
     * per server entry, holding its id and name; an empty server list leaves it empty.
     */
    private void excuteP() {
        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryAllGrade1")
                .isShow(false)
                .setCallBack(new NetDataBack<AreaProvinceBean>() {
                    @Override
                    public void success(AreaProvinceBean bean) {
                        SPConfig.sSortProvinces.clear();
                        for (int i = 0; i < bean.getCbBaseGrade1List().size(); i++) {
                            PopTempletBean popBean = new PopTempletBean(bean.getCbBaseGrade1List().get(i).getId(), bean.getCbBaseGrade1List().get(i).getName(), false);
                            SPConfig.sSortProvinces.add(popBean);
                        }
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Silent login with the stored credentials; it is skipped when no phone is saved, for example
     * on first run or after logout cleared storage.
     */
    private void excuteLogin(final String phone, final String pwd) {
        if (TextUtils.isEmpty(phone))
            return;
        NetUtils.Load()
                .setUrl("nlg/cbCustomer/loginForAppPassword")
                .setNetData("telephone", phone)
                .setNetData("password", pwd)
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean bean) {
                        // On success, the credentials and login type are saved again, and the user
                        // data is copied into both SPConfig and UserInfo.
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "password", pwd);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);
                        SPConfig.USER_NAME = bean.getUser().getName();
                        SPConfig.USER_PHONE = bean.getUser().getTelephone();
                        SPConfig.USER_TOKEN = bean.getUser().getId();
                        SPConfig.USER_CUSTONER = bean.getUser().getCustomerId();
                        SPConfig.USER_TYPE = bean.getUser().getCustomerType();
                        SPConfig.IS_LOGIN = true;
                        UserInfo.getInstance().setUserName(bean.getUser().getName());
                        UserInfo.getInstance().setUserPhone(bean.getUser().getTelephone());
                        UserInfo.getInstance().setUserType(bean.getUser().getCustomerType());
                        SPConfig.USER_TOKEN = bean.getUser().getId();
                        UserInfo.getInstance().setUserID(bean.getUser().getId());
                        UserInfo.getInstance().setLogin(true);
                        UserInfo.getInstance().setIsPrimary(bean.getUser().getIsPrimary());
                        UserInfo.getInstance().setCustomerID(bean.getUser().getCustomerId());

                        // Customer type 0 takes the company contact person and contact phone as
                        // creator data; every other type uses the user's own name and phone.
                        if (SPConfig.USER_TYPE == 0) {
                            SPConfig.CREAT_NAME = bean.getUser().getContactPerson() + "";
                            SPConfig.CREAT_PHONE = bean.getUser().getCompanyContactTelephone() + "";
                        } else {
                            SPConfig.CREAT_NAME = bean.getUser().getName() + "";
                            SPConfig.CREAT_PHONE = bean.getUser().getTelephone() + "";
                        }
                        // Chained here so the auth status and account data load right after the
                        // automatic login succeeds.
                        excuteSafe();

                    }
                })
                .LoadNetData(this);
    }

    /**
     * 查询二次认证信息
     */
    private void excuteSafe() {

        NetUtils.Load()
                .setUrl("cbCustomer/queryUserInfo")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean bean) {

                        // Open-account flag 1 sets IS_BS_OPEN and stores the pay account; any
                        // other value clears the flag but leaves PAY_ACCOUNT at its previous
                        // value.
                        if (bean.getCbCustomerVo().getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = bean.getCbCustomerVo().getPayAccount();
                        } else SPConfig.IS_BS_OPEN = false;

                        // This status is what the mine tab compares against 1 and 4.
                        SPConfig.USER_IS_AUTH = bean.getCbCustomerVo().getStatus();

                        SPConfig.USER_SAFE_NAME = bean.getCbCustomerVo().getName();
                        SPConfig.USER_SAFE_CARD = bean.getCbCustomerVo().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_CARD2 = bean.getCbCustomerVo().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = bean.getCbCustomerVo().getTelephone();

                        SPConfig.USER_GRADE1_ID = bean.getCbCustomerVo().getGrade1();
                        SPConfig.USER_GRADE2_ID = bean.getCbCustomerVo().getGrade2();
                        SPConfig.USER_GRADE3_ID = bean.getCbCustomerVo().getGrade3();
                        SPConfig.USER_GRADE1_NAME = bean.getCbCustomerVo().getGrade1Name();
                        SPConfig.USER_GRADE2_NAME = bean.getCbCustomerVo().getGrade2Name();
                        SPConfig.USER_GRADE3_NAME = bean.getCbCustomerVo().getGrade3Name();

                        SPConfig.USER_BUSINESS_NAME = bean.getCbCustomerVo().getBusinessName();
                        SPConfig.USER_BUSINESS_PHONE = bean.getCbCustomerVo().getBusinessTel();


                        // Customer type 0 uses the logo image as the head image; other types use
                        // the personal head image.
                        if (bean.getCbCustomerVo().getCustomerType() == 0) {
                            SPConfig.USER_HEAD_IMAGE = bean.getCbCustomerVo().getLogoImage() + "";
                        } else {
                            SPConfig.USER_HEAD_IMAGE = bean.getCbCustomerVo().getHeadImage() + "";
                        }
                    }
                })
                .LoadNetData(mContext);
    }
}
