/*
 * Drives the order payment screen end to end against the test backend: it opens it from an order
 * detail or directly with ids and an amount, picks the cash or credit account, and submits.
 * Submitting only starts a web page of type 6; the order turns from status 1 to 2, and the chosen
 * balance drops, only once that page's URL is read. The third test checks the refusals: a short
 * balance stops the submit on the device, and an order already paid elsewhere is refused by the
 * server with nothing charged twice.
 */
package com.syderen.xam.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying one or several confirmed orders on the pay provider's page.
 */
public class PayOffActivityTest extends JobTestSupport {

    @Test
    public void payingFromTheDetailLeavesTheOrderPaidAfterThePayPage() throws IOException {
        // Cash balance of customer 1, the paying customer here; the 760.0 checked at the end is
        // this 1000.0 minus the 240.00 order.
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        // The returned id is the order the detail screen loads and the assertions read back from
        // the store.
        int id = confirmedOrder(2, 2);
        login(PERSON);

        // the buyer's detail opens the pay screen with the order and its amount
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        View pay = detail.findViewById(R.id.linear_bottom).findViewById(R.id.tv_2);
        // The detail fills its bottom bar once the order has loaded, so the button is clicked only
        // after its label reads as the pay action.
        await("order", () -> "立即付款".equals(((TextView) pay).getText().toString()));
        pay.performClick();
        // The pay screen is built from the intent the detail started, so it gets exactly the
        // extras the detail passes on.
        PayOffActivity payOff = Robolectric.buildActivity(PayOffActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("240.00元", text(payOff.findViewById(R.id.tv_amount)));
        // The pay screen must show the stored order code, read from the store rather than written
        // out here.
        assertEquals(backend.store().find("cbOrder", id).get("code").getAsString(),
                ((CustomTextView) payOff.findViewById(R.id.text_1)).getRightText(false));

        // pay from the cash account; the pay page completes it
        click(payOff, R.id.radio_pay_1);
        // radio_pay_1 selects the cash account, which the test expects stored as payMethod 1.
        click(payOff, R.id.bt_submit);
        Intent web = awaitNextStartedActivity(payOff);
        assertEquals(BSWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(6, web.getIntExtra("type", 0));
        // Submitting closes the pay screen, yet the order stays at status 1 until the pay page is
        // visited.
        assertTrue(payOff.isFinishing());
        assertEquals(1, backend.store().find("cbOrder", id).get("status").getAsInt());
        assertTrue(readPage(web.getStringExtra("url")).contains("付款成功"));
        JsonObject order = backend.store().find("cbOrder", id);
        assertEquals(2, order.get("status").getAsInt());
        assertEquals(1, order.get("payMethod").getAsInt());
        // 1000.0 - 240.00 = 760.0, with a tolerance for rounding in double arithmetic.
        assertEquals(760.0, backend.store().find("cbCustomer", 1).get("balance1").getAsDouble(), 0.001);
        // The product's supply count is also expected to change once the payment completes.
        assertEquals(498, backend.store().find("cbProduct", 2).get("supplyNumber").getAsInt());
    }

    @Test
    public void severalOrdersArePaidTogetherFromTheCreditAccount() throws IOException {
        // Only the credit balance is set; 700.0 covers the 600.00 total, leaving the 100.0 checked
        // below.
        backend.store().find("cbCustomer", 1).addProperty("balance2", 700.0);
        int first = confirmedOrder(2, 2);
        int second = confirmedOrder(2, 3);
        login(PERSON);

        // The amount extra is in hundredths: 60000 is shown as 600.00. Several orders go as one
        // comma-joined ids string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOffActivity.class)
                .putExtra("ids", first + "," + second).putExtra("amount", 60000L);
        PayOffActivity payOff = Robolectric.buildActivity(PayOffActivity.class, intent).setup().get();
        assertEquals("600.00元", text(payOff.findViewById(R.id.tv_amount)));
        click(payOff, R.id.radio_pay_2);
        // Choosing credit unchecks cash, so only one account is ever chosen.
        assertFalse(((RadioButton) payOff.findViewById(R.id.radio_pay_1)).isChecked());
        click(payOff, R.id.bt_submit);
        readPage(awaitNextStartedActivity(payOff).getStringExtra("url"));
        assertEquals(2, backend.store().find("cbOrder", first).get("status").getAsInt());
        assertEquals(2, backend.store().find("cbOrder", second).get("status").getAsInt());
        // radio_pay_2 is stored as payMethod 2, the credit account.
        assertEquals(2, backend.store().find("cbOrder", second).get("payMethod").getAsInt());
        assertEquals(100.0, backend.store().find("cbCustomer", 1).get("balance2").getAsDouble(), 0.001);
    }

    @Test
    public void tooLittleMoneyOrAnOrderPaidMeanwhileIsRefused() throws IOException {
        backend.store().find("cbCustomer", 1).addProperty("balance1", 200.0);
        int id = confirmedOrder(2, 2);
        login(PERSON);

        // 200.00 in cash for 240.00: no pay page, nothing paid
        PayOffActivity payOff = open(id, 24000L);
        click(payOff, R.id.radio_pay_1);
        click(payOff, R.id.bt_submit);
        awaitToast("现金账户余额不足");
        // With too little money no pay page is started, the screen stays open and the order keeps
        // status 1.
        assertNull(shadowOf(payOff).getNextStartedActivity());
        assertFalse(payOff.isFinishing());
        assertEquals(1, backend.store().find("cbOrder", id).get("status").getAsInt());

        // paid on another screen meanwhile: paying again is refused, a second visit of the page charges nothing
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        // The same order is paid straight through the backend, as another screen would do, and its
        // pay page is read so the order is paid before this screen submits again.
        String url = postToBackend(BUYER, "cbOrder/payOrder", "orderIds", "" + id, "payType", "1", "chanCode", "16")
                .getAsJsonObject("data").get("url").getAsString();
        readPage(url);
        // This screen still offers the order, and only the server sees that its status has
        // changed.
        click(payOff, R.id.bt_submit);
        awaitToast("订单状态已变更，请刷新后重试");
        // Reading the same pay URL a second time must not charge again: the balance ends at 1000.0
        // - 240.00 = 760.0, one payment.
        readPage(url);
        assertEquals(760.0, backend.store().find("cbCustomer", 1).get("balance1").getAsDouble(), 0.001);
    }

    /**
     * Opens the pay screen the way a single order hands it on: an order id and an amount in
     * hundredths.
     */
    private PayOffActivity open(int id, long amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOffActivity.class)
                .putExtra("id", id).putExtra("amount", amount);
        return Robolectric.buildActivity(PayOffActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        // Runs pending main-thread tasks first, so text the screen posts after loading is already
        // in place when read.
        ShadowLooper.idleMainLooper();
        return ((TextView) view).getText().toString();
    }
}
