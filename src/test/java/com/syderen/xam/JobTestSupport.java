package com.syderen.xam;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * Base of the job tests: a fresh backend stand-in for each test, the app pointed at it, nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {

    /** the seed's users, all with this password */
    protected static final String PASSWORD = "abc12345";
    protected static final String PERSON = "13800000001";
    protected static final String COMPANY = "13800000004";

    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = new BackendServer();
        System.setProperty("xam.server", backend.start());
        // the session lives in static fields, which outlast a test
        SPConfig.USER_TOKEN = -1;
        SPConfig.USER_NAME = "";
        SPConfig.IS_LOGIN = false;
        SPConfig.USER_IS_AUTH = -1;
        SPConfig.FRAGMENT_POS_MAIN = 0;
        UserInfo.clean();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("xam.server");
    }

    /** Runs the main looper until the condition holds: network answers arrive there. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.yield();
        }
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(String text) {
        await("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the app's own login screen. */
    protected static void login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, phone);
        type(login, R.id.edit_login_password, PASSWORD);
        click(login, R.id.bt_login_submit);
        await("login of " + phone, () -> SPConfig.IS_LOGIN && login.isFinishing());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
