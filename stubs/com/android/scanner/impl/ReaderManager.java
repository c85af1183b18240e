// Stand-in: replaces ReaderManager of the X8 barcode reader SDK (device SDK, not served). It simulates
// the reader: settings, start/stop of a scan, and the decoded text sent as a broadcast, for a code that
// a test or run puts in front of it.
package com.android.scanner.impl;

import android.content.Context;
import android.content.Intent;

/**
 * 扫码头控制
 * <p>
 * 输出模式 2 为广播输出: 解码结果以广播 {@link #ACTION_SCAN_RESULT} 发出,文本在 extra {@link #EXTRA_SCAN_DATA},
 * 末尾按结束符模式追加 (0 回车换行、1 换行、2 空格、3 无)。其他输出模式不发广播。
 * 扫码头启用并开始扫描后,放在前面的码被解码一次,随后本次扫描结束。
 */
public class ReaderManager {
    public static final String ACTION_SCAN_RESULT = "com.android.server.scannerservice.broadcast";
    public static final String EXTRA_SCAN_DATA = "scannerdata";

    private static ReaderManager instance;
    /** 放在扫码头前、尚未解码的码 */
    private static String pendingCode;
    private static Context pendingContext;

    private boolean active;
    private boolean enableScankey;
    private int outPutMode;
    private int endCharMode;
    private boolean scanning;

    private ReaderManager() {
    }

    public static synchronized ReaderManager getInstance() {
        if (instance == null) {
            instance = new ReaderManager();
        }
        return instance;
    }

    public boolean GetActive() {
        return active;
    }

    public void SetActive(boolean active) {
        this.active = active;
        if (!active) {
            scanning = false;
        }
    }

    public boolean isEnableScankey() {
        return enableScankey;
    }

    public void setEnableScankey(boolean enableScankey) {
        this.enableScankey = enableScankey;
    }

    public int getOutPutMode() {
        return outPutMode;
    }

    public void setOutPutMode(int outPutMode) {
        this.outPutMode = outPutMode;
    }

    public void setEndCharMode(int endCharMode) {
        this.endCharMode = endCharMode;
    }

    /** 开始扫描解码 */
    public void beginScanAndDeocde() {
        if (!active) {
            return;
        }
        scanning = true;
        // This stub decodes the fed code at once, inside this call and on the caller's thread, so
        // the broadcast is sent before this method returns; a real scan engine reports its result
        // later, after it has read a code.
        decode();
    }

    /** 停止扫描解码 */
    public void stopScanAndDecode() {
        scanning = false;
    }

    /** 释放扫码头 */
    public void Release() {
        scanning = false;
        active = false;
        synchronized (ReaderManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void decode() {
        String code;
        Context context;
        synchronized (ReaderManager.class) {
            if (!scanning || pendingCode == null) {
                return;
            }
            code = pendingCode;
            context = pendingContext;
            pendingCode = null;
            pendingContext = null;
        }
        scanning = false;
        if (outPutMode != 2 || context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_SCAN_RESULT);
        intent.putExtra(EXTRA_SCAN_DATA, code + endChar());
        context.sendBroadcast(intent);
    }

    private String endChar() {
        switch (endCharMode) {
            case 0:
                return "\r\n";
            case 1:
                return "\n";
            case 2:
                return " ";
            default:
                return "";
        }
    }

    /**
     * 把一个码放到扫码头前(测试或运行使用): 正在扫描时立即解码,否则等到下一次开始扫描。
     * context 用来发出结果广播。
     */
    public static void feedBarcode(Context context, String code) {
        synchronized (ReaderManager.class) {
            pendingCode = code;
            pendingContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (instance != null) {
            instance.decode();
        }
    }

    /** 回到初始状态(测试或运行使用) */
    public static synchronized void reset() {
        instance = null;
        pendingCode = null;
        pendingContext = null;
    }
}
