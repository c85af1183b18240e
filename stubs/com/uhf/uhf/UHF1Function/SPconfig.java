// Stand-in: replaces the settings store of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.UHF1Function;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 模块参数的本地保存
 */
public class SPconfig {
    private SharedPreferences sp;

    public SPconfig(Context context) {
        sp = context.getSharedPreferences("uhf_config", Context.MODE_PRIVATE);
    }
}
