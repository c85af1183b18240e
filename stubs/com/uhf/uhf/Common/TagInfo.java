// Stand-in: replaces the tag record of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.Common;

/**
 * 读到的标签, strEPC 为按字节以空格分隔的十六进制 EPC
 */
public class TagInfo {
    public String strEPC;

    public TagInfo(String strEPC) {
        this.strEPC = strEPC;
    }
}
