/*
 * Shows one rectification record in one of two modes, chosen by the Intent's type extra.
 * TYPE_ADD_NEW makes the status, both dates and the signature clickable, makes the description
 * editable and shows the submit button; submit then posts a new record under the given info id.
 * TYPE_RESET loads the record by id, fills the fields, and gives each of those four rows a click
 * handler that does nothing. In both modes doFunction first builds the three status options and
 * their bottom dialog. selectStatus is set by the dialog or by setView and carries the chosen code
 * into submit.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.bean.PopTempletBean;
import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.eastbasemodule.utils.mg_plugins.dateSelect.SelectToolsLit;
import com.syderen.eastbasemodule.utils.display.mg_plugins.signature_version_dialog.SignVersionDlg;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.SelectCallBack;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.WindowBottomSelectDlg;
import com.syderen.xam.R;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.main.mine.mg.bean.Bean_ZhengGaiDetail;
import com.syderen.xam.ui.main.mine.mg.bean.Bean_ZhengGaiDetailInfo;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * 养殖建议整改详情以及新建详情
 */
public class ZhengGaiDetailActivity extends CompatibleXActivity {
    /**
     * A source-only marker with no members, placed on the type field; it does not check values
     * itself, since initDatas does that by comparing against the two constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
    @Documented
    public @interface typeRule {
    }

    /**
     * type should be TYPE_ADD_NEW or TYPE_RESET; initDatas closes the screen for any other value.
     * id is the record that TYPE_RESET loads, or the plan item that TYPE_ADD_NEW adds a record to.
     */
    public static void startThis(Context context,int type,int id){
        Intent intent = new Intent(context,ZhengGaiDetailActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * Any value other than these two closes the screen in initDatas.
     */
    public static final int TYPE_ADD_NEW = 10001;//添加新项目
    public static final int TYPE_RESET = 10002;//修改
    private @typeRule int type;//样式性质(添加以及修改)
    /**
     * Chooses between the add and update paths in submit, and decides which of the id and infoId
     * keys is flagged there.
     */
    private boolean isNew = false;
    /**
     * In add mode this holds the plan item id that submit sends as infoId; in reset mode it is the
     * record id that executeNet loads.
     */
    private int id;//整改记录id


    private ImageView imageBack;//返回按钮
    private TextView submitTv;//提交按钮
    private TextView tvTitle;//主题View标题
    private CustomTextView statusCtv;//整改状态

    private CustomTextView dateCtv;//整改日期
    private CustomTextView dealLineCtv;//整改期限
    private CustomTextView amountCtv;//整改描述
    private CustomTextView doDateCtv;//填写日期
    private CustomSinglePhotoView signCpv;//整改签字

    /**
     * Only sign_call_back sets this, so it stays null until a signature is confirmed; setView does
     * not fill it from a loaded record.
     */
    private String sign_pic_url;
    private List<PopTempletBean> statusTypeList;
    private WindowBottomSelectDlg statusTypeDlg;
    /**
     * Null until a status is picked or a record is loaded, and submit refuses to post while it is
     * null.
     */
    private PopTempletBean selectStatus;
    private Bean_ZhengGaiDetailInfo currentInfo;

    @Override
    protected void initViews() {
        submitTv = findViewById(R.id.submit_tv);
        statusCtv = findViewById(R.id.status_ctv);
        dateCtv = findViewById(R.id.date_ctv);
        dealLineCtv = findViewById(R.id.dealLine_ctv);
        amountCtv = findViewById(R.id.amount_ctv);
        signCpv = findViewById(R.id.sign_cpv);
        doDateCtv = findViewById(R.id.doDate_ctv);
        imageBack = findViewById(R.id.image_back);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void initDatas() {
        id = getIntent().getIntExtra("id",-1);
        type = getIntent().getIntExtra("type",-1);
        if(type == TYPE_ADD_NEW){
            tvTitle.setText("新增整改建议");
            isNew = true;
            submitTv.setVisibility(View.VISIBLE);
        }else if(type == TYPE_RESET){
            isNew = false;
            tvTitle.setText("详情");
        }else{
            // This also covers the -1 default when no type extra was passed.
            finishSelf();
        }
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // Uses the same type check as initDatas; for an unknown type neither branch runs, so only
        // the back arrow gets a listener.
        if(type == TYPE_ADD_NEW) {
            setListener(true);
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }else if(type == TYPE_RESET){
            setListener(false);
        }
    }

    @Override
    protected void doFunction() {
        // Must run before any tap on the status row, because that row's handler shows
        // statusTypeDlg, which is created here.
        makeStatusType();
        // Only reset mode fetches anything; add mode starts with blank fields.
        if(type == TYPE_RESET) {
            doDateCtv.setVisibility(View.VISIBLE);
            executeNet();
        }
    }

    private void setListener(boolean newInfo) {
        if(newInfo){
            // The fill-in date belongs to a saved record, so it is hidden while adding.
            doDateCtv.setVisibility(View.GONE);
            amountCtv.setRightEditable(true);
            statusCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusTypeDlg.show();
                    statusTypeDlg.setDatas(statusTypeList);
                }
            });
            dateCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is handed the row's right-hand TextView, and submit later reads
                    // the date back from that row's right text.
                    SelectToolsLit.chooseTime(null,null,dateCtv.getRightView());
                }
            });
            dealLineCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectToolsLit.chooseTime(null,null,dealLineCtv.getRightView());
                }
            });
            signCpv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made on every tap, and its result comes back through
                    // sign_call_back.
                    SignVersionDlg dlg = new SignVersionDlg(mContext,"https://www.service.example/xam-portal/","common/uploadFile");
                    dlg.setCallBack(sign_call_back);
                    dlg.show();
                }
            });
        }else{
            doDateCtv.setVisibility(View.VISIBLE);
            amountCtv.setRightEditable(false);
            // Reset mode installs empty handlers, so these rows no longer react to taps.
            statusCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dateCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dealLineCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            signCpv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 构建整改状态选项及选择弹窗
     */
    private void makeStatusType() {
        // Each option's id is its index: 0 整改中, 1 整改完成, 2 整改失败, matching the codes setStatus
        // understands. A fresh list is built on each call.
        statusTypeList = new ArrayList<>();
        String[] strings = {"整改中","整改完成","整改失败"};
        for (int i = 0; i < strings.length; i++) {
            PopTempletBean popTempletBean = new PopTempletBean();
            popTempletBean.setContent(strings[i]);
            popTempletBean.setId(i);
            statusTypeList.add(popTempletBean);
        }
        statusTypeDlg = new WindowBottomSelectDlg(this);
        // With single selection the callback reads only the first element, so it relies on the
        // dialog passing a non-empty list.
        statusTypeDlg.setMultipleSelection(false);
        statusTypeDlg.setCallBack(new SelectCallBack() {
            @Override
            public void select(List<PopTempletBean> datas) {
                // Example: tapping 整改完成 stores id 1, and submit later sends status 1.
                selectStatus = datas.get(0);
                statusCtv.setRigntText(selectStatus.getContent());
                statusTypeDlg.dismiss();
            }
        });
    }


    /**
     * Created when the activity is constructed, before signCpv exists; this is fine because it
     * only touches signCpv when a signature is confirmed, after initViews.
     */
    SignVersionDlg.SelectCallBack sign_call_back = new SignVersionDlg.SelectCallBack() {
        @Override
        public void makeSure(String url) {
            signCpv.setImage(url);
            sign_pic_url = url;
        }
    };

    /**
     * 提交(新增或者修改)
     */
    private void submit() {
        // Status is the only field checked; dates, description and signature may be sent empty or
        // null.
        if(selectStatus == null){
            ToastUtil("请选择整改状态");
            return;
        }
        String url = "cbCustomerRectifyInfoRecord/add";
        if(!isNew) {
            url = "cbCustomerRectifyInfoRecord/update";
        }
        // id is flagged with !isNew and infoId with isNew, so each mode flags exactly one of them;
        // id falls back to 0 when no record has been loaded.
        NetUtils.Load().setUrl(url)
                .isShow(false)
                .setNetData("id",Integer.valueOf(currentInfo == null ? 0 : currentInfo.getId()),!isNew)
                .setNetData("infoId",Integer.valueOf(id),isNew)
                .setNetData("status",Integer.valueOf(selectStatus.getId()))
                .setNetData("rectifyDate",dateCtv.getRightText())
                .setNetData("rectifyLastDate",dealLineCtv.getRightText())
                .setNetData("description",amountCtv.getRightText())
                .setNetData("signUrl",sign_pic_url)
                .setNetData("creatorId",Integer.valueOf(SPConfig.SELECTED_USER_ID))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        ToastUtil(baseResponse.getMsg());
                        // Only status code 200 closes the screen; any other code just shows the
                        // message and keeps the inputs for another attempt.
                        if(baseResponse.getStautscode()==200){
                            finishSelf();
                        }
                    }
                }).LoadNetData(this);
    }

    private void executeNet() {
        // The record id goes into the path, so id 7 requests
        // "cbCustomerRectifyInfoRecord/queryByID/7".
        NetUtils.Load().setUrl("cbCustomerRectifyInfoRecord/queryByID/"+id)
                .isShow(false)
                .setCallBack(new NetDataBack<Bean_ZhengGaiDetail>(){
                    @Override
                    public void success(Bean_ZhengGaiDetail bean_zhengGaiDetail) {
                        currentInfo = bean_zhengGaiDetail.getCbCustomerRectifyInfoRecordVo();
                        setView();
                    }
                }).GetNetData(this);
    }

    private void setView() {
        if(currentInfo == null){
            return;
        }
        // Rebuilds selectStatus from the loaded code, with no content text, so submit has a status
        // without the dialog being opened.
        selectStatus = new PopTempletBean();
        selectStatus.setId(currentInfo.getStatus());

        // The raw code is written first and then replaced by setStatus below with its label and
        // colour.
        statusCtv.setRigntText(""+currentInfo.getStatus());
        dateCtv.setRigntText(currentInfo.getRectifyDate());
        dealLineCtv.setRigntText(currentInfo.getRectifyLastDate());
        amountCtv.setRigntText(currentInfo.getDescription());
        signCpv.setImage(currentInfo.getSignUrl());
        doDateCtv.setRigntText(currentInfo.getCreatorTime());
        setStatus(currentInfo.getStatus(),statusCtv.getRightView());
    }
    /**
     * Uses the same mapping as YangZhiJianYiDetailActivity.setStatus: codes outside 0 to 2 show
     * "undefine" in black.
     */
    private void setStatus(int type, TextView textView) {
        String contentStatus = "undefine";
        int contentType = Color.BLACK;
        switch (type) {
            case 0:
                contentStatus = "整改中";
                contentType = Color.argb(255,33, 33, 33);
                break;
            case 1:
                contentStatus = "整改完成";
                contentType =Color.argb(0xff,100,185,100);
                break;
            case 2:
                contentStatus = "整改失败";
                contentType = Color.argb(0xff,255, 85, 85);
                break;
            default:
                break;
        }
        textView.setText(contentStatus);
        textView.setTextColor(contentType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zheng_gai_detail;
    }
}
