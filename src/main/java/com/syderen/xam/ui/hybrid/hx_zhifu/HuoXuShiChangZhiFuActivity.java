/*
 * Runs an HTML page from the app's assets in a bridged WebView and answers the page's calls from
 * native code. initDatas reads the "HXDD" extra from the launching intent into hxdd before the
 * page loads. A page message with funCode 101 and beUsedCode 103 is answered at once with that
 * value. Any other message records its beUsedCode and goes to JsProcessHandler. Scan results and
 * the result of request 1102 come back through onActivityResult, which uses the recorded code to
 * pick the reply sent through mgJsInterface.
 */
package com.syderen.xam.ui.hybrid.hx_zhifu;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.syderen.eastbasemodule.third_party.mg_dataProcess.MGThreadTool;
import com.syderen.eastbasemodule.third_party.mg_dataProcess.MGThreadTool_mainThread;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.jsProcess.JsProcessHandler;
import com.syderen.xam.jsProcess.entity.JsCustomBeanMyTag;
import com.syderen.xam.jsProcess.entity.JsMyTagInfo;
import com.dalnezo.jsbridgelib.entity.JsMsg;
import com.dalnezo.jsbridgelib.listener.MG_JsListener;
import com.dalnezo.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.dalnezo.jsbridgelib.third.BridgeWebView;
import com.dalnezo.jsbridgelib.third.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

/**
 * 货叙市场支付界面
 */
public class HuoXuShiChangZhiFuActivity extends XActivity {
    /**
     * Needed only to build the bridge; afterwards the WebView is reached through mgJsInterface.
     */
    private BridgeWebView webView;
    /**
     * Set once in initDatas; getStringExtra gives null when the intent has no "HXDD" extra, and
     * that null is what the page then receives.
     */
    private String hxdd;
    //区分异步多页面处理/此处只做区分参数,不做二次判断
    private int currentBeUsedCode = -1;
    /**
     * Built in initDatas, which must run before any listener or result callback uses it.
     */
    private MgJsInterface mgJsInterface;

    /**
     * JsListener receives every page message; frameWorkListener is left empty.
     */
    MG_JsListener mgJsListener = new MG_JsListener() {

        @Override
        public void frameWorkListener(String message) {
        }

        @Override
        public void JsListener(String jsAction, JsMsg jsMsg, CallBackFunction callBackFunction) {
            // Runs on the main thread, the same thread as the scan handling posted from
            // onActivityResult, so reads and writes of currentBeUsedCode share one thread.
            MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                @Override
                public void executeInMainThread() {
                    // This request is answered straight from hxdd; it leaves currentBeUsedCode
                    // unchanged and never reaches JsProcessHandler.
                    if(jsMsg.getFunCode()==101&&jsMsg.getBeUsedCode()==103){
                        callBackFunction.onCallBack(hxdd);
                        return;
                    }
                    //从本地页面发出的调用,正好解析js端的内容,简化了解析,此处的code是本地码
                    currentBeUsedCode = jsMsg.getBeUsedCode();
                    //0确定js端函数名 1 确定本地码 /替换交互类
                    new JsProcessHandler(jsMsg, HuoXuShiChangZhiFuActivity.this.mContext, mgJsInterface).exect(callBackFunction);
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout has to include R.id.webView, which initDatas finds.
        return R.layout.activity_web_title;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        // Read before the bridge is built, so hxdd is set before the page can ask for it.
        hxdd = getIntent().getStringExtra("HXDD");
        webView = findViewById(R.id.webView);
        // Connects mgJsListener and this activity to the WebView under the two port names; later
        // calls to the page go through this object.
        mgJsInterface = new MgJsInterface.Builder(webView)
                .jsPortName("functionInJs")
                .frameWorkPortName("JavaPort")
                .mgJsListener(mgJsListener)
                .bindActivity(this)
                .build();
        //修复https不能调用http
        mgJsInterface.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Turns on the WebView's multiple-window support setting before the page loads.
        mgJsInterface.getWebView().getSettings().setSupportMultipleWindows(true);
        // Loaded last, so both setting changes apply to the first load.
        mgJsInterface.loadURL("file:///android_asset/web/hx/zhifu/index.html");

    }

    /**
     * Only the ZXing scan request and request 1102 with RESULT_OK are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //优化，替换回调,不应该在一个方法里判断多次
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // Contents are null for a cancelled scan, and nothing is sent.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                String scanResult = result.getContents();
                // An empty string also stops here, since it is not null.
                if (TextUtils.isEmpty(scanResult)) {
                    return;
                }
                MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                    @Override
                    public void executeInMainThread() {
                        //处理自定义扫码返回
                        if (currentBeUsedCode == 101) {
                            // Code 101 expects JSON for JsMyTagInfo; it is sent back inside a
                            // JsCustomBeanMyTag whose funCode and beUsedCode are both 101.
                            Gson gson = new Gson();
                            //解析完成后直接回调js,需要修改多功能码过去,TODO 是否修改二层码//有界从动
                            //回调因为本地也有申请扫码的,所以此处是多实例回调
                            JsMyTagInfo resultBaseJs;
                            // On a JsonSyntaxException the scan is dropped and the page gets no
                            // answer.
                            try {
                                resultBaseJs = gson.fromJson(scanResult, JsMyTagInfo.class);
                            } catch (JsonSyntaxException e) {
                                return;
                            }
                            JsCustomBeanMyTag bean = new JsCustomBeanMyTag();
                            bean.setFunCode(101);
                            bean.setBeUsedCode(101);
                            bean.setMyTag(resultBaseJs);
                            mgJsInterface.callJs(gson.toJson(bean));

                        } else if (currentBeUsedCode == 103) {
                            // The five-character prefix "HXDD," is stripped, e.g. "HXDD,C9" sends
                            // "C9" with codes 101 and 103; other text is not sent.
                            if (scanResult.startsWith("HXDD,")) {
                                mgJsInterface.callJs(101, 103, scanResult.substring(5));
                            }
                        }

                    }
                });
            }
        } else if (requestCode == 1102 && resultCode == RESULT_OK) {
            // Toasts the first string in the "data" list and sends it to the page with codes 101
            // and 102.
            MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                @Override
                public void executeInMainThread() {
                    ArrayList<String> result = data.getStringArrayListExtra("data");
                    ToastUtil(result.get(0));
                    mgJsInterface.callJs(101, 102, result.get(0));
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Falls back to the default back action only when the bridge's back() returns false.
        if (!mgJsInterface.back()) super.onBackPressed();
    }

}
