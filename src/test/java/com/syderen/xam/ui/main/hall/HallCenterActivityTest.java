/*
 * Seeds cbProductService rows straight into the backend store and checks how the hall tab,
 * HallCenterActivity and HallDetailActivity show them. service merges each offer's JSON over a
 * default row, so a test lists only the fields it needs; centre and detail start their activities
 * with EXTRA_NUM carrying the hall's purpose or the offer's id. The centre's view pager holds a
 * supply page and a purchase page, read by index through pageRecyclerView. Lists load
 * asynchronously, so filter and search results are checked by polling the visible names until they
 * match.
 */
package com.syderen.xam.ui.main.hall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.company.CompanyMainActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The hall tab, the hall centre with its supply and purchase lists and filters, the detail. */
public class HallCenterActivityTest extends JobTestSupport {

    @Test
    public void hallTabListsPublishedOffersAndTheCentreShowsSupplyPurchaseAndDetail() {
        seedOffers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_hall);
        View hall = shownFragment(main, HallPageFragment.class).getView();
        RecyclerView latest = hall.findViewById(R.id.super_recycle);
        // every published offer, newest first; the revoked one is not public
        await("latest offers", () -> nameColumnTexts(latest).equals(Arrays.asList(
                "杜泊羊种羊出售", "上门兽医服务", "求购安格斯牛", "西门塔尔牛犊出售")));

