/*
 * Forwards start, stop and destroy callbacks to the one registered LifeCycleListener and does
 * nothing while none is set.
 */
package com.dalnezo.jsbridgelib.moudle_life;

import android.support.annotation.NonNull;

public class ActivityFragmentLifeCycle {
    /**
     * Holds one listener only, so each addListener call replaces the earlier one.
     */
    private LifeCycleListener lifecycleListener;

    public void addListener(@NonNull LifeCycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    void onStart() {
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
    }

    void onStop() {
        if (lifecycleListener != null) {
            lifecycleListener.onStop();
        }
    }

    void onDestroy() {
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
    }
}
