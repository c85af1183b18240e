package com.syderen.xam;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.syderen.eastbasemodule.utils.action.ClickUtil;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.ui.bs.BankCardAddActivity;
import com.syderen.xam.ui.improve.UserCompanyActivity;
import com.syderen.xam.ui.improve.UserMedicalActivity;
import com.syderen.xam.ui.improve.UserPersonActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.hall.HallDetailActivity;
import com.syderen.xam.ui.order.OrderDetailActivity;
import com.syderen.xam.ui.pasture.PastureDetailActivity;
import com.syderen.xam.ui.pasture.PastureDetailNewActivity;
import com.syderen.xam.ui.personal.MineAssetActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.syderen.xam.ui.publish.PublishProductActivity;
import com.syderen.xam.ui.publish.PublishProductSuperRecycleAdapter;
import com.syderen.xam.ui.setting.AddressControlActivity;
import com.syderen.xam.ui.vet.MedicalPageActivity;
import com.syderen.xam.ui.vet.QuizVetActivity;
import com.syderen.xam.utils.CDUtils;
import com.syderen.xam.utils.DBUtils;
import com.syderen.xam.utils.LoadDialog;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.views.TwoTypePopWindow;
import com.yang.library.utils.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
        // the session and the screens' hand-overs live in static fields, which outlast a test
        restoreStatics();
        UserInfo.clean();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("xam.server");
    }

    /**
     * The classes whose static fields carry state from screen to screen (the session, hand-overs between
     * screens, singletons): on a device a new process starts them afresh, here each test does.
     */
    private static final Class<?>[] STATEFUL = {SPConfig.class, AddressControlActivity.class,
            BankCardAddActivity.class, HallDetailActivity.class, MedicalPageActivity.class, MineAssetActivity.class,
            MineProductListActivity.class, OrderDetailActivity.class, PastureDetailActivity.class,
            PastureDetailNewActivity.class, PublishProductActivity.class, PublishProductSuperRecycleAdapter.class,
            QuizVetActivity.class, UserCompanyActivity.class, UserMedicalActivity.class, UserPersonActivity.class,
            TwoTypePopWindow.class, ClickUtil.MG_ClickTool.class, CDUtils.class, DBUtils.class, LoadDialog.class,
            PopUtils.class, SimpleDialogUtils.class, NetUtils.class, AppManager.class};
    private static Map<Field, Object> sInitialStatics;

    /** Puts every static field of those classes back to what it held before the first test. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void restoreStatics() {
        try {
            if (sInitialStatics == null) {
                sInitialStatics = new HashMap<>();
                for (Class<?> type : STATEFUL) {
                    for (Field field : type.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                            field.setAccessible(true);
                            Object value = field.get(null);
                            sInitialStatics.put(field, value instanceof List ? new ArrayList<>((List) value)
                                    : value instanceof Object[] ? ((Object[]) value).clone() : value);
                        }
                    }
                }
            }
            for (Map.Entry<Field, Object> entry : sInitialStatics.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof List) {
                    List list = (List) entry.getKey().get(null);
                    list.clear();
                    list.addAll((List) value);
                } else {
                    entry.getKey().set(null, value instanceof Object[] ? ((Object[]) value).clone() : value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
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
