/*
 * Handles password login and, on success, loads the account profile before closing with result
 * code 118. Tapping submit, or pressing Enter on the password field, checks the trimmed name and
 * password and then has excuteLogin post them. If the server's reply message asks for
 * verification, the embedded PhoneCodeLoginFragment is given the credentials and its frame is
 * shown. A successful login saves the credentials to preferences, copies the user fields into the
 * static SPConfig and the UserInfo singleton, and only then calls excuteSafe. excuteSafe's success
 * fills the profile fields of SPConfig and finishes the activity, while Back also reports 118 and
 * resets the main tab position to 0.
 */
package com.syderen.xam.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.LoginBean;
import com.syderen.xam.bean.SafeInfoBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.SPUtils;

/**
 * 功能描述：登录界面(密码登录)
 */
public class LoginActivity extends XActivity {

    private RelativeLayout mRelativeRoot;
    private LinearLayout mLinearName;
    private EditText mEditLoginName;
    private TextView mDivideLine;
    private LinearLayout mLinearPassword;
    private EditText mEditLoginPassword;
    private TextView mDivideLine2;
    private LinearLayout mLinearCode;
    private EditText mEditLoginCode;
    private TextView mDivideLine3;
    private TextView mTvAnotherLogin;
    private Button mBtLoginSubmit;
    private TextView mTvRegister;
    private TextView mTvFindpwLogin;
    private TextView mTvContact;
    private TextView mTvQuestion;
    private FrameLayout mFramePhoneCode;

