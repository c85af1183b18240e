/*
 * Runs the company's own product list against the test backend. Each row shows a product's state
 * and a button whose action follows from it: on sale at once, or off sale and delete after a
 * confirmation dialog. The same three actions are then reached from the right title button of the
 * product detail. The last test adds a service row to the store and checks that the kind list, the
 * state list and the enter-key name search narrow the list. Every action is checked in the
 * cbProduct table as well as on screen.
 */
package com.syderen.xam.ui.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My products (or services) by state, putting them on and off sale, deleting them, and the filters.
 */
public class MineProductListActivityTest extends JobTestSupport {

    @Test
    public void putsOnAndOffSaleAndDeletes() {
        login(COMPANY);
        // EXTRA_NUM "1" opens the products list, as the title check below shows.
        MineProductListActivity mine = open("1");
        assertEquals("我的商品", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        SuperRefreshRecyclerView view = mine.findViewById(R.id.super_recycle);
        RecyclerView list = findRecyclerView(view);
        await("my products", () -> list.getAdapter().getItemCount() == 4);
        // Four products of the company: row 0 is only saved, and the other three are on sale.
        assertEquals(Arrays.asList("安格斯牛 繁殖母牛", "小尾寒羊 母羊", "育肥牛精饲料", "西门塔尔牛 育肥公牛"), columnTexts(list, R.id.tv_name));
        assertEquals(Arrays.asList("已保存", "已上架", "已上架", "已上架"), columnTexts(list, R.id.tv_status));
        // The row button follows the state, 上架 for a saved product and 下架 for one on sale.
        assertEquals(Arrays.asList("上架", "下架", "下架", "下架"), columnTexts(list, R.id.bt_sure));
        assertEquals("草原牧业有限公司", columnTexts(list, R.id.tv_company).get(0));
        // Prices show two decimals, so a fractional price keeps its .50.
        assertEquals("18000.00元", columnTexts(list, R.id.tv_price).get(0));
        assertEquals("15000.50元", columnTexts(list, R.id.tv_price).get(3));

        // on sale at once
        clickInRow(list, 0, R.id.bt_sure);
        awaitToast("上架成功");
        assertEquals(1, backend.store().find("cbProduct", 4).get("status").getAsInt());
        // off sale after confirming; the list reloads with the new states
        clickInRow(list, 1, R.id.bt_sure);
        confirm("是否下架该商品");
        awaitToast("下架成功");
        assertEquals(2, backend.store().find("cbProduct", 3).get("status").getAsInt());
        await("reloaded states", () -> columnTexts(list, R.id.tv_status).equals(Arrays.asList("已上架", "已下架", "已上架", "已上架")));
        // An off-sale product's button turns into 删除.
        assertEquals(Arrays.asList("下架", "删除", "下架", "下架"), columnTexts(list, R.id.bt_sure));

        // an off-sale product can be deleted after confirming
        clickInRow(list, 1, R.id.bt_sure);
        confirm("是否删除该商品");
        awaitToast("删除成功");
        // A deleted product is gone from the store, not only marked.
        assertNull(backend.store().find("cbProduct", 3));
        // the deleted row leaves the list at once
        assertEquals(-1, columnTexts(list, R.id.tv_name).indexOf("小尾寒羊 母羊"));
        // Starting a refresh reloads from the server, which no longer returns the deleted product.
        view.setRefreshing(true);
        await("list without it", () -> columnTexts(list, R.id.tv_name).equals(
                Arrays.asList("安格斯牛 繁殖母牛", "育肥牛精饲料", "西门塔尔牛 育肥公牛")));
    }

    @Test
    public void theDetailPutsOnSaleTakesOffSaleAndDeletes() {
        login(COMPANY);
        // Product 3 is taken off sale in the store before the list loads, so row 1 offers
        // deletion.
        backend.store().find("cbProduct", 3).addProperty("status", 2);
        MineProductListActivity mine = open("1");
        RecyclerView list = findRecyclerView(mine.findViewById(R.id.super_recycle));
        await("my products", () -> list.getAdapter().getItemCount() == 4);

        // the saved product: 上架 puts it on sale
        tapInDetail(mine, list, 0, "上架", "上架成功");
        assertEquals(1, backend.store().find("cbProduct", 4).get("status").getAsInt());
        // a product on sale: 下架 takes it off sale
        tapInDetail(mine, list, 2, "下架", "下架成功");
        assertEquals(2, backend.store().find("cbProduct", 2).get("status").getAsInt());
        // the off-sale product: 删除 deletes it
        ProductDetailActivity offSale = tapInDetail(mine, list, 1, "删除", "删除成功");
        assertNull(backend.store().find("cbProduct", 3));
        // The detail closes once its product is deleted.
        assertTrue(offSale.isFinishing());
    }

    /** opens the row's detail, whose right button reads this label, taps it and awaits the toast */
    private static ProductDetailActivity tapInDetail(MineProductListActivity mine, RecyclerView list, int row,
                                                     String label, String toast) {
        // Tapping the row's linear view opens the detail, and the label of the right title button
        // must match before it is tapped.
        clickInRow(list, row, R.id.linear);
        ProductDetailActivity detail = startNextActivity(mine, ProductDetailActivity.class);
        assertEquals(label, ((TextView) detail.findViewById(R.id.tv_right)).getText().toString());
        click(detail, R.id.tv_right);
        awaitToast(toast);
        return detail;
    }

    @Test
    public void filtersByKindStateAndName() {
        login(COMPANY);
        // a service of the same company, kept out of my products
        JsonObject service = backend.store().find("cbProduct", 2).deepCopy();
        service.remove("id");
        service.addProperty("name", "牛场消毒服务");
        service.addProperty("tagCode", "4");
        service.addProperty("typeId", 10);
        service.addProperty("rootTypeId", 0);
        backend.store().insert("cbProduct", service);

        MineProductListActivity mine = open("1");
        RecyclerView list = findRecyclerView(mine.findViewById(R.id.super_recycle));
        await("my products", () -> list.getAdapter().getItemCount() == 4);
        // The service is in the store but not in this list.
        assertEquals(-1, columnTexts(list, R.id.tv_name).indexOf("牛场消毒服务"));

        click(mine, R.id.linear_sort);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView kinds = pop.getContentView().findViewById(R.id.recycle_1);
        RecyclerView states = pop.getContentView().findViewById(R.id.recycle_2);
        // Kind row 4 is 服务, row 3 is 农机 and row 1 is 活畜.
        assertEquals(Arrays.asList("全部", "活畜", "肉质", "农机", "服务"), columnTexts(kinds, R.id.check_box));
        clickInRow(kinds, 4, R.id.linear_root);
        awaitNames(list, "牛场消毒服务");
        clickInRow(kinds, 3, R.id.linear_root);
        awaitNames(list, "育肥牛精饲料");
        clickInRow(kinds, 1, R.id.linear_root);
        awaitNames(list, "安格斯牛 繁殖母牛", "小尾寒羊 母羊", "西门塔尔牛 育肥公牛");
        // state "未提交" is the saved ones
        assertEquals("未提交", columnTexts(states, R.id.check_box).get(3));
        // State row 3 leaves only the saved product.
        clickInRow(states, 3, R.id.linear_root);
        awaitNames(list, "安格斯牛 繁殖母牛");
        // State row 0, 全部, brings back the three livestock products while the kind filter stays
        // on.
        clickInRow(states, 0, R.id.linear_root);
        awaitNames(list, "安格斯牛 繁殖母牛", "小尾寒羊 母羊", "西门塔尔牛 育肥公牛");

        // name search on the enter key; an empty search is refused
        EditText search = mine.findViewById(R.id.edit_search);
        // the user has put the cursor into the field
        shadowOf(mine).setCurrentFocus(search);
        // Only one name contains 寒羊.
        search.setText("寒羊");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        awaitNames(list, "小尾寒羊 母羊");
        // A single space is refused the same way as an empty search.
        search.setText(" ");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        awaitToast("请输入搜索内容");
    }

    private static MineProductListActivity open(String num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineProductListActivity.class)
                .putExtra(XActivity.EXTRA_NUM, num);
        // The list is taken through its whole lifecycle and returned ready.
        return Robolectric.buildActivity(MineProductListActivity.class, intent).setup().get();
    }

    /** the confirmation dialog asks this and is confirmed */
    private static void confirm(String question) {
        // The latest dialog is the one the button just opened; its content text must match before
        // its sure view is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        // Runs what the confirmation posted, so the request goes out before the caller starts
        // waiting.
        ShadowLooper.idleMainLooper();
    }

    private static void awaitNames(RecyclerView list, String... names) {
        List<String> wanted = Arrays.asList(names);
        // The names must match in this order, not only as a set.
        await("products " + wanted, () -> columnTexts(list, R.id.tv_name).equals(wanted));
    }
}
