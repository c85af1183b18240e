/*
 * Walks the two-step password change and then proves it through the login screen. The old password
 * is sent first. Only when the server accepts it do the new-password fields appear and the button
 * change to confirm. A mismatch is then refused on the device and a match is sent. A fresh
 * LoginActivity shows the old password refused and the new one accepted.
 */
package com.syderen.xam.ui.setting;

import android.view.View;
import android.widget.Button;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing the login password: the old one checked first, then the new one set. */
public class UpdateLoginPasswordActivityTest extends JobTestSupport {
    private static final String NEW_PASSWORD = "newpass99";

    @Test
    public void oldPasswordCheckedThenNewOneWorks() {
        login(PERSON);
        UpdateLoginPasswordActivity update = Robolectric.buildActivity(UpdateLoginPasswordActivity.class).setup().get();

        setRightText(update, R.id.text_1, "wrong123");
        click(update, R.id.bt_submit);
        awaitToast("原密码输入错误");
        // A wrong old password keeps the second step hidden, so the new fields cannot be filled.
        assertEquals(View.INVISIBLE, update.findViewById(R.id.text_2).getVisibility());

        setRightText(update, R.id.text_1, PASSWORD);
        click(update, R.id.bt_submit);
        await("new password fields", () -> update.findViewById(R.id.text_2).getVisibility() == View.VISIBLE);
        assertEquals("确认修改", ((Button) update.findViewById(R.id.bt_submit)).getText().toString());

        setRightText(update, R.id.text_2, NEW_PASSWORD);
        setRightText(update, R.id.text_3, "otherpass99");
        click(update, R.id.bt_submit);
        // Read without await: the mismatch is caught before any request is made.
        assertEquals("两次密码输入的不一致", ShadowToast.getTextOfLatestToast());

        setRightText(update, R.id.text_3, NEW_PASSWORD);
        click(update, R.id.bt_submit);
        awaitToast("密码修改成功");
        assertTrue(update.isFinishing());

        // Clears the login flag directly, so the login screen below starts logged out and IS_LOGIN
        // turning true can only come from its own submit.
        SPConfig.IS_LOGIN = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, PERSON);
        type(login, R.id.edit_login_password, PASSWORD);
        click(login, R.id.bt_login_submit);
        awaitToast("密码错误");
        type(login, R.id.edit_login_password, NEW_PASSWORD);
        click(login, R.id.bt_login_submit);
        // Waits for both the flag and the finished screen, so the earlier refusal of the old
        // password cannot satisfy it.
        await("login with the new password", () -> SPConfig.IS_LOGIN && login.isFinishing());
    }
}
