/*
 * Shows an HTML page from the app's assets in a WebView wired to native code through
 * MgJsInterface. Messages from the page are processed on the main thread: each one records its
 * beUsedCode in currentBeUsedCode and is then run by JsProcessHandler. Later, onActivityResult
 * reads that field to decide how a scan result is turned into a reply, and it forwards the result
 * of request 1102 as well. Back presses go to the bridge before the default close.
 */
package com.syderen.xam.ui.hybrid.hx_smd;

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
import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

public class HuoXuShiChangShouMaiDanActivity extends XActivity {
    /**
     * Kept only for building the bridge; mgJsInterface.getWebView() is used after that.
     */
    private BridgeWebView webView;
    //区分异步多页面处理/此处只做区分参数,不做二次判断
    private int currentBeUsedCode = -1;
    /**
     * Created in initDatas; the listener and onActivityResult assume it already exists.
     */
    private MgJsInterface mgJsInterface;

    /**
     * The bridge calls JsListener for page messages; frameWorkListener does nothing.
     */
    MG_JsListener mgJsListener = new MG_JsListener() {

        @Override
        public void frameWorkListener(String message) {
        }

        @Override
        public void JsListener(String jsAction, JsMsg jsMsg, CallBackFunction callBackFunction) {
            // Keeps the field write and the handler on the main thread, the same thread the scan
            // handling below posts to.
            MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                @Override
                public void executeInMainThread() {
                    //从本地页面发出的调用,正好解析js端的内容,简化了解析,此处的code是本地码
                    currentBeUsedCode = jsMsg.getBeUsedCode();
                    //0确定js端函数名 1 确定本地码 /替换交互类
                    new JsProcessHandler(jsMsg, HuoXuShiChangShouMaiDanActivity.this.mContext, mgJsInterface).exect(callBackFunction);
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        // initDatas looks up R.id.webView, so this layout has to provide that view.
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
        webView = findViewById(R.id.webView);
        // Registers the listener and activity with the bridge under the given port names; all page
        // traffic then uses this object.
        mgJsInterface = new MgJsInterface.Builder(webView)
                .jsPortName("functionInJs")
                .frameWorkPortName("JavaPort")
                .mgJsListener(mgJsListener)
                .bindActivity(this)
                .build();
        //修复可能存在的https不能调用http
        mgJsInterface.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Called after the settings change so the first page load already uses the mixed-content
        // mode.
        mgJsInterface.loadURL("file:///android_asset/web/hx/m_smd/index.html");

    }

    /**
     * Handles the ZXing scan request and request 1102 only when it returns RESULT_OK; other
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //优化，替换回调,不应该在一个方法里判断多次
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // A cancelled scan yields null contents and so sends nothing.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                String scanResult = result.getContents();
                // Stops on an empty string, which the null check above lets through.
                if (TextUtils.isEmpty(scanResult)) {
                    return;
                }
                MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                    @Override
                    public void executeInMainThread() {
                        //处理自定义扫码返回
                        if (currentBeUsedCode == 101) {
                            // With code 101 the text is read as a JsMyTagInfo, wrapped with both
                            // codes set to 101, and sent as one JSON string.
                            Gson gson = new Gson();
                            //解析完成后直接回调js,需要修改多功能码过去,TODO 是否修改二层码//有界从动
                            //回调因为本地也有申请扫码的,所以此处是多实例回调
                            JsMyTagInfo resultBaseJs;
                            // JsonParseException also covers JsonSyntaxException, so any Gson
                            // parse failure drops the scan without a reply.
                            try {
                                resultBaseJs = gson.fromJson(scanResult, JsMyTagInfo.class);
                            } catch (JsonParseException e) {
                                return;
                            }
                            JsCustomBeanMyTag bean = new JsCustomBeanMyTag();
                            bean.setFunCode(101);
                            bean.setBeUsedCode(101);
                            bean.setMyTag(resultBaseJs);
                            mgJsInterface.callJs(gson.toJson(bean));

                        } else if (currentBeUsedCode == 103) {
                            // substring(5) removes the prefix "HXDD,", so "HXDD,B2" is sent as
                            // "B2" with codes 101 and 103; text without the prefix is dropped.
                            if (scanResult.startsWith("HXDD,")) {
                                mgJsInterface.callJs(101, 103, scanResult.substring(5));
                            }
                        }

                    }
                });
            }
        } else if (requestCode == 1102 && resultCode == RESULT_OK) {
            // The first string in the "data" extra is shown in a toast and passed to the page with
            // codes 101 and 102.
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
        // back() returning false means the bridge did not handle the step, and only then does the
        // activity close.
        if (!mgJsInterface.back()) super.onBackPressed();
    }

}
