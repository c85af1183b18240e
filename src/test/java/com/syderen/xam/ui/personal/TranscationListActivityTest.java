/*
 * Tests the screen that lists the user's money records, using the in-test backend. Each test first
 * creates real records through the order, payment, refund or QR-pay endpoints, either with
 * threeRecords or with a loop. It then logs in and calls open(), which waits for the first page to
 * load. The checks read the laid-out rows and the totals line, change filters with pick() or the
 * period popup, start a load-more, or follow a row tap into the detail screen. mList holds the
 * list activity that open() built, so pick() and every totals lookup must come after open().
 */
package com.syderen.xam.ui.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.utils.EncryptUtils;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's money records (filters, paging, totals) and one record's detail.
 */
public class TranscationListActivityTest extends JobTestSupport {

    /**
     * Set only by open(). pick() and the totals lookups read it, so they fail with a null if
     * open() has not run.
     */
    private TranscationListActivity mList;

    /**
     * The token is a static field, so resetting it before each test keeps a value left by an
     * earlier test from carrying over into this one.
     */
    @Before
    public void noPayServiceLogin() {
        // set by the assets screen when it logs in to the pay service
        MineAssetActivity.sPayToken = 0;
    }

    @Test
    public void recordsOfPaymentsAndRefundsWithTotalsAndDetail() throws IOException {
        threeRecords();
        login(PERSON);
        RecyclerView list = open();

        // Newest first: the refund made last in threeRecords comes first, then the credit payment,
        // then the cash payment.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(mutableListOf("退款", "交易", "交易"), laidOutColumnTexts(list, R.id.tv_type));
        assertEquals(mutableListOf("余额账户 +100.00元", "快贷账户 -360.00元", "余额账户 -240.00元"), laidOutColumnTexts(list, R.id.tv_price));
        // The remaining amount follows each record's own account. For the balance account, 1000 -
        // 240 = 760, then 760 + 100 = 860. For the credit account, 500 - 360 = 140.
        assertEquals(mutableListOf("剩余金额:860.00元", "剩余金额:140.00元", "剩余金额:760.00元"), laidOutColumnTexts(list, R.id.tv_rest));
        // Expenses are 240 + 360 = 600 and income is the 100 refund. Two spaces separate the
        // parts.
        assertEquals("支出:600.00元  收入:100.00元", textOf(mList.findViewById(R.id.tv_content)));

        // one record
        laidOutRowView(list, 0).findViewById(R.id.relative).performClick();
        // Robolectric only records the started intent, so the detail activity is built by hand
        // from it on the next lines.
        Intent intent = shadowOf(mList).getNextStartedActivity();
        assertEquals(TranscationDetailActivity.class.getName(), intent.getComponent().getClassName());
        TranscationDetailActivity detail = Robolectric.buildActivity(TranscationDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so the test waits for a non-empty amount before it
        // reads any field.
        await("record", () -> textOf(detail.findViewById(R.id.tv_amount)).length() > 0);
        assertEquals("100.00元", textOf(detail.findViewById(R.id.tv_amount)));
        assertEquals("退款", rightTextWithoutToast(detail, R.id.text_2));
        assertEquals("余额账户", rightTextWithoutToast(detail, R.id.text_31));
        assertEquals("860.00元", rightTextWithoutToast(detail, R.id.text_3));
        // The detail shows the code the backend stored for order 1, not a code the test makes up.
        assertEquals(backend.store().find("cbOrder", 1).get("code").getAsString(), rightTextWithoutToast(detail, R.id.text_5));
        assertTrue(rightTextWithoutToast(detail, R.id.text_6).startsWith("T"));
    }

    @Test
    public void filtersNarrowTheRecordsAndTheTotals() throws IOException {
        threeRecords();
        // Moving record 1 into the past lets the period filters drop it, while the other two keep
        // their creation time.
        backend.store().find("zsjFAccountTransaction", 1).addProperty("transactionTime", "2020-01-05 10:00:00");
        login(PERSON);
        RecyclerView list = open();

        // business type: refunds
        pick(R.id.linear_sort_default, 6);
        await("refunds", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("退款", textOf(mList.findViewById(R.id.tv_default)));
        pick(R.id.linear_sort_default, 0);
        await("all", () -> list.getAdapter().getItemCount() == 3);

        // expenses, then of the credit account only
        pick(R.id.linear_sort_sale, 1);
        // Only the two payments remain, so income falls to 0.00 while expenses stay at 600.00.
        await("expenses", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("支出:600.00元  收入:0.00元", textOf(mList.findViewById(R.id.tv_content)));
        // Position 2 of the account heading keeps only the credit-account payment. Position 0 goes
        // back to both accounts, with the expense filter still on.
        pick(R.id.linear_sort_price, 2);
        await("credit", () -> list.getAdapter().getItemCount() == 1);
        pick(R.id.linear_sort_price, 0);
        await("expenses", () -> list.getAdapter().getItemCount() == 2);

        // the last three days, and today only: the old record is gone
        mList.findViewById(R.id.image_sort).performClick();
        // The popup shows only after the main looper has run the posted work.
        ShadowLooper.idleMainLooper();
        RecyclerView periods = (RecyclerView) popupView(R.id.recycle_1);
        layOutList(periods);
        periods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_root).performClick();
        // The expense filter is still on, the refund is income and the 2020 record is out of
        // range, so only the 360.00 payment is left.
        await("last three days", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("最近三天", textOf(mList.findViewById(R.id.tv_time)));
        // Confirming without choosing dates gives a range from today to today, shown without zero
        // padding.
        popupView(R.id.tv_sure).performClick();
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based, so a MONTH of 2 is shown as 3.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        assertEquals(today + "至" + today, textOf(mList.findViewById(R.id.tv_time)));
        await("today", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("支出:360.00元  收入:0.00元", textOf(mList.findViewById(R.id.tv_content)));
    }

    @Test
    public void tenRecordsAPageAndTheNextOnLoadMore() throws Exception {
        // A balance of 1000 covers the twelve payments, which sum to 1 + 2 + … + 12 = 78.
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        String code = EncryptUtils.encrypt("4,草原牧业有限公司,20240601", "bjdfmdkjyxgs");
        // Amount i is i.00. Each QR payment returns a data string, and that page is opened to
        // complete the payment.
        for (int i = 1; i <= 12; i++) {
            openPageWithoutReading(postToBackend(BUYER, "nxmOrder/QRPay", "idCode", code, "amount", i + ".00", "payType", "1")
                    .get("data").getAsString());
        }
        login(PERSON);
        RecyclerView list = open();
        // One page holds ten rows, newest first, so row 0 is the 12.00 payment.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("余额账户 -12.00元", textOf(laidOutRowView(list, 0).findViewById(R.id.tv_price)));

        // The list view is a private field, so reflection reaches it. Setting loading-more to true
        // runs the screen's load-more path for the second page.
        ReflectionHelpers.<SuperRefreshRecyclerView>getField(mList, "mSuperRecycle").setLoadingMore(true);
        await("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("余额账户 -1.00元", textOf(laidOutRowView(list, 11).findViewById(R.id.tv_price)));
        // Row 11 is the first payment of 1.00, which left 1000 - 1 = 999.00.
        assertEquals("剩余金额:999.00元", textOf(laidOutRowView(list, 11).findViewById(R.id.tv_rest)));
    }

    // ------------------------------------------------------------------ screens

    private RecyclerView open() {
        // setup() runs create, start and resume. The first page arrives asynchronously, hence the
        // wait below.
        mList = Robolectric.buildActivity(TranscationListActivity.class).setup().get();
        RecyclerView list = findRecyclerView(mList.findViewById(R.id.super_recycle));
        await("records", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** a choice in the bottom pop-up of a sort heading */
    private void pick(int heading, int position) {
        mList.findViewById(heading).performClick();
        // The pop-up is shown through a posted task, so the looper must run before the pop-up's
        // list exists.
        ShadowLooper.idleMainLooper();
        RecyclerView items = (RecyclerView) popupView(R.id.recycle_content);
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
        // laid out first.
        layOutList(items);
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linear_root).performClick();
        // Runs whatever the choice posted, such as the reload of the list.
        ShadowLooper.idleMainLooper();
    }

    // ------------------------------------------------------------------ records made by the order flows

    /**
     * The buyer pays 240.00 in cash and 360.00 on credit; the first order is received and 100.00 of it
     * refunded: three records of the buyer.
     */
    private void threeRecords() throws IOException {
        // Starting balances: 1000 in the balance account and 500 in the credit account, as the
        // remaining amounts show.
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        backend.store().find("cbCustomer", 1).addProperty("balance2", 500.0);
        int cash = confirmedOrder(2, 2);
        int credit = confirmedOrder(2, 3);
        // payType 1 pays from the balance account and payType 2 pays from the credit account, as
        // the price column shows. Each call returns a URL that is opened to finish the payment.
        openPageWithoutReading(url(postToBackend(BUYER, "cbOrder/payOrder", "orderIds", "" + cash, "payType", "1", "chanCode", "16")));
        openPageWithoutReading(url(postToBackend(BUYER, "cbOrder/payOrder", "orderIds", "" + credit, "payType", "2", "chanCode", "16")));
        // The seller ships and the buyer confirms receipt before the refund request, in this
        // order.
        postToBackend(SELLER, "cbOrder/sendGoods", "orderId", "" + cash, "earTag", "");
        openPageWithoutReading(url(postToBackend(BUYER, "cbOrder/surePayOrder", "orderId", "" + cash, "chanCode", "16")));
        // The price is in cents, so 10000 is the +100.00 refund record.
        postToBackend(BUYER, "cbOrderRefund/add", "orderId", "" + cash, "price", "10000", "result", "少送了一袋",
                "image1", "", "image2", "", "image3", "");
        // Opening the URL returned by the seller's acceptance completes the refund and creates the
        // third record.
        openPageWithoutReading(url(postToBackend(SELLER, "cbOrderRefund/sureRefundOrder", "orderId", "" + cash, "chanCode", "16")));
    }

    private static String url(JsonObject answer) {
        // Reads data.url from the backend's answer. Gson throws if either member is missing.
        return answer.getAsJsonObject("data").get("url").getAsString();
    }
}
