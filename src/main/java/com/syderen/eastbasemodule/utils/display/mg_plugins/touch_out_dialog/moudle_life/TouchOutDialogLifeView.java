package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life;

import android.app.Fragment;

/**
 * 无界面 Fragment,加到 Activity 上,把 Activity 的生命周期转给弹窗的 Builder,
 * Activity 销毁时 Builder 放开持有的对象
 */
public class TouchOutDialogLifeView extends Fragment {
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
