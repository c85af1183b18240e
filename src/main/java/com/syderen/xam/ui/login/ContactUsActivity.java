/*
 * Contact screen that fetches a service hotline number from the server into the second row and
 * dials it once the CALL_PHONE permission is granted. initDatas starts the lookup, whose callback
 * writes the number into mText2's right text. initListeners makes a tap on that row's right side
 * start a Permissions4M request with code 114. The library's answer comes back through
 * onRequestPermissionsResult and the generated proxy into granted, denied, rationale or
 * nonRationale. Apart from the permission round-trip, the network callback and the dial handler
 * share only mText2's right text.
 */
package com.syderen.xam.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.BaseDataBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.views.CustomTextView;
import com.joker.annotation.PermissionsDenied;
import com.joker.annotation.PermissionsGranted;
import com.joker.annotation.PermissionsNonRationale;
import com.joker.annotation.PermissionsRationale;
import com.joker.api.Permissions4M;
import com.yang.library.netutils.NetDataBack;

public class ContactUsActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initListeners() {
        // Uses mText2, so initViews must already have bound it.
        mText2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Code 114 must match the annotations below and the proxy's checks, or the result
                // reaches no handler.
                Permissions4M.get(mActivity).requestUnderM(true).requestPermissions("android.permission.CALL_PHONE")
                        .requestCodes(114).requestPageType(1).requestPageType(0).request();

            }
        });
    }

    @Override
    protected void initDatas() {

        // The lookup runs asynchronously. Until it fills mText2, granted() refuses to dial.
        excuteBase(150);

    }


    @PermissionsGranted(114)
    public void granted() {

        // The text is empty if the hotline lookup has not finished or did not succeed, so the user
        // is told to retry instead of being handed a bare "tel:" URI.
        if (TextUtils.isEmpty(mText2.getRightText(false))) {
            ToastUtil("网络异常,请稍后重试");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        // For example, right text "12345" yields the URI "tel:12345".
        intent.setData(Uri.parse("tel:" + mText2.getRightText(false)));
        startActivity(intent);

    }

    @PermissionsDenied(114)
    public void denied() {
        ToastUtil("权限被拒绝");
    }

    @PermissionsNonRationale(114)
    public void nonRationale(Intent intent) {
        //勾选了不再询问后, 打开设置页面再次确认权限
        startActivity(intent);
    }

    @PermissionsRationale(114)
    public void rationale() {
        Toast.makeText(mContext, "请同意该权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result codes to Permissions4M, which dispatches them through the proxy to the
        // annotated methods.
        Permissions4M.onRequestPermissionsResult(mActivity, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取服务热线
     */
    private void excuteBase(int type) {

        // Toasts are turned off for this request, so a failed lookup stays silent and only leaves
        // mText2 empty.
        NetUtils.Load().setUrl("cbBaseDict/nlg/queryPagenlg").setNetData("p", 1).setNetData("r", 100).setNetData("type", type).isShowToast(false).setCallBack(new NetDataBack<BaseDataBean>() {
            @Override
            public void success(BaseDataBean data) {

                // Only the first list entry is used; its code becomes the hotline number.
                mText2.setRigntText(data.getCbBaseDictListPage().getList().get(0).getCode());
            }
        }).LoadNetData(mContext);


    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);

        mTvTitle.setText("联系我们");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finishSelf();
            }
        });
    }
}
