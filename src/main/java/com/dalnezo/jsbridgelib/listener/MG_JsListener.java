package com.dalnezo.jsbridgelib.listener;

import com.dalnezo.jsbridgelib.entity.JsMsg;
import com.dalnezo.jsbridgelib.third.CallBackFunction;

/**
 * 页面消息监听,在 js 桥的线程回调(不是主线程)
 */
public interface MG_JsListener {

    /**
     * 业务消息
     *
     * @param msgName          接收回复的 js 端函数名
     * @param jsMsg            解析后的消息
     * @param callBackFunction 回复此消息
     */
    void JsListener(String msgName, JsMsg jsMsg, CallBackFunction callBackFunction);

    /**
     * 框架消息(页面状态等),以及不能解析为 JsMsg 的消息原文
     */
    void frameWorkListener(String msg);
}
