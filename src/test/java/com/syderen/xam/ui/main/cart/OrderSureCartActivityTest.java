/*
 * Covers OrderSureCartActivity, reached either from the cart's submit or from "buy now" on
 * ProductDetailActivity. Each test builds the activity from the intent the previous screen
 * started, so the confirmation screen sees exactly the extras and static SPConfig hand-off that
 * screen set. The tests then check the shown lines, total and address, place the order, and read
 * the cbOrder and cbOrderInfo rows written to the backend store along with the dialog or toast
 * that follows. awaitDialog and clickDialog both act on the latest dialog Robolectric recorded, so
 * they must follow the action that opened it.
 */
package com.syderen.xam.ui.main.cart;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.ui.order.OrderCenterActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.syderen.xam.ui.setting.AddressControlActivity;
import com.syderen.xam.views.CustomTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming an order from the cart or from "buy now" (lines, address, remark, total, place the order).
 */
public class OrderSureCartActivityTest extends JobTestSupport {

    /**
     * TEMP_ADDRESS and FORM_ORDER are static as well; resetting them keeps an address or mode from
     * one test out of the next.
     */
    @Before
    public void resetHandOff() {
        SPConfig.TEMP_LIST.clear();
        SPConfig.TEMP_ADDRESS.clear();
        SPConfig.FORM_DETAIL = -1;
        SPConfig.FORM_ORDER = -1;
        // set by the "my products" list, it would open the product page in the owner's view
        MineProductListActivity.sProductBean = null;
    }

