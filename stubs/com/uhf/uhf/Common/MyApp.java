// Stand-in: replaces the reader holder of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.Common;

/**
 * 其他型号模块的读写器与电源,本替身模拟的 UHF1 模块不使用,均为 null
 */
public class MyApp {
    public Reader Mreader;
    public ReaderPower Rpower;

    public static class Reader {
        public void CloseReader() {
        }
    }

    public static class ReaderPower {
        public void PowerDown() {
        }
    }
}
