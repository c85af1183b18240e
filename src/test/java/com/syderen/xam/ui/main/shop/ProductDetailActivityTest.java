/*
 * Drives the product detail screen with Robolectric against the test backend. open builds the
 * activity for a product id and waits until the name is filled in. The tests then check the shown
 * fields and the favourite toggle, the quantity dialog's bounds and the cart rows it writes, and
 * the buy-now hand-over through SPConfig statics. They also cover the call-the-seller permission
 * flow and the refusals for guests, the seller itself and an unapproved user. Because the
 * hand-over lives in static fields, noBuyerYet resets them before each test.
 */
package com.syderen.xam.ui.main.shop;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CartListBean;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.company.CompanyMainActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.cart.OrderSureCartActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.wang.rollviewpager.RollPagerView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product detail (data, pictures, favourite, add to cart, buy now, call the seller) and the rules
 * in front of buying.
 */
public class ProductDetailActivityTest extends JobTestSupport {

    /**
     * Values left by one test, such as TEMP_LIST and FORM_DETAIL after a buy-now, would otherwise
     * reach the next test's checks. A FORM_DETAIL of -1 and an empty list mark that nothing has
     * been handed over.
     */
    @Before
    public void noBuyerYet() {
        // the session's customer, the buy-now hand-over and the owner's product live in static fields
        SPConfig.USER_CUSTONER = 0;
        MineProductListActivity.sProductBean = null;
        SPConfig.TEMP_LIST.clear();
        SPConfig.FORM_DETAIL = -1;
    }

