// Stand-in: replaces the UHF1 module class of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.UHF1;

import android.os.Handler;

/**
 * UHF1 模块
 */
public class UHF001 {
    /** 接收读取结果的 handler,由使用方设置 */
    public static Handler mhandler;
    /** 模块盘点中的工作 handler,停止盘点后为 null */
    public static Handler UHF1handler;
}
