/*
 * Changes the login password in two steps, using the submit button's text as the step marker.
 * While the text is 下一步 only the old-password field is visible, and a tap sends that password to
 * judgePasswordIsTrue. A true data value reveals the two new-password fields and renames the
 * button 确认修改. A later tap checks the three fields locally and posts them to updatePassword,
 * closing the screen on status 200.
 */
package com.syderen.xam.ui.setting;

import android.text.method.PasswordTransformationMethod;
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
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLoginPasswordActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private Button mBtSubmit;

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mEditUpdateCode = (EditText) findViewById(R.id.edit_update_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvTitle.setText("修改登录密码");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label doubles as state: only a successful excuteConfirm changes it, so every
                // tap repeats step one until the server confirms the old password.
                if ("下一步".equals(mBtSubmit.getText().toString())) {
                    if (!isStringNull(mText1)) {
                        return;
                    }
                    excuteConfirm(mText1.getRightText());
                } else {
                    String oldPassword = mText1.getRightText(false);
                    String newPassword = mText2.getRightText(false);
                    String sureNewPassword = mText3.getRightText(false);
                    // Only the confirmation's length is checked, but the equality check below
                    // keeps the new password within 8 to 16 as well: 12345678 passes and 1234567
                    // is rejected. This length message appears before the empty-old-password
                    // message.
                    if (sureNewPassword.length() < 8 || sureNewPassword.length() > 16) {
                        ToastUtil("请输入8-16的密码");
                        return;
                    }
                    // 调用修改密码接口
                    if (StringUtils.isEmpty(oldPassword)) {
                        Toast.makeText(mContext, "请输入旧密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A null new password or any mismatch with the confirmation stops the flow
                    // here, before any request is sent.
                    if (newPassword == null || !newPassword.equals(sureNewPassword)) {
                        Toast.makeText(mContext, "两次密码输入的不一致", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    excuteNet(oldPassword, newPassword, sureNewPassword);
                }

            }
        });
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is made unclickable right after CDUtils.start, so repeated taps are
                // ignored while it stays disabled.
                CDUtils.start(mBtPhoneCode);
                mBtPhoneCode.setClickable(false);
                excuteCode();
            }
        });
    }

    @Override
    protected void initDatas() {
        // All three fields accept at most 16 letters or digits and show masked text; the minimum
        // of 8 is enforced only at submit.
        mText1.setRightMaxLength(16);
        mText1.setOnlyNumberOrLetter();
        mText2.setRightMaxLength(16);
        mText2.setOnlyNumberOrLetter();
        mText3.setRightMaxLength(16);
        mText3.setOnlyNumberOrLetter();
        mText1.getRightView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mText2.getRightView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mText3.getRightView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBtSubmit.setText("下一步");
        // INVISIBLE rather than GONE keeps their space in the layout, so revealing them in
        // excuteConfirm does not shift the other views.
        mText2.setVisibility(View.INVISIBLE);
        mText3.setVisibility(View.INVISIBLE);
    }

    private void excuteNet(String oldPassword, String newPassword, String sureNewPassword) {
        NetUtils.Load().setUrl("cbCustomer/updatePassword").setNetData("oldPassword", oldPassword).setNetData("newPassword", newPassword).setNetData("sureNewPassword", sureNewPassword).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                // Status 200 toasts the server message and closes the screen; any other status
                // toasts the message and keeps the fields filled for another try.
                if (response.getStautscode() == 200) {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    finishSelf();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }).LoadNetData(this);
    }

    private void excuteConfirm(String password) {
        NetUtils.Load().setUrl("cbCustomer/judgePasswordIsTrue").setNetData("password", password).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getJson());
                    // getBoolean throws if data is missing or is not a boolean; the exception is
                    // only printed, and the screen stays on step one.
                    boolean _data = jsonObject.getBoolean("data");
                    if (_data) {
                        mText2.setVisibility(View.VISIBLE);
                        mText3.setVisibility(View.VISIBLE);
                        mBtSubmit.setText("确认修改");
                    } else {
                        ToastUtil("原密码输入错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).LoadNetData(mContext);
    }

    private void excuteCode() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_login_password;
    }
}
