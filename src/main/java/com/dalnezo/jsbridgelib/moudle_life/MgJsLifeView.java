package com.dalnezo.jsbridgelib.moudle_life;

import android.app.Fragment;

/**
 * A headless fragment added to an Activity to forward its lifecycle to ActivityFragmentLifeCycle.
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
