/*
 * Robolectric tests for the hybrid market screens, with no page script running. Each test builds
 * an activity and plays the page by calling the JsPort registered under the default framework
 * port, then idles the main looper so posted work runs. Results are read back from the shadow
 * WebView: called matches the last evaluated script against CALL to get the callback name and its
 * string argument. scan answers the pending scanner request, and scanner and scannerStarted drain
 * the queue of activities started for a result. Because that queue is consumed as it is read, a
 * scan must follow the send that starts the scanner, and each read sees only requests made since
 * the one before.
 */
package com.syderen.xam.ui.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dalnezo.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.syderen.eastbasemodule.utils.GsonUtil;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.bean.MyTagBean;
import com.syderen.xam.net.NetConfig;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.hybrid.hx_gmd.HuoXuShiChangGouMaiDanActivity;
import com.syderen.xam.ui.hybrid.hx_home.HuoXuShiChangHomeActivity;
import com.syderen.xam.ui.hybrid.hx_rzjl.HuoXuShiChangRuZhuJiLuActivity;
import com.syderen.xam.ui.hybrid.hx_smd.HuoXuShiChangShouMaiDanActivity;
import com.syderen.xam.ui.hybrid.hx_zhifu.HuoXuShiChangZhiFuActivity;
import com.syderen.xam.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The HuoXu market pages in the BridgeWebView. No page script runs under Robolectric, so each test plays
 * the page at the bridge's JavaScript entry (JavaPort.send) and reads the JavaScript the bridge evaluates back.
 */
public class HuoXuShiChangTest extends JobTestSupport {

    /**
     * Matches the whole evaluated script. The backreference forces the guarded name and the called
     * name to be the same. Group 1 is the function name and group 2 the raw argument text, so
     * window.onOrderNo("A17") yields onOrderNo and the quoted literal "A17".
     */
    private static final Pattern CALL = Pattern.compile("typeof window\\.(\\w+) === 'function' && window\\.\\1\\((.*)\\);");

    @Test
    public void homeFromTheMenu_answersUserInfoAndForwardsScannedOrderCodes() {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.menu_recycle);
        // The RecyclerView binds rows only after measure and layout. Without the 1000 by 1000
        // layout, findViewHolderForAdapterPosition returns null for row 8.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        menu.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.linear).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HuoXuShiChangHomeActivity.class.getName(), started.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HuoXuShiChangHomeActivity.class, started).setup().get();
        assertEquals("file:///android_asset/web/hx/home/index.html", web(home).getLastLoadedUrl());

        // the page asks for the user on load
        send(home, "{\"funCode\":100,\"beUsedCode\":101}", "onUserInfo");
        // called unwraps the JSON string the bridge passed, and that string is itself a JSON
        // object, so it is parsed a second time here.
        JsonObject info = JsonParser.parseString(called(home, "onUserInfo")).getAsJsonObject();
        assertEquals(NetConfig.ROOT_URL, info.get("baseUrl").getAsString());
        JsonObject user = info.getAsJsonObject("userInfo");
        assertEquals(PERSON, user.get("userPhone").getAsString());
        assertEquals(SPConfig.USER_TOKEN, user.get("userID").getAsInt());
        assertTrue(user.get("isLogin").getAsBoolean());

        // scan an order code: "HXDD,A1" reaches the page as "A1"
        send(home, "{\"funCode\":101,\"beUsedCode\":103}", null);
        scan(home, "HXDD,A1");
        JsonObject pushed = JsonParser.parseString(called(home, "functionInJs")).getAsJsonObject();
        assertEquals(101, pushed.get("funCode").getAsInt());
        assertEquals(103, pushed.get("beUsedCode").getAsInt());
        assertEquals("A1", pushed.get("msg").getAsString());

