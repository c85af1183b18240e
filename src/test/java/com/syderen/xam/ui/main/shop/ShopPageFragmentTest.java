/*
 * Drives the main screen's shop tab under Robolectric against the backend store: the on-sale
 * product list, a pull to refresh that picks up a product inserted meanwhile, and where each menu
 * tile and the search box lead. Views are read through the fragment found by shop(); rows are
 * compared by column texts and navigation by the next started intent. The steps depend on their
 * order: the list must have loaded before the store changes, and each click's intent is checked
 * before the next click.
 */
package com.syderen.xam.ui.main.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.search.SearchActivity;
import com.wang.swipelayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop tab of MainActivity (menu of five entries, on-sale products newest first).
 */
public class ShopPageFragmentTest extends JobTestSupport {

    @Test
    public void shopTabListsOnSaleProductsNewestFirstAndMenuOpensMalls() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop tab is selected before its fragment is looked up, so shop() finds a
        // ShopPageFragment that has a view.
        click(main, R.id.rb_shop);
        View shop = shop(main).getView();
        RecyclerView products = shop.findViewById(R.id.super_recycle);
        // The adapter can still be null while the first answer is pending, so it is checked before
        // its rows are counted.
        await("shop products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);

        // seed: products 1, 2, 3 and 5 are on sale (4 is off), newest first
        assertEquals(Arrays.asList("草原牛肉 冷鲜", "小尾寒羊 母羊", "育肥牛精饲料", "西门塔尔牛 育肥公牛"),
                columnTexts(products, R.id.tv_name_goods));
        // Row 0 is the newest product; its price has two decimals between a currency sign and a
        // unit suffix.
        assertEquals("¥98.00元", columnTexts(products, R.id.tv_price_goods).get(0));
        assertEquals("草原牧业有限公司", columnTexts(products, R.id.tv_company_goods).get(1));

        // a product published meanwhile shows after a pull to refresh
        JsonObject row = backend.store().find("cbProduct", 2).deepCopy();
        // Without its id the copy gets a new one from the store, and its later creation time puts
        // it first.
        row.remove("id");
        row.addProperty("name", "新到 育肥牛饲料");
        row.addProperty("creatorTime", "2024-07-01 10:00:00");
        backend.store().insert("cbProduct", row);
        ((SwipeToLoadLayout) shop.findViewById(R.id.swipe_to_load)).setRefreshing(true);
        // Four on-sale products plus the new one make five once the refresh has loaded.
        await("refreshed list", () -> products.getAdapter().getItemCount() == 5);
        assertEquals("新到 育肥牛饲料", columnTexts(products, R.id.tv_name_goods).get(0));

        // tile 0 is the livestock mall (tag 3), tile 3 the meat mall (tag 1)
        RecyclerView menu = shop.findViewById(R.id.menu_recycle);
        // Each mall tile passes its tag as a string extra, not an int.
        clickInRow(menu, 0, R.id.linear);
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopMallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("3", mall.getStringExtra(XActivity.EXTRA_STRING));
        clickInRow(menu, 3, R.id.linear);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra(XActivity.EXTRA_STRING));

        // "new product" asks for a login first; the search box opens the search page
        clickInRow(menu, 4, R.id.linear);
        // Nothing logs in during this test, so the new-product tile leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The search box acts as a button and starts SearchActivity rather than taking input here.
        shop.findViewById(R.id.edit_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Throws AssertionError when no fragment is a ShopPageFragment, so the test fails with a clear
     * reason instead of a null view.
     */
    private static ShopPageFragment shop(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopPageFragment) {
                return (ShopPageFragment) fragment;
            }
        }
        throw new AssertionError("shop tab not shown");
    }
}
