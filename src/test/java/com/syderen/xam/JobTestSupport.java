package com.syderen.xam;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.eastbasemodule.utils.action.ClickUtil;
import com.syderen.xam.base.XActivity;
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
import com.syderen.xam.ui.personal.MineHallCenterActivity;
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
import com.syderen.xam.views.CustomTextView;
import com.syderen.xam.views.TwoTypePopWindow;
import com.yang.library.netutils.RetrofitUtils;
import com.yang.library.utils.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
        // answers still on their way would land in the next test
        awaitAnswers();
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

    /** Waits until the app has no request in flight and has handled every answer. */
    protected static void awaitAnswers() {
        await("answers", () -> {
            OkHttpClient client = ReflectionHelpers.getStaticField(RetrofitUtils.class, "sClient");
            return (client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0)
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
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

    /** Types into the field: an EditText, or the edit on the right of a CustomTextView row. */
    protected static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        EditText field = view instanceof CustomTextView ? ((CustomTextView) view).getRightView() : (EditText) view;
        field.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view and runs the main looper. */
    protected static void clickAndIdle(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text shown by this TextView. */
    protected static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under the root view. */
    protected static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's title bar. */
    protected static String titleOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The CustomTextView with this id on the screen. */
    protected static CustomTextView customTextView(Activity activity, int id) {
        return (CustomTextView) activity.findViewById(id);
    }

    /** The right-hand (value) view of the CustomTextView with this id. */
    protected static EditText rightViewOf(Activity activity, int id) {
        return ((CustomTextView) activity.findViewById(id)).getRightView();
    }

    /** The right-hand text of the CustomTextView with this id, as shown. */
    protected static String rightText(Activity activity, int id) {
        return ((CustomTextView) activity.findViewById(id)).getRightView().getText().toString();
    }

    /** The right-hand text of the CustomTextView with this id, trimmed. */
    protected static String trimmedRightText(Activity activity, int id) {
        return ((CustomTextView) activity.findViewById(id)).getRightView().getText().toString().trim();
    }

    /** The CustomTextView's own reading of its right-hand text, without its empty-field toast. */
    protected static String rightTextWithoutToast(Activity activity, int id) {
        return ((CustomTextView) activity.findViewById(id)).getRightText(false);
    }

    /** Types the text into the right-hand field of the CustomTextView with this id. */
    protected static void setRightText(Activity activity, int id, String text) {
        ((CustomTextView) activity.findViewById(id)).getRightView().setText(text);
    }

    /** Taps the date field and sets this date (month 1-12) in the picker it opens. */
    protected static void pickDateFromField(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the screen's bt_submit and checks it is refused with this toast and the screen stays open. */
    protected static void assertSubmitRefused(Activity activity, String toast) {
        ShadowToast.reset();
        click(activity, R.id.bt_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** The first view of this type in the tree under root (depth first), or null. */
    protected static <T extends View> T findViewOfType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = findViewOfType(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first RecyclerView in the tree under root (depth first), or null. */
    protected static RecyclerView findRecyclerView(View root) {
        return findViewOfType(root, RecyclerView.class);
    }

    /** The first TextView under root (depth first) showing exactly this text, or null. */
    protected static View findViewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findViewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some TextView under root shows exactly this text. */
    protected static boolean showsText(View root, String text) {
        return findViewWithText(root, text) != null;
    }

    /** Clicks the view showing this text, or the nearest parent that takes clicks. */
    protected static void clickViewWithText(View root, String text) {
        View view = findViewWithText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the row showing this text in the popup window shown last (waiting for its data). */
    protected static void pick(String text) {
        await("popup row " + text, () -> findViewWithText(layOutScreen(latestPopupContent()), text) != null);
        clickViewWithText(latestPopupContent(), text);
    }

    private static View latestPopupContent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Adds every TextView under root to out, depth first. */
    protected static void collectTextViews(View root, List<TextView> out) {
        if (root instanceof TextView) {
            out.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectTextViews(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** The texts of all TextViews under root, depth first. */
    protected static List<String> allTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collectTextViews(root, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The trimmed texts of the visible TextViews under root, skipping hidden subtrees, depth first. */
    protected static List<String> visibleTexts(View root) {
        List<String> result = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            result.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }

    /** Clicks the first TextView under root showing exactly this text (no looper run). */
    protected static void clickFirstTextViewShowing(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collectTextViews(root, views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Measures and lays out the view at a 1080x1920 screen size; returns it. */
    protected static View layOutScreen(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Lays out the screen's whole window at 1080x1920; returns its decor view. */
    protected static View layOutWindow(Activity activity) {
        return layOutScreen(activity.getWindow().getDecorView());
    }

    /** Runs the main looper, then measures and lays out the list 1080 wide so its rows get view holders. */
    protected static void layOutList(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(1, list.getMeasuredHeight()));
    }

    /** A view of the newest shown window that has it (pop-up windows are windows of their own). */
    protected static View popupView(int id) {
        Object global;
        try {
            global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && roots.get(i).isShown()) {
                return found;
            }
        }
        throw new AssertionError("no window shows view " + id);
    }

    /** The row's view as the laid-out list holds it (see layOutList). */
    protected static View laidOutRowView(RecyclerView list, int position) {
        layOutList(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with this id in every row of the laid-out list. */
    protected static List<String> laidOutColumnTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(textOf(laidOutRowView(list, i).findViewById(id)));
        }
        return texts;
    }

    /** A new modifiable list of these texts. */
    protected static List<String> mutableListOf(String... texts) {
        List<String> list = new ArrayList<>();
        for (String text : texts) {
            list.add(text);
        }
        return list;
    }

    /** A view holder for the row at this position, created and bound by the list's adapter. */
    protected static RecyclerView.ViewHolder boundViewHolder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The row's view at this position, created and bound by the list's adapter. */
    protected static View boundRowView(RecyclerView list, int position) {
        return boundViewHolder(list, position).itemView;
    }

    /** The text of the TextView with this id in the row at this position. */
    protected static String textInRow(RecyclerView list, int position, int id) {
        return ((TextView) boundRowView(list, position).findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id in every row (none while the list has no adapter). */
    protected static List<String> columnTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(textInRow(list, i, id));
        }
        return texts;
    }

    /** Clicks the view with this id in the row at this position and runs the main looper. */
    protected static void clickInRow(RecyclerView list, int position, int id) {
        boundRowView(list, position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the check box of the row at this position and runs the main looper. */
    protected static void clickRowCheckBox(RecyclerView list, int position) {
        clickInRow(list, position, R.id.check_box);
    }

    /** Each price row's tv_1..tv_4 texts joined with "|". */
    protected static List<String> priceRowTexts(RecyclerView prices) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < prices.getAdapter().getItemCount(); i++) {
            rows.add(textInRow(prices, i, R.id.tv_1) + "|" + textInRow(prices, i, R.id.tv_2) + "|"
                    + textInRow(prices, i, R.id.tv_3) + "|" + textInRow(prices, i, R.id.tv_4));
        }
        return rows;
    }

    /** Runs the action, waits until the list's adapter reports a change, and returns columnTexts(list, id). */
    protected static List<String> columnTextsAfterReload(RecyclerView list, int id, Runnable action) {
        final int[] changes = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        list.getAdapter().registerAdapterDataObserver(observer);
        try {
            action.run();
            await("list reloaded", () -> changes[0] > 0);
        } finally {
            list.getAdapter().unregisterAdapterDataObserver(observer);
        }
        return columnTexts(list, id);
    }

    /** The first RecyclerView anywhere under the screen's super_recycle view. */
    protected static RecyclerView recyclerViewInSuperRecycle(Activity activity) {
        return findViewOfType(activity.findViewById(R.id.super_recycle), RecyclerView.class);
    }

    /** The RecyclerView among the children of super_recycle's first child (its swipe layout). */
    protected static RecyclerView directRecyclerViewInSuperRecycle(Activity activity) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.super_recycle)).getChildAt(0);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** The RecyclerView of this page of the screen's viewpager, once the page has its view. */
    protected static RecyclerView pageRecyclerView(FragmentActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        await("page " + page, () -> fragment.getView() != null);
        return findViewOfType(fragment.getView(), RecyclerView.class);
    }

    /** The screen's first added fragment of this type. */
    protected static Fragment shownFragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Checks the screen started an activity of this type and sets it up; returns the activity. */
    protected static <T extends Activity> T startNextActivity(Activity from, Class<T> type) {
        return startNextActivityController(from, type).get();
    }

    /** Checks the screen started an activity of this type and sets it up; returns its controller. */
    protected static <T extends Activity> ActivityController<T> startNextActivityController(Activity from,
            Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits until the screen starts another activity; returns its intent. */
    protected static Intent awaitNextStartedActivity(Activity activity) {
        Intent[] started = new Intent[1];
        await("next screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts "my hall" (MineHallCenterActivity) showing this kind of item. */
    protected static ActivityController<MineHallCenterActivity> startMineHallCenter(int kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineHallCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, String.valueOf(kind));
        return Robolectric.buildActivity(MineHallCenterActivity.class, intent).setup();
    }

    /** Opens the page (as the user's browser would), checks it answers 200 and returns its body. */
    protected static String readPage(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the page, checks it answers 200 and closes it unread. */
    protected static void openPageWithoutReading(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /** Opens the page, checks it answers 200 and reads it to the end; I/O errors fail the test. */
    protected static void readPageDiscardingBody(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                while (in.read() >= 0) {
                    // read the page
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The tv_1 (name) text of every row. */
    protected static List<String> nameColumnTexts(RecyclerView list) {
        return columnTexts(list, R.id.tv_1);
    }

    /**
     * A livestock record (a row of this table) of this customer, ear tag NM-0100 and weights in kg
     * unless the field/value pairs say otherwise; returns its id.
     */
    protected int record(String table, int customerId, Object... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", customerId);
        row.addProperty("earTag", "NM-0100");
        row.addProperty("weightingUnit", "kg");
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) {
                row.addProperty((String) fields[i], (Number) fields[i + 1]);
            } else {
                row.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        return Store.intOf(backend.store().insert(table, row), "id", -1);
    }

    // ------------------------------------------------------------------ orders in the stand-in

    /** the seed's buyer (PERSON) and seller (COMPANY), as the stand-in's login ids */
    protected static final int BUYER = 1;
    protected static final int SELLER = 4;

    /** An order of the buyer (self pick-up), placed as the app places it; returns its id. */
    protected int order(int productId, int number) throws IOException {
        return postToBackend(BUYER, "cbOrder/add", "productId", "" + productId, "productNumber", "" + number,
                "logisticsType", "0", "addressId", "0", "description", "")
                .getAsJsonObject("data").getAsJsonArray("orderIds").get(0).getAsInt();
    }

    /** The seller confirms the order at its price. */
    protected void confirm(int id) throws IOException {
        String price = backend.store().find("cbOrder", id).get("orderPrice").getAsString();
        postToBackend(SELLER, "cbOrder/confirmOrder", "orderId", "" + id, "freight", "0", "totalPrice", price);
    }

    /** An order of the buyer the seller has confirmed at its price; returns its id. */
    protected int confirmedOrder(int productId, int number) throws IOException {
        int id = order(productId, number);
        confirm(id);
        return id;
    }

    /** The buyer pays the order from the cash account on the pay page. */
    protected void pay(int id) throws IOException {
        JsonObject answer = postToBackend(BUYER, "cbOrder/payOrder", "orderIds", "" + id, "payType", "1", "chanCode", "16");
        readPage(answer.getAsJsonObject("data").get("url").getAsString());
    }

    /** A form POST to the stand-in as the app makes it, as this login; checks the answer's stautscode is 200. */
    protected JsonObject postToBackend(int loginId, String path, String... pairs) throws IOException {
        StringBuilder body = new StringBuilder("loginUserId=" + loginId);
        for (int i = 0; i < pairs.length; i += 2) {
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.base() + "/xam-portal/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(answer.toString(), 200, answer.get("stautscode").getAsInt());
            return answer;
        }
    }
}