        // The first menu entry opens the livestock hall, built from the intent MainActivity
        // started.
        clickInRow(hall.findViewById(R.id.menu_recycle), 0, R.id.linear);
        HallCenterActivity centre = startNextActivity(main, HallCenterActivity.class);
        assertEquals("活畜大厅", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView supply = pageRecyclerView(centre, 0);
        RecyclerView purchase = pageRecyclerView(centre, 1);
        // Offers split by serviceStatus: rows with 0 go to the supply page, the one with 1 to the
        // purchase page.
        await("livestock supply", () -> nameColumnTexts(supply).equals(Arrays.asList("杜泊羊种羊出售", "西门塔尔牛犊出售")));
        await("livestock purchase", () -> nameColumnTexts(purchase).equals(Arrays.asList("求购安格斯牛")));
        // Region text comes from grade codes 1, 11 and 111; saleType 1 shows as long-term sale,
        // while saleType 0 shows the saleEndDate.
        assertEquals("所在地区:内蒙古自治区/呼和浩特市/新城区", textInRow(supply, 1, R.id.tv_3));
        assertEquals("截止日期:长期售卖", textInRow(supply, 1, R.id.tv_4));
        assertEquals("截止日期:2030-01-01", textInRow(supply, 0, R.id.tv_4));

        clickInRow(supply, 1, R.id.linear_root);
        HallDetailActivity detail = startNextActivity(centre, HallDetailActivity.class);
        // The detail loads by request, so the name is awaited before the other fields are read.
        await("detail", () -> rightTextWithoutToast(detail, R.id.text_2).equals("西门塔尔牛犊出售"));
        assertEquals("牛", rightTextWithoutToast(detail, R.id.text_1));
        assertEquals("内蒙古自治区呼和浩特市新城区", rightTextWithoutToast(detail, R.id.text_3));
        assertEquals("长期售卖", rightTextWithoutToast(detail, R.id.text_5));
        assertEquals("草原牧业有限公司", rightTextWithoutToast(detail, R.id.text_6));
        assertEquals("13800000004", rightTextWithoutToast(detail, R.id.text_7));
        Button button = detail.findViewById(R.id.bt_submit);
        assertEquals("进入商家主页", button.getText().toString());
        button.performClick();
        Intent company = shadowOf(detail).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), company.getComponent().getClassName());
        // The merchant page gets the offer's customerId 4 as a string.
        assertEquals("4", company.getStringExtra(XActivity.EXTRA_NUM));
    }

    @Test
    public void searchAndSortPopupFiltersCombineOnTheVisibleTab() {
        seedOffers();
        // A further cattle offer with grade2 12 and saleType 1 gives the city and long-term
        // filters a row to separate.
        service("{name:'西门塔尔母牛出售', customerId:1, purpose:1, serviceStatus:0, typeId:1, rootTypeId:3,"
                + " grade1:1, grade2:12, grade3:121, saleType:1}");
        HallCenterActivity centre = centre(1);
        RecyclerView supply = pageRecyclerView(centre, 0);
        await("supply", () -> nameColumnTexts(supply).size() == 3);

        click(centre, R.id.linear_sort);
        View pop = latestPopup();
        RecyclerView types = pop.findViewById(R.id.recycle_1);
        RecyclerView cities = pop.findViewById(R.id.recycle_a1);
        // Both popup lists load asynchronously, and each begins with an "all" entry.
        await("types and cities of the popup", () -> types.getAdapter().getItemCount() == 3
                && cities.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("全部", "牛", "羊"), columnTexts(types, R.id.check_box));
        assertEquals(Arrays.asList("全部", "呼和浩特市", "包头市"), columnTexts(cities, R.id.check_box));

        // The type and city filters combine: cattle then a city narrows to one row, and resetting
        // only the city keeps the cattle filter.
        clickInRow(types, 1, R.id.linear_root);
        await("cattle only", () -> nameColumnTexts(supply).equals(Arrays.asList("西门塔尔母牛出售", "西门塔尔牛犊出售")));
        clickInRow(cities, 2, R.id.linear_root);
        await("cattle in Baotou", () -> nameColumnTexts(supply).equals(Arrays.asList("西门塔尔母牛出售")));
        clickInRow(cities, 0, R.id.linear_root);
        await("cattle anywhere", () -> nameColumnTexts(supply).size() == 2);
        clickInRow(types, 0, R.id.linear_root);
        await("anything anywhere", () -> nameColumnTexts(supply).size() == 3);
        // The popup's only checkbox keeps saleType 1 offers, so the saleType 0 sheep offer drops
        // out.
        findViewOfType(pop, CheckBox.class).setChecked(true);
        await("long-term sales", () -> nameColumnTexts(supply).equals(Arrays.asList("西门塔尔母牛出售", "西门塔尔牛犊出售")));
        findViewOfType(pop, CheckBox.class).setChecked(false);
        await("all again", () -> nameColumnTexts(supply).size() == 3);

        pop.findViewById(R.id.close).performClick();
        EditText search = centre.findViewById(R.id.edit_search);
        search.setText("牛犊");
        shadowOf(centre).setCurrentFocus(search);
        // Search runs on Enter from the focused field, so focus is set before the key event.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await("search by name", () -> nameColumnTexts(supply).equals(Arrays.asList("西门塔尔牛犊出售")));
    }

    @Test
    public void serviceHallShowsServicesAndPersonalOfferHasNoMerchantPage() {
        seedOffers();
        HallCenterActivity centre = centre(2);
        assertEquals("服务大厅", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView supply = pageRecyclerView(centre, 0);
        await("services", () -> nameColumnTexts(supply).equals(Arrays.asList("上门兽医服务")));
        // typeId 10 is shown as its service-type name.
        assertEquals("服务类型:兽医服务", textInRow(supply, 0, R.id.tv_2));

        // an offer of a private person: no merchant home page
        HallDetailActivity detail = detail(String.valueOf(idOf("求购安格斯牛")));
        await("detail", () -> rightTextWithoutToast(detail, R.id.text_6).equals("王建国"));
        Button button = detail.findViewById(R.id.bt_submit);
        button.performClick();
        assertEquals("该用户为个人用户，没有商家主页", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // an id the backend does not hold: its message is shown
        detail("999");
        awaitToast("该信息不存在");
    }

    @Test
    public void aLongListComesTenAtATime() {
        // Twelve rows need a second page when pages hold ten.
        for (int i = 1; i <= 12; i++) {
            service("{name:'育肥牛出售" + i + "', customerId:4, purpose:0, serviceStatus:0, typeId:1}");
        }
        HallCenterActivity centre = centre(0);
        assertEquals("租牛大厅", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView supply = pageRecyclerView(centre, 0);
        await("first page", () -> nameColumnTexts(supply).size() == 10);
        // Newest first, so the last inserted row leads the first page.
        assertEquals("育肥牛出售12", nameColumnTexts(supply).get(0));
        // Setting loading-more requests the next page, as reaching the end of the list would.
        findViewOfType(centre.findViewById(R.id.viewpager), SuperRefreshRecyclerView.class).setLoadingMore(true);
        await("second page", () -> nameColumnTexts(supply).size() == 12);
        assertEquals("育肥牛出售1", nameColumnTexts(supply).get(11));
    }

    // --- data and screens

    private void seedOffers() {
        service("{name:'西门塔尔牛犊出售', customerId:4, purpose:1, serviceStatus:0, typeId:1, rootTypeId:3,"
                + " grade1:1, grade2:11, grade3:111, saleType:1, contactTelephone:'13800000004'}");
        service("{name:'求购安格斯牛', customerId:1, purpose:1, serviceStatus:1, typeId:1, rootTypeId:4}");
        service("{name:'上门兽医服务', customerId:4, purpose:2, serviceStatus:0, typeId:10}");
        service("{name:'杜泊羊种羊出售', customerId:1, purpose:1, serviceStatus:0, typeId:2, rootTypeId:6,"
                + " grade1:2, grade2:21, grade3:211, saleType:0, saleEndDate:'2030-01-01'}");
        service("{name:'已撤销的牛', customerId:4, purpose:1, serviceStatus:0, typeId:1, status:2}");
    }

    /** an offer the stand-in holds, as another user published it */
    private void service(String json) {
        // Defaults for every seeded row; JsonObject.add replaces a key already present, so the
        // caller's fields win.
        JsonObject row = JsonParser.parseString("{status:1, saleType:0, sourceType:1, productId:0,"
                + " grade1:1, grade2:11, grade3:111, creatorTime:'2024-06-01 10:00:00'}").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        // The store assigns each row an id, which idOf looks up by name.
        backend.store().insert("cbProductService", row);
    }

    private int idOf(String name) {
        return backend.store().first("cbProductService", "name", name).get("id").getAsInt();
    }

    private static HallCenterActivity centre(int purpose) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, String.valueOf(purpose));
        return Robolectric.buildActivity(HallCenterActivity.class, intent).setup().get();
    }

    private static HallDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "false").putExtra(XActivity.EXTRA_NUM, id);
        return Robolectric.buildActivity(HallDetailActivity.class, intent).setup().get();
    }

    private static View latestPopup() {
        // The popup is taken from the latest popup window recorded, so this must follow the click
        // that opened it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }
}
