package com.syderen.xam.ui.main;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syderen.xam.R;
import com.syderen.xam.ui.main.home.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeTabWithFiveBottomTabs() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syderen.xam");
        assertNotNull(launcher);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        RadioGroup tabs = activity.findViewById(R.id.fragment_rg);
        assertEquals(5, tabs.getChildCount());
        assertEquals(R.id.rb_main, tabs.getCheckedRadioButtonId());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_main)).isChecked());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof HomePageFragment);
    }
}