    @Test
    public void orderFromCartMakesOneOrderPerSellerAndEmptiesTheCart() throws IOException {
        login(PERSON);
        // Status 1 makes this the default address, the one the confirmation screen shows first;
        // the second test adds another with status 0.
        postToBackend(SPConfig.USER_TOKEN, "cbCustomerAddress/add", "receiver", "王建国", "telephone", "13800000001", "grade1", "1", "grade2", "11",
                "grade3", "111", "address", "东街1号", "status", "1");
        postToBackend(SPConfig.USER_TOKEN, "cbProductCart/add", "productId", "1", "productNumber", "1");
        postToBackend(SPConfig.USER_TOKEN, "cbProductCart/add", "productId", "2", "productNumber", "2");
        postToBackend(SPConfig.USER_TOKEN, "cbProductCart/add", "productId", "5", "productNumber", "1");

        // the cart: select all and submit
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_cart);
        View cart = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartPageFragment) {
                cart = fragment.getView();
            }
        }
        RecyclerView groups = findRecyclerView(cart.findViewById(R.id.super_recycle));
        // Three products from two sellers make two groups.
        await("cart", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        layOutList(groups);
        // checkbox_all selects every line; the list is laid out again so the rows reflect the
        // selection before submitting.
        cart.findViewById(R.id.checkbox_all).performClick();
        layOutList(groups);
        cart.findViewById(R.id.bt_submit).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Built from the captured intent, the confirmation screen runs with the extras the cart
        // put in it.
        OrderSureCartActivity sure = Robolectric.buildActivity(OrderSureCartActivity.class, started).setup().get();

        // lines and total of the selection, the default address
        assertEquals("15338.50元", textOf(sure.findViewById(R.id.tv_total)));
        layOutList(findRecyclerView(sure.findViewById(R.id.super_recycle)));
        assertTrue(allTexts(sure.findViewById(R.id.super_recycle)).contains("15000.5元/头"));
        // The address loads by its own request after start, so it is awaited; the detail line
        // joins the region names for grade codes 1, 11 and 111 with the street.
        await("default address", () -> textOf(sure.findViewById(R.id.tv_name_address)).equals("收件人:王建国"));
        assertEquals("内蒙古自治区呼和浩特市新城区东街1号", textOf(sure.findViewById(R.id.tv_detail_address)));
        ((CustomTextView) sure.findViewById(R.id.text_remark)).setRigntText("上午送到");

        click(sure, R.id.bt_submit);
        awaitDialog("订单提交成功");
        // One order per seller: lines from sellers 3 and 4 give two cbOrder rows.
        List<JsonObject> orders = backend.store().table("cbOrder");
        assertEquals(2, orders.size());
        JsonObject cows = backend.store().first("cbOrder", "sellId", 4);
        assertEquals(1, cows.get("buyerId").getAsInt());
        assertEquals(0, cows.get("status").getAsInt());
        // orderPrice is stored in cents: 15240.50 becomes 1524050.
        assertEquals(1524050, cows.get("orderPrice").getAsInt());
        assertEquals("上午送到", cows.get("description").getAsString());
        assertEquals("王建国", cows.getAsJsonObject("address").get("receiver").getAsString());
        // Each order holds one cbOrderInfo row per line, two for seller 4.
        assertEquals(2, backend.store().where("cbOrderInfo", "orderId", cows.get("id").getAsInt()).size());
        // Every ordered line is removed from the cart, which empties it here.
        assertTrue(backend.store().table("cbProductCart").isEmpty());

        // "查看订单" opens the buyer's orders
        clickDialog(R.id.cancel);
        // The dialog's cancel button starts OrderCenterActivity with EXTRA_NUM "2" and finishes
        // the confirmation screen.
        Intent orderCenter = shadowOf(sure).getNextStartedActivity();
        assertEquals(OrderCenterActivity.class.getName(), orderCenter.getComponent().getClassName());
        assertEquals("2", orderCenter.getStringExtra(XActivity.EXTRA_NUM));
        assertTrue(sure.isFinishing());
    }

    @Test
    public void buyNowTakesTheQuantityAndThePickedAddress() throws IOException {
        login(PERSON);
        postToBackend(SPConfig.USER_TOKEN, "cbCustomerAddress/add", "receiver", "王建国", "telephone", "13800000001", "grade1", "1", "grade2", "11",
                "grade3", "111", "address", "东街1号", "status", "1");
        postToBackend(SPConfig.USER_TOKEN, "cbCustomerAddress/add", "receiver", "李四", "telephone", "13900000009", "grade1", "1", "grade2", "12",
                "grade3", "121", "address", "钢铁大街5号", "status", "0");
        OrderSureCartActivity sure = buyNow(2);

        // the feed is sold from 2 bags; one more is 3 bags of 120.00
        RecyclerView lines = findRecyclerView(sure.findViewById(R.id.super_recycle));
        layOutList(lines);
        RecyclerView items = lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_cart);
        View line = items.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2", textOf(line.findViewById(R.id.num)));
        // One more bag gives 3 × 120.00 = 360.00.
        line.findViewById(R.id.plus).performClick();
        assertEquals("360.00元", textOf(sure.findViewById(R.id.tv_total)));

        // pick the other address in the address list
        click(sure, R.id.relative_address);
        Intent pick = shadowOf(sure).getNextStartedActivityForResult().intent;
        assertEquals(AddressControlActivity.class.getName(), pick.getComponent().getClassName());
        AddressControlActivity addresses = Robolectric.buildActivity(AddressControlActivity.class, pick).setup().get();
        RecyclerView list = findRecyclerView(addresses.findViewById(R.id.super_recycle));
        await("addresses", () -> list.getAdapter().getItemCount() == 2);
        layOutList(list);
        // The order of the address rows is not asserted, so the row is found by its receiver's
        // name.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if ("李四".equals(textOf(row.findViewById(R.id.tv_name)))) {
                row.findViewById(R.id.linear).performClick();
            }
        }
        assertTrue(addresses.isFinishing());
        assertEquals(117, shadowOf(addresses).getResultCode());
        // Robolectric does not pass the result between activities by itself, so the result code
        // the list finished with is delivered to the confirmation screen by hand.
        shadowOf(sure).receiveResult(pick, 117, null);
        assertEquals("李四", textOf(sure.findViewById(R.id.tv_name_address)));

        click(sure, R.id.bt_submit);
        // the row is in the table before the stand-in has finished it: wait for the app's answer
        awaitDialog("订单提交成功");
        assertEquals(1, backend.store().table("cbOrder").size());
        JsonObject order = backend.store().table("cbOrder").get(0);
        // 360.00 is stored as 36000 cents.
        assertEquals(36000, order.get("orderPrice").getAsInt());
        assertEquals("李四", order.getAsJsonObject("address").get("receiver").getAsString());
        // The single line carries the quantity raised by plus, not the starting 2.
        assertEquals(3, backend.store().first("cbOrderInfo", "orderId", order.get("id").getAsInt())
                .get("productNumber").getAsInt());
    }

    @Test
    public void deliveryNeedsAnAddressAndARefusedOrderShowsWhy() throws IOException {
        login(PERSON);
        OrderSureCartActivity sure = buyNow(2);

        // delivery is the default and there is no address
        click(sure, R.id.bt_submit);
        // The refusal comes before any order is written, as the empty table shows.
        assertEquals("请选择一个地址", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("cbOrder").isEmpty());

        // self pick-up needs none, but the product went off the shelf meanwhile
        click(sure, R.id.rb_1);
        assertEquals(View.GONE, sure.findViewById(R.id.relative_address).getVisibility());
        // The product is taken off the shelf in the store after the screen opened, so the backend
        // refuses the order; its message is shown and the screen stays open.
        backend.store().find("cbProduct", 2).addProperty("status", 0);
        click(sure, R.id.bt_submit);
        awaitToast("育肥牛精饲料已下架");
        assertTrue(backend.store().table("cbOrder").isEmpty());
        assertFalse(sure.isFinishing());

        // With the product restored, the same submit succeeds; the order chosen with rb_1 is
        // stored with logisticsType 0.
        backend.store().find("cbProduct", 2).addProperty("status", 1);
        click(sure, R.id.bt_submit);
        awaitDialog("订单提交成功");
        assertEquals(0, backend.store().table("cbOrder").get(0).get("logisticsType").getAsInt());
        // The dialog's sure button finishes the confirmation screen.
        clickDialog(R.id.sure);
        assertTrue(sure.isFinishing());
    }

    /** "buy now" on the product's page, up to the confirmation screen */
    private OrderSureCartActivity buyNow(int productId) {
        // Waits until the profile check after login has set USER_IS_AUTH to 1 before opening the
        // product page.
        await("profile checked", () -> SPConfig.USER_IS_AUTH == 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", productId);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The name appears only once the product has loaded, so the buy click is not made on an
        // empty page.
        await("product", () -> textOf(detail.findViewById(R.id.tv_detail_name)).length() > 0);
        click(detail, R.id.tv_detail_buy);
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OrderSureCartActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OrderSureCartActivity.class, started).setup().get();
    }

    private static void awaitDialog(String title) {
        // All four checks are needed: the latest dialog can be an older one, one not yet showing,
        // or one without a title view.
        await("dialog " + title, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && title.equals(textOf(ShadowDialog.getLatestDialog().findViewById(R.id.title))));
    }

    private static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Runs what the click posted, such as starting the next activity, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }
}
