/*
 * Exercises the login screen against the test backend: a plain password login, local and server
 * refusals, and the SMS panel a first login on a new device must pass. Success is seen as the
 * screen finishing with result code 118, after which the session fields in SPConfig and the saved
 * phone and password are checked. The new-device test runs the whole panel: request a code, refuse
 * a wrong one, accept the right one, then show that the password alone suffices.
 */
package com.syderen.xam.ui.login;

import android.view.View;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, and the SMS panel when the server asks for it. */
public class LoginActivityTest extends JobTestSupport {
    /** the seed's user on a "new device": the stand-in asks for SMS verification */
    private static final String NEW_DEVICE = "13800000003";

    @Test
    public void passwordLoginFillsSessionAndReturns118() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, COMPANY);
        type(login, R.id.edit_login_password, PASSWORD);
        click(login, R.id.bt_login_submit);
        // The login answer comes back asynchronously; the screen finishes only on success.
        await("login", login::isFinishing);

        // 118 is the result code callers of the login screen look for after a successful login.
        assertEquals(118, shadowOf(login).getResultCode());
        assertTrue(SPConfig.IS_LOGIN);
        // For this account the token and the customer id are both 4, and the user type is 0.
        assertEquals(4, SPConfig.USER_TOKEN);
        assertEquals(0, SPConfig.USER_TYPE);
        assertEquals(4, SPConfig.USER_IS_AUTH);
        assertEquals("孙强", SPConfig.CREAT_NAME);
        assertEquals(4, UserInfo.getInstance().getCustomerID());
        // Phone and password are saved so a later start can log in again with them.
        assertEquals(COMPANY, SPUtils.get(login, "phone", ""));
        assertEquals(PASSWORD, SPUtils.get(login, "password", ""));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_login_submit);
        // Empty-field checks are answered on the screen itself, so the toast is read without
        // waiting.
        assertEquals("请输入用户名/手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_name, PERSON);
        click(login, R.id.bt_login_submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_password, "wrong123");
        click(login, R.id.bt_login_submit);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SPConfig.IS_LOGIN);
        // A plain wrong password never opens the SMS panel.
        assertEquals(View.GONE, login.findViewById(R.id.frame_phone_code).getVisibility());
    }

    @Test
    public void newDeviceLoginFinishesThroughTheSmsPanel() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, NEW_DEVICE);
        type(login, R.id.edit_login_password, PASSWORD);
        click(login, R.id.bt_login_submit);
        // A new device gets no session from the password; the server asks for SMS verification
        // instead.
        awaitToast("当前设备首次登录，请进行短信验证");
        assertEquals(View.VISIBLE, login.findViewById(R.id.frame_phone_code).getVisibility());
        // The panel's phone field is prefilled from the login name, so the code goes to the same
        // number.
        assertEquals(NEW_DEVICE, ((CustomTextView) login.findViewById(R.id.edit_phone)).getRightText(false));
        assertFalse(SPConfig.IS_LOGIN);

        click(login, R.id.bt_phone_code);
        awaitToast("验证码已发送");
        String code = backend.smsCode(NEW_DEVICE);
        // Chooses a code that differs from the real one, whichever digits the real code has.
        type(login, R.id.edit_phone_code, "111111".equals(code) ? "222222" : "111111");
        click(login, R.id.bt_submit);
        awaitToast("验证码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.edit_phone_code, code);
        click(login, R.id.bt_submit);
        await("code login", login::isFinishing);
        assertEquals(118, shadowOf(login).getResultCode());
        assertEquals(3, SPConfig.USER_TOKEN);
        assertEquals(1, SPConfig.USER_IS_AUTH);
        // The password is saved even though this login ended through the SMS code.
        assertEquals(PASSWORD, SPUtils.get(login, "password", ""));

        // verified once: the password alone is enough from now on
        SPConfig.IS_LOGIN = false;
        // login is called with IS_LOGIN cleared by hand, so it goes through the password again and
        // does not count the session just made.
        login(NEW_DEVICE);
    }
}
