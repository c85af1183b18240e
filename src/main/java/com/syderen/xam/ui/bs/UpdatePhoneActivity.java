/*
 * The confirm button's click handler validates the input, keeps the accepted number in mPhone and
 * passes the number and password to executeUpdatePhone. That request's callback parses the
 * response JSON and starts the web screen with type 9. Views are looked up in initViews and read
 * by the listeners, so those lookups must run before any click handler fires.
 */
package com.syderen.xam.ui.bs;

import android.content.Intent;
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
import com.yang.library.netutils.BaseResponse;
import com.yang.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for rebinding the account phone. It checks that a login password is typed and the number
 * is well formed, then asks the server, which checks the password, for a page URL and opens it in
 * BSWebActivity.
 */
public class UpdatePhoneActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditLoginPassword;
    private TextView mTvUpdateArea;
    private EditText mEditUpdatePhone;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private Button mBtUpdateSure;
    private String mPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initViews() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mEditLoginPassword = (EditText) findViewById(R.id.edit_login_password);
        mTvUpdateArea = (TextView) findViewById(R.id.tv_update_area);
        mEditUpdatePhone = (EditText) findViewById(R.id.edit_update_phone);
        mEditUpdateCode = (EditText) findViewById(R.id.edit_update_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mBtUpdateSure = (Button) findViewById(R.id.bt_update_sure);
    }

    @Override
    protected void initListeners() {
        // The password is checked before the number, and each failure shows its toast and returns
        // before any request. With an empty password and a malformed number, only the password
        // prompt appears.
        mBtUpdateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields are trimmed, so leading or trailing spaces in the password are
                // stripped before it is sent.
                String phone = mEditUpdatePhone.getText().toString().trim();
                String code = mEditUpdateCode.getText().toString().trim();
                String password = mEditLoginPassword.getText().toString().trim();
                if (StringUtils.isEmpty(password)){
                    Toast.makeText(mContext, "请输入登录密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isPhoneNumber(phone)){
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPhone = phone;
                executeUpdatePhone(phone, password);
            }
        });
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void initDatas() {
        mTvTitle.setText("修改绑定手机");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * The new number is sent as the last path segment of the URL, the login password as a form
     * field for the server to check.
     */
    private void executeUpdatePhone(String phone, String password) {
        // The number is appended to the path as typed, so it has passed isPhoneNumber at the only
        // shown call site.
        NetUtils.Load().setUrl("cbCustomer/updateTelephone/" + phone)
                .setNetData("password", password)
                .setNetData("chanCode", 16)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is shown for every response, whether or not the
                        // status is 200.
                        ToastUtil(response.getMsg());
                        // Only status 200 leads to parsing; any other code leaves the user here
                        // with just the toast.
                        if (response.getStautscode() == 200){
                            try {
                                // The response must look like {"data":{"url":...}}. A missing key
                                // throws JSONException, which is caught and printed, so no screen
                                // opens.
                                JSONObject object = new JSONObject(response.getJson());
                                String url = object.getJSONObject("data").getString("url");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 9);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).LoadNetData(mContext);
    }
}
