/*
 * Tests CollectionCenterActivity, which has one page of favourite products and one of favourite
 * merchants. Favourites are created through the shop's own product and merchant pages, not seeded,
 * so each test starts from whatever those pages store. The tests then check the listed fields, the
 * links back to the shop, searching within the shown tab, removal through edit mode or a row's own
 * button, and afterwards that the product pages and the stored favourites agree.
 */
package com.syderen.xam.ui.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.company.CompanyMainActivity;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My favourite products and merchants, searching them and removing the checked ones. */
public class CollectionCenterActivityTest extends JobTestSupport {

    /**
     * Page indices passed to pageRecyclerView.
     */
    private static final int PRODUCTS = 0, MERCHANTS = 1;

    @Test
    public void favouritesFromTheShopAreListedSearchedAndRemoved() {
        login(PERSON);
        // favourite records 1, 2, 3 are for products 5, 2, 1 and record 1 for merchant 4
        favouriteProduct(5);
        favouriteProduct(2);
        favouriteProduct(1);
        favouriteMerchant(4);

        CollectionCenterActivity center = open();
        assertEquals("我的收藏", ((TextView) center.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView products = pageRecyclerView(center, PRODUCTS);
        RecyclerView merchants = pageRecyclerView(center, MERCHANTS);
        await("favourite products", () -> columnTexts(products, R.id.tv_1).equals(
                Arrays.asList("西门塔尔牛 育肥公牛", "育肥牛精饲料", "草原牛肉 冷鲜")));
        // Prices are shown with two decimals after the ¥ sign.
        assertEquals(Arrays.asList("¥15000.50", "¥120.00", "¥98.00"), columnTexts(products, R.id.tv_3));
        await("favourite merchants", () -> columnTexts(merchants, R.id.tv_1).equals(Arrays.asList("草原牧业有限公司")));
        assertEquals("主营业务:牛,羊", columnTexts(merchants, R.id.tv_3).get(0));
        assertEquals("地区:河北省张家口市桥东区", columnTexts(merchants, R.id.tv_2).get(0));

        // a row's picture opens the product or the merchant's page
        boundRowView(products, 2).findViewById(R.id.image_left).performClick();
        // Row 2 opens product 5, so the newest favourite comes first: rows 0, 1 and 2 are products
        // 1, 2 and 5.
        Intent product = shadowOf(center).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(5, product.getIntExtra("id", -1));
        boundRowView(merchants, 0).findViewById(R.id.image_left).performClick();
        Intent merchant = shadowOf(center).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), merchant.getComponent().getClassName());
        // The merchant id travels as a string in EXTRA_NUM.
        assertEquals("4", merchant.getStringExtra(XActivity.EXTRA_NUM));

        // search within the shown tab
        search(center, "牛肉");
        // "牛肉" matches only the third row. The broader "牛" then matches all three names.
        await("searched", () -> columnTexts(products, R.id.tv_1).equals(Arrays.asList("草原牛肉 冷鲜")));
        search(center, "牛");
        await("searched again", () -> columnTexts(products, R.id.tv_1).size() == 3);

        // edit mode on both tabs; remove the checked product and the checked merchant
        click(center, R.id.tv_right);
        // One click puts both pages into edit mode, and the toggle reads 完成 while it lasts.
        assertEquals("完成", ((TextView) center.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, boundRowView(products, 0).findViewById(R.id.check_box).getVisibility());
        assertEquals(View.VISIBLE, boundRowView(merchants, 0).findViewById(R.id.check_box).getVisibility());
        clickRowCheckBox(products, 2);
        // Row 2 is product 5, so removing it leaves the first two names.
        submit(products);
        awaitToast("取消收藏成功");
        await("product removed", () -> columnTexts(products, R.id.tv_1).equals(
                Arrays.asList("西门塔尔牛 育肥公牛", "育肥牛精饲料")));
        // The toast is cleared so the next awaitToast cannot be satisfied by the product removal's
        // identical toast.
        ShadowToast.reset();
        clickRowCheckBox(merchants, 0);
        submit(merchants);
        awaitToast("取消收藏成功");
        await("merchant removed", () -> merchants.getAdapter().getItemCount() == 0);

        // the shop's pages agree
        assertEquals("收藏", productPageCollection(5));
        assertEquals("已收藏", productPageCollection(1));
        // Leaving edit mode hides the check boxes again.
        click(center, R.id.tv_right);
        assertEquals(View.GONE, boundRowView(products, 0).findViewById(R.id.check_box).getVisibility());
    }

    @Test
    public void emptySearchIsRefusedAndARowsOwnButtonRemovesJustIt() {
        login(PERSON);
        favouriteProduct(2);
        favouriteProduct(1);
        CollectionCenterActivity center = open();
        RecyclerView products = pageRecyclerView(center, PRODUCTS);
        await("favourite products", () -> columnTexts(products, R.id.tv_1).size() == 2);

        // A search of only spaces is refused at once, without reloading the list.
        search(center, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(center, "羊");
        await("nothing matches", () -> products.getAdapter().getItemCount() == 0);
        search(center, "饲料");
        await("searched", () -> columnTexts(products, R.id.tv_1).equals(Arrays.asList("育肥牛精饲料")));

        // the row's own button; the list reloads with the search kept
        boundRowView(products, 0).findViewById(R.id.tv_collection).performClick();
        // The list reloads with "饲料" still applied. Removing product 2 therefore leaves 0 rows,
        // not the remaining product 1.
        awaitToast("取消收藏成功");
        await("removed", () -> products.getAdapter().getItemCount() == 0);
        assertEquals(Collections.singletonList(1), favouriteProductIds());
    }

    // --- the shop's pages

    private static void favouriteProduct(int id) {
        // Waiting for the product name means the page has loaded before the favourite label is
        // clicked. The wait afterwards covers the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView favourite = detail.findViewById(R.id.tv_detail_collection);
        await("product " + id, () -> ((TextView) detail.findViewById(R.id.tv_detail_name)).length() > 0);
        favourite.performClick();
        await("favourite " + id, () -> "已收藏".contentEquals(favourite.getText()));
    }

    private static String productPageCollection(int id) {
        // Returns the favourite label as the product page shows it once loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        await("product " + id, () -> ((TextView) detail.findViewById(R.id.tv_detail_name)).length() > 0);
        return ((TextView) detail.findViewById(R.id.tv_detail_collection)).getText().toString();
    }

    private static void favouriteMerchant(int id) {
        // The merchant page is opened with an empty EXTRA_STRING and the id as a string in
        // EXTRA_NUM.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMainActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, id + "");
        CompanyMainActivity page = Robolectric.buildActivity(CompanyMainActivity.class, intent).setup().get();
        TextView favourite = page.findViewById(R.id.tv_collection);
        await("merchant " + id, () -> ((TextView) page.findViewById(R.id.tv_1)).length() > 0);
        favourite.performClick();
        await("favourite merchant " + id, () -> "已收藏".contentEquals(favourite.getText()));
    }

    private List<Integer> favouriteProductIds() {
        // Reads the favourite product ids that the store holds for customer 1, the PERSON login.
        List<Integer> ids = new ArrayList<>();
        backend.store().where("cbCollectionProduct", "customerId", 1)
                .forEach(row -> ids.add(row.get("productId").getAsInt()));
        return ids;
    }

    // --- helpers

    private static CollectionCenterActivity open() {
        // Favourites are loaded by the screen itself, so callers wait on its lists afterwards.
        return Robolectric.buildActivity(CollectionCenterActivity.class).setup().get();
    }

    private static void search(CollectionCenterActivity center, String text) {
        EditText search = center.findViewById(R.id.edit_search);
        // Focus is set first so the Enter key event reaches the search field's handler. Idling the
        // looper then runs the work it posts.
        shadowOf(center).setCurrentFocus(search);
        search.setText(text);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    /** the bottom bar's "取消收藏" of the page that holds this list */
    private static void submit(RecyclerView list) {
        // Climbs parents from the list until a view contains bt_submit, so that the button of the
        // page holding this list is pressed and not the other page's.
        View page = list;
        while (page.findViewById(R.id.bt_submit) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.bt_submit).performClick();
        ShadowLooper.idleMainLooper();
    }
}
