// Stand-in: replaces the operation object of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.UHF1;

import android.os.Handler;

/**
 * UHF1 模块的操作对象,读取结果发给 mHandler
 */
public class RfidOperate {
    public Handler mHandler;
}
