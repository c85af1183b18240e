/*
 * Registers a new account with a phone number, a password entered twice, an SMS code and an invite
 * code. initViews binds the views and builds the agreement text, initDatas sets input limits, and
 * initListeners wires the buttons, so the views must be bound before the other two methods run.
 * The code button works like phone-code login but against the plain sendSMS endpoint. Submit
 * checks the fields in order and stops at the first failure, then posts everything to the register
 * endpoint. A 200 status shows a success toast and closes the screen; any other status shows the
 * server's message.
 */
package com.syderen.xam.ui.login;

import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.CDUtils;
import com.syderen.xam.utils.FormatUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.utils.StringUtils;

public class RegisterActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mEditPhone;
    private CustomTextView mEditPassword;
    private CustomTextView mEditPasswordConfirm;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private CheckBox mCbAgreement;
    private TextView mTvAgreement;
    private Button mBtSubmit;
    private TextView mTvLogin;
    private TextView mTv;
    /**
     * Its value is sent with registration whether or not anything was typed.
     */
    private CustomTextView mEditInviteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListeners() {
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number ends the tap with no message and leaves the button
                // clickable.
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String mEditPhoneString = mEditPhone.getRightText(false);
                excuteCode(mEditPhoneString);
                CDUtils.start(mBtPhoneCode);
                // Stays unclickable until an excuteCode callback re-enables it, so only one code
                // request can run at a time.
                mBtPhoneCode.setClickable(false);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: phone, password, confirmation, code, agreement.
                // The first failure returns, so at most one toast appears per tap, and empty
                // fields return silently.
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String mEditPhoneString = mEditPhone.getRightText(false);

                if ("".equals(mEditPassword.getRightText())) {
                    return;
                }
                String mEditPasswordString = mEditPassword.getRightText(false);
                // Length must be 8 to 16 inclusive, so 7 or 17 characters is rejected. The key
                // listener set in initDatas already limits the allowed characters.
                if (mEditPasswordString.length() < 8 || mEditPasswordString.length() > 16) {
                    ToastUtil("请输入8-16的密码");
                    return;
                }


                if ("".equals(mEditPasswordConfirm.getRightText())) {
                    return;
                }
                String mEditPasswordConfirmString = mEditPasswordConfirm.getRightText(false);
                // The confirmation gets the same 8–16 check on its own. The two entries are not
                // compared here and are sent unchanged as password and repassword.
                if (mEditPasswordConfirmString.length() < 8 || mEditPasswordConfirmString.length() > 16) {
                    ToastUtil("请输入8-16的密码");
                    return;
                }

                // Trimmed, so spaces alone count as an empty code.
                String mEditUpdateCodeString = mEditUpdateCode.getText().toString().trim();

                if (StringUtils.isEmpty(mEditUpdateCodeString)) {
                    ToastUtil("请输入验证码");
                    return;
                }

                // The box is checked again at submit time, in addition to the clickability toggle
                // set in initListeners.
                if (!mCbAgreement.isChecked()) {
                    ToastUtil("注册前请阅读并接受以上条款");
                    return;
                }

                excuteRegister(mEditPhoneString, mEditPasswordString, mEditPasswordConfirmString, mEditUpdateCodeString);
            }
        });
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

        // Unchecking makes submit unclickable and checking restores it. initDatas checks the box,
        // so the form starts out submittable.
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBtSubmit.setClickable(true);
                } else {
                    mBtSubmit.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        mCbAgreement.setChecked(true);
        mBtSubmit.setClickable(true);
        mEditPhone.setNumber();
        mEditPhone.setRightMaxLength(11);
        // Each password field is given a key listener that accepts only A–Z, a–z and 0–9.
        // setKeyListener takes the field's input type from the listener's getInputType, so
        // returning the text-password variation keeps it a password field.
        mEditPassword.setRightPassword();
        mEditPasswordConfirm.setRightPassword();
        mEditPassword.getRightView().setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
                        .toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        // The confirmation field gets the same listener, so both entries accept the same
        // characters.
        mEditPasswordConfirm.getRightView().setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
                        .toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        FormatUtils.setTextRequire(mTv);
        // The invite code accepts numbers only, up to 16 characters.
        mEditInviteCode.setRightMaxLength(16);
        mEditInviteCode.setOnlyNumber();
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEditPhone = (CustomTextView) findViewById(R.id.edit_phone);
        mEditPassword = (CustomTextView) findViewById(R.id.edit_password);
        mEditPasswordConfirm = (CustomTextView) findViewById(R.id.edit_password_confirm);
        mEditUpdateCode = (EditText) findViewById(R.id.edit_update_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        mTvAgreement = (TextView) findViewById(R.id.tv_agreement);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mTv = (TextView) findViewById(R.id.tv);
        mEditInviteCode = (CustomTextView) findViewById(R.id.edit_invite_code);
        mTvTitle.setText("注册");


        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // The agreement text is built here because mTvAgreement has just been bound.
        setProtocolText();
    }

    /**
     * Uses the sendSMS endpoint rather than the single-send one used by phone-code login. The
     * phone goes in the path and also as a parameter.
     */
    private void excuteCode(String phone) {
        NetUtils.Load()
                .setUrl("common/sendSMS/" + phone)
                .setNetData("phone", phone)
                .setNet2016Back(new NetUtils.Net2016Back() {
                    // Always undoes the button lock, whatever the outcome.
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
                        // Status 200 shows the message and keeps the button locked; any other
                        // status unlocks it immediately.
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

    /**
     * On status 200 shows a success toast and closes the screen. Any other status shows the
     * server's message and leaves the form filled in for correction.
     */
    private void excuteRegister(String phone, String pwd, String pwdConfirm, String code) {
        NetUtils.Load()
                .setUrl("nlg/cbCustomer/register")
                .setNetData("telephone", phone)
                .setNetData("password", pwd)
                .setNetData("repassword", pwdConfirm)
                .setNetData("checkcode", code)
                .setNetData("invitationCode", mEditInviteCode.getRightText(false))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse e) {

                        if (e.getStautscode() == 200) {
                            ToastUtil("注册成功");
                            finishSelf();
                        } else {
                            ToastUtil(e.getMsg());
                        }
                    }
                })
                .LoadNetData(mContext);

    }

    /**
     * Makes each of the two agreement titles in the consent line a blue, tappable link that opens
     * AgreementActivity.
     */
    private void setProtocolText() {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append("我已阅读并同意《示例站用户注册协议和隐私政策 个人版》和《示例站用户注册协议和隐私政策 企业版》");

        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first title opens AgreementActivity with "3" and the second with "4".
                goActivity(AgreementActivity.class, "", "3");
            }
        };
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goActivity(AgreementActivity.class, "", "4");
            }
        };
        // The text is 48 characters long. The prefix before the first 《 is 7 characters, so the
        // first 20-character title spans 7 to 27 (end exclusive), the joining 和 sits at index 27,
        // and the second title spans 28 to 48. Editing the text means recomputing these offsets.
        mSpannableStringBuilder.setSpan(c1, 7, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.setSpan(c2, 28, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(mSpannableStringBuilder);

        ForegroundColorSpan mForegroundColorSpan1 = new ForegroundColorSpan(
                Color.parseColor("#0000FF"));
        ForegroundColorSpan mForegroundColorSpan2 = new ForegroundColorSpan(
                Color.parseColor("#0000FF"));

        mSpannableStringBuilder.setSpan(mForegroundColorSpan1, 7, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.setSpan(mForegroundColorSpan2, 28, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to ClickableSpan; without it the titles would
        // be colored but not clickable.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the color spans and movement method are added; this last call decides
        // what the view shows.
        mTvAgreement.setText(mSpannableStringBuilder);
    }
}
