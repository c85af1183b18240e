/*
 * Loads a bundled HTML home page into a bridge WebView and serves its JavaScript requests. Page
 * messages are handed to JsProcessHandler on the main thread, and each message's beUsedCode is
 * remembered. Results that come back through onActivityResult, whether from a barcode scan or from
 * an image pick with request code 1102, are turned into a reply for that saved code and sent to
 * the page with callJs. Back presses move through the page's history before closing the activity.
 */
package com.syderen.xam.ui.hybrid.hx_home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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

public class HuoXuShiChangHomeActivity extends XActivity {

    private BridgeWebView webView;

    private MgJsInterface mgJsInterface;

    /**
     * Shared between the JS listener, which sets it, and onActivityResult, which reads it. It
     * stays at -1 until the page sends its first message, and then no scan result matches.
     */
    private int currentBeUsedCode = -1;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        // The port names must agree with the names the loaded page uses for the bridge.
        mgJsInterface = new MgJsInterface.Builder(webView)
                .jsPortName("functionInJs")
                .frameWorkPortName("JavaPort")
                .mgJsListener(mgJsListener)
                .bindActivity(this).build();
        mgJsInterface.getWebView().getSettings().setMixedContentMode(0);//设置允许https与http
        mgJsInterface.loadURL("file:///android_asset/web/hx/home/index.html");
    }

    MG_JsListener mgJsListener = new MG_JsListener() {
        @Override
        public void JsListener(String msgName, final JsMsg jsMsg, final CallBackFunction callBackFunction) {
            MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                @Override
                public void executeInMainThread() {
                    // Recorded first, so a scan the handler launches is answered with this
                    // message's code when it returns.
                    currentBeUsedCode = jsMsg.getBeUsedCode();
                    //处理业务

                    JsProcessHandler handler = new JsProcessHandler(jsMsg, mContext, mgJsInterface);
                    // The handler gets the callback so it can reply to this message directly.
                    handler.exect(callBackFunction);
                }
            });
        }

        @Override
        public void frameWorkListener(String msg) {


        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_title;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Both a null result, meaning the request code is not the scanner's, and null contents
        // from a cancelled scan end here without a reply.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult == null) {
                return;
            }
            if (scanResult.getContents() != null) {
                final String stringBuffer = scanResult.getContents();
                if (TextUtils.isEmpty(stringBuffer)) {
                    return;
                }
                MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                    @Override
                    public void executeInMainThread() {
                        // The saved code decides how the scanned text is read: 101 as JSON and 103
                        // as prefixed text.
                        if(currentBeUsedCode==101){
                            Gson gson = new Gson();
                            JsMyTagInfo jsMyTagInfo;
                            try {
                                // Gson reports bad JSON as a JsonParseException subtype; the scan
                                // is then dropped silently.
                                jsMyTagInfo = gson.fromJson(stringBuffer, JsMyTagInfo.class);
                            } catch (JsonParseException e) {
                                return;
                            }
                            JsCustomBeanMyTag customBeanAt = new JsCustomBeanMyTag();
                            customBeanAt.setFunCode(101);
                            customBeanAt.setBeUsedCode(101);
                            customBeanAt.setMyTag(jsMyTagInfo);
                            // The reply is a JSON bean carrying the parsed tag, with funCode and
                            // beUsedCode both 101.
                            mgJsInterface.callJs(gson.toJson(customBeanAt));
                        }else if(currentBeUsedCode==103){
                            // The five-character prefix is removed before sending, so "HXDD,42"
                            // becomes "42"; text without it gets no reply.
                            if(stringBuffer.startsWith("HXDD,")){
                                mgJsInterface.callJs(101,103,stringBuffer.substring(5));
                            }

                        }
                    }
                });
            }

        } else if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            // Only reached for a successful pick with request code 1102.
            MGThreadTool.getInstance().doInMainThread(new MGThreadTool_mainThread() {
                @Override
                public void executeInMainThread() {

                    // The first returned path is both toasted and passed to the page with codes
                    // 101 and 102.
                    ArrayList<String> images = data.getStringArrayListExtra("data");
                    ToastUtil(images.get(0));
                    mgJsInterface.callJs(101,102,images.get(0));


                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only once the bridge reports that the page cannot go back any
        // further.
        if(!mgJsInterface.back()){
            super.onBackPressed();
        }
    }

}