    /**
     * Created once with the activity, so excuteLogin passes the credentials into the same instance
     * that initDatas attaches to the phone-code frame.
     */
    PhoneCodeLoginFragment mPhoneCodeLoginFragment=new PhoneCodeLoginFragment();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mLinearName = (LinearLayout) findViewById(R.id.linear_name);
        mEditLoginName = (EditText) findViewById(R.id.edit_login_name);
        mDivideLine = (TextView) findViewById(R.id.divide_line);
        mLinearPassword = (LinearLayout) findViewById(R.id.linear_password);
        mEditLoginPassword = (EditText) findViewById(R.id.edit_login_password);
        mDivideLine2 = (TextView) findViewById(R.id.divide_line_2);
        mLinearCode = (LinearLayout) findViewById(R.id.linear_code);
        mEditLoginCode = (EditText) findViewById(R.id.edit_login_code);
        mDivideLine3 = (TextView) findViewById(R.id.divide_line_3);
        mTvAnotherLogin = (TextView) findViewById(R.id.tv_another_login);
        mBtLoginSubmit = (Button) findViewById(R.id.bt_login_submit);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mTvFindpwLogin = (TextView) findViewById(R.id.tv_findpw_login);
        mTvContact = (TextView) findViewById(R.id.tv_contact);
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mFramePhoneCode = (FrameLayout) findViewById(R.id.frame_phone_code);
    }

    @Override
    protected void initListeners() {
        mBtLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks use trimmed text, so input of only spaces is rejected. The name is
                // checked first, so each tap shows at most one prompt.
                String name = mEditLoginName.getText().toString().trim();
                String password = mEditLoginPassword.getText().toString().trim();
                if ("".equals(name)) {
                    Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(password)) {
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                excuteLogin(name,password);
            }
        });
        // Repeats the submit button's checks, so pressing Enter on the password field logs in
        // directly.
        mEditLoginPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so one key press starts one login and
                // not two (down and up). The up event falls through to return false.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String name = mEditLoginName.getText().toString().trim();
                    String password = mEditLoginPassword.getText().toString().trim();
                    if ("".equals(name)) {
                        Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if ("".equals(password)) {
                        Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    excuteLogin(name,password);
                    return true; //只有在次按键满足时才激活点击事件
                }
                // Returning false for every other key leaves normal typing to the EditText.
                return false;
            }
        });

        mTvFindpwLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(ForgotPasswordActivity.class);
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(RegisterActivity.class);
            }
        });
        mTvAnotherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to SMS login finishes this screen, so the two login screens replace
                // each other instead of stacking.
                goActivity(LoginPhoneActivity.class);
                finishSelf();
            }
        });
        mTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(ContactUsActivity.class);
            }
        });
        mTvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AgreementActivity.class, "", "1");
            }
        });
    }

    @Override
    protected void initDatas() {
        // The fragment is attached here, but its frame is made VISIBLE only by excuteLogin when
        // the server asks for verification.
        addFragment(R.id.frame_phone_code,mPhoneCodeLoginFragment);
    }

    @Override
    public void onBackPressed() {
        SPConfig.FRAGMENT_POS_MAIN = 0;
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives it. The same code is returned after a full login in excuteSafe.
        setResult(118);
        super.onBackPressed();
    }

    private void excuteLogin(String phone, String pwd) {
        // Two callbacks are registered. Net2016Back receives the raw BaseResponse and is used only
        // to detect a verification request, while the typed NetDataBack receives the parsed
        // LoginBean.
        NetUtils.Load()
                .setUrl("nlg/cbCustomer/loginForAppPassword")
                .setNetData("telephone", phone)
                .setNetData("password", pwd)
                .setNet2016Back(new NetUtils.Net2016Back() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        // server asks for an extra SMS verification: show the code login panel
                        if(baseResponse.getMsg().contains("验证")){
                            // Hands the same phone and password to the fragment so the code step
                            // can reuse them.
                            mPhoneCodeLoginFragment.setEditPhone(phone,pwd);
                            mFramePhoneCode.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean bean) {
                        // The credentials and SPConfig.LOGIN_TYPE are saved with SPUtils under the
                        // keys phone, password and login_type. LoginPhoneActivity writes the same
                        // keys.
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "password", pwd);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);
                        // SPConfig fields are static, so these values are visible across the app
                        // as soon as this callback runs.
                        SPConfig.USER_NAME = bean.getUser().getName();
                        SPConfig.USER_PHONE = bean.getUser().getTelephone();
                        SPConfig.IsPrimary = bean.getUser().getIsPrimary();
                        SPConfig.USER_TOKEN = bean.getUser().getId();
                        SPConfig.USER_CUSTONER = bean.getUser().getCustomerId();
                        SPConfig.USER_TYPE = bean.getUser().getCustomerType();
                        SPConfig.IS_LOGIN = true;

                        // UserInfo receives the same values as SPConfig, so a newly added user
                        // field has to be written to both.
                        UserInfo.getInstance().setUserName(bean.getUser().getName());
                        UserInfo.getInstance().setUserPhone(bean.getUser().getTelephone());
                        UserInfo.getInstance().setUserType(bean.getUser().getCustomerType());
                        SPConfig.USER_TOKEN = bean.getUser().getId();
                        UserInfo.getInstance().setUserID(bean.getUser().getId());
                        UserInfo.getInstance().setLogin(true);
                        UserInfo.getInstance().setIsPrimary(bean.getUser().getIsPrimary());
                        UserInfo.getInstance().setCustomerID(bean.getUser().getCustomerId());

                        // Customer type 0 takes the creator name and phone from the company
                        // contact fields, and any other type uses the user's own name and
                        // telephone. Prefixing "" always yields a String, so a null getter result
                        // becomes the text "null".
                        if (SPConfig.USER_TYPE == 0) {
                            SPConfig.CREAT_NAME = "" + bean.getUser().getContactPerson();
                            SPConfig.CREAT_PHONE = "" + bean.getUser().getCompanyContactTelephone();
                        } else {
                            SPConfig.CREAT_NAME = "" + bean.getUser().getName();
                            SPConfig.CREAT_PHONE = "" + bean.getUser().getTelephone();
                        }

                        // The profile is fetched only after the login data is stored. The activity
                        // closes from excuteSafe's success callback, not here.
                        excuteSafe();
                    }
                }).LoadNetData(this);
    }

    private void excuteSafe() {
        // Loads the customer profile into SPConfig and then closes the screen. finishSelf is
        // called only in the success callback, so if that callback is not reached the activity
        // stays open.
        NetUtils.Load()
                .setUrl("cbCustomer/queryUserInfo")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean safeInfoBean) {
                        // Only an open-account value of 1 stores PAY_ACCOUNT. Otherwise IS_BS_OPEN
                        // is cleared and PAY_ACCOUNT keeps whatever value it had before.
                        if (safeInfoBean.getCbCustomerVo().getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = safeInfoBean.getCbCustomerVo().getPayAccount();
                        } else {
                            SPConfig.IS_BS_OPEN = false;
                        }
                        SPConfig.USER_IS_AUTH = safeInfoBean.getCbCustomerVo().getStatus();
                        SPConfig.USER_SAFE_NAME = safeInfoBean.getCbCustomerVo().getName();
                        SPConfig.USER_SAFE_CARD = safeInfoBean.getCbCustomerVo().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_CARD2 = safeInfoBean.getCbCustomerVo().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = safeInfoBean.getCbCustomerVo().getTelephone();
                        SPConfig.USER_GRADE1_ID = safeInfoBean.getCbCustomerVo().getGrade1();
                        SPConfig.USER_GRADE2_ID = safeInfoBean.getCbCustomerVo().getGrade2();
                        SPConfig.USER_GRADE3_ID = safeInfoBean.getCbCustomerVo().getGrade3();
                        SPConfig.USER_GRADE1_NAME = safeInfoBean.getCbCustomerVo().getGrade1Name();
                        SPConfig.USER_GRADE2_NAME = safeInfoBean.getCbCustomerVo().getGrade2Name();
                        SPConfig.USER_GRADE3_NAME = safeInfoBean.getCbCustomerVo().getGrade3Name();
                        // Type 0 uses the logo image as the head image and other types use the
                        // personal head image. The type is read from the profile response, not
                        // from SPConfig.USER_TYPE set at login.
                        if (safeInfoBean.getCbCustomerVo().getCustomerType() == 0) {
                            SPConfig.USER_HEAD_IMAGE = "" + safeInfoBean.getCbCustomerVo().getLogoImage();
                        } else {
                            SPConfig.USER_HEAD_IMAGE = "" + safeInfoBean.getCbCustomerVo().getHeadImage();
                        }
                        // A status of 0 also resets the main tab position to 0.
                        if (SPConfig.USER_IS_AUTH == 0) {
                            SPConfig.FRAGMENT_POS_MAIN = 0;
                        }
                        // Result 118 matches the back-press path, and TO_LOGIN is set to -1 before
                        // the activity finishes.
                        setResult(118);
                        SPConfig.TO_LOGIN = -1;
                        finishSelf();
                    }
                })
                .LoadNetData(mContext);
    }


}
