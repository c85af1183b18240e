package com.dalnezo.jsbridgelib.third;

/**
 * 回复页面: 把 data 作为字符串参数传给页面的回调函数
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
