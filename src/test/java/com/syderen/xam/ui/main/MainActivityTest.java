/*
 * Tests the main screen's start-up and its five-tab navigation against the test backend. Start-up
 * checks the version, loads the grade-1 regions into SPConfig and logs in with saved credentials
 * if any. The cart and mine tabs open the login screen for a result when logged out; the test
 * replays that result into the main screen and checks which fragment is shown. Mine also demands
 * an authenticated profile, offering either completing it or logging out. SPConfig fields are
 * static and survive between tests, which is why the region state is reset before each.
 */
package com.syderen.xam.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.ui.improve.ImproveInformationActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.cart.CartPageFragment;
import com.syderen.xam.ui.main.hall.HallPageFragment;
import com.syderen.xam.ui.main.home.HomePageFragment;
import com.syderen.xam.ui.main.mine.MinePageFragment;
import com.syderen.xam.ui.main.shop.ShopPageFragment;
import com.yang.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen against the backend stand-in. */
public class MainActivityTest extends JobTestSupport {

    @Before
    public void noRegionsYet() {
        SPConfig.sSortProvinces.clear();
        SPConfig.IS_BS_OPEN = false;
    }

    @Test
    public void launcherOpensHomeTabChecksVersionAndLoadsRegions() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syderen.xam");
        assertNotNull(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        RadioGroup tabs = main.findViewById(R.id.fragment_rg);
        assertEquals(5, tabs.getChildCount());
        assertEquals(R.id.rb_main, tabs.getCheckedRadioButtonId());
        // Tabs are fragments shown and hidden, so shown decides by the fragment's hidden state.
        assertTrue(shown(main, HomePageFragment.class));

        // the seed's newest version 1.1 is newer than the app's 1.0
        await("update dialog", () -> dialogWith("发现新版本 1.1") != null);
        // The test backend holds three grade-1 regions; the first one is checked by name.
        await("grade-1 regions", () -> SPConfig.sSortProvinces.size() == 3);
        assertEquals("内蒙古自治区", SPConfig.sSortProvinces.get(0).getContent());
        assertFalse(SPConfig.IS_LOGIN);
    }

    @Test
    public void savedPhoneAndPasswordLogInOnStart() {
        // Saved credentials are what the main screen uses to log in on start.
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", PERSON);
        SPUtils.put(RuntimeEnvironment.getApplication(), "password", PASSWORD);

        Robolectric.buildActivity(MainActivity.class).setup();

        // The profile arrives after the login, so the wait covers both; checking IS_LOGIN alone
        // could pass before the profile is read.
        await("auto-login and profile", () -> SPConfig.IS_LOGIN && SPConfig.USER_IS_AUTH == 1);
        assertEquals(1, SPConfig.USER_TOKEN);
        assertEquals("王建国", SPConfig.USER_NAME);
        assertEquals(PERSON, UserInfo.getInstance().getUserPhone());
        assertEquals(1, UserInfo.getInstance().getCustomerID());
        assertEquals(11, SPConfig.USER_GRADE2_ID);
    }

    @Test
    public void tabsSwitchAndCartAndMineAskForLoginFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_hall);
        assertTrue(shown(main, HallPageFragment.class));
        assertFalse(shown(main, HomePageFragment.class));
        click(main, R.id.rb_shop);
        assertTrue(shown(main, ShopPageFragment.class));

        // mine while logged out: the login screen; backing out of it returns to the home tab
        click(main, R.id.rb_mine);
        // Mine is asked for a result, so the main screen reacts only when that result comes back.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        login.onBackPressed();
        // Backing out leaves a result code other than 118, and the main screen falls back to the
        // home tab.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        assertTrue(shown(main, HomePageFragment.class));
        assertEquals(R.id.rb_main, ((RadioGroup) main.findViewById(R.id.fragment_rg)).getCheckedRadioButtonId());

        // cart while logged out: log in there and come back to the cart
        click(main, R.id.rb_cart);
        asked = shadowOf(main).getNextStartedActivityForResult();
        login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        type(login, R.id.edit_login_name, PERSON);
        type(login, R.id.edit_login_password, PASSWORD);
        click(login, R.id.bt_login_submit);
        await("login", login::isFinishing);
        assertEquals(118, shadowOf(login).getResultCode());
        // 118 is what a successful login returns, so the main screen goes on to the tab that
        // asked.
        shadowOf(main).receiveResult(asked.intent, 118, null);
        assertTrue(shown(main, CartPageFragment.class));
        assertFalse(shown(main, ShopPageFragment.class));

        // logged in now, with an authenticated profile: mine opens at once
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.rb_mine);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shown(main, MinePageFragment.class));
    }

    @Test
    public void mineAsksToCompleteAnUnauthenticatedProfile() {
        // logging in from the mine tab with a profile not yet authenticated returns to the home tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        type(login, R.id.edit_login_name, "13800000002");
        type(login, R.id.edit_login_password, PASSWORD);
        click(login, R.id.bt_login_submit);
        await("login", login::isFinishing);
        // This account logs in but is not authenticated, so mine is not opened.
        assertEquals(0, SPConfig.USER_IS_AUTH);
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        assertTrue(shown(main, HomePageFragment.class));
        assertFalse(shown(main, MinePageFragment.class));
        shadowOf(main).clearNextStartedActivities();

        click(main, R.id.rb_mine);
        // Opening mine now asks to complete the profile instead of showing it.
        Dialog dialog = dialogWith("只有完善信息后才能进入个人中心");
        assertNotNull(dialog);
        assertFalse(shown(main, MinePageFragment.class));
        // The confirm button leads to the profile completion screen.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals(ImproveInformationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // "退出登录" ends the session and opens the login screen
        click(main, R.id.rb_main);
        click(main, R.id.rb_mine);
        // The cancel button acts as logout here: it ends the session and clears the saved phone.
        dialogWith("只有完善信息后才能进入个人中心").findViewById(R.id.cancel).performClick();
        assertFalse(SPConfig.IS_LOGIN);
        assertEquals("", SPUtils.get(main, "phone", ""));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Only the first fragment of that type counts; a type never added reads as not
                // shown.
                return fragment.isAdded() && !fragment.isHidden();
            }
        }
        return false;
    }

    /** the showing dialog that holds this text, or null */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialogs list also keeps dismissed dialogs, so only those still showing are
            // searched.
            if (dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }
}
