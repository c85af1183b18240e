/*
 * Covers registration with an SMS code, a password pair and a referral code, and the two agreement
 * links under the form. The success path registers a fresh number, then logs in with it to show
 * the account exists and starts unauthenticated. The refusal test changes one field at a time, so
 * each toast belongs to a single cause; some checks run on the screen and are read at once, others
 * come from the server and are awaited.
 */
package com.syderen.xam.ui.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.SPConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration with an SMS code and a referral code. */
public class RegisterActivityTest extends JobTestSupport {
    /**
     * A number absent from the seed, so it can be registered.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void registerWithCodeAndReferralThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        setRightText(register, R.id.edit_phone, NEW_PHONE);
        click(register, R.id.bt_phone_code);
        awaitToast("验证码已发送");
        setRightText(register, R.id.edit_password, PASSWORD);
        setRightText(register, R.id.edit_password_confirm, PASSWORD);
        type(register, R.id.edit_update_code, backend.smsCode(NEW_PHONE));
        // A referral code the test backend knows; an unknown one is refused in the test below.
        setRightText(register, R.id.edit_invite_code, "10000001");
        click(register, R.id.bt_submit);
        awaitToast("注册成功");
        assertTrue(register.isFinishing());

        login(NEW_PHONE);
        assertEquals(NEW_PHONE, SPConfig.USER_PHONE);
        // A new account starts with authentication state 0.
        assertEquals(0, SPConfig.USER_IS_AUTH);
    }

    @Test
    public void registeredPhoneWrongCodeAndUnknownReferralAreRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        setRightText(register, R.id.edit_phone, PERSON);
        click(register, R.id.bt_phone_code);
        // The seeded number is refused at the code request itself.
        awaitToast("该手机号已注册");
        // The code button stays clickable after that refusal, so another number can be tried at
        // once.
        assertTrue(register.findViewById(R.id.bt_phone_code).isClickable());

        setRightText(register, R.id.edit_phone, NEW_PHONE);
        click(register, R.id.bt_phone_code);
        awaitToast("验证码已发送");
        String code = backend.smsCode(NEW_PHONE);
        setRightText(register, R.id.edit_password, "abc123");
        setRightText(register, R.id.edit_password_confirm, "abc123");
        type(register, R.id.edit_update_code, code);
        click(register, R.id.bt_submit);
        // A 6-character password fails the 8 to 16 length check on the screen, before anything is
        // sent.
        assertEquals("请输入8-16的密码", ShadowToast.getTextOfLatestToast());

        // the screen leaves the two passwords' match to the server
        setRightText(register, R.id.edit_password, PASSWORD);
        setRightText(register, R.id.edit_password_confirm, "otherpass99");
        click(register, R.id.bt_submit);
        awaitToast("两次密码输入的不一致");

        setRightText(register, R.id.edit_password_confirm, PASSWORD);
        // Passwords now match; only the code is wrong, chosen to differ from the real one.
        type(register, R.id.edit_update_code, "111111".equals(code) ? "222222" : "111111");
        click(register, R.id.bt_submit);
        awaitToast("验证码错误");

        type(register, R.id.edit_update_code, code);
        setRightText(register, R.id.edit_invite_code, "99999999");
        click(register, R.id.bt_submit);
        // With the right code, only the referral code is left to fail.
        awaitToast("推荐码不存在");
        assertFalse(register.isFinishing());
    }

    @Test
    public void agreementLinksOpenBothAgreements() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView agreement = register.findViewById(R.id.tv_agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement text carries exactly two links, personal first and company second.
        assertEquals(2, links.length);

        // Spans are clicked directly because a click on the text view would not pick a link by
        // position.
        links[0].onClick(agreement);
        Intent personal = shadowOf(register).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), personal.getComponent().getClassName());
        // The personal agreement is number 3 and the company one number 4, matching what the
        // agreement screen loads.
        assertEquals("3", personal.getStringExtra(XActivity.EXTRA_NUM));
        links[1].onClick(agreement);
        assertEquals("4", shadowOf(register).getNextStartedActivity().getStringExtra(XActivity.EXTRA_NUM));
    }
}
