package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life;

import android.app.Fragment;

/**
 * A headless fragment added to the Activity to forward its lifecycle to the dialog's Builder, which
 * drops its references when the Activity is destroyed.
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
