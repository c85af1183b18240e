package com.dalnezo.jsbridgelib.moudle_life;

/**
 * 所绑定界面的生命周期
 */
public interface LifeCycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
