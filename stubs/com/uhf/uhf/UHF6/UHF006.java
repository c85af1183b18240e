// Stand-in: replaces the UHF6 module class of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.UHF6;

import android.os.Handler;

/**
 * UHF6 模块(本替身只模拟 UHF1 模块,Comm.uhf6 一直为 null)
 */
public class UHF006 {
    public static Handler UHF6handler;
}
