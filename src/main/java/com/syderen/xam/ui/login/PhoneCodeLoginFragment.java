/*
 * Logs a user in with a phone number and an SMS code, hosted by LoginActivity. The code button
 * sends the number to the single-send SMS endpoint and locks itself until a callback unlocks it.
 * The submit button posts the number, the code and a device ID to the login endpoint. A successful
 * login saves the number and the password passed in through setEditPhone to SPUtils, fills the
 * static SPConfig user fields, then starts a second request for account details. The activity gets
 * result 118 and is finished only from that second request's success callback, so SPConfig is
 * fully filled only on that path.
 */
package com.syderen.xam.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.LoginBean;
import com.syderen.xam.bean.SafeInfoBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.CDUtils;
import com.syderen.xam.utils.DeviceUtils;
import com.syderen.xam.utils.FormatUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.SPUtils;
import com.yang.library.utils.StringUtils;

public class PhoneCodeLoginFragment extends XFragment {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mEditPhone;
    private TextView mTv;
    private EditText mEditPhoneCode;
    private Button mBtPhoneCode;
    private Button mBtSubmit;
    /**
     * Holds the password passed to setEditPhone. It is saved unchanged on login success and stays
     * null if setEditPhone was never called.
     */
    private String mLoginPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_code_login;
    }

    @Override
    protected void initListeners() {
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number ends the tap silently, with no toast, and the button stays
                // clickable.
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String mEditPhoneString = mEditPhone.getRightText(false);
                excuteCode(mEditPhoneString);
                CDUtils.start(mBtPhoneCode);
                // The button stays unclickable until one of excuteCode's callbacks calls
                // CDUtils.cancel, restores the label and re-enables it, so repeated taps cannot
                // request a second code in the meantime.
                mBtPhoneCode.setClickable(false);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty number returns silently here too; only an empty code gets a toast.
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String mEditPhoneString = mEditPhone.getRightText(false);
                // The code is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String mEditPhoneCodeString = mEditPhoneCode.getText().toString().trim();
                if (StringUtils.isEmpty(mEditPhoneCodeString)) {
                    ToastUtil("请输入验证码");
                    return;
                }
                excuteLogin(mEditPhoneString, mEditPhoneCodeString);
            }
        });
    }

    @Override
    protected void initDatas() {
        mBtSubmit.setClickable(true);
        mEditPhone.setNumber();
        // The phone field accepts numbers only, up to 11 characters.
        mEditPhone.setRightMaxLength(11);
        FormatUtils.setTextRequire(mTv);
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEditPhone = (CustomTextView) findViewById(R.id.edit_phone);
        mTv = (TextView) findViewById(R.id.tv);
        mEditPhoneCode = (EditText) findViewById(R.id.edit_phone_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvTitle.setText("验证码登录");


        // The cast assumes the host is LoginActivity; any other host would throw
        // ClassCastException on tap.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).finishSelf();
            }
        });
    }

    /**
     * Prefills the phone field and keeps pwd for excuteLogin to save. It touches mEditPhone, so it
     * must run after initViews has bound the views.
     */
    public void setEditPhone(String phone, String pwd) {
        mEditPhone.setRigntText(phone);
        mLoginPwd = pwd;
    }


    /**
     * The success path runs in a fixed order: save phone, password and login type, fill SPConfig,
     * then call excuteSafe.
     */
    private void excuteLogin(final String phone, String code) {
        NetUtils.Load()
                .setUrl("nlg/cbCustomer/loginForAppSmscode")
                .setNetData("telephone", phone)
                .setNetData("smscode", code)
                .setNetData("deviceNumber", DeviceUtils.getUniquePsuedoID())
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean data) {
                        // phone is final so the anonymous callback can still read it after this
                        // method has returned.
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "password", mLoginPwd);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);

                        SPConfig.USER_NAME = data.getUser().getName();
                        SPConfig.USER_PHONE = data.getUser().getTelephone();
                        // The token field is filled with the user's id.
                        SPConfig.USER_TOKEN = data.getUser().getId();
                        SPConfig.USER_CUSTONER = data.getUser().getCustomerId();
                        SPConfig.USER_TYPE = data.getUser().getCustomerType();
                        SPConfig.IS_LOGIN = true;

                        // For customer type 0 the creator name and phone come from the contact
                        // person and the company contact telephone. For any other type they are
                        // the user's own name and telephone. The "" + concatenation turns a null
                        // value into the text "null".
                        if (SPConfig.USER_TYPE == 0) {
                            SPConfig.CREAT_NAME = "" + data.getUser().getContactPerson();
                            SPConfig.CREAT_PHONE = "" + data.getUser().getCompanyContactTelephone();
                        } else {
                            SPConfig.CREAT_NAME = "" + data.getUser().getName();
                            SPConfig.CREAT_PHONE = "" + data.getUser().getTelephone();
                        }

                        // The account-details request starts only after login succeeded and the
                        // SPConfig user fields are set.
                        excuteSafe();
                    }
                }).LoadNetData(mContext);
    }

    private void excuteSafe() {
        NetUtils.Load()
                .setUrl("cbCustomer/queryUserInfo")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean data) {

                        // Only openAccount == 1 writes PAY_ACCOUNT. In the other case PAY_ACCOUNT
                        // keeps whatever value it held before.
                        if (data.getCbCustomerVo().getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = data.getCbCustomerVo().getPayAccount();
                        } else {
                            SPConfig.IS_BS_OPEN = false;
                        }
                        SPConfig.USER_IS_AUTH = data.getCbCustomerVo().getStatus();
                        SPConfig.USER_SAFE_NAME = data.getCbCustomerVo().getName();
                        SPConfig.USER_SAFE_CARD = data.getCbCustomerVo().getLegalPersonIdcard();
                        // Both card fields receive the same legal-person ID card value.
                        SPConfig.USER_SAFE_CARD2 = data.getCbCustomerVo().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = data.getCbCustomerVo().getTelephone();

                        SPConfig.USER_GRADE1_ID = data.getCbCustomerVo().getGrade1();
                        SPConfig.USER_GRADE2_ID = data.getCbCustomerVo().getGrade2();
                        SPConfig.USER_GRADE3_ID = data.getCbCustomerVo().getGrade3();

                        SPConfig.USER_GRADE1_NAME = data.getCbCustomerVo().getGrade1Name();
                        SPConfig.USER_GRADE2_NAME = data.getCbCustomerVo().getGrade2Name();
                        SPConfig.USER_GRADE3_NAME = data.getCbCustomerVo().getGrade3Name();

                        // A status of 0 resets the main screen position to 0; any other status
                        // leaves FRAGMENT_POS_MAIN unchanged.
                        if (SPConfig.USER_IS_AUTH == 0) {
                            SPConfig.FRAGMENT_POS_MAIN = 0;
                        }

                        ((LoginActivity) getActivity()).setResult(118);
                        // The result is set before finishSelf so it is already in place when the
                        // activity closes. This step again depends on the host being
                        // LoginActivity.
                        SPConfig.TO_LOGIN = -1;
                        ((LoginActivity) getActivity()).finishSelf();
                    }
                })
                .LoadNetData(mContext);

    }

    /**
     * The phone is sent twice, once in the URL path and once as the phone parameter.
     */
    private void excuteCode(String phone) {
        NetUtils.Load()
                .setUrl("common/sendSMSForSingle/" + phone)
                .setNetData("phone", phone)
                .setNet2016Back(new NetUtils.Net2016Back() {
                    // This callback always undoes the lock set in the click handler: it cancels
                    // CDUtils, restores the label and makes the button clickable again.
                    @Override
                    public void success(BaseResponse e) {
                        CDUtils.cancel();
                        mBtPhoneCode.setText("获取验证码");
                        mBtPhoneCode.setClickable(true);
                    }
                })
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse e) {
                        // Status 200 shows the server message and leaves the button locked. Any
                        // other status unlocks it at once so the user can retry.
                        if (e.getStautscode() == 200) {
                            ToastUtil(e.getMsg());
                        } else {
                            CDUtils.cancel();
                            mBtPhoneCode.setText("获取验证码");
                            mBtPhoneCode.setClickable(true);
                        }
                    }
                })
                .LoadNetData(mContext);
    }
}
