// Stand-in: replaces the tab page reader holder of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.Common;

/**
 * 其他型号模块的读写器,本替身模拟的 UHF1 模块不使用, mReader 为 null
 */
public class BaseTab {
    public TabReader mReader;

    public static class TabReader {
        public void free() {
        }
    }
}
