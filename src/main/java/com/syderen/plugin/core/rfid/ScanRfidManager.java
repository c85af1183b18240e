/*
 * Drives a UHF RFID reader through the shared static state in Comm. InitDevice configures, powers
 * and connects the module, and the connect handler then points each present reader variant at
 * uhfhandler. uhfhandler passes each batch of tag EPCs, with spaces removed, to the registered
 * ScanUHF callback. startUHFScan and stopUHFScan pair a wake lock with starting and stopping the
 * scan, and Release frees the reader and powers it down.
 */
package com.syderen.plugin.core.rfid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syderen.plugin.R;
import com.uhf.uhf.Common.Comm;
import com.uhf.uhf.UHF1.UHF001;
import com.uhf.uhf.UHF1Function.AndroidWakeLock;
import com.uhf.uhf.UHF1Function.SPconfig;
import com.uhf.uhf.UHF6.UHF006;

import java.util.ArrayList;
import java.util.List;

/**
 * UHF RFID 扫描管理
 */
public class ScanRfidManager {

    /**
     * Holds the last message taken from a connect result.
     */
    private String strMsg = "";
    private ScanUHF mScanUHF;

    private static ScanRfidManager instance;
    private final static byte[] lock = new byte[0];

    /**
     * Lazy singleton: the first call creates the instance inside the lock, checking again after
     * entry so two racing threads still create only one. Later calls return the stored instance.
     */
    public static ScanRfidManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ScanRfidManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any scan, because startUHFScan and Release use the wake lock built here. If
     * power-up fails, the module is powered down and a toast is shown, but connecting still goes
     * ahead. connecthandler is assigned before Connect so that the result reaches connectH.
     */
    public void InitDevice(Context context) {
        Comm.isQuick = false;
        Comm.repeatSound = true;
        Comm.app = (Application) context.getApplicationContext();
        Comm.spConfig = new SPconfig(context);
        Comm.Awl = new AndroidWakeLock((PowerManager) context.getSystemService(Context.POWER_SERVICE));
        Comm.context = context;
        // The pool allows up to ten simultaneous streams on the system stream, and the success
        // sound is loaded once here.
        Comm.soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        Comm.soundPool.load(context, R.raw.success, 1);
        Comm.checkDevice();
        if (!Comm.powerUp()) {
            Comm.powerDown();
            Toast.makeText(context, "上电失败", Toast.LENGTH_SHORT).show();
        }
        Comm.connecthandler = connectH;
        Comm.Connect();
    }

    @SuppressLint("HandlerLeak")
    private Handler connectH = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                UHF001.mhandler = uhfhandler;
                if (Comm.rfidOperate != null) {
                    Comm.rfidOperate.mHandler = uhfhandler;
                }
                if (Comm.uhf6 != null) {
                    UHF006.UHF6handler = uhfhandler;
                }

                Bundle temp = msg.getData();
                // A missing Msg key yields null here and toString throws; the catch below logs it,
                // and no toast is shown.
                strMsg = temp.get("Msg").toString();

                if (!TextUtils.isEmpty(strMsg)) {
                    Toast.makeText(Comm.context, strMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Comm.context, "模块初始化失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("connectH", String.valueOf(ex.getMessage()));
            }

        }
    };

    // 循环读RFID，返回的数据在该handler接收
    @SuppressLint("HandlerLeak")
    private Handler uhfhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Records the size of the shared tag list, which dealData then counts down; with
                // an empty list nothing is delivered.
                Comm.tagListSize = Comm.lsTagList.size();
                Bundle temp = msg.getData();
                int nCount = temp.getInt("readCount");
                if (Comm.tagListSize > 0) {
                    dealData();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Walks the shared tag list from index 0 while tagListSize counts down to zero, forwarding at
     * most 99 EPCs. For example, with 150 tags, i runs from 1 to 99, so tags 0 to 98 reach the
     * callback and the last 51 only decrement the counter. mScanUHF must be set through
     * setmScanUHF first.
     */
    private void dealData() {
        try {
            List<String> rfidList = new ArrayList<>();
            for (int i = 1, j = 0; Comm.tagListSize > 0; j++) {
                String epc;
                // 最多回调 99 个标签
                if (i < 100) {
                    // Spaces are stripped, so an EPC given as "E2 00 11" is reported as "E20011".
                    epc = Comm.lsTagList.get(j).strEPC.replace(" ", "");
                    i++;
                    rfidList.add(epc);
                    mScanUHF.UHF(epc);
                }
                --Comm.tagListSize;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    public void setmScanUHF(ScanUHF mScanUHF) {
        this.mScanUHF = mScanUHF;
    }

    public interface ScanUHF {// 扫描结果回调
        void UHF(String str);
    }

    /**
     * Releases in this order: the wake lock, a running scan when the UHF1 handler exists, the
     * reader, reader power, the fragment's reader, and finally module power.
     */
    public void Release() {
        if (Comm.Awl != null) {
            Comm.Awl.ReleaseWakeLock();
        }
        if (UHF001.UHF1handler != null) {
            Comm.stopScan();
        }

        if (Comm.myapp.Mreader != null) {
            Comm.myapp.Mreader.CloseReader();
        }

        if (Comm.myapp.Rpower != null) {
            Comm.myapp.Rpower.PowerDown();
        }

        if (Comm.baseTabFragment.mReader != null) {
            Comm.baseTabFragment.mReader.free();
        }
        Comm.powerDown();
    }

    /**
     * 开始扫描
     */
    public void startUHFScan() {
        try {
            // The wake lock is taken before scanning starts; if starting throws, the lock is
            // released so it is not left held.
            Comm.Awl.WakeLock();
            Comm.startScan();// 开始扫描
        } catch (Exception ex) {
            if (Comm.Awl != null) {
                Comm.Awl.ReleaseWakeLock();
            }
            ex.printStackTrace();
        }
    }

    /**
     * 结束扫描
     */
    public void stopUHFScan() {
        try {
            Comm.Awl.ReleaseWakeLock();
            Comm.stopScan(); // 停止扫描
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断是否为正在扫码
     *
     * @return false 没有在扫描
     */
    public boolean isRun() {
        // Reads the running flag kept in Comm; this class keeps no scan state of its own.
        return Comm.isrun;
    }

}
