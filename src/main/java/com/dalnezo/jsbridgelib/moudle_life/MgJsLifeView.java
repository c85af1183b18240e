package com.dalnezo.jsbridgelib.moudle_life;

import android.app.Fragment;

/**
 * 无界面 Fragment,加到 Activity 上把其生命周期转给 ActivityFragmentLifeCycle
 */
public class MgJsLifeView extends Fragment {
    private final ActivityFragmentLifeCycle lifeCycle = new ActivityFragmentLifeCycle();

    public ActivityFragmentLifeCycle getLifeCycle() {
        return lifeCycle;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeCycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeCycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCycle.onDestroy();
    }
}
