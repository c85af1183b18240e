package com.syderen.plugin.core.x8new;

/**
 * Called once for each tag the X8 reads, an RFID tag or a barcode.
 */
public interface X8ReadCallBack {
    void callBack(String tagId);
}
