/*
 * Connects a barcode reader service to a lifecycle and delivers decoded text to X8ReadCallBack.
 * onCreate registers a broadcast receiver and configures the reader. The public touch listener
 * starts decoding on press and stops it on release. The receiver cleans each result, passes it on
 * and stops decoding. onDestroy releases the reader and unregisters the receiver.
 */
package com.syderen.plugin.core.x8new;

import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.scanner.impl.ReaderManager;

public class X8ReadManagerObserver implements IX8ReadManagerLifecycle {

    private Context mContext;
    private X8ReadCallBack mX8ReadCallBack;
    private ReaderManager mReaderManager;

    private boolean isActive;
    private boolean enableScankey;
    private int outPutMode;
    private int endCharMode;
    /**
     * These are the broadcast action and the extra key under which the scanner service sends
     * decoded data.
     */
    public static final String SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast";
    public static final String SCN_CUST_EX_SCODE = "scannerdata";

    private boolean isScan = true;

    public View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // On press, output mode 2 is forced if the cached mode differs, and then decoding
            // starts. On release, the calling thread waits 150 ms before decoding is stopped.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (outPutMode != 2) {
                    mReaderManager.setOutPutMode(2);
                }
                mReaderManager.beginScanAndDeocde();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    Thread.sleep(150L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mReaderManager.stopScanAndDecode();
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    };

    public X8ReadManagerObserver(Context context, X8ReadCallBack x8ReadCallBack) {
        mContext = context;
        mX8ReadCallBack = x8ReadCallBack;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        IntentFilter filter = new IntentFilter(SCN_CUST_ACTION_SCODE);
        // The receiver is registered before the reader is fetched, and onDestroy unregisters this
        // same receiver.
        mContext.registerReceiver(scanDataReceiver, filter);
        mReaderManager = ReaderManager.getInstance();
        initScanner();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        mReaderManager.Release();
        mReaderManager = null;
        mContext.unregisterReceiver(scanDataReceiver);
    }

    /**
     * Reads each reader setting and writes only those that differ: it activates the reader,
     * enables the scan key and sets output mode 2. End-character mode 3 is set whenever the
     * endCharMode field is not 3.
     */
    private void initScanner() {
        isActive = mReaderManager.GetActive();
        if (!isActive) {
            mReaderManager.SetActive(true);
        }
        enableScankey = mReaderManager.isEnableScankey();
        Log.d("ScanTest", "-------ScannerService----------enableScankey---" + enableScankey);
        if (!enableScankey) {
            mReaderManager.setEnableScankey(true);
            Log.d("ScanTest", "-------ScannerService----------isEnableScankey---" + mReaderManager.isEnableScankey());
        }
        // 设置输出模式
        outPutMode = mReaderManager.getOutPutMode();
        if (outPutMode != 2) {
            mReaderManager.setOutPutMode(2);
        }
        // 设置结束符模式
        if (this.endCharMode != 3) {
            mReaderManager.setEndCharMode(3);
        }
    }

    private BroadcastReceiver scanDataReceiver = new BroadcastReceiver() {
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals(SCN_CUST_ACTION_SCODE)) {
                try {
                    // Carriage returns, line feeds and spaces are removed, and then the text after
                    // the last slash is kept, so "x/ AB12\r\n" becomes "AB12". A missing extra
                    // makes replaceAll throw, and the catch logs it.
                    String message = intent.getStringExtra(SCN_CUST_EX_SCODE).replaceAll("\r", "")
                            .replaceAll("\n", "").replaceAll(" ", "");
                    Log.d("ScanTest", "-------ScannerService----------message = " + message);
                    if (mX8ReadCallBack != null) {
                        String tagId = message.substring(message.lastIndexOf("/") + 1);
                        mX8ReadCallBack.callBack(tagId);
                    }
                    // Decoding is stopped after every received result, even when no callback is
                    // set.
                    mReaderManager.stopScanAndDecode();
                    isScan = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ScannerService", e.toString());
                }
            }
        }
    };
}
