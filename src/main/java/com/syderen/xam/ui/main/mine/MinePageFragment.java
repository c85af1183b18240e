/*
 * Builds the personal page: a header with avatar, name and shortcuts to messages, settings and the
 * credit list, a balance area, and seven grids of menu entries that each open another screen or
 * show a toast. initViews binds the views, initListeners wires the header and asset clicks, and
 * initDatas fills the grids from fixed icon and label lists and shows the cached name, cash
 * balance and avatar held in SPConfig static fields. Each resume refetches the cash and credit
 * balances and writes them back to SPConfig and to the two balance views. The asset area opens the
 * asset screen, or, when SPConfig.IS_BS_OPEN is false, can request account opening and load the
 * returned URL in BSWebActivity. One grid entry shows a QR code dialog built from the user's
 * SPConfig data.
 */
package com.syderen.xam.ui.main.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.utils.GsonUtil;
import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.BSBalanceBean;
import com.syderen.xam.bean.MyTagBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.common.MenuRecycleGridAdapter;
import com.syderen.xam.ui.finance.LoanListActivity;
import com.syderen.xam.ui.hybrid.hx_gmd.HuoXuShiChangGouMaiDanActivity;
import com.syderen.xam.ui.hybrid.hx_rzjl.HuoXuShiChangRuZhuJiLuActivity;
import com.syderen.xam.ui.hybrid.hx_smd.HuoXuShiChangShouMaiDanActivity;
import com.syderen.xam.ui.improve.UserCompanyActivity;
import com.syderen.xam.ui.improve.UserMedicalActivity;
import com.syderen.xam.ui.improve.UserPersonActivity;
import com.syderen.xam.ui.login.AgreementActivity;
import com.syderen.xam.ui.login.ContactUsActivity;
import com.syderen.xam.ui.main.mine.mg.MyXunJianActivity;
import com.syderen.xam.ui.main.mine.mg.MyYangZhiPlanActivity;
import com.syderen.xam.ui.order.OrderCenterActivity;
import com.syderen.xam.ui.pasture.MemberListActivity;
import com.syderen.xam.ui.pasture.PastureInformationActivity;
import com.syderen.xam.ui.pasture.PastureListActivity;
import com.syderen.xam.ui.pasture.RecordListActivity;
import com.syderen.xam.ui.personal.CollectionCenterActivity;
import com.syderen.xam.ui.personal.CreditListActivity;
import com.syderen.xam.ui.personal.MessageCenterActivity;
import com.syderen.xam.ui.personal.MineAssetActivity;
import com.syderen.xam.ui.personal.MineHallCenterActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.syderen.xam.ui.setting.AnswerCenterActivity;
import com.syderen.xam.ui.setting.QuestionListActivity;
import com.syderen.xam.ui.setting.SettingActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.utils.SpannableStringUtils;
import com.syderen.xam.utils.ZXingUtils;
import com.syderen.xam.views.MyNestedScrollView;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Program: xam
 * @Description: 个人页
 */
public class MinePageFragment extends XFragment {

    private MyNestedScrollView mScrollRoot;
    private CircleImageView mImageCircle;
    private TextView mTvName;
    private TextView mTvOther;
    private ImageView mImageSetting;
    private ImageView mImageMessage;
    private LinearLayout mLinear1;
    private RecyclerView mRecycle1;
    private LinearLayout mLinear2;
    private LinearLayout mLinearRest1;
    /**
     * Shows the cash balance: filled from the SPConfig cache in initDatas and refreshed by
     * excuteCashBalance on each resume.
     */
    private TextView mTvRest1;
    private LinearLayout mLinearRest2;
    /**
     * Shows the credit balance; only excuteCashBalance writes it, so it holds the layout's default
     * text until the first balance request succeeds.
     */
    private TextView mTvRest2;
    private LinearLayout mLinear3;
    private RecyclerView mRecycle3;
    private LinearLayout mLinear4;
    private RecyclerView mRecycle4;
    private LinearLayout mLinear5;
    private RecyclerView mRecycle5;
    private LinearLayout mLinear6;
    private RecyclerView mRecycle6;
    private LinearLayout mLinear7;
    private RecyclerView mRecycle7;
    private LinearLayout mLinear8;
    private RecyclerView mRecycle8;
    /**
     * Asset area whose click depends on SPConfig.IS_BS_OPEN and SPConfig.USER_TYPE; see
     * initListeners.
     */
    private RelativeLayout mRelativeAsset;
    /**
     * Name block; it shares one click listener with the avatar, so both open the same profile
     * screen.
     */
    private LinearLayout mLinearName;

