package com.syderen.plugin.core.x8new;

/**
 * X8 读取结果回调(RFID 标签或条码),每次回调一个标签号
 */
public interface X8ReadCallBack {
    void callBack(String tagId);
}