        // other text and a cancelled scan do not reach the page
        String before = web(home).getLastEvaluatedJavascript();
        send(home, "{\"funCode\":101,\"beUsedCode\":103}", null);
        scan(home, "https://elsewhere.example/x");
        send(home, "{\"funCode\":101,\"beUsedCode\":103}", null);
        // scanner(home) must find a started request here, or it throws, so the preceding send is
        // what makes the cancel reachable.
        shadowOf(home).receiveResult(scanner(home), Activity.RESULT_CANCELED, new Intent());
        assertEquals(before, web(home).getLastEvaluatedJavascript());
    }

    @Test
    public void eachMarketActivityLoadsItsBundledPage() throws Exception {
        // Parallel arrays: activities[i] must load the folder pages[i] under web/hx.
        Class<?>[] activities = {HuoXuShiChangGouMaiDanActivity.class, HuoXuShiChangShouMaiDanActivity.class,
                HuoXuShiChangRuZhuJiLuActivity.class, HuoXuShiChangZhiFuActivity.class, HuoXuShiChangHomeActivity.class};
        String[] pages = {"m_gmd", "m_smd", "m_rzjl", "zhifu", "home"};
        for (int i = 0; i < activities.length; i++) {
            // buildActivity needs a Class of an Activity, and the array holds Class<?>, hence the
            // unchecked cast.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) activities[i]).setup().get();
            String asset = "web/hx/" + pages[i] + "/index.html";
            assertEquals("file:///android_asset/" + asset, web(activity).getLastLoadedUrl());
            assertNotNull(web(activity).getJavascriptInterface(MgJsInterface.DEFAULT_FRAMEWORK_PORT));
            // The asset path is the failure message, so a failing page is named.
            assertTrue(asset, asset(asset).contains("<script src=\"../hx.js\"></script>"));
        }
        // the script the pages share talks through the bridge and shows what it sends back
        String script = asset("web/hx/hx.js");
        assertTrue(script.contains("JavaPort.send(") && script.contains("window.functionInJs"));
    }

    @Test
    public void scannedMineQrCodeReachesThePageAsUserTag() {
        login(PERSON);
        Activity gmd = Robolectric.buildActivity(HuoXuShiChangGouMaiDanActivity.class).setup().get();
        // the mine page's "my QR code"
        MyTagBean tag = new MyTagBean();
        // The tag is filled from the values login stored and serialised with GsonUtil into the
        // scanned text. The page then receives it as a myTag object rather than as msg.
        tag.setPhone(SPConfig.USER_SAFE_PHONE);
        tag.setUserID(SPConfig.USER_TOKEN);
        tag.setUserName(SPConfig.USER_SAFE_NAME);

        send(gmd, "{\"funCode\":101,\"beUsedCode\":101}", null);
        scan(gmd, GsonUtil.GsonToString(tag));

        JsonObject pushed = JsonParser.parseString(called(gmd, "functionInJs")).getAsJsonObject();
        assertEquals(101, pushed.get("funCode").getAsInt());
        assertEquals(101, pushed.get("beUsedCode").getAsInt());
        JsonObject myTag = pushed.getAsJsonObject("myTag");
        assertEquals(SPConfig.USER_TOKEN, myTag.get("userID").getAsInt());
        assertEquals(SPConfig.USER_SAFE_NAME, myTag.get("userName").getAsString());
        assertEquals(SPConfig.USER_SAFE_PHONE, myTag.get("phone").getAsString());
    }

    @Test
    public void pickedImageIsToastedAndSentToThePage() {
        Activity smd = Robolectric.buildActivity(HuoXuShiChangShouMaiDanActivity.class).setup().get();
        ArrayList<String> images = new ArrayList<>();
        images.add("/sdcard/DCIM/cow.jpg");
        images.add("/sdcard/DCIM/cow2.jpg");

        // 1102 is the request code this screen answers for picked images. A cancelled result must
        // evaluate nothing, and assertNull holds because nothing had been evaluated before.
        shadowOf(smd).callOnActivityResult(1102, Activity.RESULT_CANCELED, new Intent().putStringArrayListExtra("data", images));
        assertNull(web(smd).getLastEvaluatedJavascript());

        // Of the two paths, only the first is toasted and sent as msg with beUsedCode 102.
        shadowOf(smd).callOnActivityResult(1102, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", images));
        assertEquals("/sdcard/DCIM/cow.jpg", ShadowToast.getTextOfLatestToast());
        JsonObject pushed = JsonParser.parseString(called(smd, "functionInJs")).getAsJsonObject();
        assertEquals(102, pushed.get("beUsedCode").getAsInt());
        assertEquals("/sdcard/DCIM/cow.jpg", pushed.get("msg").getAsString());
    }

    @Test
    public void closeAndBackGoBackInThePageHistoryFirst() {
        Activity rzjl = Robolectric.buildActivity(HuoXuShiChangRuZhuJiLuActivity.class).setup().get();
        // the page was shown, then the user went on to a second page inside it
        web(rzjl).pushEntryToHistory(web(rzjl).getLastLoadedUrl());
        web(rzjl).pushEntryToHistory("file:///android_asset/web/hx/m_rzjl/index.html#detail");

        send(rzjl, "{\"funCode\":100,\"beUsedCode\":102}", null);
        assertEquals(1, web(rzjl).getGoBackInvocations());
        assertFalse(rzjl.isFinishing());

        rzjl.onBackPressed();
        assertTrue(rzjl.isFinishing());
    }

    @Test
    public void openWebPageStartsThePayWebAndCloses() {
        Activity gmd = Robolectric.buildActivity(HuoXuShiChangGouMaiDanActivity.class).setup().get();
        // The URL travels in msg. The screen must start BSWebActivity with type 6 and that url,
        // then finish itself.
        send(gmd, "{\"funCode\":100,\"beUsedCode\":103,\"msg\":\"https://pay.example/order?no=A1\"}", null);

        Intent started = shadowOf(gmd).getNextStartedActivity();
        assertEquals(BSWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(6, started.getIntExtra("type", 0));
        assertEquals("https://pay.example/order?no=A1", started.getStringExtra("url"));
        assertTrue(gmd.isFinishing());
    }

    @Test
    public void scannedOrderCodeOpensThePayPageWhichGetsTheOrderNumber() {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // head_left_iv on the main screen starts the scanner. An order code scanned there opens
        // the pay screen, and the intent carries the order number.
        main.findViewById(R.id.head_left_iv).performClick();
        scan(main, "HXDD,A17");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HuoXuShiChangZhiFuActivity.class.getName(), started.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(HuoXuShiChangZhiFuActivity.class, started).setup().get();

        // the pay page's 101/103 is answered with the order number, without a scan
        send(pay, "{\"funCode\":101,\"beUsedCode\":103}", "onOrderNo");
        assertEquals("A17", called(pay, "onOrderNo"));
        assertFalse(scannerStarted(pay));

        // its 101/101 still opens the scanner
        send(pay, "{\"funCode\":101,\"beUsedCode\":101}", null);
        assertTrue(scannerStarted(pay));
    }

    @Test
    public void bridgeDropsWhatItCannotRouteAndRepliesToTheDefaultPortForBadCallbackNames() {
        Activity home = Robolectric.buildActivity(HuoXuShiChangHomeActivity.class).setup().get();
        // Text that is not JSON and an unknown funCode 99 must both be dropped with no script
        // evaluated and no scanner started.
        send(home, "not json", null);
        send(home, "{\"funCode\":99,\"beUsedCode\":101}", "onUserInfo");
        assertNull(web(home).getLastEvaluatedJavascript());
        assertFalse(scannerStarted(home));

        // A callback name that is not a plain identifier is not used. The reply goes to
        // functionInJs, which called checks through group 1.
        send(home, "{\"funCode\":100,\"beUsedCode\":101}", "alert(1)");
        assertTrue(JsonParser.parseString(called(home, "functionInJs")).getAsJsonObject().has("baseUrl"));
    }

    private static ShadowWebView web(Activity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        return shadowOf(webView);
    }

    /** What the page does: JavaPort.send(json[, callbackName]) */
    private static void send(Activity activity, String json, String callbackName) {
        // The interface is registered as an Object, so it is cast to JsPort to reach both send
        // overloads.
        MgJsInterface.JsPort port = (MgJsInterface.JsPort) web(activity).getJavascriptInterface(MgJsInterface.DEFAULT_FRAMEWORK_PORT);
        if (callbackName == null) {
            port.send(json);
        } else {
            port.send(json, callbackName);
        }
        // The bridge posts its work to the main looper, so nothing is evaluated until the looper
        // is idled.
        ShadowLooper.idleMainLooper();
    }

    /** The scanner started for a result answers with this text, as the device would. */
    private static void scan(Activity activity, String text) {
        // receiveResult needs the exact intent that was started, which scanner() looks up and
        // consumes.
        shadowOf(activity).receiveResult(scanner(activity), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
        ShadowLooper.idleMainLooper();
    }

    /** The scanner's intent, started for a result with IntentIntegrator's request code. */
    private static Intent scanner(Activity activity) {
        ShadowActivity.IntentForResult next;
        // Requests with other codes are discarded while searching. An empty queue ends the loop
        // and fails the test.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == IntentIntegrator.REQUEST_CODE) {
                assertEquals(CaptureActivity.class.getName(), next.intent.getComponent().getClassName());
                return next.intent;
            }
        }
        throw new AssertionError("scanner not started");
    }

    /** Whether a scanner was started for a result since the last look (takes all started for a result). */
    private static boolean scannerStarted(Activity activity) {
        boolean started = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            // |= keeps looping, so the whole queue is drained even after a scanner is found.
            started |= next.requestCode == IntentIntegrator.REQUEST_CODE;
        }
        return started;
    }

    /** The data the bridge last handed to window.&lt;function&gt; of the page. */
    private static String called(Activity activity, String function) {
        String js = web(activity).getLastEvaluatedJavascript();
        assertNotNull("the page was not called", js);
        Matcher matcher = CALL.matcher(js);
        assertTrue(js, matcher.matches());
        assertEquals(function, matcher.group(1));
        // Parsing group 2 as a String decodes the JSON string literal, so a quoted "A1" with
        // escapes becomes the plain text A1.
        return new Gson().fromJson(matcher.group(2), String.class);
    }

    private static String asset(String path) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // The \A delimiter makes the whole stream a single token. An empty asset makes next()
            // throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
