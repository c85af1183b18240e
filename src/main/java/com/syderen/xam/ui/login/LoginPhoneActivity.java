/*
 * Logs in with a phone number and an SMS verification code, then closes with result code 118. The
 * code button requests an SMS for the entered number and starts a countdown, which is cancelled
 * and reset if the reply status is not 200. Submit, or Enter on the code field, checks both
 * trimmed fields and posts them to the check-code login endpoint. On success the phone and code
 * are saved to preferences, a subset of user fields is copied into SPConfig, and the activity
 * finishes. Unlike LoginActivity, it fetches no profile and fills no UserInfo.
 */
package com.syderen.xam.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.LoginBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.CDUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.SPUtils;

/**
 * 功能描述：登录界面(手机登录)
 */
public class LoginPhoneActivity extends XActivity {

    private RelativeLayout mRelativeRoot;
    private LinearLayout mLinearName;
    private EditText mEditLoginName;
    private TextView mDivideLine;
    private LinearLayout mLinearPassword;
    /**
     * Holds the SMS code, not a password; excuteLogin sends it as checkcode.
     */
    private EditText mEditLoginPassword;
    private TextView mDivideLine2;
    private LinearLayout mLinearCode;
    private EditText mEditLoginCode;
    private TextView mDivideLine3;
    private TextView mTvAnotherLogin;
    private Button mBtLoginSubmit;
    private TextView mTvRegister;
    private TextView mTvFindpwLogin;
    private Button mBtPhoneCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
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
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
    }

    @Override
    protected void initListeners() {
        mBtLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the password screen, except that an empty second field prompts
                // for the verification code.
                String name = mEditLoginName.getText().toString().trim();
                String password = mEditLoginPassword.getText().toString().trim();
                if ("".equals(name)) {
                    Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(password)) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                excuteLogin(name, password);
            }
        });
        mEditLoginPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's ACTION_DOWN logs in, so a single press does not submit twice. Other
                // keys return false and are left to normal input.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String name = mEditLoginName.getText().toString().trim();
                    String password = mEditLoginPassword.getText().toString().trim();
                    if ("".equals(name)) {
                        Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if ("".equals(password)) {
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    excuteLogin(name, password);
                    return true; //只有在次按键满足时才激活点击事件
                }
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
                // Switches back to password login and finishes this screen, so the two do not
                // stack.
                goActivity(LoginActivity.class);
                finishSelf();
            }
        });
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check uses the untrimmed text, so a name made only of spaces still sends a
                // request, unlike the submit checks.
                if ("".equals(mEditLoginName.getText().toString())) {
                    return;
                }
                String phone = mEditLoginName.getText().toString();
                excuteCode(phone);
                // The countdown starts and the button is disabled right after excuteCode is
                // called, before any reply arrives. excuteCode's non-200 branch undoes both.
                CDUtils.start(mBtPhoneCode);
                mBtPhoneCode.setClickable(false);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Clears both fields when the screen is set up, so no earlier input remains.
        mEditLoginName.setText("");
        mEditLoginPassword.setText("");
    }

    @Override
    public void onBackPressed() {
        SPConfig.FRAGMENT_POS_MAIN = 0;
        // Same as LoginActivity's back handling: the result is set before super finishes the
        // activity.
        setResult(118);
        super.onBackPressed();
    }

    private void excuteLogin(String phone, String pwd) {
        // The SMS code is sent as checkcode, but on success it is saved under the password key,
        // the same key LoginActivity fills with the typed password.
        NetUtils.Load()
                .setUrl("nlg/cbCustomer/loginForAppCheckcode")
                .setNetData("telephone", phone)
                .setNetData("checkcode", pwd)
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean bean) {
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "password", pwd);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);


                        // Only these SPConfig fields are set here. IsPrimary, the creator fields
                        // and the profile fields keep their previous values.
                        SPConfig.USER_NAME = bean.getUser().getName();
                        SPConfig.USER_PHONE = bean.getUser().getTelephone();
                        SPConfig.USER_TOKEN = bean.getUser().getId();
                        SPConfig.USER_CUSTONER = bean.getUser().getCustomerId();
                        SPConfig.USER_TYPE = bean.getUser().getCustomerType();
                        SPConfig.IS_LOGIN = true;

                        // Finishes right after storing the login, with the same result 118 and
                        // TO_LOGIN of -1 as the last step of the password flow.
                        setResult(118);
                        SPConfig.TO_LOGIN = -1;
                        finishSelf();
                    }
                })
                .LoadNetData(this);
    }


    private void excuteCode(String phone) {
        // The phone number goes both into the URL path and into the phone parameter.
        NetUtils.Load()
                .setUrl("common/sendSMSForSingle/" + phone)
                .setNetData("phone", phone)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // Status 200 shows the server message and leaves the countdown running.
                        // Any other status takes the branch below.
                        if (response.getStautscode() == 200) {
                            ToastUtil(response.getMsg());
                        } else {
                            // sending failed: stop the countdown and let the user retry
                            CDUtils.cancel();
                            mBtPhoneCode.setText("获取验证码");
                            mBtPhoneCode.setClickable(true);
                        }
                    }
                }).LoadNetData(mContext);
    }
}
