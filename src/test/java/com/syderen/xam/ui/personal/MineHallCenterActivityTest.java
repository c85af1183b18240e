/*
 * Covers the person's own service list, which is split into status tabs. It also covers the detail
 * screen that takes an offer off or puts it on again, and the public hall that lists what is on.
 * Rows are seeded straight into the backend store through offer(), and each tab is read through
 * pageRecyclerView using the index constants. After each action the hall is paused and resumed so
 * it loads again before the tabs are compared. The sort popup, the date range, the sale-kind box
 * and the enter-key search each filter the all tab.
 */
package com.syderen.xam.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.hall.HallCenterActivity;
import com.syderen.xam.ui.main.hall.HallDetailActivity;
import com.syderen.xam.ui.main.mine.MinePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My services by status, taking an offer off and putting it on again, the filters. */
public class MineHallCenterActivityTest extends JobTestSupport {

    /** tabs of my services */
    private static final int ALL = 0, PENDING = 1, PUBLISHED = 2, REJECTED = 3, REVOKED = 4;

    @Test
    public void takingOffAndPuttingOnMovesAnOfferBetweenTabsAndInAndOutOfTheHall() {
        login(PERSON);
        seedMyOffers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // The mine tab's fragment holds the entry list, and row 0 of recycle_4 opens the livestock
        // supply list of my services.
        View mine = shownFragment(main, MinePageFragment.class).getView();
        clickInRow(mine.findViewById(R.id.recycle_4), 0, R.id.linear);
        // The controller is kept so the hall can later be paused and resumed, which makes it load
        // again.
        ActivityController<MineHallCenterActivity> controller = startNextActivityController(main, MineHallCenterActivity.class);
        MineHallCenterActivity hall = controller.get();
        assertEquals("活畜供应", ((TextView) hall.findViewById(R.id.tv_title)).getText().toString());
        // Newest first by creation time. The Angus row sets no creation time of its own, so it
        // takes the default from offer(), the latest of the four. The purchase and the other
        // customer's supply are not listed.
        await("all my supplies", () -> nameColumnTexts(pageRecyclerView(hall, ALL)).equals(
                Arrays.asList("安格斯牛出售", "小尾寒羊出售", "杜泊羊出售", "西门塔尔牛犊出售")));
        // Seeded status 0 lands in pending, 1 in published, 3 in rejected and 2 in revoked.
        await("by status", () -> nameColumnTexts(pageRecyclerView(hall, PENDING)).equals(Arrays.asList("小尾寒羊出售"))
                && nameColumnTexts(pageRecyclerView(hall, PUBLISHED)).equals(Arrays.asList("西门塔尔牛犊出售"))
                && nameColumnTexts(pageRecyclerView(hall, REJECTED)).equals(Arrays.asList("安格斯牛出售"))
                && nameColumnTexts(pageRecyclerView(hall, REVOKED)).equals(Arrays.asList("杜泊羊出售")));
        // Row 1 of the all tab is the status 0 offer, shown with the pending label.
        assertEquals("状态:审批中", textInRow(pageRecyclerView(hall, ALL), 1, R.id.tv_3));

        // take the published one off
        HallDetailActivity detail = openDetail(hall, pageRecyclerView(hall, PUBLISHED), 0, "撤销发布");
        detail.findViewById(R.id.bt_submit).performClick();
        awaitToast("撤销成功");
        assertTrue(detail.isFinishing());
        // Pausing and resuming the hall makes it fetch every tab again.
        controller.pause().resume();
        await("moved to revoked", () -> nameColumnTexts(pageRecyclerView(hall, PUBLISHED)).isEmpty()
                && nameColumnTexts(pageRecyclerView(hall, REVOKED)).equals(Arrays.asList("杜泊羊出售", "西门塔尔牛犊出售")));
        // With the person's only published offer taken off, the public hall lists only the other
        // customer's supply.
        assertEquals(Collections.singletonList("别人的牛出售"), publicSupply());

        // put the other revoked one on
        detail = openDetail(hall, pageRecyclerView(hall, REVOKED), 0, "重新发布");
        detail.findViewById(R.id.bt_submit).performClick();
        awaitToast("发布成功");
        controller.pause().resume();
        await("moved to published", () -> nameColumnTexts(pageRecyclerView(hall, PUBLISHED)).equals(Arrays.asList("杜泊羊出售"))
                && nameColumnTexts(pageRecyclerView(hall, REVOKED)).equals(Arrays.asList("西门塔尔牛犊出售")));
        // publicSupply sorts the names, so this is String order and not the hall's own order.
        assertEquals(Arrays.asList("别人的牛出售", "杜泊羊出售"), publicSupply());
    }

