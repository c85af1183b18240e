package com.dalnezo.jsbridgelib.mgjsbridgelib;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.dalnezo.jsbridgelib.entity.JsMsg;
import com.dalnezo.jsbridgelib.listener.MG_JsListener;
import com.dalnezo.jsbridgelib.moudle_life.LifeCycleListener;
import com.dalnezo.jsbridgelib.moudle_life.MgJsLifeView;
import com.dalnezo.jsbridgelib.third.BridgeWebView;
import com.dalnezo.jsbridgelib.third.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Pattern;

/**
 * js 桥: 页面与本地的交互
 * <p>
 * 页面调用本地,对象名为 frameWorkPortName(默认 "JavaPort"):
 * <ul>
 * <li>{@code JavaPort.send(json)}: 业务消息, json 为 {"funCode":101,"beUsedCode":103,"msg":"文本"},
 * 交给 MG_JsListener.JsListener,回复调用 {@code window.<jsPortName>(data)}(默认 window.functionInJs)</li>
 * <li>{@code JavaPort.send(json, callbackName)}: 同上,回复调用 {@code window.<callbackName>(data)}</li>
 * <li>{@code JavaPort.frameWork(msg)}: 框架消息,原文交给 MG_JsListener.frameWorkListener;
 * 不能解析的业务消息也这样交出</li>
 * </ul>
 * 本地调用页面: callJs 与 CallBackFunction 都在主线程执行
 * {@code typeof window.<name> === 'function' && window.<name>(data)}, data 为 js 字符串(空时为 null),
 * callJs(funCode, beUsedCode, msg) 的 data 为 JsMsg 的 json。
 */
public class MgJsInterface {
    public static final String DEFAULT_JS_PORT = "functionInJs";
    public static final String DEFAULT_FRAMEWORK_PORT = "JavaPort";
    private static final String LIFE_TAG = "mgJsLife";
    private static final Pattern JS_NAME = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*");

    private volatile BridgeWebView webView;
    private final String jsPortName;
    private final String frameWorkPortName;
    private volatile MG_JsListener mgJsListener;
    private final Gson gson = new Gson();

    private MgJsInterface(Builder builder) {
        this.webView = builder.webView;
        this.jsPortName = builder.jsPortName;
        this.frameWorkPortName = builder.frameWorkPortName;
        this.mgJsListener = builder.mgJsListener;
        webView.addJavascriptInterface(new JsPort(), frameWorkPortName);
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public void loadURL(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** 推送给页面 window.jsPortName(data) */
    public void callJs(String data) {
        callFunction(jsPortName, data);
    }

    /** 推送 JsMsg 给页面 */
    public void callJs(int funCode, int beUsedCode, String msg) {
        JsMsg jsMsg = new JsMsg();
        jsMsg.setFunCode(funCode);
        jsMsg.setBeUsedCode(beUsedCode);
        jsMsg.setMsg(msg);
        callJs(gson.toJson(jsMsg));
    }

    /**
     * 页面后退
     *
     * @return false 页面不能再后退,由界面自己处理
     */
    public boolean back() {
        BridgeWebView view = webView;
        if (view != null && view.canGoBack()) {
            view.goBack();
            return true;
        }
        return false;
    }

    private void callFunction(String name, String data) {
        final String script = "typeof window." + name + " === 'function' && window." + name + "(" + gson.toJson(data) + ");";
        BridgeWebView view = webView;
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.evaluateJavascript(script, null);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    BridgeWebView v = webView;
                    if (v != null) {
                        v.evaluateJavascript(script, null);
                    }
                }
            });
        }
    }

    private void receive(String json, String callbackName) {
        MG_JsListener listener = mgJsListener;
        if (listener == null) {
            return;
        }
        JsMsg jsMsg = parse(json);
        if (jsMsg == null) {
            listener.frameWorkListener(json);
            return;
        }
        listener.JsListener(callbackName, jsMsg, new JsCallBack(callbackName));
    }

    private JsMsg parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject obj = element.getAsJsonObject();
            JsMsg jsMsg = new JsMsg();
            jsMsg.setFunCode(intOf(obj, "funCode"));
            jsMsg.setBeUsedCode(intOf(obj, "beUsedCode"));
            JsonElement msg = obj.get("msg");
            if (msg != null && !msg.isJsonNull()) {
                jsMsg.setMsg(msg.isJsonPrimitive() ? msg.getAsString() : msg.toString());
            }
            return jsMsg;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int intOf(JsonObject obj, String name) {
        JsonElement value = obj.get(name);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        return value.getAsInt();
    }

    private void bind(Activity activity) {
        MgJsLifeView lifeView = new MgJsLifeView();
        activity.getFragmentManager().beginTransaction().add(lifeView, LIFE_TAG).commitAllowingStateLoss();
        lifeView.getLifeCycle().addListener(new LifeCycleListener() {
            @Override
            public void onStart() {
                BridgeWebView view = webView;
                if (view != null) {
                    view.onResume();
                }
            }

            @Override
            public void onStop() {
                BridgeWebView view = webView;
                if (view != null) {
                    view.onPause();
                }
            }

            @Override
            public void onDestroy() {
                release();
            }
        });
    }

    /** 界面销毁: 断开页面入口,释放 WebView 与监听 */
    private void release() {
        mgJsListener = null;
        BridgeWebView view = webView;
        webView = null;
        if (view != null) {
            view.removeJavascriptInterface(frameWorkPortName);
            view.stopLoading();
            view.destroy();
        }
    }

    /** 页面调用的入口对象,以 frameWorkPortName 注入页面 */
    public class JsPort {
        private JsPort() {
        }

        @JavascriptInterface
        public void send(String json) {
            receive(json, jsPortName);
        }

        @JavascriptInterface
        public void send(String json, String callbackName) {
            receive(json, callbackName != null && JS_NAME.matcher(callbackName).matches() ? callbackName : jsPortName);
        }

        @JavascriptInterface
        public void frameWork(String msg) {
            MG_JsListener listener = mgJsListener;
            if (listener != null) {
                listener.frameWorkListener(msg);
            }
        }
    }

    /** 回复页面的 callbackName 函数 */
    private class JsCallBack implements CallBackFunction {
        private final String callbackName;

        JsCallBack(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void onCallBack(String data) {
            callFunction(callbackName, data);
        }
    }

    public static class Builder {
        private BridgeWebView webView;
        private String jsPortName = DEFAULT_JS_PORT;
        private String frameWorkPortName = DEFAULT_FRAMEWORK_PORT;
        private MG_JsListener mgJsListener;
        private Activity activity;

        public Builder(BridgeWebView webView) {
            this.webView = webView;
        }

        /** 页面接收本地推送的函数名 */
        public Builder jsPortName(String jsPortName) {
            this.jsPortName = jsPortName;
            return this;
        }

        /** 注入页面的本地对象名 */
        public Builder frameWorkPortName(String frameWorkPortName) {
            this.frameWorkPortName = frameWorkPortName;
            return this;
        }

        public Builder mgJsListener(MG_JsListener mgJsListener) {
            this.mgJsListener = mgJsListener;
            return this;
        }

        /** 跟随 activity 的生命周期,销毁时释放 */
        public Builder bindActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public MgJsInterface build() {
            MgJsInterface mgJsInterface = new MgJsInterface(this);
            if (activity != null) {
                mgJsInterface.bind(activity);
            }
            return mgJsInterface;
        }
    }
}
