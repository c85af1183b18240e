/*
 * Drives OrderDetailActivity and EarTagAddActivity through an order's life: the seller confirms
 * with price and freight, adds ear tags and ships, the buyer confirms receipt and asks refunds the
 * seller accepts or refuses, and missing or invalid input is refused. Each screen comes from
 * open(), which waits until the order's status text is filled; the other side's steps go straight
 * to the backend through postToBackend, with payment pages completed by openPageWithoutReading.
 * The static hand-offs OrderDetailActivity.sEarTags and SPConfig.sPhoto are reset before each
 * test. Amounts typed in yuan are checked in the store in hundredths.
 */
package com.syderen.xam.ui.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order detail (the same actions as the list for the order's status) and the ear tags of an order.
 */
public class OrderDetailActivityTest extends JobTestSupport {

    @Before
    public void resetHandOffs() {
        // The ear tag list and the six photo slots are static, so without this reset one test's
        // values would reach the next.
        OrderDetailActivity.sEarTags = new ArrayList<>();
        SPConfig.sPhoto = new String[6];
    }

    @Test
    public void sellerConfirmsAndShipsWithEarTagsTheBuyerSees() throws IOException {
        // The buyer's address comes first, since the order needs an address id.
        postToBackend(BUYER, "cbCustomerAddress/add", "receiver", "王建国", "telephone", "13800000001", "grade1", "1",
                "grade2", "11", "grade3", "111", "address", "东街1号", "status", "1");
        // The only address in the table, so row 0 is it.
        int address = backend.store().table("cbCustomerAddress").get(0).get("id").getAsInt();
        // The add answer lists the new order ids; one product gives one id.
        int id = postToBackend(BUYER, "cbOrder/add", "productId", "1", "productNumber", "2", "logisticsType", "1",
                "addressId", "" + address, "description", "")
                .getAsJsonObject("data").getAsJsonArray("orderIds").get(0).getAsInt();
        login(COMPANY);

        // the seller sets the price and the freight
        ActivityController<OrderDetailActivity> detail = open(id);
        // An unconfirmed order: the bar's main button confirms it.
        assertEquals("待确认", textOf(detail.get().findViewById(R.id.tv_status)));
        assertEquals("确认订单", textOf(bar(detail.get(), R.id.tv_2)));
        assertEquals("收件人:王建国", textOf(detail.get().findViewById(R.id.tv_name_address)));
        assertEquals("发货人:孙强", textOf(detail.get().findViewById(R.id.tv_name_address_delivery)));
        // 30000 as price and 500 as freight; the total field sums them to 30500.0 before anything
        // is sent.
        setRightText(detail.get(), R.id.text_1, "30000");
        setRightText(detail.get(), R.id.text_2, "500");
        assertEquals("30500.0", ((CustomTextView) detail.get().findViewById(R.id.text_3)).getRightText(false));
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        awaitToast("订单已确认");
        // A successful confirm closes the detail.
        assertTrue(detail.get().isFinishing());
        JsonObject order = backend.store().find("cbOrder", id);
        assertEquals(1, order.get("status").getAsInt());
        // Hundredths: 30500 gives 3050000, freight included, and 500 gives 50000.
        assertEquals(3050000, order.get("finalPrice").getAsInt());
        assertEquals(50000, order.get("freight").getAsInt());

        // paid by the buyer; the seller adds two ear tags and ships
        backend.store().find("cbCustomer", 1).addProperty("balance1", 40000.0);
        // A balance of 40000 covers 30500; the pay answer is a page URL, and opening it completes
        // the payment.
        openPageWithoutReading(postToBackend(BUYER, "cbOrder/payOrder", "orderIds", "" + id, "payType", "1", "chanCode", "16")
                .getAsJsonObject("data").get("url").getAsString());
        // Opened again because the earlier screen finished.
        detail = open(id);
        assertEquals("待发货", textOf(detail.get().findViewById(R.id.tv_status)));
        // The ear tag section shows for the seller once the order is paid.
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.linear_ear_tag).getVisibility());
        click(detail.get(), R.id.bt_new);
        Intent next = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(EarTagAddActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is built into a real tag screen so tags can be typed.
        EarTagAddActivity tags = Robolectric.buildActivity(EarTagAddActivity.class, next).setup().get();
        // Each tag is typed and added with the search button; tv_right confirms and closes the tag
        // screen.
        for (String tag : new String[]{"150101", "150102"}) {
            ((EditText) tags.findViewById(R.id.edit_search)).setText(tag);
            click(tags, R.id.search);
        }
        click(tags, R.id.tv_right);
        assertTrue(tags.isFinishing());
        // After resume the detail lists both tags handed back by the tag screen.
        detail.pause().resume();
        assertEquals(2, ((RecyclerView) detail.get().findViewById(R.id.ear_recycle)).getAdapter().getItemCount());
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        awaitToast("发货成功");
        // Shipping sets status 3 and stores the tags in order, joined by commas.
        assertEquals(3, backend.store().find("cbOrder", id).get("status").getAsInt());
        assertEquals("150101,150102", backend.store().find("cbOrder", id).get("earTag").getAsString());
        // the next order's detail starts without them
        detail = open(paid(2, 2));
        assertEquals(0, ((RecyclerView) detail.get().findViewById(R.id.ear_recycle)).getAdapter().getItemCount());

        // the buyer sees the tags, read only, and can confirm receipt
        login(PERSON);
        // The buyer sees the tags read only, no add button, and the payment shown as balance
        // payment.
        detail = open(id);
        assertEquals("待收货", textOf(detail.get().findViewById(R.id.tv_status)));
        assertEquals("确认收货", textOf(bar(detail.get(), R.id.tv_2)));
        RecyclerView shown = detail.get().findViewById(R.id.ear_recycle);
        assertEquals(2, shown.getAdapter().getItemCount());
        assertEquals(View.GONE, detail.get().findViewById(R.id.bt_new).getVisibility());
        assertTrue(textOf(detail.get().findViewById(R.id.content)).contains("支付方式:余额支付"));
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        // Receipt goes through the web page; opening its URL moves the order to 7.
        Intent web = awaitNextStartedActivity(detail.get());
        assertEquals(BSWebActivity.class.getName(), web.getComponent().getClassName());
        openPageWithoutReading(web.getStringExtra("url"));
        assertEquals(7, backend.store().find("cbOrder", id).get("status").getAsInt());
    }

    @Test
    public void refundIsAskedByTheBuyerAndAcceptedOrRefusedByTheSeller() throws IOException {
        // The buyer's 1000 pays 240.00 and 360.00 for two and three units of product 2.
        backend.store().find("cbCustomer", 1).addProperty("balance1", 1000.0);
        int accepted = completed(2, 2);
        int refused = completed(2, 3);
        login(PERSON);

        // the buyer asks for 100.00 back, with a photo from the photo screen
        ActivityController<OrderDetailActivity> detail = open(accepted);
        assertEquals("已完成", textOf(detail.get().findViewById(R.id.tv_status)));
        assertEquals("申请退款", textOf(bar(detail.get(), R.id.tv_2)));
        // On a completed order the main button opens the refund form and sends nothing.
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.linear_return).getVisibility());
        setRightText(detail.get(), R.id.text_4, "100");
        setRightText(detail.get(), R.id.text_5, "少送了一袋");
        ((CustomPhotoView) detail.get().findViewById(R.id.photo_1)).getRightView().performClick();
        // The photo control opens PhotoSelectActivity; the test then puts the picked URL into slot
        // 0 of SPConfig.sPhoto and resumes, and the refund carries it as image1.
        assertEquals(PhotoSelectActivity.class.getName(),
                shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
        SPConfig.sPhoto[0] = backend.base() + "/files/refund1.png";
        detail.pause().resume();
        click(detail.get(), R.id.bt_submit);
        awaitToast("退款申请已提交");
        // handleStatus 0 marks a refund asked; the price is kept in hundredths, 100 becoming
        // 10000.
        assertEquals(0, backend.store().find("cbOrder", accepted).get("handleStatus").getAsInt());
        JsonObject refund = backend.store().first("cbOrderRefund", "orderId", accepted);
        assertEquals(10000, refund.get("price").getAsInt());
        assertEquals(backend.base() + "/files/refund1.png", refund.get("image1").getAsString());
        // The second order's refund of 50 is asked straight through the backend.
        refundAsked(refused, "50");

        // the seller accepts one on the pay page: the money goes back to the buyer
        login(COMPANY);
        detail = open(accepted);
        // The seller sees the asked amount back in yuan with two decimals.
        assertEquals("退货中", textOf(detail.get().findViewById(R.id.tv_status)));
        assertEquals("100.00元", ((CustomTextView) detail.get().findViewById(R.id.text_4)).getRightText(false));
        assertEquals("同意退货", textOf(bar(detail.get(), R.id.tv_2)));
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        Intent web = awaitNextStartedActivity(detail.get());
        // Accepting a refund uses web page type 11.
        assertEquals(11, web.getIntExtra("type", 0));
        openPageWithoutReading(web.getStringExtra("url"));
        assertEquals(3, backend.store().find("cbOrder", accepted).get("handleStatus").getAsInt());
        // Buyer: 1000 − 240 − 360 + 100 = 500; seller: 240 + 360 − 100 = 500.
        assertEquals(1000 - 240 - 360 + 100, backend.store().find("cbCustomer", 1).get("balance1").getAsDouble(), 0.001);
        assertEquals(240 + 360 - 100, backend.store().find("cbCustomer", 4).get("balance1").getAsDouble(), 0.001);

        // and refuses the other
        detail = open(refused);
        // Refusing uses the bar's other button, tv_1, and needs no web page.
        assertEquals("拒绝退货", textOf(bar(detail.get(), R.id.tv_1)));
        clickAndIdle(bar(detail.get(), R.id.tv_1));
        awaitToast("已拒绝退款");
        // handleStatus 1 marks a refusal, and the reopened detail reads it as a failed return.
        assertEquals(1, backend.store().find("cbOrder", refused).get("handleStatus").getAsInt());
        detail = open(refused);
        assertEquals("退货失败", textOf(detail.get().findViewById(R.id.tv_status)));
    }

    @Test
    public void missingPriceEarTagsOrReasonAreRefusedAndTheBuyerCancels() throws IOException {
        // Product 1 confirmed at 1500000 hundredths (15000.00) with no freight, then paid from a
        // balance of 20000.
        int waiting = order(2, 2);
        int paid = order(1, 1);
        postToBackend(SELLER, "cbOrder/confirmOrder", "orderId", "" + paid, "freight", "0", "totalPrice", "1500000");
        backend.store().find("cbCustomer", 1).addProperty("balance1", 20000.0);
        openPageWithoutReading(postToBackend(BUYER, "cbOrder/payOrder", "orderIds", "" + paid, "payType", "1", "chanCode", "16")
                .getAsJsonObject("data").get("url").getAsString());
        login(COMPANY);

        // no price: the field's hint, nothing sent
        ActivityController<OrderDetailActivity> detail = open(waiting);
        // With no price typed the field's hint comes as a toast and the order keeps status 0.
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        assertEquals("请输入商品金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store().find("cbOrder", waiting).get("status").getAsInt());

        // livestock is not shipped without ear tags; none typed, none confirmed
        detail = open(paid);
        // A paid product 1 order is not shipped without ear tags.
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        assertEquals("请输入耳标", ShadowToast.getTextOfLatestToast());
        click(detail.get(), R.id.bt_new);
        EarTagAddActivity tags = Robolectric.buildActivity(EarTagAddActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        // An empty tag is refused, and confirming with none is refused too; the tag screen stays
        // open and the order stays at 2.
        click(tags, R.id.search);
        assertEquals("请输入耳标", ShadowToast.getTextOfLatestToast());
        click(tags, R.id.tv_right);
        assertEquals("请增加耳标", ShadowToast.getTextOfLatestToast());
        assertFalse(tags.isFinishing());
        assertEquals(2, backend.store().find("cbOrder", paid).get("status").getAsInt());

        // the buyer cancels the unconfirmed order from its detail
        login(PERSON);
        detail = open(waiting);
        // The buyer's unconfirmed order offers cancel; after the dialog it is deleted and the
        // detail closes.
        assertEquals("取消订单", textOf(bar(detail.get(), R.id.tv_2)));
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        awaitToast("订单已取消");
        assertNull(backend.store().find("cbOrder", waiting));
        assertTrue(detail.get().isFinishing());

        // a refund needs a reason, and the server refuses more than was paid
        postToBackend(SELLER, "cbOrder/sendGoods", "orderId", "" + paid, "earTag", "150201");
        openPageWithoutReading(postToBackend(BUYER, "cbOrder/surePayOrder", "orderId", "" + paid, "chanCode", "16")
                .getAsJsonObject("data").get("url").getAsString());
        detail = open(paid);
        clickAndIdle(bar(detail.get(), R.id.tv_2));
        // 20000 is more than the 15000.00 paid; the first submit lacks a reason and stops on the
        // client, the second reaches the server, which refuses.
        setRightText(detail.get(), R.id.text_4, "20000");
        click(detail.get(), R.id.bt_submit);
        assertEquals("请输入退货原因", ShadowToast.getTextOfLatestToast());
        setRightText(detail.get(), R.id.text_5, "病了");
        click(detail.get(), R.id.bt_submit);
        awaitToast("退款金额不能大于订单金额");
        // handleStatus stays -1, so no refund was recorded, and the detail stays open.
        assertEquals(-1, backend.store().find("cbOrder", paid).get("handleStatus").getAsInt());
        assertFalse(detail.get().isFinishing());
    }

    // ------------------------------------------------------------------ screens

    private ActivityController<OrderDetailActivity> open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        // The status text stays empty until the order's answer arrives, so a filled one marks a
        // loaded screen.
        await("order " + id, () -> textOf(controller.get().findViewById(R.id.tv_status)).length() > 0);
        return controller;
    }

    /** the action buttons of the bottom bar (ear tag rows use the same ids) */
    private static View bar(android.app.Activity activity, int id) {
        return activity.findViewById(R.id.linear_bottom).findViewById(id);
    }

    // ------------------------------------------------------------------ orders in the stand-in

    /** an order taken through confirmation and payment */
    private int paid(int productId, int number) throws IOException {
        int id = confirmedOrder(productId, number);
        pay(id);
        return id;
    }

    /** an order taken through confirmation, payment, shipping and receipt */
    private int completed(int productId, int number) throws IOException {
        // Ships with no ear tags and confirms receipt through the pay page, so callers pass
        // product 2, which ships without tags.
        int id = paid(productId, number);
        postToBackend(SELLER, "cbOrder/sendGoods", "orderId", "" + id, "earTag", "");
        openPageWithoutReading(postToBackend(BUYER, "cbOrder/surePayOrder", "orderId", "" + id, "chanCode", "16")
                .getAsJsonObject("data").get("url").getAsString());
        return id;
    }

    private void refundAsked(int id, String yuan) throws IOException {
        // Yuan are sent in hundredths: "50" becomes 5000.
        postToBackend(BUYER, "cbOrderRefund/add", "orderId", "" + id, "price", "" + Integer.parseInt(yuan) * 100,
                "result", "质量问题", "image1", "", "image2", "", "image3", "");
    }
}
