/*
 * Shows the details of one XunJian record whose id arrives in the launching Intent. initDatas
 * reads the id, and doFunction requests cbCustomerInspect/queryByID/ with that id appended. The
 * success callback stores the record in currentInfo, and setView copies its fields into the
 * labelled rows.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.eastbasemodule.utils.date.DateTools;
import com.syderen.xam.R;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.main.mine.mg.bean.XunJianDetailBean;
import com.syderen.xam.ui.main.mine.mg.bean.XunJianDetailVoBean;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;

public class XunJianDetailActivity extends CompatibleXActivity {

    private ImageView imageBack;
    private TextView tvTitle;
    private TextView tvRight;
    private RelativeLayout headBar;
    private CustomTextView nameCtv;
    private CustomTextView phoneCtv;
    private CustomTextView projectCtv;
    private CustomTextView contentCtv;
    private CustomSinglePhotoView signCpv;
    private CustomTextView serverNameCtv;
    private CustomTextView serverPhoneCtv;
    private CustomTextView dateCtv;
    private int id;
    /**
     * Latest record from the server. It is set only in the success callback and read only by
     * setView.
     */
    private XunJianDetailBean currentInfo;

    @Override
    protected void initViews() {
        nameCtv = (CustomTextView) findViewById(R.id.name_ctv);
        phoneCtv = (CustomTextView) findViewById(R.id.phone_ctv);
        projectCtv = (CustomTextView) findViewById(R.id.project_ctv);
        contentCtv = (CustomTextView) findViewById(R.id.content_ctv);
        signCpv = (CustomSinglePhotoView) findViewById(R.id.sign_cpv);
        serverNameCtv = (CustomTextView) findViewById(R.id.server_name_ctv);
        serverPhoneCtv = (CustomTextView) findViewById(R.id.server_phone_ctv);
        dateCtv = (CustomTextView) findViewById(R.id.date_ctv);
        headBar = (RelativeLayout) findViewById(R.id.head_bar);
        imageBack = (ImageView) findViewById(R.id.image_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("巡检详情");
        // -1 is used when the Intent has no "id" extra, and that value then goes into the request
        // URL unchanged.
        id=getIntent().getIntExtra("id",-1);
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void doFunction() {
        excuteNet();
    }

    private void excuteNet() {
        // The id is appended as a path segment; for example, id 42 requests
        // cbCustomerInspect/queryByID/42.
        NetUtils.Load().setUrl("cbCustomerInspect/queryByID/" + id)
                .isShow(true)
                .setCallBack(new NetDataBack<XunJianDetailVoBean>() {
                    @Override
                    public void success(XunJianDetailVoBean xunJianDetailVoBean) {
                        // If getData returns null, setView changes nothing and the rows stay as
                        // the layout defines them.
                        currentInfo = xunJianDetailVoBean.getData();
                        setView();
                    }
                }).LoadNetData(mContext);

    }

    private void setView() {
        if(currentInfo==null) return;
        nameCtv.setRigntText(currentInfo.getCustomerName());
        phoneCtv.setRigntText(currentInfo.getCustomerTelephone());
        projectCtv.setRigntText(currentInfo.getProjectName());
        contentCtv.setRigntText(currentInfo.getContent());
        // The photo view is filled through setImage with the value of getSignUrl rather than with
        // text.
        signCpv.setImage(currentInfo.getSignUrl());
        serverNameCtv.setRigntText(currentInfo.getCreatorName());
        serverPhoneCtv.setRigntText(currentInfo.getCreatorTelephone());
        // The creation time is passed through DateTools.getDateDay before display instead of being
        // shown as received.
        dateCtv.setRigntText(DateTools.getDateDay(currentInfo.getCreatorTime()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xun_jian_detail;
    }
}
