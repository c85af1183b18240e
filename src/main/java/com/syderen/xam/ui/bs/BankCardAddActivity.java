/*
 * Drives a screen with two modes picked by the "isOpen" extra. Without it, the screen opens a
 * payment account through executeOpen. With it, the card number is first checked by
 * executeCardInfo and then bound by executeAddCard. The submit button's text serves as the step
 * state: it reads 下一步 before the check, and executeCardInfo then sets it to 确认添加 or 首笔认证. The
 * bank, the area (from BSAreaActivity) and a branch (queried by excuteAreaBank and picked in a
 * side popup) must all be chosen before the bind request is built. initDatas starts a
 * payment-platform login whose callback fills sPayToken, which the branch query and bind requests
 * send.
 */
package com.syderen.xam.ui.bs;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BSCityBankListBean;
import com.syderen.xam.bean.BsCardInfoBean;
import com.syderen.xam.bean.PayLoginBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.HideUtils;
import com.syderen.xam.utils.MD5Utils;
import com.syderen.xam.views.CustomTextView;
import com.syderen.xam.views.SidePopWindow;
import com.wang.autolayout.AutoRadioGroup;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that collects bank, area and branch choices, then either opens a payment account or binds
 * a card.
 */
public class BankCardAddActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mEditPhone;
    private CustomTextView mEditEmail;
    private Button mBtOpen;
    private LinearLayout mLinearBank;
    private TextView mTvBank;
    private ImageView mImage;
    private CustomTextView mTextBank;
    private CustomTextView mTextArea;
    private CustomTextView mEditAreaBank;
    private EditText mEditAreaBankKey;
    private Button mBtAreaBank;
    private CustomTextView mTextAreaBank;
    private CustomTextView mEditBank;
    private RelativeLayout mRelativeCardType;
    private AutoRadioGroup mRg;
    private RadioButton mRbNormal;
    private RadioButton mRbSpecial;
    private TextView mLine;
    private EditText mEditCode;
    private Button mBtPhoneCode;
    private Button mBtSubmit;
    private CustomTextView mTextAccountName;
    private CustomTextView mTextAccountNo;
    private LinearLayout mLinearBankInfo;
    private TextView mTvTip;
    private String mAuthUrl;
    public static String mBnkNo;
    private String mOrderNo;
    /**
     * -1 means no area has been chosen yet. Submit requires mProvinceId > 0, and onStart only
     * re-queries branches when mCityCode > 0.
     */
    private int mProvinceId = -1, mCityCode = -1;
    private SidePopWindow mSidePopWindow;
    /**
     * Refilled by each excuteAreaBank response in the same order as the name list given to the
     * popup, so a popup position indexes straight into this list.
     */
    private List<BSCityBankListBean.PayBsbBanknoListBean.ListBean> mAreaBankList = new ArrayList<>();
    /**
     * Index into mAreaBankList of the branch picked in the side popup. Every branch query refills
     * the list and sets this index past its end, so a branch must be picked again before binding.
     */
    private int mSelectedPos;
    /**
     * Public static fields that the submit checks, branch query and bind request all read. This
     * class only ever writes empty strings to mBankName and mBnkCode (in onDestroy), so their
     * values are set from outside the class.
     */
    public static String mBankName, mBankType, mBnkCode;
    /**
     * 支付平台令牌
     */
    public static int sPayToken;
    /**
     * 账户类型 1余额账户  其他为快贷账户
     */
    private int mAccountType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mEditPhone = (CustomTextView) findViewById(R.id.edit_phone);
        mEditEmail = (CustomTextView) findViewById(R.id.edit_email);
        mBtOpen = (Button) findViewById(R.id.bt_open);
        mLinearBank = (LinearLayout) findViewById(R.id.linear_bank);
        mTvBank = (TextView) findViewById(R.id.tv_bank);
        mImage = (ImageView) findViewById(R.id.image);
        mTextBank = (CustomTextView) findViewById(R.id.text_bank);
        mTextArea = (CustomTextView) findViewById(R.id.text_area);
        mEditAreaBank = (CustomTextView) findViewById(R.id.edit_Area_bank);
        mEditAreaBankKey = (EditText) findViewById(R.id.edit_area_bank_key);
        mBtAreaBank = (Button) findViewById(R.id.bt_area_bank);
        mTextAreaBank = (CustomTextView) findViewById(R.id.text_area_bank);
        mEditBank = (CustomTextView) findViewById(R.id.edit_bank);
        mRelativeCardType = (RelativeLayout) findViewById(R.id.relative_card_type);
        mRg = (AutoRadioGroup) findViewById(R.id.rg);
        mRbNormal = (RadioButton) findViewById(R.id.rb_normal);
        mRbSpecial = (RadioButton) findViewById(R.id.rb_special);
        mLine = (TextView) findViewById(R.id.line);
        mEditCode = (EditText) findViewById(R.id.edit_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTextAccountName = (CustomTextView) findViewById(R.id.text_account_name);
        mTextAccountNo = (CustomTextView) findViewById(R.id.text_account_no);
        mLinearBankInfo = (LinearLayout) findViewById(R.id.linear_bank_info);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        // initDatas overwrites this title once the mode is known.
        mTvTitle.setText("添加银行卡");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        // One handler serves all three steps and chooses its action from the button's current
        // text, which executeCardInfo rewrites.
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("下一步".equals(mBtSubmit.getText().toString())) {
                    // An empty card number returns silently, with no toast.
                    if ("".equals(mEditBank.getRightText())) {
                        return;
                    }
                    executeCardInfo(mEditBank.getRightText(false));
                } else if ("首笔认证".equals(mBtSubmit.getText().toString())) {
                    Intent intent = new Intent(mContext, BSWebActivity.class);
                    intent.putExtra("type", 14);
                    intent.putExtra("url", mAuthUrl);
                    startActivity(intent);
                    // The activity finishes so that going back from the web page does not return
                    // to this form.
                    finishSelf();
                } else {
                    if (TextUtils.isEmpty(mBankName)) {
                        ToastUtil("请先选择银行");
                        return;
                    }
                    // mProvinceId stays -1 until BSAreaActivity returns a result, so this also
                    // catches a user who backed out of the area screen.
                    if (mProvinceId <= 0) {
                        ToastUtil("请选择开户行地区");
                        return;
                    }
                    if ("".equals(mEditBank.getRightText())) {
                        return;
                    }
                    // 未选择有效的开户行时不提交
                    if (mSelectedPos >= mAreaBankList.size()) {
                        ToastUtil("请选择开户行");
                        return;
                    }
                    // Example: a query returning 3 branches sets mSelectedPos to 3, which fails
                    // the check above until a popup pick sets it to 0, 1 or 2. executeAddCard
                    // reads mAreaBankList at that index.
                    String bindAcctNo = mEditBank.getRightText(false);
                    executeAddCard(bindAcctNo);
                }
            }
        });

        mBtOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                // The number is checked only when it is not empty; an empty field returns silently
                // above.
                if (!StringUtils.isPhoneNumber(mEditPhone.getRightText())) {
                    ToastUtil("请输入正确的手机号码");
                    return;
                }
                executeOpen();
            }
        });
        mTextBank.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user comes back, onStart shows mBankName and re-queries branches.
                goActivity(BankListActivity.class);
            }
        });
        mTextArea.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code is 1110, but onActivityResult matches only the result code
                // 1120.
                startActivityForResult(new Intent(mContext, BSAreaActivity.class), 1110);
            }
        });
        mBtAreaBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every tap. pos is the index into the list last
                // passed to setDates.
                mSidePopWindow.setOnItemClick(new SidePopWindow.OnItemClick() {
                    @Override
                    public void onClick(int pos, String key) {
                        mTextAreaBank.setRigntText(key);
                        mSelectedPos = pos;
                    }
                });
                // A freshly inflated copy of this layout is passed, not the view already on
                // screen.
                mSidePopWindow.showPopupWindow(LayoutInflater.from(mContext).inflate(R.layout.activity_bank_card_add, null, false));
            }
        });
        mEditAreaBankKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new branch query right away, with no delay, even when the
                // keyword becomes empty.
                excuteAreaBank();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Both mBtAreaBank's handler and excuteAreaBank's callback use this popup.
        mSidePopWindow = new SidePopWindow(mActivity);
        mText1.setRigntText(SPConfig.USER_SAFE_NAME);
        // The ID number is shown masked; both identity rows are then made read-only below.
        mText2.setRigntText(HideUtils.getSentiveIdentityCard(SPConfig.USER_SAFE_CARD));
        mEditPhone.setRigntText(SPConfig.USER_SAFE_PHONE);
        mEditPhone.setRightEditable(false);
        // The card number takes digits only, up to 20 characters; the phone number is limited to
        // 11.
        mEditBank.getRightView().setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditBank.getRightView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mEditPhone.setNumber();
        mEditPhone.getRightView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        //已开通支付账户时添加银行卡，否则开通支付账户
        if (getIntent().getBooleanExtra("isOpen", false)) {
            mTvTitle.setText("添加银行卡");
            mEditPhone.setVisibility(View.GONE);
            mEditEmail.setVisibility(View.GONE);
            mBtOpen.setVisibility(View.GONE);
            mLinearBank.setVisibility(View.VISIBLE);
            mLinearBankInfo.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("开通支付账户");
            mLinearBank.setVisibility(View.GONE);
            mEditPhone.setVisibility(View.VISIBLE);
            mEditEmail.setVisibility(View.VISIBLE);
            mBtOpen.setVisibility(View.VISIBLE);
        }
        mText1.setRightEditable(false);
        mText2.setRightEditable(false);
        mEditAreaBank.setVisibility(View.GONE);
        mTextAreaBank.setLeftText("");
        // This login is asynchronous. Its callback stores sPayToken, and requests sent before it
        // arrives carry the token's earlier value.
        excutePayLogin();
        // A value of 1 shows the balance account; any other value shows the 快贷 account. The same
        // value is sent as accountType when binding.
        mAccountType = getExtraInt();
        if (mAccountType == 1) {
            mTextAccountName.setRigntText("余额账户");
            mTextAccountNo.setRigntText(SPConfig.USER_CASH_ACCOUNT);
        } else {
            mTextAccountName.setRigntText("快贷账户");
            mTextAccountNo.setRigntText(SPConfig.USER_LIMIT_ACCOUNT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 开通支付账户
     */
    private void executeOpen() {
        // The request posts the stored name and certificate number plus the entered phone and
        // email. Integer.valueOf throws NumberFormatException if USER_TOKEN is not numeric.
        NetUtils.Load().setUrl("cbCustomer/addPayAccount")
                .setNetData("CustName", SPConfig.USER_SAFE_NAME)
                .setNetData("CertNo", SPConfig.USER_SAFE_CARD2)
                .setNetData("MobileNo", mEditPhone.getRightText(false))
                .setNetData("Email", mEditEmail.getRightText(false))
                .setNetData("access_token", Integer.valueOf(SPConfig.USER_TOKEN))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is toasted whether or not the request succeeded.
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            try {
                                // On status 200, the "data" field holds a page URL that is opened
                                // in BSWebActivity as type 7. A parse failure only prints a stack
                                // trace, and the screen stays open.
                                JSONObject jsonObject = new JSONObject(response.getJson());
                                String pageUrl = jsonObject.getString("data");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 7);
                                intent.putExtra("url", pageUrl);
                                startActivity(intent);
                                finishSelf();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadPayData(mContext);
    }

    /**
     * 银行卡绑卡
     */
    private void executeAddCard(String bindAcctNo) {
        // BindBankNo and BindBankName come from the branch at mSelectedPos, which the submit guard
        // keeps inside the list. sPayToken is sent as both access_token and userId.
        NetUtils.Load().setUrl("App/appZsjFUserBankCard/bindAcctPG")
                .setNetData("BindAcctNo", bindAcctNo)
                .setNetData("Bank", mBankName)
                .setNetData("BankCode", mBnkCode)
                .setNetData("BindBankNo", mAreaBankList.get(mSelectedPos).getBankNo())
                .setNetData("BindBankName", mAreaBankList.get(mSelectedPos).getBankName())
                .setNetData("access_token", sPayToken)
                .setNetData("payNoticeUrl", "https://www.portal.example/xam-portal/nlg/cbCustomer/callbackBusiness")
                .setNetData("businessType", 3)
                .setNetData("userId", sPayToken)
                .setNetData("accountType", mAccountType)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getJson());
                                // On status 200, the returned URL is opened as type 8 and this
                                // screen closes.
                                String pageUrl = jsonObject.getString("data");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 8);
                                intent.putExtra("url", pageUrl);
                                startActivity(intent);
                                finishSelf();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadPayData(mContext);
    }

    /**
     * 查询地区开户行
     */
    private void excuteAreaBank() {
        // The query combines the typed keyword, the chosen city code and the static mBankType.
        NetUtils.Load().setUrl("payBsbBankno/nlg/queryPage2")
                .setNetData("access_token", sPayToken)
                .setNetData("p", 1)
                .setNetData("r", 100)
                .setNetData("bankName", mEditAreaBankKey.getText().toString())
                .setNetData("cityCode", mCityCode)
                .setNetData("bankType", mBankType)
                .isShow(false)
                .setCallBack(new NetDataBack<BSCityBankListBean>() {
                    @Override
                    public void success(BSCityBankListBean bean) {
                        List<String> list = new ArrayList<>();
                        mAreaBankList.clear();
                        // Names and beans are added in the same loop, so popup position i and
                        // mAreaBankList index i refer to the same branch.
                        for (int i = 0; i < bean.getPayBsbBanknoList().getList().size(); i++) {
                            list.add(i, bean.getPayBsbBanknoList().getList().get(i).getBankName());
                            mAreaBankList.add(bean.getPayBsbBanknoList().getList().get(i));
                        }
                        mSelectedPos = mAreaBankList.size();
                        // The previous branch text is cleared along with the selection, since the
                        // old index no longer matches the new list.
                        mTextAreaBank.setRigntText("");
                        mSidePopWindow.setDates(list);
                    }
                }).LoadPayData(mContext);
    }

    /**
     * 登陆支付平台
     */
    private void excutePayLogin() {
        // The secretKey sent with the login is an MD6 hash of the payment account joined with the
        // constants shown here.
        NetUtils.Load().setUrl("App/nlg/appExtsysLogin")
                .setNetData("loginName", SPConfig.PAY_ACCOUNT)
                .setNetData("extsysType", "100000000006")
                .setNetData("secretKey", MD5Utils.MD6(SPConfig.PAY_ACCOUNT + "100000000006" + "YOUR_SECRET_SALT"))
                .isShow(false)
                .setCallBack(new NetDataBack<PayLoginBean>() {
                    @Override
                    public void success(PayLoginBean bean) {
                        // The user id is kept as the payment token for the branch query and bind
                        // requests.
                        sPayToken = bean.getUser().getId();
                    }
                })
                .LoadPayData(mContext);
    }

    /**
     * 查询银行卡的基本信息
     */
    private void executeCardInfo(String bindAcctNo) {
        // The card number is placed in the URL path, and accountType is sent as 1 whatever
        // mAccountType holds.
        NetUtils.Load().setUrl("cbCustomer/authenticationOther/" + bindAcctNo)
                .setNetData("access_token", Integer.valueOf(SPConfig.USER_TOKEN))
                .setNetData("chanCode", "15")
                .setNetData("accountType", 1)
                .setCallBack(new NetDataBack<BsCardInfoBean>() {
                    @Override
                    public void success(BsCardInfoBean bean) {
                        // A cardStatus of "1", or an authenticationStatus of "1" or "2", moves the
                        // screen to the 确认添加 step. A status of "0" means authentication is
                        // pending, so the screen toasts and closes. Any other status switches to
                        // the first-payment step and keeps the auth URL for the next tap.
                        if ("1".equals(bean.getCardStatus())) {
                            mLinearBankInfo.setVisibility(View.VISIBLE);
                            mBtSubmit.setText("确认添加");
                        } else if ("1".equals(bean.getAuthenticationStatus())) {
                            mLinearBankInfo.setVisibility(View.VISIBLE);
                            mBtSubmit.setText("确认添加");
                        } else if ("2".equals(bean.getAuthenticationStatus())) {
                            mLinearBankInfo.setVisibility(View.VISIBLE);
                            mBtSubmit.setText("确认添加");
                        } else if ("0".equals(bean.getAuthenticationStatus())) {
                            ToastUtil("该银行卡认证中,请勿重复提交");
                            finishSelf();
                        } else {
                            mBtSubmit.setText("首笔认证");
                            mTextAccountName.setVisibility(View.VISIBLE);
                            mTextAccountNo.setVisibility(View.VISIBLE);
                            mTvTip.setVisibility(View.VISIBLE);
                            mAuthUrl = bean.getAuthUrl();
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. A null Intent is ignored, which leaves the area
        // unchosen.
        if (resultCode == 1120) {
            if (data == null) return;
            // The display text joins the province and city names with nothing between them.
            mTextArea.setRigntText(data.getStringExtra("p") + data.getStringExtra("c"));
            mProvinceId = data.getIntExtra("pid", -1);
            mCityCode = data.getIntExtra("cityCode", -1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs both on first display and on return from the bank list. Re-querying here
        // refills the branch list and clears any branch already picked.
        if (!TextUtils.isEmpty(mBankName)) {
            mTextBank.setRigntText(mBankName);
            if (mCityCode > 0)
                excuteAreaBank();
        }
    }

    @Override
    protected void onDestroy() {
        // The static bank name and code are cleared so the next instance starts without a bank;
        // mBankType and sPayToken keep their values.
        mBankName = "";
        mBnkCode = "";
        super.onDestroy();
    }
}
