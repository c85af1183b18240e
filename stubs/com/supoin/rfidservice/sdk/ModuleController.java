// Stand-in: replaces ModuleController of the X8 RFID service SDK (device SDK, not served). It simulates
// the service: connection (connected, failed or service error, as a test or run sets), inventory start
// and stop, and reports of the tags a test or run puts in front of the antenna.
package com.supoin.rfidservice.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RFID 服务控制
 * <p>
 * 回调都在主线程。盘点中读到的标签记在 tagList(每个标签一个 Map: "epc"、"tid"、"epcTid"、"rssi"、"ant"、"count";
 * epcTid 为 "EPC/TID",没有 TID 时为 EPC),每次读到回调 onInventoryTag,第一次读到再回调 onInventoryNewTag。
 */
public class ModuleController {
    public static final int CONNECT_OK = 0;
    public static final int CONNECT_FAIL = 1;
    public static final int SERVICE_ERROR = 2;

    private static ModuleController instance;
    private static int connectState = CONNECT_OK;
    /** 在天线范围内、尚未读到的标签 {epc, tid} */
    private static final List<String[]> pendingTags = new ArrayList<>();

    public List<Map<String, Object>> tagList = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DataListener listener;
    private boolean connected;
    private boolean inventory;

    private final Runnable readRound = new Runnable() {
        @Override
        public void run() {
            readTags();
        }
    };

    private ModuleController() {
    }

    /** 取得控制对象并连接服务,结果异步回调给 listener */
    public static ModuleController getInstance(Context context, DataListener listener) {
        if (instance == null) {
            instance = new ModuleController();
        }
        instance.listener = listener;
        instance.connect();
        return instance;
    }

    private void connect() {
        final int state = connectState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (state == SERVICE_ERROR) {
                    connected = false;
                    listener.onError();
                    return;
                }
                listener.onServiceStarted();
                connected = state == CONNECT_OK;
                listener.onConnect(connected);
            }
        });
    }

    /** 开始盘点 */
    public void moduleInventoryTag() {
        if (!connected) {
            return;
        }
        inventory = true;
        handler.post(readRound);
    }

    /** 停止盘点 */
    public void moduleStopInventoryTag() {
        inventory = false;
        handler.removeCallbacks(readRound);
    }

    /** 断开服务 */
    public void close() {
        moduleStopInventoryTag();
        handler.removeCallbacksAndMessages(null);
        boolean wasConnected = connected;
        connected = false;
        if (wasConnected && listener != null) {
            listener.onDisConnect(true);
        }
        listener = null;
        if (instance == this) {
            instance = null;
        }
    }

    private void readTags() {
        if (!inventory || listener == null) {
            return;
        }
        List<String[]> read;
        synchronized (pendingTags) {
            read = new ArrayList<>(pendingTags);
            pendingTags.clear();
        }
        for (String[] tag : read) {
            if (listener == null || !inventory) {
                break;
            }
            report(tag[0], tag[1]);
        }
    }

    private void report(String epc, String tid) {
        String epcTid = tid.isEmpty() ? epc : epc + "/" + tid;
        // Antenna, RSSI and frequency are the same fixed values for every read in this stub,
        // whereas a real reader reports the antenna, signal strength and channel measured for each
        // read.
        byte ant = 1;
        float rssi = -55f;
        float freq = 920.125f;
        Map<String, Object> found = null;
        for (Map<String, Object> map : tagList) {
            if (epcTid.equals(map.get("epcTid"))) {
                found = map;
                break;
            }
        }
        boolean isNew = found == null;
        if (isNew) {
            found = new HashMap<>();
            found.put("epc", epc);
            found.put("tid", tid);
            found.put("epcTid", epcTid);
            found.put("ant", ant);
            found.put("count", 0);
            tagList.add(found);
        }
        found.put("rssi", rssi);
        found.put("count", (Integer) found.get("count") + 1);
        byte[] epcBytes = hexToBytes(epc);
        byte[] tidBytes = hexToBytes(tid);
        listener.onInventoryTag(epcBytes, tidBytes, new byte[0], new byte[0], ant, rssi, freq);
        if (isNew && listener != null) {
            listener.onInventoryNewTag(epcBytes, tidBytes, new byte[0], new byte[0], ant, rssi, freq);
        }
    }

    /**
     * 让标签进入天线范围(测试或运行使用): 盘点中在主线程下一轮读出,未盘点时等到开始盘点再读出。
     * epc、tid 为十六进制, tid 可为 null。
     */
    public static void feedTag(String epc, String tid) {
        synchronized (pendingTags) {
            pendingTags.add(new String[]{epc.replace(" ", "").toUpperCase(),
                    tid == null ? "" : tid.replace(" ", "").toUpperCase()});
        }
        if (instance != null && instance.inventory) {
            instance.handler.post(instance.readRound);
        }
    }

    /** 之后的连接结果: CONNECT_OK、CONNECT_FAIL 或 SERVICE_ERROR(测试或运行使用) */
    public static void setConnectState(int state) {
        connectState = state;
    }

    /** 回到初始状态: 关闭服务,清空范围内的标签,连接结果恢复为成功(测试或运行使用) */
    public static void reset() {
        if (instance != null) {
            instance.close();
        }
        synchronized (pendingTags) {
            pendingTags.clear();
        }
        connectState = CONNECT_OK;
    }

    private static byte[] hexToBytes(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 服务回调
     */
    public abstract static class DataListener {
        public void onServiceStarted() {
        }

        public void onError() {
        }

        public void onConnect(boolean isConnect) {
        }

        public void onDisConnect(boolean isDisConnect) {
        }

        public void onInventoryTag(byte[] epc, byte[] tid, byte[] userData, byte[] reserved, byte ant, float rssi, float freq) {
        }

        public void onInventoryNewTag(byte[] epc, byte[] tid, byte[] userData, byte[] reserved, byte ant, float rssi, float freq) {
        }

        public void onSetBeep() {
        }
    }
}
