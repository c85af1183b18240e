package com.syderen.xam.ui.main.shop;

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
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One mall (tag from the extra) with sorting, the type filter pop-up, the name search and paging.
 */
public class ShopMallActivityTest extends JobTestSupport {

    @Test
    public void livestockMallSortsFiltersAndSearches() {
        ShopMallActivity mall = open("3");
        assertEquals("活畜商城", ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = findRecyclerView(mall.findViewById(R.id.super_recycle));
        await("mall products", () -> list.getAdapter().getItemCount() > 0);
        // tag 3 on sale: 1 and 3 (4 is off sale, 2 is feed, 5 is meat), newest id first
        assertEquals(Arrays.asList("小尾寒羊 母羊", "西门塔尔牛 育肥公牛"), names(list));

        // the first price tap sorts ascending, the second descending
        assertEquals(Arrays.asList("小尾寒羊 母羊", "西门塔尔牛 育肥公牛"),
                columnTextsAfterReload(list, R.id.tv_name_goods, () -> click(mall, R.id.linear_sort_price)));
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛", "小尾寒羊 母羊"),
                columnTextsAfterReload(list, R.id.tv_name_goods, () -> click(mall, R.id.linear_sort_price)));

        // filter pop-up: first-level "牛", then its second level "安格斯牛" (only an off-sale product)
        click(mall, R.id.linear_sort);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView first = pop.getContentView().findViewById(R.id.recycle_1);
        RecyclerView second = pop.getContentView().findViewById(R.id.recycle_2);
        await("first-level types", () -> first.getAdapter().getItemCount() == 3);
        // the pop-up first loads every second-level type; picking a type must not race that answer
        await("second-level types", () -> second.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("全部", "牛", "羊"), columnTexts(first, R.id.check_box));
        assertEquals(Arrays.asList("全部", "西门塔尔牛", "安格斯牛"),
                columnTextsAfterReload(second, R.id.check_box, () -> clickInRow(first, 1, R.id.linear_root)));
        await("filtered by 牛", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛"), names(list));
        assertEquals(Collections.emptyList(), columnTextsAfterReload(list, R.id.tv_name_goods, () -> clickInRow(second, 2, R.id.linear_root)));
        // "全部" in each row lifts its filter again
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛"),
                columnTextsAfterReload(list, R.id.tv_name_goods, () -> clickInRow(second, 0, R.id.linear_root)));
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛", "小尾寒羊 母羊"),
                columnTextsAfterReload(list, R.id.tv_name_goods, () -> clickInRow(first, 0, R.id.linear_root)));

        // name search on the enter key; an empty search lists all again
        EditText search = mall.findViewById(R.id.edit_search);
        // the user has put the cursor into the field
        shadowOf(mall).setCurrentFocus(search);
        search.setText("寒羊");
        assertEquals(Arrays.asList("小尾寒羊 母羊"), columnTextsAfterReload(list, R.id.tv_name_goods,
                () -> search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))));
        search.setText("");
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛", "小尾寒羊 母羊"), columnTextsAfterReload(list, R.id.tv_name_goods,
                () -> search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))));
    }

    @Test
    public void pagesTenAtATimeAndRefreshStartsOver() {
        // twelve more feeds on sale: the feed mall then holds thirteen
        for (int i = 1; i <= 12; i++) {
            JsonObject row = backend.store().find("cbProduct", 2).deepCopy();
            row.remove("id");
            row.addProperty("name", "饲料" + i);
            backend.store().insert("cbProduct", row);
        }
        ShopMallActivity mall = open("2");
        assertEquals("农资商城", ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
        SuperRefreshRecyclerView view = mall.findViewById(R.id.super_recycle);
        RecyclerView list = findRecyclerView(view);
        await("first page", () -> list.getAdapter().getItemCount() == 10);

        view.setLoadingMore(true);
        await("second page", () -> list.getAdapter().getItemCount() == 13);
        assertEquals("育肥牛精饲料", names(list).get(12));

        view.setRefreshing(true);
        await("refreshed first page", () -> list.getAdapter().getItemCount() == 10);
        view.setLoadingMore(true);
        await("second page again", () -> list.getAdapter().getItemCount() == 13);

        // a product opens its detail page with its id
        clickInRow(list, 12, R.id.linear_goods);
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", -1));
    }

    private static ShopMallActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallActivity.class);
        intent.putExtra(XActivity.EXTRA_STRING, tag);
        return Robolectric.buildActivity(ShopMallActivity.class, intent).setup().get();
    }

    private static List<String> names(RecyclerView list) {
        return columnTexts(list, R.id.tv_name_goods);
    }
}
