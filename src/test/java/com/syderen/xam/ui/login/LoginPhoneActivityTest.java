/*
 * Tests the SMS-code login screen, reached from the password login screen's switch link. The
 * success path requests a code, types the one the test backend reports and checks result code 118
 * and the session fields. The refusal test walks the checks in order: an unregistered number, a
 * missing code, a code before any was requested, and a wrong code, some answered on the screen and
 * some by the server.
 */
package com.syderen.xam.ui.login;

import android.content.Intent;
import android.widget.EditText;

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

/** Login with an SMS code. */
public class LoginPhoneActivityTest extends JobTestSupport {

    @Test
    public void smsCodeLoginFillsSessionAndReturns118() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_another_login);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Switching to code login closes the password screen rather than stacking on it.
        assertTrue(login.isFinishing());
        LoginPhoneActivity phoneLogin = Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup().get();

        type(phoneLogin, R.id.edit_login_name, PERSON);
        click(phoneLogin, R.id.bt_phone_code);
        awaitToast("验证码已发送");
        type(phoneLogin, R.id.edit_login_password, backend.smsCode(PERSON));
        click(phoneLogin, R.id.bt_login_submit);
        await("code login", phoneLogin::isFinishing);

        assertEquals(118, shadowOf(phoneLogin).getResultCode());
        assertTrue(SPConfig.IS_LOGIN);
        // For this account the token and the customer id are both 1.
        assertEquals(1, SPConfig.USER_TOKEN);
        // the customer id, which the profile, orders and pastures send
        assertEquals(1, SPConfig.USER_CUSTONER);
        assertEquals("王建国", SPConfig.USER_NAME);
    }

    @Test
    public void unregisteredPhoneMissingAndWrongCodesAreRefused() {
        LoginPhoneActivity phoneLogin = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // the screen comes up empty; 13000000000 is a number nobody registered
        assertEquals("", ((EditText) phoneLogin.findViewById(R.id.edit_login_name)).getText().toString());
        type(phoneLogin, R.id.edit_login_name, "13000000000");
        type(phoneLogin, R.id.edit_login_password, "0000");
        click(phoneLogin, R.id.bt_login_submit);
        // The server rejects the unregistered number; the code is never checked.
        awaitToast("该手机号未注册");

        type(phoneLogin, R.id.edit_login_name, PERSON);
        type(phoneLogin, R.id.edit_login_password, "");
        click(phoneLogin, R.id.bt_login_submit);
        // An empty code is caught on the screen, so the toast is read at once.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(phoneLogin, R.id.edit_login_password, "123456");
        click(phoneLogin, R.id.bt_login_submit);
        // A code typed before any was requested is refused, because the server holds no code for
        // this number yet.
        awaitToast("请先获取验证码");

        click(phoneLogin, R.id.bt_phone_code);
        awaitToast("验证码已发送");
        String code = backend.smsCode(PERSON);
        // The wrong code is built to differ from the real one in every case.
        type(phoneLogin, R.id.edit_login_password, "111111".equals(code) ? "222222" : "111111");
        click(phoneLogin, R.id.bt_login_submit);
        awaitToast("验证码错误");
        assertFalse(phoneLogin.isFinishing());
        assertFalse(SPConfig.IS_LOGIN);
    }
}
