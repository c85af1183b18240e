/*
 * Builds the personal-centre settings screen. initViews binds the rows. initDatas fills in the
 * account-type choices, user name, language switch and row visibility from SPConfig and stored
 * preferences. initListeners wires up the clicks. Most rows open another activity through onClick;
 * the pay-code row first asks for an account type in a bottom dialog, and the open row calls the
 * server and opens the returned URL in BSWebActivity. Toggling the language switch stores a
 * language code and restarts at MainActivity in a cleared task, while the logout button wipes the
 * session fields and all stored preferences before returning to MainActivity.
 */
package com.syderen.xam.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.syderen.eastbasemodule.bean.PopTempletBean;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.SelectCallBack;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.WindowBottomSelectDlg;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CheckVersionBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.bs.UpdatePhoneActivity;
import com.syderen.xam.ui.improve.ImproveInformationActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.wang.update.util.UpdateAppUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.AppManager;
import com.yang.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends XActivity implements View.OnClickListener {
    /**
     * Lets the language listener drop exactly one callback, and it is only consulted when isCheck
     * is true.
     */
    private boolean isFirst = true;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private RelativeLayout mRlPassword;
    private RelativeLayout mRelativeCard;
    private RelativeLayout mRlQuestion;
    private RelativeLayout mRlAnswer;
    private RelativeLayout mRlPhone;
    private RelativeLayout mRlPaycode;
    private RelativeLayout mRlCash;
    private RelativeLayout mRlUpdate;
    private RelativeLayout mRlChange;
    private RelativeLayout mRlBankcard;
    private Switch mSwitchLanguage;
    private TextView mTvBankcard;
    private TextView mTvCache;
    private TextView mTvCard;
    private TextView mTvUpdateTip;
    private TextView mTvPhone;
    private TextView mTvPaycode;
    private TextView mTv1;
    private TextView mTv2;
    private RelativeLayout mRelativeRoot;
    private TextView mTvName;
    private TextView mTvDividePassword;
    private TextView mTvUpdatePhone;
    private Button mBtSubmit;
    /**
     * True only when the stored language is mn; it is set in initDatas and read by the switch
     * listener.
     */
    private boolean isCheck;
    /**
     * A new dialog is built on every pay-code row tap; the select callback reads this field to
     * dismiss it.
     */
    private WindowBottomSelectDlg accountSelectDlg;
    /**
     * Holds two beans, with ids 1 and 2, built in initDatas and shown in the account dialog.
     */
    private List<PopTempletBean> accountTypeList;

    @Override
    protected void initListeners() {
        mRlPassword.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlPaycode.setOnClickListener(this);
        mRlBankcard.setOnClickListener(this);
        mRlCash.setOnClickListener(this);
        mRlUpdate.setOnClickListener(this);
        mRelativeCard.setOnClickListener(this);
        mRlAnswer.setOnClickListener(this);
        mRlQuestion.setOnClickListener(this);
        mRlChange.setOnClickListener(this);
        mSwitchLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the saved language is mn, initDatas checks the switch, and if that change
                // reaches this listener the first callback is dropped so that restoring the saved
                // state does not restart the app. With zh the switch is set unchecked, which fires
                // no callback when it already is unchecked.
                if (isCheck && isFirst) {
                    isFirst = false;
                    return;
                }
                // Checked means mn and unchecked means zh; in either case the code is written to
                // preferences before the new task is started.
                if (isChecked) {
                    // 选中
                    SPUtils.put(mContext, "language", "mn");
                    // 重启app
                    Intent i = new Intent(mContext, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and
                    // drops the existing back stack; finishAllActivity then closes whatever
                    // activities AppManager still tracks.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    // 未选中
                    SPUtils.put(mContext, "language", "zh");
                    // 重启app
                    Intent i = new Intent(mContext, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the in-memory session to token -1, an empty name and logged out.
                // SPUtils.clear then erases every stored preference, including the language code,
                // so the next initDatas finds no language.
                SPConfig.USER_TOKEN = -1;
                SPConfig.USER_NAME = "";
                SPConfig.IS_LOGIN = false;
                UserInfo.clean();
                SPUtils.clear(mContext);
                // All tracked activities are finished first, and then MainActivity is started from
                // this finishing activity.
                AppManager.getAppManager().finishAllActivity();
                goActivity(MainActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Each id is the index plus one, so 余额账户 gets 1 and 快贷账户 gets 2; the chosen id is later
        // sent as accountType.
        accountTypeList = new ArrayList<>();
        String[] accountTypes = new String[]{"余额账户", "快贷账户"};
        for (int i = 0; i < accountTypes.length; i++) {
            PopTempletBean bean = new PopTempletBean();
            bean.setContent(accountTypes[i]);
            bean.setId(i + 1);
            accountTypeList.add(bean);
        }
        mTvName.setText(SPConfig.USER_NAME);
        String language = (String) SPUtils.get(mContext, "language", "");
        // Any other value, such as the empty default after logout, matches no case, so isCheck
        // stays false and the switch keeps its layout state.
        switch (language) {
            case "zh":
                isCheck = false;
                mSwitchLanguage.setChecked(false);
                break;
            case "mn":
                isCheck = true;
                mSwitchLanguage.setChecked(true);
                break;
        }
        // isUpdate only toggles the tip here; the version check itself runs when the update row is
        // tapped.
        if (SPConfig.isUpdate) {
            mTvUpdateTip.setVisibility(View.VISIBLE);
        } else {
            mTvUpdateTip.setVisibility(View.GONE);
        }
        // The pay-code and phone rows exclude the open row: an open account shows the first two,
        // and otherwise only the open row is shown.
        if (SPConfig.IS_BS_OPEN) {
            mRlPaycode.setVisibility(View.VISIBLE);
            mRlPhone.setVisibility(View.VISIBLE);
            mRlChange.setVisibility(View.GONE);
        } else {
            mRlPaycode.setVisibility(View.GONE);
            mRlPhone.setVisibility(View.GONE);
            mRlChange.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        executeBSInfo();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped row's id; only the rows registered in initListeners reach this
        // method.
        switch (v.getId()) {
            case R.id.relative_card://头像
                goActivity(ImproveInformationActivity.class);
                break;
            case R.id.rl_password://修改登陆密码
                goActivity(UpdateLoginPasswordActivity.class);
                break;
            case R.id.rl_phone://换绑手机号
                // USER_TYPE 0 is refused with a toast telling the user to do this on the PC side;
                // the same guard protects the pay-code and open rows.
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("该功能手机端不支持，请在PC端操作");
                    return;
                }
                goActivity(UpdatePhoneActivity.class);
                break;
            case R.id.rl_paycode://修改交易密码
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("该功能手机端不支持，请在PC端操作");
                    return;
                }
                accountSelectDlg = new WindowBottomSelectDlg(mContext);
                accountSelectDlg = new WindowBottomSelectDlg(this);
                // Single selection is set because the callback's get(0) takes the first bean as
                // the chosen type.
                accountSelectDlg.setMultipleSelection(false);
                //选择
                accountSelectDlg.setCallBack(new SelectCallBack() {
                    @Override
                    public void select(List<PopTempletBean> templetBeans) {
                        accountSelectDlg.dismiss();
                        Intent intent = new Intent(mContext, BSWebActivity.class);
                        // The extras carry type 2 and the picked id; for example, picking 快贷账户
                        // sends accountType 2.
                        intent.putExtra("type", 2);
                        intent.putExtra("accountType", templetBeans.get(0).getId());
                        mContext.startActivity(intent);
                    }
                });
                accountSelectDlg.show();
                // The data is set after show(), and the list built once in initDatas is reused on
                // every tap.
                accountSelectDlg.setDatas(accountTypeList);
                break;
            case R.id.rl_question://调整问题
                goActivity(QuestionListActivity.class);
                break;
            case R.id.rl_answer://问答中心
                goActivity(AnswerCenterActivity.class);
                break;
            case R.id.rl_change:
                // initDatas hides this row when IS_BS_OPEN is true, and the click is ignored in
                // that state as well.
                if (SPConfig.IS_BS_OPEN) {
                    return;
                }
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("该功能手机端不支持，请在PC端操作");
                    return;
                }
                executeOpen();
                //币商开通
                break;
            case R.id.rl_cash://清除缓存
                ToastUtil("清除成功");
                break;
            case R.id.rl_update://版本更新
                excute();
                break;
            case R.id.rl_bankcard:
                goActivity(AddressControlActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sends chanCode 16 to addPayAccount and toasts the server message whatever the status. Only
     * status 200 goes on to read data.url and open BSWebActivity with type 7 and that URL. A
     * missing data or url field throws JSONException, which is only printed, so nothing opens.
     */
    private void executeOpen() {
        NetUtils.Load().setUrl("cbCustomer/addPayAccount").setNetData("chanCode", 16).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                ToastUtil(response.getMsg());
                if (response.getStautscode() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getJson());
                        JSONObject _jsonObject = jsonObject.getJSONObject("data");
                        String url = _jsonObject.getString("url");
                        Intent intent = new Intent(mContext, BSWebActivity.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mRlPassword = (RelativeLayout) findViewById(R.id.rl_password);
        mTvCard = (TextView) findViewById(R.id.tv_card);
        mRlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mRlPaycode = (RelativeLayout) findViewById(R.id.rl_paycode);
        mTvPaycode = (TextView) findViewById(R.id.tv_paycode);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mRlCash = (RelativeLayout) findViewById(R.id.rl_cash);
        mTvCache = (TextView) findViewById(R.id.tv_cache);
        mRlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
        mRlBankcard = (RelativeLayout) findViewById(R.id.rl_bankcard);
        mTvBankcard = (TextView) findViewById(R.id.tv_bankcard);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRelativeCard = (RelativeLayout) findViewById(R.id.relative_card);
        mRlQuestion = (RelativeLayout) findViewById(R.id.rl_question);
        mRlAnswer = (RelativeLayout) findViewById(R.id.rl_answer);
        mSwitchLanguage = (Switch) findViewById(R.id.switch_language);
        mTvUpdateTip = (TextView) findViewById(R.id.tv_update_tip);
        mTvDividePassword = (TextView) findViewById(R.id.tv_divide_password);
        mTvUpdatePhone = (TextView) findViewById(R.id.tv_update_phone);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mRlChange = (RelativeLayout) findViewById(R.id.rl_change);
        mTvTitle.setText("个人中心");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    /**
     * Queries the latest version with type2 set to front, then passes its version name, content
     * and file path to UpdateAppUtils as a non-forced update. mContext is cast to Activity here,
     * so it must be one.
     */
    private void excute() {
        NetUtils.Load().setUrl("nlg/cbBaseAppVersion/queryLastVersionApp")
                .isShow(false)
                .isShowToast(false).setNetData("type2", "front").setCallBack(new NetDataBack<CheckVersionBean>() {
            @Override
            public void success(CheckVersionBean checkVersionBean) {
                UpdateAppUtils
                        .from((Activity) mContext)
                        // 必须
                        .checkBy(1001)
                        // 不设置的话默认不显示
                        .serverVersionName(checkVersionBean.getCbBaseAppVersionVo().getAppVersion())
                        // 该版本的更新内容
                        .updateInfo(checkVersionBean.getCbBaseAppVersionVo().getContent())
                        .apkPath(checkVersionBean.getCbBaseAppVersionVo().getFilePath())
                        .isForce(false)
                        .update();
            }
        }).GetNetData(mContext);
    }

    private void executeBSInfo() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }
}