    @Test
    public void buyerSeesProductFavouritesAddsToCartBuysAndCallsSeller() {
        login(PERSON);
        ProductDetailActivity detail = open(1);
        // Price, kind, origin and seller are read straight after open, which has already waited
        // for the product to load.
        assertEquals("¥15000.50元/头", textOf(detail, R.id.tv_detail_price));
        assertEquals("牛/西门塔尔牛", textOf(detail, R.id.tv_detail_type));
        assertEquals("发货地:河北省张家口市", textOf(detail, R.id.tv_detail_company));
        assertEquals("草原牧业有限公司", textOf(detail, R.id.name_company));
        assertEquals("收藏", textOf(detail, R.id.tv_detail_collection));

        // favourite on: it is still on when the page opens again, then off
        click(detail, R.id.tv_detail_collection);
        // The label changes only after the backend answers, so it is awaited before the toast is
        // read.
        await("favourite on", () -> "已收藏".equals(textOf(detail, R.id.tv_detail_collection)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A second page for the same product reads the favourite state back, so it opens already
        // favourited. It, not the first page, then turns the favourite off.
        ProductDetailActivity again = open(1);
        assertEquals("已收藏", textOf(again, R.id.tv_detail_collection));
        click(again, R.id.tv_detail_collection);
        await("favourite off", () -> "收藏".equals(textOf(again, R.id.tv_detail_collection)));
        awaitToast("取消收藏成功");

        // add to cart: the dialog starts at the least number, plus adds one
        click(detail, R.id.tv_detail_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The count starts at product 1's least number, 1, and plus raises it to 2.
        EditText num = dialog.findViewById(R.id.num);
        assertEquals("1", num.getText().toString());
        dialog.findViewById(R.id.plus).performClick();
        assertEquals("2", num.getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitToast("添加成功");
        // One cart row for buyer 1 holds product 1 with the count 2 chosen in the dialog.
        List<JsonObject> cart = backend.store().where("cbProductCart", "buyerId", 1);
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).get("productId").getAsInt());
        assertEquals(2, cart.get(0).get("productNumber").getAsInt());

        // buy now hands this one line to the order page
        click(detail, R.id.tv_detail_buy);
        // Buy now starts the order page directly, without going through the cart.
        assertEquals(OrderSureCartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // FORM_DETAIL becomes 1, moved from the -1 set before the test.
        assertEquals(1, SPConfig.FORM_DETAIL);
        assertEquals(1, SPConfig.TEMP_LIST.size());
        CartListBean.CbProductCartListBean.InfoListBean line = SPConfig.TEMP_LIST.get(0).getInfoList().get(0);
        assertEquals(1, line.getId());
        assertEquals("西门塔尔牛 育肥公牛", line.getProductName());
        // The order line keeps the price in hundredths, so 15000.50 shown on the page is 1500050
        // here. A delta of 0 demands the exact value.
        assertEquals(1500050, line.getSinglePrice(), 0);
        assertEquals("草原牧业有限公司", SPConfig.TEMP_LIST.get(0).getCustomerName());

        // calling the seller asks for the phone permission; once granted it confirms and dials
        click(detail, R.id.tv_detail_connection);
        // The first click only requests CALL_PHONE, and nothing is dialled yet.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is recorded in the shadow application, and the result is handed to the
        // activity directly with request code 114.
        detail.onRequestPermissionsResult(114, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("即将拨打电话\n13800000004", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // ACTION_CALL dials without a dialer screen, which is why the permission is needed first.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000004", call.getDataString());

        // the seller's page opens from the company row
        click(detail, R.id.enter_company);
        // The seller's page receives the seller id as the string "4" in EXTRA_NUM.
        Intent company = shadowOf(detail).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("4", company.getStringExtra(XActivity.EXTRA_NUM));
    }

    @Test
    public void buyingNeedsLoginAnotherSellerAndACompleteProfile() {
        // logged out: every buyer action goes to the login page
        ProductDetailActivity guest = open(1);
        // getNextStartedActivity takes each started intent off the queue, so every pass checks the
        // start caused by its own click.
        for (int id : new int[]{R.id.tv_detail_add, R.id.tv_detail_buy, R.id.tv_detail_collection, R.id.tv_detail_connection}) {
            click(guest, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }

        // the seller cannot buy its own product, and its buyer bar is hidden
        login(COMPANY);
        ProductDetailActivity own = open(1);
        // The bar is hidden, yet performClick still reaches the handlers, which must refuse on
        // their own.
        assertEquals(View.GONE, own.findViewById(R.id.linear).getVisibility());
        click(own, R.id.tv_detail_add);
        assertEquals("您不能购买自己的商品", ShadowToast.getTextOfLatestToast());
        click(own, R.id.tv_detail_buy);
        // No order page starts and TEMP_LIST stays empty, so nothing was handed over.
        assertNull(shadowOf(own).getNextStartedActivity());
        assertTrue(SPConfig.TEMP_LIST.isEmpty());

        // a user whose profile is not approved (seed user 2, status 0) may not buy
        login("13800000002");
        ProductDetailActivity unapproved = open(1);
        // The refusal toast comes without any page being started, as the assertNull after the buy
        // click confirms.
        click(unapproved, R.id.tv_detail_add);
        assertEquals("您还未完善信息或者信息审核未通过", ShadowToast.getTextOfLatestToast());
        click(unapproved, R.id.tv_detail_buy);
        assertNull(shadowOf(unapproved).getNextStartedActivity());
    }

    @Test
    public void quantityDialogKeepsWithinStockAndRefusesZero() {
        login(PERSON);
        // Product 3 has a least number above 1, unlike product 1.
        ProductDetailActivity detail = open(3);
        click(detail, R.id.tv_detail_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText num = dialog.findViewById(R.id.num);
        // product 3: least 5, stock 100
        assertEquals("5", num.getText().toString());
        // Minus at the least number leaves it unchanged.
        dialog.findViewById(R.id.minus).performClick();
        assertEquals("5", num.getText().toString());
        // Typing 250 is clamped to the stock of 100 as soon as the text changes.
        num.setText("250");
        assertEquals("100", num.getText().toString());
        // Clearing the box turns it into 0 rather than leaving it empty.
        num.setText("");
        assertEquals("0", num.getText().toString());
        // A count of 0 is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // adding the same product twice adds up in one cart line
        num.setText("6");
        // Six is at or above the least of 5, so this add is accepted.
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitToast("添加成功");
        // The toast record is cleared so the next awaitToast cannot match the first success.
        ShadowToast.reset();
        click(detail, R.id.tv_detail_add);
        // The reopened dialog starts again at the least number, 5. Confirming it adds 5 to the 6
        // already in the cart.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        awaitToast("添加成功");
        List<JsonObject> cart = backend.store().where("cbProductCart", "buyerId", 1);
        assertEquals(1, cart.size());
        // Both adds land on one cart line: 6 + 5 = 11.
        assertEquals(11, cart.get(0).get("productNumber").getAsInt());
    }

    @Test
    public void personalSellersPicturesNoCompanyPageAndAMissingProduct() {
        // No login is needed just to view a product and its pictures.
        ProductDetailActivity detail = open(5);
        RollPagerView pager = detail.findViewById(R.id.roll_pager);
        // The RollPagerView's first child is its ViewPager. getRealCount gives the picture count,
        // not the looped page count.
        LoopPagerAdapter pictures = (LoopPagerAdapter) ((ViewPager) pager.getChildAt(0)).getAdapter();
        assertEquals(2, pictures.getRealCount());
        // Tapping the second picture shows the frame view, and tapping the frame hides it again.
        pager.performItemClick(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.frame).getVisibility());
        click(detail, R.id.frame);
        assertEquals(View.GONE, detail.findViewById(R.id.frame).getVisibility());

        assertEquals("赵敏", textOf(detail, R.id.name_company));
        // The company entry is invisible yet still clickable through click, and it answers with a
        // toast instead of opening a page.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.enter_company).getVisibility());
        click(detail, R.id.enter_company);
        assertEquals("该用户为个人用户，没有商家主页", ShadowToast.getTextOfLatestToast());

        // a product that is gone: the server's refusal is shown, nothing is filled in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        // Product 99 is built directly rather than through open, because open waits for a name
        // that never arrives.
        intent.putExtra("id", 99);
        ProductDetailActivity gone = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        awaitToast("商品不存在");
        assertEquals("", textOf(gone, R.id.tv_detail_name));
    }

    /**
     * Opens the detail for a product id and returns once a non-empty name shows that the product
     * data has been applied.
     */
    private static ProductDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("id", id);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        await("product " + id, () -> textOf(detail, R.id.tv_detail_name).length() > 0);
        return detail;
    }
}
