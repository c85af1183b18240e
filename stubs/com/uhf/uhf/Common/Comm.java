// Stand-in: replaces Comm of the UHF RFID module SDK (device SDK, not served). It simulates a UHF1
// module: power up (can be made to fail), connect, inventory of the tags a test or run puts in front of it.
package com.uhf.uhf.Common;

import android.app.Application;
import android.content.Context;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uhf.uhf.UHF1.RfidOperate;
import com.uhf.uhf.UHF1.UHF001;
import com.uhf.uhf.UHF1Function.AndroidWakeLock;
import com.uhf.uhf.UHF1Function.SPconfig;
import com.uhf.uhf.UHF6.UHF006;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块公共入口: 上电、连接、盘点
 * <p>
 * 盘点中每一轮把"看到"的标签放进 lsTagList,再发消息(Bundle "readCount")给读取 handler;
 * 连接结果发给 connecthandler(Bundle "Msg",成功为提示文字,失败为空串)。
 * 测试或运行用 {@link #feedTags(String...)} 放入标签,用 {@link #setPowerUpFail(boolean)} 让上电失败。
 */
public class Comm {
    public static boolean isQuick;
    public static boolean repeatSound;
    public static Application app;
    public static SPconfig spConfig;
    public static AndroidWakeLock Awl;
    public static Context context;
    public static SoundPool soundPool;
    public static Handler connecthandler;

    public static RfidOperate rfidOperate;
    public static UHF006 uhf6;
    public static MyApp myapp = new MyApp();
    public static BaseTab baseTabFragment = new BaseTab();

    /** 本轮读到的标签 */
    public static List<TagInfo> lsTagList = new ArrayList<>();
    public static int tagListSize;
    /** 是否在盘点 */
    public static boolean isrun;

    private static boolean powerUpFail;
    private static boolean powered;
    private static boolean connected;
    /** 在天线范围内、尚未读到的标签 */
    private static final List<String> pendingTags = new ArrayList<>();

    private static final Runnable readRound = new Runnable() {
        @Override
        public void run() {
            readTags();
        }
    };

    /** 检测模块型号,本替身为 UHF1 模块 */
    public static void checkDevice() {
        rfidOperate = new RfidOperate();
        uhf6 = null;
    }

    public static boolean powerUp() {
        powered = !powerUpFail;
        return powered;
    }

    public static void powerDown() {
        stopScan();
        powered = false;
        connected = false;
    }

    /** 连接模块,结果发给 connecthandler */
    public static void Connect() {
        connected = powered;
        if (connecthandler == null) {
            return;
        }
        Message msg = connecthandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("Msg", connected ? "UHF模块连接成功" : "");
        msg.setData(bundle);
        connecthandler.sendMessage(msg);
    }

    public static void startScan() {
        if (!connected || isrun) {
            return;
        }
        isrun = true;
        UHF001.UHF1handler = new Handler(Looper.getMainLooper());
        UHF001.UHF1handler.post(readRound);
    }

    public static void stopScan() {
        isrun = false;
        if (UHF001.UHF1handler != null) {
            UHF001.UHF1handler.removeCallbacks(readRound);
            UHF001.UHF1handler = null;
        }
    }

    /** 一轮盘点: 读出范围内的标签并通知读取 handler */
    private static void readTags() {
        if (!isrun) {
            return;
        }
        Handler target = rfidOperate != null && rfidOperate.mHandler != null ? rfidOperate.mHandler : UHF001.mhandler;
        if (target == null) {
            return;
        }
        List<String> read;
        synchronized (pendingTags) {
            if (pendingTags.isEmpty()) {
                return;
            }
            read = new ArrayList<>(pendingTags);
            pendingTags.clear();
        }
        lsTagList.clear();
        for (String epc : read) {
            lsTagList.add(new TagInfo(epc));
        }
        Message msg = target.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("readCount", read.size());
        msg.setData(bundle);
        target.sendMessage(msg);
    }

    /**
     * 让标签进入天线范围(测试或运行使用): 盘点中在下一轮读出,未盘点时等到开始盘点再读出。
     * EPC 为十六进制,读出时按字节以空格分隔。
     */
    public static void feedTags(String... epcs) {
        synchronized (pendingTags) {
            for (String epc : epcs) {
                pendingTags.add(spaced(epc));
            }
        }
        if (isrun && UHF001.UHF1handler != null) {
            UHF001.UHF1handler.post(readRound);
        }
    }

    /** 让之后的上电失败(测试或运行使用) */
    public static void setPowerUpFail(boolean fail) {
        powerUpFail = fail;
    }

    /** 模块回到未上电状态,清空范围内的标签(测试或运行使用) */
    public static void reset() {
        powerDown();
        powerUpFail = false;
        synchronized (pendingTags) {
            pendingTags.clear();
        }
        lsTagList.clear();
        tagListSize = 0;
        rfidOperate = null;
        connecthandler = null;
        UHF001.mhandler = null;
    }

    private static String spaced(String epc) {
        String hex = epc.replace(" ", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(hex, i, Math.min(i + 2, hex.length()));
        }
        return sb.toString();
    }
}
