package com.dalnezo.jsbridgelib.third;

/**
 * Replies to the page by passing data as a string argument to its callback function.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
