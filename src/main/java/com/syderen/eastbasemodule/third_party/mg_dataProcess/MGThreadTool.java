/*
 * Lazy singleton that runs callbacks on the main thread. The instance holds no state, so
 * getInstance only avoids allocating new instances.
 */
package com.syderen.eastbasemodule.third_party.mg_dataProcess;

import android.os.Handler;
import android.os.Looper;

public class MGThreadTool {
    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully built
     * instance.
     */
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
     * Runs the task at once when already on the main thread, and posts it to the main thread
     * otherwise.
     */
    public void doInMainThread(final MGThreadTool_mainThread task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.executeInMainThread();
        } else {
            // Creates a new Handler on each call; the posted task runs after any work already
            // queued on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    task.executeInMainThread();
                }
            });
        }
    }
}
