package com.dalnezo.jsbridgelib.listener;

import com.dalnezo.jsbridgelib.entity.JsMsg;
import com.dalnezo.jsbridgelib.third.CallBackFunction;

/**
 * Receives page messages. Both methods are called on the bridge thread, not the main thread.
 */
public interface MG_JsListener {

    /**
     * A business message. msgName is the page function that receives the replies sent through
     * callBackFunction.
     */
    void JsListener(String msgName, JsMsg jsMsg, CallBackFunction callBackFunction);

    /**
     * Framework messages such as the page state, and the raw text of any message that does not
     * parse as a JsMsg.
     */
    void frameWorkListener(String msg);
}