    /**
     * Wires the header and asset clicks; every handler reads SPConfig statics at click time, not
     * at wiring time, so it sees values changed since the page was built.
     */
    @Override
    protected void initListeners() {
        mImageMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(MessageCenterActivity.class);
            }
        });
        mImageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(SettingActivity.class);
            }
        });

        mRelativeAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: with the account already open the asset screen opens; otherwise
                // user type 0 only gets a toast saying to use the PC client, and any other type
                // gets a confirm dialog.
                if (SPConfig.IS_BS_OPEN) {
                    goActivity(MineAssetActivity.class);
                } else {
                    if (SPConfig.USER_TYPE == 0) {
                        ToastUtil("该功能手机端不支持，请在PC端操作");
                    } else {
                        SimpleDialogUtils.load(mContext).setType(1).setLeftString("取消")
                                .setRightString("马上开户").setTitleString("提示")
                                .setContentString("你还没有开户\n是否马上开户")
                                .setCallBack(new SimpleDialogUtils.Sure() {
                                    @Override
                                    public void sure() {
                                        // Only the dialog's right-hand button, labelled for
                                        // opening an account now, starts the request; the left
                                        // button sends nothing.
                                        executeOpen();
                                    }
                                }).show();
                    }
                }
            }
        });
        // One listener chosen by SPConfig.USER_TYPE: 0 opens the company profile, 1 the personal
        // profile, and any other value, negative ones included, the medical profile; each passes
        // an empty string and "1".
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPConfig.USER_TYPE == 0) {
                    goActivity(UserCompanyActivity.class, "", "1");
                } else if (SPConfig.USER_TYPE == 1) {
                    goActivity(UserPersonActivity.class, "", "1");
                } else {
                    goActivity(UserMedicalActivity.class, "", "1");
                }
            }
        };
        mLinearName.setOnClickListener(onClickListener);
        mImageCircle.setOnClickListener(onClickListener);
        mTvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(CreditListActivity.class);
            }
        });
    }

    /**
     * Quietly fetches the bank balances (no loading view, no error toast) and stores the four
     * returned values in SPConfig before showing the two balances. On failure nothing changes, so
     * the views keep the last shown or cached values. Called from onResume, so each return to the
     * page sends one request.
     */
    private void excuteCashBalance() {
        NetUtils.Load()
                .setUrl("cbCustomer/queryBankalance")
                .isShow(false).isShowToast(false)
                .setCallBack(new NetDataBack<BSBalanceBean>() {
                    @Override
                    public void success(BSBalanceBean bean) {
                        // Other screens can read these SPConfig fields after this call, so the
                        // values are written there before they reach the views.
                        SPConfig.USER_CASH_BALANCE = bean.getUseBalance1();//用户现金余额
                        SPConfig.USER_CASH_ACCOUNT = bean.getSubAcctNo1();//用户现金分账账户子账号
                        SPConfig.USER_LIMIT_BALANCE = bean.getUseBalance2();//用户授信余额
                        SPConfig.USER_LIMIT_ACCOUNT = bean.getSubAcctNo2();//用户授信分账账户子账号
                        mTvRest1.setText(SPConfig.USER_CASH_BALANCE);
                        mTvRest2.setText(SPConfig.USER_LIMIT_BALANCE);
                    }
                }).LoadNetData(mContext);
    }


    /**
     * Asks the server to open a pay account, passing chanCode 16. On status 200 it reads data.url
     * from the raw JSON and opens BSWebActivity with type 7 and that URL.
     */
    private void executeOpen() {
        NetUtils.Load()
                .setUrl("cbCustomer/addPayAccount")
                .setNetData("chanCode", 16)//通道编码
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        // The server message is shown before the status check, so the user sees it
                        // on success and on a non-200 reply alike.
                        ToastUtil(result.getMsg());
                        if (result.getStautscode() == 200) {
                            // If the JSON lacks data or url, getJSONObject or getString throws,
                            // the trace is printed and no screen opens.
                            try {
                                JSONObject object = new JSONObject(result.getJson());
                                JSONObject data = object.getJSONObject("data");
                                String url = data.getString("url");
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

    /**
     * Grids are built first, then the cached header values are applied. Only the cash balance is
     * restored from cache here; the credit view waits for the resume request.
     */
    @Override
    protected void initDatas() {
        initMenu1();
        initMenu3();
        initMenu4();
        initMenu5();
        initMenu6();
        initMenu7();
        initMenu8();
        mTvName.setText(SPConfig.USER_NAME);
        // An empty or null cached balance is skipped so the view keeps its layout text instead of
        // being blanked.
        if (!TextUtils.isEmpty(SPConfig.USER_CASH_BALANCE)) {
            mTvRest1.setText(SPConfig.USER_CASH_BALANCE);
        }
        // The avatar is loaded only when a head image path is cached; otherwise the
        // CircleImageView keeps its layout image.
        if (!StringUtils.isEmpty(SPConfig.USER_HEAD_IMAGE)) {
            GlideUtils.load(mContext, SPConfig.USER_HEAD_IMAGE, mImageCircle);
        }
    }

    /**
     * The balance request is started before super.onResume; it is asynchronous, so the order does
     * not delay the resume.
     */
    @Override
    public void onResume() {
        excuteCashBalance();
        super.onResume();
    }

    /**
     * Two-column grid of order shortcuts; both entries open OrderCenterActivity and differ only in
     * the "1" or "2" argument.
     */
    private void initMenu1() {
        List<Integer> icons = new ArrayList<Integer>();
        List<String> labels = new ArrayList<>();

        icons.add(R.drawable.home_menu_0);
        icons.add(R.drawable.home_menu_1);

        labels.add("我的销售订单");
        labels.add("我的购买订单");

        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecycle1.setAdapter(new MenuRecycleGridAdapter(mContext, icons, labels, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Positions follow the order of the two add calls above; a new entry needs a
                // label, an icon and a case at the same index.
                switch (position) {
                    case 0:
                        goActivity(OrderCenterActivity.class, "", "1");
                        break;
                    case 1:
                        goActivity(OrderCenterActivity.class, "", "2");
                        break;
                }
            }
        }));
    }

    /**
     * The first cell is present only for user type 0, so the grid has three entries for that type
     * and two for others.
     */
    private void initMenu3() {
        List<Integer> icons = new ArrayList<Integer>();
        List<String> labels = new ArrayList<>();

        if (SPConfig.USER_TYPE == 0){
            icons.add(R.drawable.home_menu_2);
            labels.add("我的商品管理");
        }
        icons.add(R.drawable.home_menu_3);
        icons.add(R.drawable.home_menu_4);

        labels.add("我的服务管理");
        labels.add("我的收藏");

        // With three columns, the grid fills one row for type 0 and leaves one cell empty for any
        // other type.
        mRecycle3.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle3.setAdapter(new MenuRecycleGridAdapter(mContext, icons, labels, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // the first entry is optional, so dispatch on the icon rather than the position
                switch (icons.get(position)) {
                    // Worked case: for a user type other than 0, position 0 holds home_menu_3 and
                    // opens MineProductListActivity with "2", the same screen type 0 reaches at
                    // position 1.
                    case R.drawable.home_menu_2:
                        goActivity(MineProductListActivity.class, "", "1");
                        break;
                    case R.drawable.home_menu_3:
                        goActivity(MineProductListActivity.class, "", "2");
                        break;
                    case R.drawable.home_menu_4:
                        goActivity(CollectionCenterActivity.class);
                        break;
                }
            }
        }));
    }

    /**
     * Six supply and demand entries in a three-column grid, giving two rows.
     */
    private void initMenu4() {
        List<Integer> icons = new ArrayList<Integer>();
        List<String> labels = new ArrayList<>();

        icons.add(R.drawable.home_menu_5);
        icons.add(R.drawable.home_menu_6);
        icons.add(R.drawable.home_menu_7);
        icons.add(R.drawable.home_menu_8);
        icons.add(R.drawable.home_menu_9);
        icons.add(R.drawable.home_menu_10);

        labels.add("活畜供应");
        labels.add("服务供应");
        labels.add("租牛供应");
        labels.add("活畜求购");
        labels.add("服务求购");
        labels.add("租牛求购");

        mRecycle4.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle4.setAdapter(new MenuRecycleGridAdapter(mContext, icons, labels, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped position is passed as text, so labels and screen modes must keep the
                // same order: tapping the fourth cell, position 3, passes "3".
                goActivity(MineHallCenterActivity.class, "", position + "");
            }
        }));
    }

    /**
     * Finance grid of three entries; only the first opens a screen.
     */
    private void initMenu5() {
        List<Integer> icons = new ArrayList<Integer>();
        List<String> labels = new ArrayList<>();

        icons.add(R.drawable.home_menu_11);
        icons.add(R.drawable.home_menu_12);
        icons.add(R.drawable.home_menu_13);

        labels.add("快贷");
        labels.add("养殖贷");
        labels.add("保险");

        mRecycle5.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle5.setAdapter(new MenuRecycleGridAdapter(mContext, icons, labels, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        // Position 0 opens the loan list; positions 1 and 2 show the same
                        // coming-soon toast.
                        goActivity(LoanListActivity.class);
                        break;
                    case 1:
                        ToastUtil("功能开发中，敬请期待");
                        break;
                    case 2:
                        ToastUtil("功能开发中，敬请期待");
                        break;
                }
            }
        }));
    }

    /**
     * Seven entries, home_menu_15 to home_menu_21, in a three-column grid, giving three rows with
     * the last holding one cell.
     */
    private void initMenu6() {
        List<Integer> icons = new ArrayList<Integer>();
        List<String> labels = new ArrayList<>();

        icons.add(R.drawable.home_menu_15);
        icons.add(R.drawable.home_menu_16);
        icons.add(R.drawable.home_menu_17);
        icons.add(R.drawable.home_menu_18);
        icons.add(R.drawable.home_menu_19);
        icons.add(R.drawable.home_menu_20);
        icons.add(R.drawable.home_menu_21);

        labels.add("我的成员");
        labels.add("我的审批");
        labels.add("我的提问");
        labels.add("我的回答");
        labels.add("联系我们");
        labels.add("常见问题");
        labels.add("我的标识");

        mRecycle6.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle6.setAdapter(new MenuRecycleGridAdapter(mContext, icons, labels, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Dispatch is by the tapped cell's icon, so each case must name the drawable added
                // at that index; labels pair with icons by index.
                switch (icons.get(position)) {
                    case R.drawable.home_menu_14:
                        goActivity(PastureListActivity.class);
                        break;
                    case R.drawable.home_menu_15:
                        goActivity(MemberListActivity.class);
                        break;
                    case R.drawable.home_menu_16:
                        ToastUtil("功能待开放");
                        break;
                    case R.drawable.home_menu_17:
                        goActivity(QuestionListActivity.class);
                        break;
                    case R.drawable.home_menu_18:
                        goActivity(AnswerCenterActivity.class);
                        break;
                    case R.drawable.home_menu_19:
                        goActivity(ContactUsActivity.class);
                        break;
                    case R.drawable.home_menu_20:
                        // The common questions entry opens AgreementActivity with "1".
                        goActivity(AgreementActivity.class, "", "1");
                        break;
                    case R.drawable.home_menu_21:
                        // The tag text joins business name and phone with ";"; showCodeDialog
                        // splits it back on that separator.
                        showCodeDialog(getMyTagStr(), SPConfig.USER_BUSINESS_NAME + ";" + SPConfig.USER_BUSINESS_PHONE);
                        break;
                }
            }
        }));
    }

    /**
     * Builds the QR payload: a MyTagBean with no image, the user's phone, SPConfig.USER_TOKEN as
     * the user ID and the user's name, turned into a string by GsonUtil.
     */
    private String getMyTagStr() {
        MyTagBean bean = new MyTagBean();
        bean.setImg(null);
        bean.setPhone(SPConfig.USER_SAFE_PHONE);
        bean.setUserID(SPConfig.USER_TOKEN);
        bean.setUserName(SPConfig.USER_SAFE_NAME);
        return GsonUtil.GsonToString(bean);
    }

    /**
     * Nine farm management entries in a three-column grid, giving three full rows.
     */
    private void initMenu7() {
        mLinear7.setVisibility(View.VISIBLE);
        List<Integer> icons = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        icons.add(R.drawable.home_menu_14);
        icons.add(R.drawable.home_menu_15);
        icons.add(R.drawable.home_menu_16);
        icons.add(R.drawable.home_menu_17);
        icons.add(R.drawable.home_menu_18);
        // Positions 3 to 6 use home_menu_18 four times in all, so this grid dispatches on position
        // rather than on icon.
        icons.add(R.drawable.home_menu_18);
        icons.add(R.drawable.home_menu_18);
        icons.add(R.drawable.home_menu_22);
        icons.add(R.drawable.home_menu_23);


        labels.add("牧场管理");
        labels.add("基础档案");
        labels.add("繁育管理");
        labels.add("免疫与检疫管理");
        labels.add("疾病治疗管理");
        labels.add("育肥管理");
        labels.add("巡检管理");
        labels.add("我的养殖计划");
        labels.add("我的日常巡检");

        mRecycle7.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle7.setAdapter(new MenuRecycleGridAdapter(mContext, icons, labels, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The order of the labels above must match these cases, since each position maps
                // to a fixed screen.
                switch (position) {
                    case 0:
                        goActivity(PastureInformationActivity.class);
                        break;
                    case 1:
                        goActivity(PastureListActivity.class);
                        break;
                    case 2:
                        // Positions 2 to 6 all open RecordListActivity the same way, so the values
                        // written into the shared SPConfig fields just before the call are what
                        // tell those entries apart. MENU_TYPE becomes 4, 3, 5, 6 or 7, and the
                        // selected user is the current customer.
                        SPConfig.MENU_TYPE = 4;
                        SPConfig.SELECTED_USER_ID = SPConfig.USER_CUSTONER;
                        goActivity(RecordListActivity.class);
                        break;
                    case 3:
                        SPConfig.MENU_TYPE = 3;
                        SPConfig.SELECTED_USER_ID = SPConfig.USER_CUSTONER;
                        goActivity(RecordListActivity.class);
                        break;
                    case 4:
                        SPConfig.MENU_TYPE = 5;
                        SPConfig.SELECTED_USER_ID = SPConfig.USER_CUSTONER;
                        goActivity(RecordListActivity.class);
                        break;
                    case 5:
                        SPConfig.MENU_TYPE = 6;
                        SPConfig.SELECTED_USER_ID = SPConfig.USER_CUSTONER;
                        goActivity(RecordListActivity.class);
                        break;
                    case 6:
                        SPConfig.MENU_TYPE = 7;
                        SPConfig.SELECTED_USER_ID = SPConfig.USER_CUSTONER;
                        goActivity(RecordListActivity.class);
                        break;
                    case 7:
                        goActivity(MyYangZhiPlanActivity.class);
                        break;
                    case 8:
                        goActivity(MyXunJianActivity.class);
                        break;
                }
            }
        }));
    }

    /**
     * Three livestock market records: position 0 opens the entry record list, 1 the purchase list
     * and 2 the sales list.
     */
    private void initMenu8() {
        // This sets the visibility of mLinear7, not mLinear8.
        mLinear7.setVisibility(View.VISIBLE);
        List<Integer> icons = new ArrayList<Integer>();
        List<String> labels = new ArrayList<>();

        icons.add(R.drawable.home_menu_14);
        icons.add(R.drawable.home_menu_15);
        icons.add(R.drawable.home_menu_16);

        labels.add("入驻记录");
        labels.add("购买单");
        labels.add("售卖单");

        mRecycle8.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle8.setAdapter(new MenuRecycleGridAdapter(mContext, icons, labels, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        goActivity(HuoXuShiChangRuZhuJiLuActivity.class);
                        break;
                    case 1:
                        goActivity(HuoXuShiChangGouMaiDanActivity.class);
                        break;
                    case 2:
                        goActivity(HuoXuShiChangShouMaiDanActivity.class);
                        break;
                }
            }
        }));
    }

    /**
     * Shows a modal dialog with the QR code of msg and, when available, the salesperson's name and
     * phone taken from tag. Back-press cannot close it; both buttons only dismiss it.
     */
    private void showCodeDialog(String msg, String tag) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        // Not cancelable, so the dialog leaves the screen only through the two buttons.
        dialog.setCancelable(false);
        View contentView = View.inflate(mContext, R.layout.dialog_person_code, null);
        // Scales the inflated view tree through ScreenAdapterTools before its views are read and
        // filled.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) contentView);
        TextView tvTitle = contentView.findViewById(R.id.title);
        TextView tvContent = contentView.findViewById(R.id.content);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        TextView tvSure = contentView.findViewById(R.id.sure);
        ImageView imageClose = contentView.findViewById(R.id.image_close);
        imageClose.setVisibility(View.GONE);
        tvTitle.setText("我的标识");
        // In Java, string concatenation turns a null name or phone into the text "null", so a
        // missing value hides the whole contact line. Any tag containing that text is hidden the
        // same way.
        if (tag.contains("null")){
            tvContent.setVisibility(View.GONE);
        } else {
            // split(";", -1) keeps empty trailing parts, so a tag "A;" gives ["A", ""] and index 1
            // is an empty phone. With split(";") alone the result would be ["A"] and index 1 would
            // throw.
            tvContent.setText(SpannableStringUtils.getBuilder("").append("业务员:" + tag.split(";")[0])
                    .append("\n").append("联系电话:" + tag.split(";", -1)[1]).append("\n").create());
        }
        // The close icon view is reused to hold the QR bitmap, so it is shown again here after
        // being hidden above.
        imageClose.setVisibility(View.VISIBLE);
        // ZXingUtils turns the JSON payload from getMyTagStr into a bitmap, so scanning the code
        // yields that JSON text.
        imageClose.setImageBitmap(ZXingUtils.createQRcodeImage(msg));
        tvCancel.setText("取消");
        tvSure.setText("确定");
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Only gravity changes; the other window attributes come from the CustomDialog style.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // The cast needs mContext to be an Activity. Showing a dialog on a finishing Activity
        // fails, so in that case the dialog is built but never shown.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
        // The listeners are attached after show(); both buttons do the same thing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds every field from the page layout. initListeners and initDatas dereference these
     * fields, so they rely on this having run first.
     */
    @Override
    protected void initViews() {
        mScrollRoot = (MyNestedScrollView) findViewById(R.id.scroll_root);
        mImageCircle = (CircleImageView) findViewById(R.id.image_circle);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvOther = (TextView) findViewById(R.id.tv_other);
        mImageSetting = (ImageView) findViewById(R.id.image_setting);
        mImageMessage = (ImageView) findViewById(R.id.image_message);
        mLinear1 = (LinearLayout) findViewById(R.id.linear_1);
        mRecycle1 = (RecyclerView) findViewById(R.id.recycle_1);
        mLinear2 = (LinearLayout) findViewById(R.id.linear_2);
        mLinearRest1 = (LinearLayout) findViewById(R.id.linear_rest_1);
        mTvRest1 = (TextView) findViewById(R.id.tv_rest_1);
        mLinearRest2 = (LinearLayout) findViewById(R.id.linear_rest_2);
        mTvRest2 = (TextView) findViewById(R.id.tv_rest_2);
        mLinear3 = (LinearLayout) findViewById(R.id.linear_3);
        mRecycle3 = (RecyclerView) findViewById(R.id.recycle_3);
        mLinear4 = (LinearLayout) findViewById(R.id.linear_4);
        mRecycle4 = (RecyclerView) findViewById(R.id.recycle_4);
        mLinear5 = (LinearLayout) findViewById(R.id.linear_5);
        mRecycle5 = (RecyclerView) findViewById(R.id.recycle_5);
        mLinear6 = (LinearLayout) findViewById(R.id.linear_6);
        mRecycle6 = (RecyclerView) findViewById(R.id.recycle_6);
        mLinear7 = (LinearLayout) findViewById(R.id.linear_7);
        mRecycle7 = (RecyclerView) findViewById(R.id.recycle_7);
        mLinear8 = (LinearLayout) findViewById(R.id.linear_8);
        mRecycle8 = (RecyclerView) findViewById(R.id.recycle_8);
        mRelativeAsset = (RelativeLayout) findViewById(R.id.relative_asset);
        mLinearName = (LinearLayout) findViewById(R.id.linear_name);
    }

    /**
     * The layout resource whose view IDs initViews looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_mine;
    }
}