    @Test
    public void aStaleDetailShowsTheServersRefusalAndStaysOpen() {
        login(PERSON);
        seedMyOffers();
        MineHallCenterActivity hall = startMineHallCenter(0).get();
        await("published", () -> nameColumnTexts(pageRecyclerView(hall, PUBLISHED)).size() == 1);
        HallDetailActivity detail = openDetail(hall, pageRecyclerView(hall, PUBLISHED), 0, "撤销发布");
        // meanwhile taken off on another device
        backend.store().first("cbProductService", "name", "西门塔尔牛犊出售").addProperty("status", 2);
        detail.findViewById(R.id.bt_submit).performClick();
        awaitToast("只有已发布的信息可以撤销");
        // A refused request leaves the detail open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void sortPopupSearchAndDatesFilterMyOffers() {
        login(PERSON);
        seedMyOffers();
        MineHallCenterActivity hall = startMineHallCenter(0).get();
        RecyclerView all = pageRecyclerView(hall, ALL);
        await("all", () -> nameColumnTexts(all).size() == 4);

        click(hall, R.id.linear_sort);
        // The sort popup is the latest popup window the application has shown.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = pop.findViewById(R.id.recycle_1);
        RecyclerView kinds = pop.findViewById(R.id.recycle_2);
        // The kinds list fills in after the types, so the wait covers both lists.
        await("types and kinds", () -> columnTexts(types, R.id.check_box).equals(Arrays.asList("全部", "牛", "羊"))
                && kinds.getAdapter().getItemCount() > 1);
        // Type row 2 is sheep, and the two sheep offers share typeId 2.
        clickInRow(types, 2, R.id.linear_root);
        await("sheep", () -> nameColumnTexts(all).equals(Arrays.asList("小尾寒羊出售", "杜泊羊出售")));
        // Choosing a type reloads the kinds list with that type's kinds after 全部.
        await("kinds of sheep", () -> columnTexts(kinds, R.id.check_box).equals(Arrays.asList("全部", "小尾寒羊", "杜泊羊")));
        // Kind row 2 is the Dorper kind, rootTypeId 6, which only one offer has.
        clickInRow(kinds, 2, R.id.linear_root);
        await("Dorper sheep", () -> nameColumnTexts(all).equals(Arrays.asList("杜泊羊出售")));
        // Row 0 of either list, 全部, drops that filter again.
        clickInRow(kinds, 0, R.id.linear_root);
        await("sheep again", () -> nameColumnTexts(all).size() == 2);
        clickInRow(types, 0, R.id.linear_root);
        await("all again", () -> nameColumnTexts(all).size() == 4);

        DatePicker picker = pop.findViewById(R.id.date_picker);
        // The picker starts on the start date, so this call fills start_date; checking end_date
        // sends the next call to the end date.
        picker.updateDate(2024, 5, 5);
        ((android.widget.RadioButton) pop.findViewById(R.id.end_date)).setChecked(true);
        picker.updateDate(2024, 5, 15);
        // DatePicker months count from zero, so each label shows a month one higher than the one
        // passed.
        assertEquals("2024-6-5", ((TextView) pop.findViewById(R.id.start_date)).getText().toString());
        assertEquals("2024-6-15", ((TextView) pop.findViewById(R.id.end_date)).getText().toString());
        pop.findViewById(R.id.tv_sure).performClick();
        // Only the Dorper offer has a creation time between the two picked dates.
        await("created 5 to 15 June", () -> nameColumnTexts(all).equals(Arrays.asList("杜泊羊出售")));
        click(hall, R.id.linear_sort);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Reset clears the date range, so all four offers come back.
        pop.findViewById(R.id.tv_reset).performClick();
        await("any date", () -> nameColumnTexts(all).size() == 4);
        // The check box in the popup limits the list to sale type 1, which only the Simmental
        // offer has.
        findViewOfType(pop, CheckBox.class).setChecked(true);
        await("long-term sales", () -> nameColumnTexts(all).equals(Arrays.asList("西门塔尔牛犊出售")));
        findViewOfType(pop, CheckBox.class).setChecked(false);
        await("all sale kinds", () -> nameColumnTexts(all).size() == 4);

        EditText search = hall.findViewById(R.id.edit_search);
        // Focus is put on the field first, as a user would before typing.
        shadowOf(hall).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // An empty search is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search.setText("羊");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both sheep offers have 羊 in their names, and the type filter is back on 全部 at this
        // point.
        await("named sheep", () -> nameColumnTexts(all).equals(Arrays.asList("小尾寒羊出售", "杜泊羊出售")));
    }

