/*
 * Tests rebinding the account's phone through Robolectric activities against the backend that
 * JobTestSupport provides. Each test first calls openFromSettings, which logs in, creates a pay
 * account and reaches UpdatePhoneActivity. The success test expects the confirm button to start
 * BSWebActivity, whose page must be fetched before the new phone can log in and the old one is
 * refused. The refusal test feeds the form in an order that trips each check in turn. SPConfig
 * static fields hold login state across steps, so the test sets IS_LOGIN to false by hand before
 * each fresh login.
 */
package com.syderen.xam.ui.bs;

import android.content.Intent;
import android.view.View;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rebinding the account's phone from the settings screen. */
public class UpdatePhoneActivityTest extends JobTestSupport {
    private static final String NEW_PHONE = "13900000005";

    @Before
    public void noPayAccount() {
        // SPConfig statics outlive a single test, so this is reset before each one;
        // openFromSettings asserts the rebinding row is hidden before any pay account is opened.
        SPConfig.IS_BS_OPEN = false;
    }

    @Test
    public void phoneIsReboundAndTheNewPhoneLogsIn() throws IOException {
        UpdatePhoneActivity update = openFromSettings();
        type(update, R.id.edit_login_password, PASSWORD);
        type(update, R.id.edit_update_phone, NEW_PHONE);
        click(update, R.id.bt_update_sure);
        // The new activity starts only after an asynchronous answer, so the test polls with peek,
        // which leaves the intent queued for the get on the next line.
        await("pay page", () -> shadowOf(update).peekNextStartedActivity() != null);
        Intent page = shadowOf(update).getNextStartedActivity();
        assertEquals(BSWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(9, page.getIntExtra("type", 0));
        // The rebind is followed through the page: set up the activity, then fetch its URL, as
        // openFromSettings does for the pay account, before the new phone is tried.
        Robolectric.buildActivity(BSWebActivity.class, page).setup();
        readPageDiscardingBody(page.getStringExtra("url"));

        SPConfig.IS_LOGIN = false;
        // After IS_LOGIN is cleared, logging in with NEW_PHONE must succeed and store that phone
        // in SPConfig.
        login(NEW_PHONE);
        assertEquals(NEW_PHONE, SPConfig.USER_PHONE);
        assertEquals(1, SPConfig.USER_TOKEN);
        // The old phone is now refused; refusedLogin returns the toast shown on that attempt.
        assertEquals("该手机号未注册", refusedLogin(PERSON));
    }

    @Test
    public void missingPasswordBadAndTakenPhonesAreRefused() {
        UpdatePhoneActivity update = openFromSettings();
        // No password has been typed yet, so the password check must fire first even though the
        // phone is valid.
        type(update, R.id.edit_update_phone, NEW_PHONE);
        click(update, R.id.bt_update_sure);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        type(update, R.id.edit_login_password, PASSWORD);
        // Seven digits, which the phone check must reject before any request is sent.
        type(update, R.id.edit_update_phone, "1390000");
        click(update, R.id.bt_update_sure);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // A phone the backend already holds. That refusal comes back asynchronously as a toast,
        // and no page may be started.
        type(update, R.id.edit_update_phone, "13800000002");
        click(update, R.id.bt_update_sure);
        awaitToast("该手机号已注册");
        assertNull(shadowOf(update).getNextStartedActivity());
    }

    /**
     * Logs in, opens the pay account from the settings screen (the rebinding row shows only with one),
     * logs in again and opens the rebinding screen from the settings.
     */
    private UpdatePhoneActivity openFromSettings() {
        // First pass: log in and open the pay account. The rebinding row must still be hidden at
        // this point.
        login(PERSON);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.rl_phone).getVisibility());
        click(setting, R.id.rl_change);
        await("account page", () -> shadowOf(setting).peekNextStartedActivity() != null);
        readPageDiscardingBody(shadowOf(setting).getNextStartedActivity().getStringExtra("url"));

        // A second login must leave the rebinding row visible now that the account exists;
        // clicking it yields the intent that builds the screen under test.
        SPConfig.IS_LOGIN = false;
        login(PERSON);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_phone).getVisibility());
        click(again, R.id.rl_phone);
        Intent intent = shadowOf(again).getNextStartedActivity();
        return Robolectric.buildActivity(UpdatePhoneActivity.class, intent).setup().get();
    }

    private static String refusedLogin(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, phone);
        type(login, R.id.edit_login_password, PASSWORD);
        // Earlier toasts are cleared so that the wait below ends only on the toast this click
        // produces.
        ShadowToast.reset();
        click(login, R.id.bt_login_submit);
        await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
