/*
 * Callbacks that MgJsInterface registers to resume, pause and release its WebView with the
 * activity.
 */
package com.dalnezo.jsbridgelib.moudle_life;

public interface LifeCycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
