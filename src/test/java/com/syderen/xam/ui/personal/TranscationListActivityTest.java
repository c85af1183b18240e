package com.syderen.xam.ui.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.utils.EncryptUtils;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: the user's money records (filters, paging, totals) and one record's detail.
 */
public class TranscationListActivityTest extends JobTestSupport {

    private static final int BUYER = 1;
    private static final int SELLER = 4;

    private TranscationListActivity mList;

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

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(listOf("退款", "交易", "交易"), column(list, R.id.tv_type));
        assertEquals(listOf("余额账户 +100.00元", "快贷账户 -360.00元", "余额账户 -240.00元"), column(list, R.id.tv_price));
        assertEquals(listOf("剩余金额:860.00元", "剩余金额:140.00元", "剩余金额:760.00元"), column(list, R.id.tv_rest));
        assertEquals("支出:600.00元  收入:100.00元", text(mList.findViewById(R.id.tv_content)));

        // one record
        row(list, 0).findViewById(R.id.relative).performClick();
        Intent intent = shadowOf(mList).getNextStartedActivity();
        assertEquals(TranscationDetailActivity.class.getName(), intent.getComponent().getClassName());
        TranscationDetailActivity detail = Robolectric.buildActivity(TranscationDetailActivity.class, intent).setup().get();
        await("record", () -> text(detail.findViewById(R.id.tv_amount)).length() > 0);
        assertEquals("100.00元", text(detail.findViewById(R.id.tv_amount)));
        assertEquals("退款", right(detail, R.id.text_2));
        assertEquals("余额账户", right(detail, R.id.text_31));
        assertEquals("860.00元", right(detail, R.id.text_3));
        assertEquals(backend.store().find("cbOrder", 1).get("code").getAsString(), right(detail, R.id.text_5));
        assertTrue(right(detail, R.id.text_6).startsWith("T"));
    }

    @Test
    public void filtersNarrowTheRecordsAndTheTotals() throws IOException {
        threeRecords();
        backend.store().find("zsjFAccountTransaction", 1).addProperty("transactionTime", "2020-01-05 10:00:00");
        login(PERSON);
        RecyclerView list = open();

        // business type: refunds
        pick(R.id.linear_sort_default, 6);
        await("refunds", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("退款", text(mList.findViewById(R.id.tv_default)));
        pick(R.id.linear_sort_default, 0);
        await("all", () -> list.getAdapter().getItemCount() == 3);

        // expenses, then of the credit account only
        pick(R.id.linear_sort_sale, 1);
        await("expenses", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("支出:600.00元  收入:0.00元", text(mList.findViewById(R.id.tv_content)));
        pick(R.id.linear_sort_price, 2);
        await("credit", () -> list.getAdapter().getItemCount() == 1);
        pick(R.id.linear_sort_price, 0);
        await("expenses", () -> list.getAdapter().getItemCount() == 2);

        // the last three days, and today only: the old record is gone
        mList.findViewById(R.id.image_sort).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView periods = (RecyclerView) popupView(R.id.recycle_1);
        layout(periods);
        periods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_root).performClick();
        await("last three days", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("最近三天", text(mList.findViewById(R.id.tv_time)));
        popupView(R.id.tv_sure).performClick();
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        assertEquals(today + "至" + today, text(mList.findViewById(R.id.tv_time)));
        await("today", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("支出:360.00元  收入:0.00元", text(mList.findViewById(R.id.tv_content)));
    }

    @Test
    public void tenRecordsAPageAndTheNextOnLoadMore() throws Exception {
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        String code = EncryptUtils.encrypt("4,草原牧业有限公司,20240601", "bjdfmdkjyxgs");
        for (int i = 1; i <= 12; i++) {
            visit(api(BUYER, "nxmOrder/QRPay", "idCode", code, "amount", i + ".00", "payType", "1")
                    .get("data").getAsString());
        }
        login(PERSON);
        RecyclerView list = open();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("余额账户 -12.00元", text(row(list, 0).findViewById(R.id.tv_price)));

        ReflectionHelpers.<SuperRefreshRecyclerView>getField(mList, "mSuperRecycle").setLoadingMore(true);
        await("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("余额账户 -1.00元", text(row(list, 11).findViewById(R.id.tv_price)));
        assertEquals("剩余金额:999.00元", text(row(list, 11).findViewById(R.id.tv_rest)));
    }

    // ------------------------------------------------------------------ screens

    private RecyclerView open() {
        mList = Robolectric.buildActivity(TranscationListActivity.class).setup().get();
        RecyclerView list = recycler(mList.findViewById(R.id.super_recycle));
        await("records", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** a choice in the bottom pop-up of a sort heading */
    private void pick(int heading, int position) {
        mList.findViewById(heading).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView items = (RecyclerView) popupView(R.id.recycle_content);
        layout(items);
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linear_root).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** a view of the newest window that has it (pop-up windows are windows of their own) */
    private static View popupView(int id) {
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

    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i).findViewById(id)));
        }
        return texts;
    }

    private static List<String> listOf(String... texts) {
        List<String> list = new ArrayList<>();
        for (String text : texts) {
            list.add(text);
        }
        return list;
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(1, list.getMeasuredHeight()));
    }

    private static String right(android.app.Activity activity, int id) {
        return ((CustomTextView) activity.findViewById(id)).getRightText(false);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    // ------------------------------------------------------------------ records made by the order flows

    /**
     * The buyer pays 240.00 in cash and 360.00 on credit; the first order is received and 100.00 of it
     * refunded: three records of the buyer.
     */
    private void threeRecords() throws IOException {
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        backend.store().find("cbCustomer", 1).addProperty("balance2", 500.0);
        int cash = confirmedOrder(2, 2);
        int credit = confirmedOrder(2, 3);
        visit(url(api(BUYER, "cbOrder/payOrder", "orderIds", "" + cash, "payType", "1", "chanCode", "16")));
        visit(url(api(BUYER, "cbOrder/payOrder", "orderIds", "" + credit, "payType", "2", "chanCode", "16")));
        api(SELLER, "cbOrder/sendGoods", "orderId", "" + cash, "earTag", "");
        visit(url(api(BUYER, "cbOrder/surePayOrder", "orderId", "" + cash, "chanCode", "16")));
        api(BUYER, "cbOrderRefund/add", "orderId", "" + cash, "price", "10000", "result", "少送了一袋",
                "image1", "", "image2", "", "image3", "");
        visit(url(api(SELLER, "cbOrderRefund/sureRefundOrder", "orderId", "" + cash, "chanCode", "16")));
    }

    private int confirmedOrder(int productId, int number) throws IOException {
        int id = api(BUYER, "cbOrder/add", "productId", "" + productId, "productNumber", "" + number,
                "logisticsType", "0", "addressId", "0", "description", "")
                .getAsJsonObject("data").getAsJsonArray("orderIds").get(0).getAsInt();
        String price = backend.store().find("cbOrder", id).get("orderPrice").getAsString();
        api(SELLER, "cbOrder/confirmOrder", "orderId", "" + id, "freight", "0", "totalPrice", price);
        return id;
    }

    private static String url(JsonObject answer) {
        return answer.getAsJsonObject("data").get("url").getAsString();
    }

    /** a POST to the stand-in as the app makes it, as this login */
    private JsonObject api(int loginId, String path, String... pairs) throws IOException {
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

    /** the user's visit to the pay provider's page */
    private static void visit(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }
}
