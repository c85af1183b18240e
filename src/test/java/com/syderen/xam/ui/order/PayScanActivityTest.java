/*
 * Drives paying a merchant's scanned code: the home tab's scan icon starts a scanner, the result
 * is fed back to MainActivity, and MainActivity opens PayScanActivity with the code. A valid code
 * decrypts with KEY to three comma-separated fields, the first a merchant customer id (4 here) and
 * the second the name the screen shows. The typed amount is cut by a discount read from the
 * dictionary row of type 151, where 100 means no discount. The payment is made only when the pay
 * page of type 12 is fetched, which moves money from customer 1 to customer 4 and records a
 * transaction. Codes that fail to decrypt or lack a field, an empty amount and an empty balance
 * are each refused with nothing started or recorded.
 */
package com.syderen.xam.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.home.HomePageFragment;
import com.syderen.xam.utils.EncryptUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a merchant's scanned pay code (decrypted, discount, amount, pay page).
 */
public class PayScanActivityTest extends JobTestSupport {

    /** the key pay codes are encrypted with */
    private static final String KEY = "bjdfmdkjyxgs";

    /**
     * One MainActivity per test, created on the first scan and reused, so each started intent is
     * taken from it in turn.
     */
    private MainActivity mMain;

    @Test
    public void scannedCodeIsPaidToTheMerchantOnThePayPage() throws Exception {
        login(PERSON);
        // The payer's cash; 500.0 - 50 gives the 450.0 checked once the page is visited.
        backend.store().find("cbCustomer", 1).addProperty("balance1", 500.0);
        // Decrypts to merchant id 4, a name and a third field; the name alone is shown as the
        // receiving account.
        PayScanActivity pay = scan(EncryptUtils.encrypt("4,草原牧业有限公司,20240601", KEY));
        assertEquals("草原牧业有限公司", textOf(pay.findViewById(R.id.tv_account)));

        // no discount (100): the discounted row stays hidden
        await("discount", () -> {
            // The amount is typed again on each poll, so a value shown before the discount arrived
            // is worked out anew; at 100 the discounted row stays GONE.
            type(pay, R.id.edit_amount, "50");
            return pay.findViewById(R.id.relative_limit).getVisibility() == View.GONE;
        });
        click(pay, R.id.tv_submit);
        Intent web = awaitNextStartedActivity(pay);
        assertEquals(BSWebActivity.class.getName(), web.getComponent().getClassName());
        // Scan payments open the web page with type 12, where order payments use 6.
        assertEquals(12, web.getIntExtra("type", 0));
        assertTrue(pay.isFinishing());
        visit(web.getStringExtra("url"));
        assertEquals(450.0, backend.store().find("cbCustomer", 1).get("balance1").getAsDouble(), 0.001);
        // The merchant, customer 4, receives the full 50.0, and one transaction of type 2 is
        // recorded for it.
        assertEquals(50.0, backend.store().find("cbCustomer", 4).get("balance1").getAsDouble(), 0.001);
        List<JsonObject> records = backend.store().where("zsjFAccountTransaction", "customerId", 4);
        assertEquals(1, records.size());
        assertEquals(2, records.get(0).get("type").getAsInt());
    }

    @Test
    public void theDiscountLowersWhatIsPaid() throws Exception {
        // A discount code of 90 is read as 90 percent: 50 typed gives 45.00 to pay.
        backend.store().first("cbBaseDict", "type", 151).addProperty("code", "90");
        login(PERSON);
        backend.store().find("cbCustomer", 1).addProperty("balance1", 500.0);
        PayScanActivity pay = scan(EncryptUtils.encrypt("4,草原牧业有限公司,20240601", KEY));

        ShadowLooper.idleMainLooper();
        await("discount", () -> {
            type(pay, R.id.edit_amount, "50");
            return "45.00".equals(textOf(pay.findViewById(R.id.tv_account_no)));
        });
        assertEquals(View.VISIBLE, pay.findViewById(R.id.relative_limit).getVisibility());
        click(pay, R.id.tv_submit);
        visit(awaitNextStartedActivity(pay).getStringExtra("url"));
        // Only the discounted amount moves: 500.0 - 45 = 455.0 for the payer and 45.0 for the
        // merchant.
        assertEquals(455.0, backend.store().find("cbCustomer", 1).get("balance1").getAsDouble(), 0.001);
        assertEquals(45.0, backend.store().find("cbCustomer", 4).get("balance1").getAsDouble(), 0.001);
    }

    @Test
    public void wrongCodesEmptyAmountAndTooLittleMoneyAreRefused() throws Exception {
        login(PERSON);

        // a code that does not decrypt, and one with too few fields
        scanResult("not a pay code");
        // Text that does not decrypt is refused on the main screen with a toast, and no pay screen
        // is started.
        assertEquals("扫描的二维码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mMain).getNextStartedActivity());
        ShadowToast.reset();
        // A code that decrypts but has only two fields is refused in the same way.
        scanResult(EncryptUtils.encrypt("4,草原牧业有限公司", KEY));
        assertEquals("扫描的二维码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mMain).getNextStartedActivity());

        // no amount typed
        PayScanActivity pay = scan(EncryptUtils.encrypt("4,草原牧业有限公司,20240601", KEY));
        click(pay, R.id.tv_submit);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        // nor is a lone decimal point an amount
        ShadowToast.reset();
        // A lone decimal point is treated as no amount, with the same toast as an empty field.
        type(pay, R.id.edit_amount, ".");
        click(pay, R.id.tv_submit);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());

        // 10.00 with an empty cash account: the server's reason in a dialog
        type(pay, R.id.edit_amount, "10");
        click(pay, R.id.tv_submit);
        await("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && "现金账户余额不足，请先充值".equals(textOf(ShadowDialog.getLatestDialog().findViewById(R.id.content))));
        assertFalse(pay.isFinishing());
        // A refused payment leaves the screen open and writes no transaction.
        assertTrue(backend.store().table("zsjFAccountTransaction").isEmpty());
    }

    /** the scan icon of the home tab, the scanner's result, the pay screen MainActivity opens */
    private PayScanActivity scan(String code) {
        // Each scan must make MainActivity start PayScanActivity with the scanned text unchanged
        // as its string extra.
        scanResult(code);
        Intent started = shadowOf(mMain).getNextStartedActivity();
        assertEquals(PayScanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra(XActivity.EXTRA_STRING));
        return Robolectric.buildActivity(PayScanActivity.class, started).setup().get();
    }

    /**
     * Simulates the scanner round trip: click the scan icon, check that a scan intent was started,
     * then return a RESULT_OK answer carrying the code.
     */
    private void scanResult(String code) {
        if (mMain == null) {
            mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        View home = null;
        // The home tab's view is found among the main screen's fragments, since the scan icon sits
        // in that fragment's header.
        for (Fragment fragment : mMain.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) {
                home = fragment.getView();
            }
        }
        home.findViewById(R.id.head_left_iv).performClick();
        Intent scanner = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intents.Scan.ACTION, scanner.getAction());
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code);
        shadowOf(mMain).receiveResult(scanner, Activity.RESULT_OK, result);
        // The scan result is handled on the main looper, so it is drained before callers look at
        // toasts or started intents.
        ShadowLooper.idleMainLooper();
    }

    /** the user's visit to the pay provider's page */
    private static void visit(String url) throws IOException {
        // A plain HTTP request, made in place of the user opening the page; the backend takes the
        // payment when the page is served.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The page is read as UTF-8 and must contain the payment-success text.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("付款成功"));
        }
    }
}
