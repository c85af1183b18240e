/*
 * Shows a titled WebView page for one of several account and payment operations chosen by the
 * integer extra "type". Depending on the type, the page address comes straight from the "url"
 * extra, or from the data.url field of a server reply, or, for type 13, HTML content is fetched
 * from the server. Every path ends in LoadURL. It shows a loading dialog, loads the address or
 * HTML, and installs clients that hide the dialog at full progress and close the screen when any
 * loaded resource URL contains "close".
 */
package com.syderen.xam.ui.bs;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CommonQuestionBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.utils.LoadDialog;
import com.wang.logger.Logger;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BSWebActivity extends XActivity {

    private TextView mTvTitle;
    private WebView mWeb;
    private ImageView mImageBack;
    /**
     * Types 13 (common questions) and 14 (first-payment verification) are also handled in
     * initDatas; a missing extra defaults to 0, the card-unbind path.
     */
    private int mType;//0 银行卡解绑 1 修改密码 2重置密码 3 修改手机号码 4充值 5提现 6支付 7开户 8添加银行卡 9修改绑定手机号 10确认收货 11同意退款 12消息中心
    /**
     * Holds -1 when the intent carries no accountType; executeUpdate passes accountType > -1 as
     * the condition alongside the value, so -1 marks it as not given.
     */
    private int accountType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * setMixedContentMode exists only from API 21, hence the annotation; never allowing mixed
     * content stops https pages from loading http resources.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mWeb = (WebView) findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setBlockNetworkImage(false);

        mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);


    }

    @Override
    protected void initDatas() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mType = getIntent().getIntExtra("type",0);
        accountType = getIntent().getIntExtra("accountType",-1);
        // These are separate ifs, but the type values are distinct, so at most one branch runs; a
        // type outside 0 to 14 sets no title and loads nothing.
        if(mType==0){
            mTvTitle.setText("银行卡解绑");
            executeUnbindCard(getIntent().getStringExtra("code"),getIntent().getIntExtra("orderType",1));
        }
        if(mType==1){
            mTvTitle.setText("修改交易密码");
            executeUpdate("nxmFUserBsbBankCard/updatePassword");
        }
        if(mType==2){
            mTvTitle.setText("重置交易密码");
            executeUpdate("cbCustomer/updateForResetPassword");
        }
        if(mType==3){
            mTvTitle.setText("修改手机号码");
            executeUpdate("nxmFUserBsbBankCard/updateMoblie");
        }
        // Types 4 to 12 and 14 differ only in title: each loads the caller-supplied url, which
        // LoadURL ignores unless it is http or https.
        if(mType==4){
            mTvTitle.setText("充值");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==5){
            mTvTitle.setText("提现");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==6){
            mTvTitle.setText("支付");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==7){
            mTvTitle.setText("开户");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==8){
            mTvTitle.setText("添加银行卡");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==9){
            mTvTitle.setText("修改绑定手机");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==10){
            mTvTitle.setText("确认收货");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==11){
            mTvTitle.setText("同意退款");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==12){
            mTvTitle.setText("消息中心");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
        if(mType==13){
            mTvTitle.setText("常见问题");
            excuteQuestion(8);
        }

        if(mType==14){
            mTvTitle.setText("首笔认证");
            String url = getIntent().getStringExtra("url");
            Logger.e(url);
            LoadURL(url,null);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The card code goes into the path, and orderType is sent as accountType; on status 200 the
     * reply's data.url is opened, while a missing field is only printed by printStackTrace and
     * leaves the page empty.
     */
    private void executeUnbindCard(String bankCardNo,int orderType){
        NetUtils.Load().setUrl("cbCustomer/unbindBankCard/"+bankCardNo)
                .setNetData("chanCode",16)
                .setNetData("accountType",orderType)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // The server message is toasted whatever the status.
                        ToastUtil(response.getMsg());
                        if(response.getStautscode()==200){
                            try {
                                JSONObject object = new JSONObject(response.getJson());
                                JSONObject jsonObject = object.getJSONObject("data");
                                String url = jsonObject.getString("url");
                                Logger.e(url);
                                LoadURL(url,null);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Shared by types 1 to 3, which differ only in endpoint; as in the unbind call, a 200 reply
     * must carry data.url, which is then loaded.
     */
    private void executeUpdate(String url){
        NetUtils.Load().setUrl(url)
                .setNetData("chanCode",16)
                .setNetData("accountType",accountType,accountType>-1)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ToastUtil(response.getMsg());
                        if(response.getStautscode()==200){
                            try {
                                JSONObject object = new JSONObject(response.getJson());
                                JSONObject jsonObject = object.getJSONObject("data");
                                String url = jsonObject.getString("url");
                                Logger.e(url);
                                LoadURL(url,null);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).LoadNetData(mContext);
    }

    private void excuteQuestion( int typeId){
        NetUtils.Load().setUrl("nlg/cbBaseNavigationItem/queryByTypeID/"+typeId)
                .isShow(true)
                .setCallBack(new NetDataBack<CommonQuestionBean>() {
                    @Override
                    public void success(CommonQuestionBean bean) {
                        // The description is passed as HTML content, with no address.
                        LoadURL(null,""+bean.getCbBaseNavigationItemVo().getDescription());
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Accepts only http and https schemes, compared without regard to case; null, relative or
     * other-scheme strings give false, so a file scheme is rejected.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * str null means urls is an address, which must pass isWebUrl or nothing happens; a non-null
     * str is HTML. An empty str instead treats urls itself as the HTML, loaded with an empty base
     * URL.
     */
    private void LoadURL(String urls,String str){
        if (str == null && !isWebUrl(urls)) {
            return;
        }
        // The dialog is shown before loading and is hidden only when progress reaches 100.
        LoadDialog.Load(mContext);
        if ("".equals(str)) {
            mWeb.loadDataWithBaseURL("", urls, "text/html", "utf-8", null);
        } else {
            if (str == null) {
                mWeb.loadUrl(urls);
            } else {
                mWeb.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
            }
        }
        mWeb.setWebViewClient(new WebViewClient() {
            // Keeps every followed link inside this WebView rather than handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.e("www", url);
                // Any resource whose address contains the substring close, in path or query, ends
                // the activity.
                if (url.contains("close")) {
                    finishSelf();
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses to load a page whose certificate fails validation.
                handler.cancel();
            }

        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    LoadDialog.hide();
                }
            }
        });
        // 对WebView进行配置
        WebSettings mSettings = mWeb.getSettings();
        // 启用JavaScript
        mSettings.setJavaScriptEnabled(true);
        // 优先使用缓存
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启file协议
        mSettings.setAllowFileAccess(true);
        // 开启数据保存
        mSettings.setSavePassword(true);
        // 开启DOM storage API功能
        mSettings.setDomStorageEnabled(true);
        // 开启database storage API功能
        mSettings.setDatabaseEnabled(true);
        // Wide viewport together with overview mode fits the page width to the screen on first
        // load.
        mSettings.setUseWideViewPort(true);
        // 自动加载webview中的图片
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setLoadWithOverviewMode(true);
        // 显示放大缩小 controler
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(true);

        // Clients and settings are reapplied on every call, so each load in this screen uses the
        // same configuration.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

}
