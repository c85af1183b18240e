/*
 * Tests the merchant page CompanyMainActivity for seed customer 4, whose fragments show details,
 * products and contacts. The product list loads asynchronously and is reloaded by the purpose
 * pop-up and by a name search; columnTextsAfterReload runs an action and returns the column once
 * the list has reloaded. Favouriting is stored on the backend, so a second launch of the page must
 * show the saved state, and it needs a login. The helpers find fragments by class in the support
 * fragment manager and read a CustomTextView's right-hand text.
 */
package com.syderen.xam.ui.company;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's page (details, products, contacts) and favouriting the merchant.
 */
public class CompanyMainActivityTest extends JobTestSupport {

    @Test
    public void merchantPageShowsDetailsProductsContactsAndFavourite() {
        login(PERSON);
        // open waits for the header and checks the merchant name, so it fits only customer 4.
        CompanyMainActivity company = open(4);
        assertEquals("商家类型:养殖场", textOf(company, R.id.tv_2));
        assertEquals("主营业务:牛,羊", textOf(company, R.id.tv_3));
        assertEquals("收藏商家", textOf(company, R.id.tv_collection));

        // Detail fields are read from the right-hand side of each CustomTextView row in the detail
        // fragment.
        View detail = fragment(company, CompanyDetailFragment.class).getView();
        assertEquals("91130700MA0000004X", right(detail, R.id.text_3));
        assertEquals("养殖场", right(detail, R.id.text_7));
        assertEquals("孙强", right(detail, R.id.text_9));
        assertEquals("肉牛、肉羊养殖与销售", right(detail, R.id.text_10));
        View connect = fragment(company, CompanyConnectFragment.class).getView();
        assertEquals("孙强", right(connect, R.id.text_1));
        assertEquals("13800000004", right(connect, R.id.text_2));
        assertEquals("河北省", right(connect, R.id.text_5));

        // its products on sale, newest first; the sort pop-up filters by purpose
        RecyclerView products = findRecyclerView(fragment(company, CompanyShopFragment.class).getView());
        // The product fragment loads its rows asynchronously, so the test waits for any row before
        // reading the columns.
        await("merchant products", () -> products.getAdapter().getItemCount() > 0);
        // Newest first: the three products on sale for this merchant, in the order the list shows
        // them.
        assertEquals(Arrays.asList("小尾寒羊 母羊", "育肥牛精饲料", "西门塔尔牛 育肥公牛"), columnTexts(products, R.id.tv_name_goods));
        // The price is shown with two decimals, a ¥ sign in front and 元 after it.
        assertEquals("¥15000.50元", columnTexts(products, R.id.tv_price_goods).get(2));
        ((ViewPager) company.findViewById(R.id.viewpager)).setCurrentItem(1);
        // With the product page current, the sort control is shown.
        assertEquals(View.VISIBLE, company.findViewById(R.id.tv_sort).getVisibility());
        click(company, R.id.tv_sort);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView purposes = pop.getContentView().findViewById(R.id.recycle_content);
        // The purpose pop-up lists the four choices; position 2 below picks 出售商品.
        assertEquals(Arrays.asList("全部", "租赁商品", "出售商品", "服务商品"), columnTexts(purposes, R.id.tv_content));
        // Picking the sale purpose reloads the list to the two products for sale.
        assertEquals(Arrays.asList("育肥牛精饲料", "西门塔尔牛 育肥公牛"),
                columnTextsAfterReload(products, R.id.tv_name_goods, () -> clickInRow(purposes, 2, R.id.linear_root)));
        // a name search narrows the list
        CompanyShopFragment shop = fragment(company, CompanyShopFragment.class);
        assertEquals(Arrays.asList("育肥牛精饲料"),
                columnTextsAfterReload(products, R.id.tv_name_goods, () -> shop.startSearchName("饲料")));
        // Row 0 is now 育肥牛精饲料, and clicking it must open ProductDetailActivity with its product id
        // 2.
        clickInRow(products, 0, R.id.linear_goods);
        Intent product = shadowOf(company).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(2, product.getIntExtra("id", -1));

        // favourite on, still on when the page opens again, then off
        click(company, R.id.tv_collection);
        // The label switches only after the backend answers, so the test waits for it.
        await("favourite on", () -> "已收藏".equals(textOf(company, R.id.tv_collection)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A fresh launch reads the favourite back from the backend, so it must already show as on.
        CompanyMainActivity again = open(4);
        assertEquals("已收藏", textOf(again, R.id.tv_collection));
        click(again, R.id.tv_collection);
        await("favourite off", () -> "收藏商家".equals(textOf(again, R.id.tv_collection)));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteNeedsLoginAndOnlyCompaniesHaveAPage() {
        // No login in this test, so the favourite click is refused with a toast and the label
        // stays as it was.
        CompanyMainActivity company = open(4);
        click(company, R.id.tv_collection);
        awaitToast("请先登录");
        assertEquals("收藏商家", textOf(company, R.id.tv_collection));

        // seed user 1 is a person: no merchant page, the header stays empty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMainActivity.class);
        // Customer 1 is a person, so the page reports the merchant as missing and leaves the
        // header name empty.
        intent.putExtra(XActivity.EXTRA_NUM, "1");
        CompanyMainActivity person = Robolectric.buildActivity(CompanyMainActivity.class, intent).setup().get();
        awaitToast("商家不存在");
        assertEquals("", textOf(person, R.id.tv_1));
    }

    private static CompanyMainActivity open(int customerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMainActivity.class);
        // The page reads the customer id from EXTRA_NUM as a string.
        intent.putExtra(XActivity.EXTRA_STRING, "");
        intent.putExtra(XActivity.EXTRA_NUM, customerId + "");
        CompanyMainActivity company = Robolectric.buildActivity(CompanyMainActivity.class, intent).setup().get();
        // The header name arrives after an asynchronous load; a non-empty tv_1 marks the page as
        // filled.
        await("merchant " + customerId, () -> textOf(company, R.id.tv_1).length() > 0);
        assertEquals("草原牧业旗舰店", textOf(company, R.id.tv_1));
        return company;
    }

    private static String right(View root, int id) {
        // getRightText(false) reads the value side of the row, which holds the field's content.
        return ((CustomTextView) root.findViewById(id)).getRightText(false);
    }

    private static <T extends Fragment> T fragment(CompanyMainActivity activity, Class<T> type) {
        // Returns the first fragment of the asked class; none among the fragments shown fails the
        // test with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
