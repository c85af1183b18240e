package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life;

/**
 * 所绑定 Activity 的生命周期
 */
public interface LifeCycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
