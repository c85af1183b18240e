/*
 * Two-step password reset. The user enters a phone number, requests an SMS code and submits it for
 * a server check. If the check passes, the hidden password fields appear and the same submit
 * button then sends the new password. The button's label holds the step: initDatas sets "下一步",
 * excuteConfirm switches it to "确认修改", and the submit listener branches on that label. The SMS
 * button stays disabled with a CDUtils countdown from the tap until a reply resets it.
 */
package com.syderen.xam.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.CDUtils;
import com.syderen.xam.utils.FormatUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.utils.JsonUtils;
import com.yang.library.utils.StringUtils;

public class ForgotPasswordActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mEditPhone;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private CustomTextView mEditPassword;
    private CustomTextView mEditPasswordConfirm;
    private Button mBtSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initListeners() {

        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops silently when getRightText() is empty. The value actually sent is read
                // with getRightText(false).
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String account = mEditPhone.getRightText(false);
                excuteCode(account);

                // Runs right after the request is issued, so repeated taps cannot send more SMS
                // until a callback re-enables the button.
                CDUtils.start(mBtPhoneCode);
                mBtPhoneCode.setClickable(false);
            }
        });

        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "下一步" contains "下" but "确认修改" does not, so this branch verifies the code and the
                // else branch changes the password.
                if (mBtSubmit.getText().toString().contains("下")) {


                    if ("".equals(mEditPhone.getRightText())) {
                        return;
                    }
                    String account = mEditPhone.getRightText(false);
                    String code = mEditUpdateCode.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        ToastUtil("请输入验证码");
                        return;
                    }
                    // Only the code goes to the server; the phone number is not part of this
                    // request.
                    excuteConfirm(code);
                } else {


                    // Each field must be non-empty before its value is read; any empty one ends
                    // the click without a message.
                    if ("".equals(mEditPhone.getRightText())) {
                        return;
                    }
                    String account = mEditPhone.getRightText(false);
                    if ("".equals(mEditPassword.getRightText())) {
                        return;
                    }
                    String password1 = mEditPassword.getRightText(false);
                    if ("".equals(mEditPasswordConfirm.getRightText())) {
                        return;
                    }
                    String password2 = mEditPasswordConfirm.getRightText(false);


                    // Lengths 8 to 16 inclusive pass. A 7-character password is rejected, a
                    // 16-character one accepted.
                    if (password1.length() < 8 || password1.length() > 16) {
                        ToastUtil("请输入8-16的密码");
                        return;
                    }
                    if (password2.length() < 8 || password2.length() > 16) {
                        ToastUtil("请输入8-16的密码");
                        return;
                    }
                    // Equality is checked only after both lengths pass, so a short mismatch
                    // reports the length message first.
                    if (!password1.equals(password2)) {
                        Toast.makeText(mContext, "两次密码输入的不一致", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    excutePassWord(account, "", password1, password2);


                }

            }
        });

    }

    @Override
    protected void initDatas() {
        // The phone field is restricted to digits, at most 11.
        mEditPhone.setOnlyNumber();
        mEditPhone.setRightMaxLength(11);
        mEditPassword.setRightPassword();
        mEditPasswordConfirm.setRightPassword();
        mBtSubmit.setText("下一步");
        // INVISIBLE keeps the layout space reserved, so showing the fields later does not shift
        // the other views.
        mEditPassword.setVisibility(View.INVISIBLE);
        mEditPasswordConfirm.setVisibility(View.INVISIBLE);
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv));
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEditPhone = (CustomTextView) findViewById(R.id.edit_phone);
        mEditUpdateCode = (EditText) findViewById(R.id.edit_update_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mEditPassword = (CustomTextView) findViewById(R.id.edit_password);
        mEditPasswordConfirm = (CustomTextView) findViewById(R.id.edit_password_confirm);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvTitle.setText("忘记密码");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finishSelf();
            }
        });

    }


    /**
     * 获取短信验证码
     */
    private void excuteCode(String telephone) {

        // The phone number is sent twice, in the URL path and as the "phone" parameter. The
        // Net2016Back handler resets the countdown and re-enables the button.
        NetUtils.Load().setUrl("common/sendSMSForSingle/" + telephone).setNetData("phone", telephone).setNet2016Back(new NetUtils.Net2016Back() {
            @Override
            public void success(BaseResponse base) {
                CDUtils.cancel();
                mBtPhoneCode.setText("获取验证码");
                mBtPhoneCode.setClickable(true);
            }
        }).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse base) {

                // On status 200 the server message is shown and the countdown keeps running. Any
                // other status resets the button so the user can retry at once.
                if (base.getStautscode() == 200) {
                    ToastUtil(base.getMsg());
                } else {
                    CDUtils.cancel();
                    mBtPhoneCode.setText("获取验证码");
                    mBtPhoneCode.setClickable(true);
                }

            }
        }).LoadNetData(mContext);


    }


    /**
     * 验证验证码
     */
    private void excuteConfirm(String validateCode) {


        NetUtils.Load().setUrl("nlg/cbCustomer/judgeCode/" + validateCode).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse base) {

                if (base.getStautscode() == 200) {
                    // The response JSON is read as a boolean. True reveals the password fields and
                    // relabels the button, moving the next click into the change-password branch.
                    // A non-200 status changes nothing on screen.
                    if (JsonUtils.getJsonBoolean(base.getJson())) {
                        mEditPassword.setVisibility(View.VISIBLE);
                        mEditPasswordConfirm.setVisibility(View.VISIBLE);
                        mBtSubmit.setText("确认修改");
                    } else {
                        ToastUtil("请输入正确的验证码");
                    }
                }

            }
        }).LoadNetData(mContext);
    }


    /**
     * 输入新密码
     */
    private void excutePassWord(String telephone, String oldPassword, String newPassword, String surePassword) {


        // Sends telephone, newPassword and sureNewPassword. The oldPassword argument is not part
        // of the request.
        NetUtils.Load().setUrl("nlg/cbCustomer/updatePassword").setNetData("telephone", telephone).setNetData("newPassword", newPassword).setNetData("sureNewPassword", surePassword).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse base) {
                // The server message is shown whatever the outcome, but only status 200 closes the
                // screen.
                ToastUtil(base.getMsg());
                if (base.getStautscode() == 200) {
                   finishSelf();
                }

            }
        }).LoadNetData(this);


    }
}
