package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 把生命周期转给已添加的监听
 */
public class ActivityFragmentLifeCycle {
    private final List<LifeCycleListener> listeners = new ArrayList<>();

    public void addListener(@NonNull LifeCycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void onStart() {
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onStart();
        }
    }

    void onStop() {
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onStop();
        }
    }

    /** 通知后清空,不再持有监听 */
    void onDestroy() {
        List<LifeCycleListener> copy = new ArrayList<>(listeners);
        listeners.clear();
        for (LifeCycleListener listener : copy) {
            listener.onDestroy();
        }
    }
}
