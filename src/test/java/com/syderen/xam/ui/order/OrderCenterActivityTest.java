/*
 * Drives OrderCenterActivity for a buyer and for a seller: orders are created and moved through
 * their statuses with backend calls, the screen is opened through open(), and each status tab's
 * list is read through tab(). open() fills mController, which tab(), enter() and popup() read, so
 * it must run first and each test works on one screen at a time. Tabs are told apart by the
 * "status" argument of their OrderTypeListFragment: -1 lists every order, and 0, 1, 3 and 7 hold
 * the unconfirmed, unpaid, shipped and completed orders seen here. Row buttons, pop-up filters and
 * the search field are driven as a user would, and results are checked on screen and in the store.
 */
package com.syderen.xam.ui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.bs.BSWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order centre (buyer's or seller's orders, a list per status, the list's own actions, filters).
 */
public class OrderCenterActivityTest extends JobTestSupport {

    /**
     * Set by open(); calling pause().resume() on it makes every tab reload.
     */
    private ActivityController<OrderCenterActivity> mController;

    @Test
    public void buyerTabsFollowTheOrdersThroughCancelPayAndReceipt() throws IOException {
        login(PERSON);
        // Enough balance for the buyer to pay both orders that get paid.
        backend.store().find("cbCustomer", 1).addProperty("balance1", 10000.0);
        // Three orders of product 2: two, three and four units come to 240.00, 360.00 and 480.00,
        // as the price column shows.
        int waiting = order(2, 2);
        int toPay = order(2, 3);
        confirm(toPay);
        int shipped = order(2, 4);
        confirm(shipped);
        pay(shipped);
        // The seller ships with an empty ear tag list, which product 2 accepts.
        seller("cbOrder/sendGoods", "orderId", "" + shipped, "earTag", "");
        // EXTRA_NUM "2" gives the buyer's orders; the seller test passes "1".
        OrderCenterActivity center = open("2");
        assertEquals("我的购买订单", textOf(center.findViewById(R.id.tv_title)));

        // all orders, newest first; each status tab its own
        assertEquals(mutableListOf("待收货", "待付款", "待确认"), laidOutColumnTexts(tab(-1), R.id.tv_status));
        assertEquals(mutableListOf("480.00元", "360.00元", "240.00元"), laidOutColumnTexts(tab(-1), R.id.tv_price));
        assertEquals(mutableListOf("待确认"), laidOutColumnTexts(tab(0), R.id.tv_status));
        assertEquals(mutableListOf("待付款"), laidOutColumnTexts(tab(1), R.id.tv_status));
        assertEquals(mutableListOf("待收货"), laidOutColumnTexts(tab(3), R.id.tv_status));

        // cancel the order the seller has not confirmed
        laidOutRowView(tab(0), 0).findViewById(R.id.bt_sure).performClick();
        // Cancelling asks in a dialog; only its sure button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        awaitToast("订单已取消");
        // A cancelled order is removed from the store, and the unconfirmed tab drops its row
        // without a reload.
        assertNull(backend.store().find("cbOrder", waiting));
        assertEquals(0, tab(0).getAdapter().getItemCount());

        // pay: the pay screen gets the order and its amount
        laidOutRowView(tab(1), 0).findViewById(R.id.bt_sure).performClick();
        // The amount extra is in hundredths: 360.00 becomes 36000.
        Intent payOff = shadowOf(center).getNextStartedActivity();
        assertEquals(PayOffActivity.class.getName(), payOff.getComponent().getClassName());
        assertEquals(toPay, payOff.getIntExtra("id", -1));
        assertEquals(36000L, payOff.getLongExtra("amount", 0));

        // confirm receipt on the pay page: the order is done and the seller is paid
        laidOutRowView(tab(3), 0).findViewById(R.id.bt_sure).performClick();
        // The web page starts only after an answer, so its intent is awaited rather than read
        // once.
        Intent web = awaitStarted(center);
        assertEquals(BSWebActivity.class.getName(), web.getComponent().getClassName());
        // The web page is told which flow it serves by type; receipt uses 10.
        assertEquals(10, web.getIntExtra("type", 0));
        // Opening the URL completes the receipt: status 7, and the seller's balance becomes the
        // order's 480.00.
        readPage(web.getStringExtra("url"));
        assertEquals(7, backend.store().find("cbOrder", shipped).get("status").getAsInt());
        assertEquals(480.0, backend.store().find("cbCustomer", 4).get("balance1").getAsDouble(), 0.001);

        // back on the list every tab reloads: the order moved to "已完成"
        mController.pause().resume();
        await("tabs reloaded", () -> tab(3).getAdapter().getItemCount() == 0 && tab(7).getAdapter().getItemCount() == 1);
        // A completed order's main button now offers a refund.
        assertEquals("申请退款", textOf(laidOutRowView(tab(7), 0).findViewById(R.id.bt_sure)));
    }

    @Test
    public void sellerListOpensTheDetailAndFiltersByPurposeNameAndDate() throws IOException {
        // As the company the list holds orders sold: product 2 × 2, product 3 × 5 and product 1 ×
        // 1.
        login(COMPANY);
        int feed = order(2, 2);
        order(3, 5);
        int old = order(1, 1);
        // Backdating this order is what lets the today filter below drop it.
        backend.store().find("cbOrder", old).addProperty("createTime", "2024-01-05 10:00:00");
        OrderCenterActivity center = open("1");
        assertEquals("我的销售订单", textOf(center.findViewById(R.id.tv_title)));
        // All three new orders are unconfirmed, so tab 0 holds them all.
        assertEquals(3, tab(0).getAdapter().getItemCount());

        // the seller confirms an order on its detail screen
        View first = laidOutRowView(tab(0), 0);
        // Row 0 is the order made last, the backdated one, so the list here is not ordered by that
        // time.
        assertEquals("确认订单", textOf(first.findViewById(R.id.bt_sure)));
        // Each order row nests a list of its products, each with a unit price of two decimals.
        assertEquals(mutableListOf("¥15000.50"), innerColumn(tab(0), 0, R.id.tv_single));
        first.findViewById(R.id.bt_sure).performClick();
        // For the seller, confirming opens the detail screen with the order's id rather than
        // confirming in place.
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(old, detail.getIntExtra("id", -1));

        // filter on the current tab ("全部"): rent orders only
        popup(R.id.linear_sort);
        // Item 1 of the first pop-up list is rent; only the product 3 order matches, and its inner
        // row shows quantity x5.
        clickPopupItem(R.id.recycle_1, 1);   // 租赁订单
        await("rent orders", () -> tab(-1).getAdapter().getItemCount() == 1);
        assertEquals(mutableListOf("x5"), innerColumn(tab(-1), 0, R.id.tv_num));

        // all purposes again, ordered today
        popup(R.id.linear_sort);
        clickPopupItem(R.id.recycle_1, 0);   // 全部订单
        await("all purposes", () -> tab(-1).getAdapter().getItemCount() == 3);
        // Confirming the pop-up with no dates picked keeps today's orders: the backdated one drops
        // out, three rows become two.
        popupView(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        await("today's orders", () -> tab(-1).getAdapter().getItemCount() == 2);

        // search by product name
        EditText search = center.findViewById(R.id.edit_search);
        // Matches product 2's name, so one of the two remaining orders stays; tapping its row
        // opens it by id.
        search.setText("精饲料");
        enter(search);
        await("search", () -> tab(-1).getAdapter().getItemCount() == 1);
        laidOutRowView(tab(-1), 0).findViewById(R.id.linear).performClick();
        assertEquals(feed, shadowOf(center).getNextStartedActivity().getIntExtra("id", -1));
    }

    @Test
    public void aStaleRowIsRefusedWithTheServersReason() throws IOException {
        login(PERSON);
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        int id = order(2, 2);
        confirm(id);
        open("2");
        // The row is laid out before the order is paid elsewhere, so it still offers the unpaid
        // actions when tapped.
        View row = laidOutRowView(tab(1), 0);

        // an empty search is refused
        enter(mController.get().findViewById(R.id.edit_search));
        // An empty search is stopped on the client with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // paid meanwhile (on another device): cancelling is refused, the order stays paid
        pay(id);
        // In the unpaid tab the cancel action sits on bt_connect, not bt_sure.
        assertEquals("取消订单", textOf(row.findViewById(R.id.bt_connect)));
        row.findViewById(R.id.bt_connect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The server's reason is shown as a toast; the order keeps status 2 and its row stays in
        // the tab.
        awaitToast("订单已付款，不能取消");
        assertEquals(2, backend.store().find("cbOrder", id).get("status").getAsInt());
        assertEquals(1, tab(1).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ the order centre

    private OrderCenterActivity open(String num) {
        // EXTRA_STRING is empty; EXTRA_NUM chooses between buyer and seller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, num);
        mController = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup();
        // Waits until all seven status tabs have a view and an adapter; tab() returns null until a
        // tab's fragment has its view.
        await("order lists", () -> {
            for (int status : new int[]{-1, 0, 1, 2, 3, 7, 9}) {
                if (tab(status) == null || tab(status).getAdapter() == null) {
                    return false;
                }
            }
            return true;
        });
        // each tab loads on its own, twice (created, resumed): wait for every answer
        awaitAnswers();
        return mController.get();
    }

    /** the list of the tab for this status */
    private RecyclerView tab(int status) {
        // Fragments without a view are skipped, since their list cannot be read yet.
        for (Fragment fragment : mController.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderTypeListFragment && fragment.getView() != null
                    && fragment.getArguments().getInt("status") == status) {
                return findRecyclerView(fragment.getView().findViewById(R.id.super_recycle));
            }
        }
        return null;
    }

    private static List<String> innerColumn(RecyclerView list, int position, int id) {
        // Each order row nests a recycle_cart list of its products; this reads one column of row
        // position's inner list.
        RecyclerView inner = laidOutRowView(list, position).findViewById(R.id.recycle_cart);
        return laidOutColumnTexts(inner, id);
    }

    /** the enter key of the keyboard, typed in this field */
    private void enter(EditText field) {
        // Focus goes to the view and is recorded as the activity's current focus before the key is
        // sent; draining the main looper lets posted work finish before the caller checks.
        field.requestFocus();
        shadowOf(mController.get()).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    private void popup(int anchor) {
        // Idling after the anchor click lets the pop-up show before popupView() looks inside it.
        mController.get().findViewById(anchor).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickPopupItem(int listId, int position) {
        RecyclerView list = (RecyclerView) popupView(listId);
        // Rows are laid out first because findViewHolderForAdapterPosition returns null for rows
        // not laid out.
        layOutList(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linear_root).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent awaitStarted(OrderCenterActivity center) {
        Intent[] started = new Intent[1];
        // Each started intent is handed out only once, so the first non-null one is kept in the
        // array, which the lambda can write while a local could not be assigned.
        await("next screen", () -> (started[0] = shadowOf(center).getNextStartedActivity()) != null);
        return started[0];
    }

    // ------------------------------------------------------------------ orders in the stand-in

    private void seller(String path, String... pairs) throws IOException {
        // Sent as SELLER whoever is logged in on the screen.
        postToBackend(SELLER, path, pairs);
    }

    // ------------------------------------------------------------------ views
}
