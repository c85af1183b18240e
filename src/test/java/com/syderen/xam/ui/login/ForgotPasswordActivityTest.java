/*
 * Covers resetting a password by SMS code and proving the reset through a real login afterwards.
 * The submit button works in two steps: first it checks the code and reveals the password fields,
 * then it sends the new password. passwordLogin opens a fresh login screen and reports either
 * success or the toast shown, so the test can check that the old password fails and the new one
 * works.
 */
package com.syderen.xam.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: SMS code, then a new password. */
public class ForgotPasswordActivityTest extends JobTestSupport {
    private static final String NEW_PASSWORD = "newpass99";

    @Test
    public void codeThenNewPasswordReplacesTheOldOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_findpw_login);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The login screen's link intent is replayed into a new activity, as Robolectric does not
        // start it.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();

        setRightText(forgot, R.id.edit_phone, PERSON);
        click(forgot, R.id.bt_phone_code);
        awaitToast("验证码已发送");
        // The test backend exposes the code it sent, so the right code is typed without reading
        // any message.
        type(forgot, R.id.edit_update_code, backend.smsCode(PERSON));
        click(forgot, R.id.bt_submit);
        // Only a verified code reveals the password fields, and the same button is relabelled for
        // the second step.
        await("password fields", () -> forgot.findViewById(R.id.edit_password).getVisibility() == View.VISIBLE);
        assertEquals("确认修改", ((Button) forgot.findViewById(R.id.bt_submit)).getText().toString());

        setRightText(forgot, R.id.edit_password, NEW_PASSWORD);
        setRightText(forgot, R.id.edit_password_confirm, NEW_PASSWORD);
        click(forgot, R.id.bt_submit);
        awaitToast("密码修改成功");
        // A successful reset closes the screen.
        assertTrue(forgot.isFinishing());

        assertEquals("密码错误", passwordLogin(PERSON, PASSWORD));
        // Null means the login screen finished, that is the new password was accepted.
        assertEquals(null, passwordLogin(PERSON, NEW_PASSWORD));
        assertTrue(SPConfig.IS_LOGIN);
    }

    @Test
    public void wrongCodeAndDifferentPasswordsAreRefused() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        setRightText(forgot, R.id.edit_phone, PERSON);
        click(forgot, R.id.bt_phone_code);
        awaitToast("验证码已发送");
        String code = backend.smsCode(PERSON);

        // Picks a code that surely differs from the real one: "222222" if the real code happens to
        // be "111111", else "111111".
        type(forgot, R.id.edit_update_code, "111111".equals(code) ? "222222" : "111111");
        click(forgot, R.id.bt_submit);
        awaitToast("请输入正确的验证码");
        // A refused code leaves the password fields hidden, so the flow stays on the first step.
        assertEquals(View.INVISIBLE, forgot.findViewById(R.id.edit_password).getVisibility());

        type(forgot, R.id.edit_update_code, code);
        click(forgot, R.id.bt_submit);
        await("password fields", () -> forgot.findViewById(R.id.edit_password).getVisibility() == View.VISIBLE);
        setRightText(forgot, R.id.edit_password, NEW_PASSWORD);
        setRightText(forgot, R.id.edit_password_confirm, "otherpass99");
        click(forgot, R.id.bt_submit);
        // Read without waiting, so the mismatch is caught on the screen before any request is
        // sent.
        assertEquals("两次密码输入的不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
    }

    /** Logs in through the login screen; null when it worked, else the refusal shown. */
    private static String passwordLogin(String phone, String password) {
        // Clears earlier toasts so an old message is not taken as this login's answer.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, phone);
        type(login, R.id.edit_login_password, password);
        click(login, R.id.bt_login_submit);
        // The wait ends on either outcome: the screen closing or any toast appearing.
        await("login answer", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing() ? null : ShadowToast.getTextOfLatestToast();
    }
}
