package com.syderen.eastbasemodule.third_party.mg_dataProcess;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换工具
 */
public class MGThreadTool {
    private static volatile MGThreadTool instance;

    private MGThreadTool() {
    }

    public static MGThreadTool getInstance() {
        if (instance == null) {
            synchronized (MGThreadTool.class) {
                if (instance == null) {
                    instance = new MGThreadTool();
                }
            }
        }
        return instance;
    }

    /**
     * 在主线程执行: 已在主线程时立即执行,否则投递到主线程
     */
    public void doInMainThread(final MGThreadTool_mainThread task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.executeInMainThread();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    task.executeInMainThread();
                }
            });
        }
    }
}
