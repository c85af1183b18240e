/*
 * Contract each operation handler implements: init stores context, payload and bridge, callBackFun
 * sets the reply channel, and doUsed runs one operation by code.
 */
package com.syderen.xam.jsProcess.server;

import android.content.Context;

import com.dalnezo.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.dalnezo.jsbridgelib.third.CallBackFunction;

public interface JsFunServer {

    void init(Context context, String msg, MgJsInterface mgJsInterface);

    void callBackFun(CallBackFunction callBackFunction);  //返回数据

    void doUsed(int BeUsedCode);//执行第几个
}
