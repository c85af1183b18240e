/*
 * Dispatches one JavaScript-bridge message to an operation handler. doMsg picks JsFun100ServerImpl
 * for function code 100 or JsFun101ServerImpl for 101, gives it the context, the message payload
 * and the bridge interface, attaches the callback when it is non-null, then runs the operation
 * named by the message's used code. exect only forwards to doMsg.
 */
package com.syderen.xam.jsProcess;

import android.content.Context;
import android.support.annotation.NonNull;

import com.syderen.xam.jsProcess.fun100.JsFun100ServerImpl;
import com.syderen.xam.jsProcess.fun101.JsFun101ServerImpl;
import com.syderen.xam.jsProcess.server.JsFunServer;
import com.dalnezo.jsbridgelib.entity.JsMsg;
import com.dalnezo.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.dalnezo.jsbridgelib.third.CallBackFunction;

public class JsProcessHandler {
    private JsMsg jsMsg;
    private Context context;
    private MgJsInterface mgJsInterface;
    private JsFunServer jsFunServer;

    public JsProcessHandler(@NonNull JsMsg jsMsg, @NonNull Context context, @NonNull MgJsInterface mgJsInterface) {
        this.jsMsg = jsMsg;
        this.context = context;
        this.mgJsInterface = mgJsInterface;
    }

    public void exect(CallBackFunction callBackFunction) {
        doMsg(callBackFunction);
    }

    private void doMsg(CallBackFunction callBackFunction) {
        if (jsMsg == null) {
            return;
        }
        switch (jsMsg.getFunCode()) {
            case 100://用户操作
            {
                jsFunServer = new JsFun100ServerImpl();
            }
            break;
            case 101://设备操作
            {
                jsFunServer = new JsFun101ServerImpl();
            }
            break;
            // Other function codes return before any handler is created or initialised, so the
            // callback is never invoked for them.
            default:
                return;
        }
        jsFunServer.init(context, jsMsg.getMsg(), mgJsInterface);
        if (callBackFunction != null) {
            jsFunServer.callBackFun(callBackFunction);
        }
        jsFunServer.doUsed(jsMsg.getBeUsedCode());
    }
}
