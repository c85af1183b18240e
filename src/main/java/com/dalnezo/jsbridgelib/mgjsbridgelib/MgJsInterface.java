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
 * JavaScript bridge between a page and the app.
 * <p>
 * The page calls the app through the object named frameWorkPortName ("JavaPort" by default):
 * <ul>
 * <li>{@code JavaPort.send(json)}: a business message, where json looks like
 * {"funCode":101,"beUsedCode":103,"msg":"text"}. It goes to MG_JsListener.JsListener, and replies
 * call {@code window.<jsPortName>(data)} (window.functionInJs by default).</li>
 * <li>{@code JavaPort.send(json, callbackName)}: the same, but replies call
 * {@code window.<callbackName>(data)}.</li>
 * <li>{@code JavaPort.frameWork(msg)}: a framework message, passed as is to
 * MG_JsListener.frameWorkListener. Business messages that do not parse are passed on the same
 * way.</li>
 * </ul>
 * The app calls the page through callJs and CallBackFunction. Both run
 * {@code typeof window.<name> === 'function' && window.<name>(data)} on the main thread, where
 * data is a JavaScript string (null when the string is null). For callJs(funCode, beUsedCode, msg),
 * data is the JsMsg as JSON.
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

    /** Calls the page function jsPortName with data. */
    public void callJs(String data) {
        callFunction(jsPortName, data);
    }

    public void callJs(int funCode, int beUsedCode, String msg) {
        JsMsg jsMsg = new JsMsg();
        jsMsg.setFunCode(funCode);
        jsMsg.setBeUsedCode(beUsedCode);
        jsMsg.setMsg(msg);
        callJs(gson.toJson(jsMsg));
    }

    /**
     * Goes back in the page history. Returns false when the page cannot go back, leaving the back
     * press to the caller.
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

    /**
     * Runs when the bound activity is destroyed: removes the page's entry object, destroys the
     * WebView and drops the listener.
     */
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

    /** The object the page calls, injected under frameWorkPortName. */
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

        /** Name of the page function that receives calls from the app. */
        public Builder jsPortName(String jsPortName) {
            this.jsPortName = jsPortName;
            return this;
        }

        /** Name under which the app's object is injected into the page. */
        public Builder frameWorkPortName(String frameWorkPortName) {
            this.frameWorkPortName = frameWorkPortName;
            return this;
        }

        public Builder mgJsListener(MG_JsListener mgJsListener) {
            this.mgJsListener = mgJsListener;
            return this;
        }

        /** Follows the activity's lifecycle and releases everything when it is destroyed. */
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
