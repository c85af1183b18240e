/*
 * Checks the settings screen of a logged-in person: the name shown, the update check's dialog, the
 * link to the password screen, and logout. Logout is judged by the login state in SPConfig and
 * UserInfo, by the credentials saved in SPUtils, and by the screen finishing and starting
 * MainActivity.
 */
package com.syderen.xam.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.ui.main.MainActivity;
import com.yang.library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: version check, its links, logout. */
public class SettingActivityTest extends JobTestSupport {

    @Test
    public void versionCheckLinksAndLogout() {
        login(PERSON);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("王建国", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());

        // The version check goes to the backend, so the dialog is awaited rather than asserted at
        // once.
        click(setting, R.id.rl_update);
        await("update dialog", () -> dialogShows("发现新版本 1.1"));

        click(setting, R.id.rl_password);
        assertEquals(UpdateLoginPasswordActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // bt_submit is the logout button on this screen.
        click(setting, R.id.bt_submit);
        assertFalse(SPConfig.IS_LOGIN);
        assertEquals(-1, SPConfig.USER_TOKEN);
        assertFalse(UserInfo.getInstance().isLogin());
        // the saved login is gone, so the next start does not log in again
        assertEquals("", SPUtils.get(setting, "phone", ""));
        assertEquals("", SPUtils.get(setting, "password", ""));
        assertTrue(setting.isFinishing());
        Intent main = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /**
     * Walks every dialog Robolectric has recorded, skips those no longer showing, and searches
     * each showing dialog's decor view for the text with showsText.
     */
    private static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }
}
