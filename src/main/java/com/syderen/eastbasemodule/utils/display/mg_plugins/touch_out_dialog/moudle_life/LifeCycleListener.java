/*
 * Receives the start, stop and destroy events that ActivityFragmentLifeCycle forwards to each
 * added listener.
 */
package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life;

public interface LifeCycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
