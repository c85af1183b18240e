package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards start, stop and destroy to every listener added. A listener added twice is called once.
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

    /** Clears the listeners, so that none is held after destroy. */
    void onDestroy() {
        List<LifeCycleListener> copy = new ArrayList<>(listeners);
        listeners.clear();
        for (LifeCycleListener listener : copy) {
            listener.onDestroy();
        }
    }
}