    // --- data and screens

    /** livestock supplies of the person in each status, a purchase of theirs and someone else's supply */
    private void seedMyOffers() {
        offer("{name:'西门塔尔牛犊出售', status:1, typeId:1, rootTypeId:3, saleType:1, creatorTime:'2024-06-01 09:00:00'}");
        offer("{name:'杜泊羊出售', status:2, typeId:2, rootTypeId:6, creatorTime:'2024-06-10 09:00:00'}");
        offer("{name:'小尾寒羊出售', status:0, typeId:2, rootTypeId:5, creatorTime:'2024-06-20 09:00:00'}");
        offer("{name:'安格斯牛出售', status:3, typeId:1, rootTypeId:4, approvalComments:'图片不清楚'}");
        offer("{name:'求购西门塔尔牛', status:1, serviceStatus:1, typeId:1, rootTypeId:3}");
        offer("{name:'别人的牛出售', status:1, customerId:4, typeId:1, rootTypeId:3}");
    }

    private void offer(String json) {
        // The defaults every seeded row starts from, among them customer 1, service status 0 and
        // sale type 0.
        JsonObject row = JsonParser.parseString("{customerId:1, purpose:1, serviceStatus:0, saleType:0,"
                + " saleEndDate:'2030-01-01', sourceType:1, productId:0, grade1:1, grade2:11, grade3:111,"
                + " creatorTime:'2024-07-01 09:00:00'}").getAsJsonObject();
        // Each key of the given JSON replaces the default of the same name, since JsonObject.add
        // overwrites; customerId:4 in the last seed row makes that row another customer's.
        // parseString reads leniently, so the unquoted keys and single-quoted strings are
        // accepted.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        // Rows go straight into the store table, without passing through any screen.
        backend.store().insert("cbProductService", row);
    }

    /** the detail of a row of my services, once its button offers the action */
    private static HallDetailActivity openDetail(Activity hall, RecyclerView list, int position, String action) {
        // Tapping the row's linear_root starts the detail, which is then built through its
        // controller.
        clickInRow(list, position, R.id.linear_root);
        HallDetailActivity detail = startNextActivityController(hall, HallDetailActivity.class).get();
        Button button = detail.findViewById(R.id.bt_submit);
        // The button text arrives with the loaded detail, so the wait shows both that the data is
        // there and that the offer's state allows this action.
        await("detail offering " + action, () -> action.equals(button.getText().toString()));
        return detail;
    }

    /** the public livestock supply hall */
    private static List<String> publicSupply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, "1");
        HallCenterActivity centre = Robolectric.buildActivity(HallCenterActivity.class, intent).setup().get();
        RecyclerView supply = pageRecyclerView(centre, 0);
        // Waits for at least one row, then sorts the names so the comparison does not depend on
        // the hall's order.
        await("public supply", () -> supply.getAdapter().getItemCount() > 0);
        List<String> names = nameColumnTexts(supply);
        Collections.sort(names);
        return names;
    }
}
