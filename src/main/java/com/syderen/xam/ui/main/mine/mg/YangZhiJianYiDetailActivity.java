/*
 * Shows one breeding suggestion read-only. initDatas takes the suggestion id from the Intent, and
 * doFunction fetches the record for that id. setView then fills the labelled rows, builds one
 * PlanTypeShowView for each item in the record's info list, and shows the signature image. Each
 * item view's history callback opens ZhengGaiHistoryActivity with the rectify, project and info
 * ids and the title the view reports. setStatus turns status codes 0, 1 and 2 into text and a
 * colour, and the back arrow just closes the screen.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.xam.R;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.main.mine.mg.bean.YangZhiPlanDetailBean;
import com.syderen.xam.ui.main.mine.mg.bean.YangZhiPlanListItemBean;
import com.syderen.xam.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;
import com.syderen.xam.ui.main.mine.mg.customView.PlanTypeShowView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

/**
 * 养殖建议详情
 */
public class YangZhiJianYiDetailActivity extends CompatibleXActivity {
    private ImageView imageBack;
    private TextView tvTitle;
    private TextView tvRight;
    private CustomTextView codeCtv;//养殖编号
    private CustomTextView statusCtv;//整改状态
    private LinearLayout planContent;//项目及建议展示
    private CustomTextView rDateCtv;//整改日期
    private CustomTextView rDealLineCtv;//整改期限
    private CustomSinglePhotoView signCpv;//签字
    private CustomTextView nameCtv;//客户名称
    private CustomTextView phoneCtv;//客户手机号
    private CustomTextView serverNameCtv;//客服经理
    private CustomTextView serverPhoneCtv;//客服经理手机号
    private CustomTextView dateCtv;//制单日期

    /**
     * Set only in the network success callback; setView returns early while it is null, so the
     * screen stays empty if the response carries no record.
     */
    private YangZhiPlanListItemBean currentInfo;
    /**
     * Stays -1 when the Intent has no "id" extra, and -1 is still appended to the request path.
     */
    private int id;//养殖建议id

    /**
     * Maps a status code to its label and colour and writes both to the given view; any code other
     * than 0, 1 or 2 leaves "undefine" in black. Example: code 2 gives 整改失败 in opaque red (255,
     * 85, 85).
     */
    private void setStatus(int type,TextView textView) {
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
    protected void initViews() {
        imageBack = findViewById(R.id.image_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);

        codeCtv = findViewById(R.id.code_ctv);//养殖编号
        statusCtv = findViewById(R.id.status_ctv);//整改状态
        planContent = findViewById(R.id.plan_content);//项目及建议展示
        rDateCtv = findViewById(R.id.r_date_ctv);//整改日期
        rDealLineCtv = findViewById(R.id.r_deal_line_ctv);//整改期限
        signCpv = findViewById(R.id.sign_cpv);//签字
        nameCtv = findViewById(R.id.name_ctv);//客户名称
        phoneCtv = findViewById(R.id.phone_ctv);//客户手机号
        serverNameCtv = findViewById(R.id.server_name_ctv);//客服经理
        serverPhoneCtv = findViewById(R.id.server_phone_ctv);//客服经理手机号
        dateCtv = findViewById(R.id.date_ctv);//制单日期
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("养殖建议");
        // Must be read here, before doFunction, because executeNet builds its URL from this field.
        id = getIntent().getIntExtra("id",-1);
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void doFunction() {
        executeNet();
    }

    private void executeNet() {
        // The id goes into the path itself, so id 12 requests "cbCustomerRectify/queryByID/12".
        NetUtils.Load().setUrl("cbCustomerRectify/queryByID/"+id)
                .isShow(false)
                .setCallBack(new NetDataBack<YangZhiPlanDetailBean>(){
                    @Override
                    public void success(YangZhiPlanDetailBean yangZhiJianYiBean) {
                        // The nested record may be absent; setView's null check covers that case.
                        currentInfo = yangZhiJianYiBean.getCbCustomerRectifyVo();
                        setView();
                    }
                }).GetNetData(this);
    }

    private void setView() {
        if(currentInfo == null)return;
        codeCtv.setRigntText(currentInfo.getCode());
        // The colour is applied to the row's right-hand view only, so the label on the left keeps
        // its own style.
        setStatus(currentInfo.getStatus(),statusCtv.getRightView());
        rDateCtv.setRigntText(currentInfo.getRectifyDate());
        rDealLineCtv.setRigntText(currentInfo.getRectifyLastDate());
        nameCtv.setRigntText(currentInfo.getCustomerName());
        phoneCtv.setRigntText(currentInfo.getTelephone());
        serverNameCtv.setRigntText(currentInfo.getCreatorName());
        serverPhoneCtv.setRigntText(currentInfo.getCreatorTelephone());
        dateCtv.setRigntText(currentInfo.getCreatorTime());
        //动态添加展示部分
        if(currentInfo.getInfoList()!= null){
            for (YangZhiPlanZhenGaiItemBean bean : currentInfo.getInfoList()) {
                PlanTypeShowView location = new PlanTypeShowView(this, bean);
                location.setListener(new PlanTypeShowView.HistoryListener() {
                    @Override
                    public void historyJump(int rectify_id,int project_id,int info_id, String title) {
                        Intent intent = new Intent(mContext, ZhengGaiHistoryActivity.class);
                        intent.putExtra("id_info",info_id);
                        intent.putExtra("id_r",rectify_id);
                        intent.putExtra("id_p",project_id);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                });
                // Item views are appended in list order beneath anything already in planContent.
                planContent.addView(location.getRootView());
            }
        }

        signCpv.setImage(currentInfo.getSignUrl());
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in initViews.
        return R.layout.activity_yang_zhi_detail;
    }
}
