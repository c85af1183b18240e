/*
 * Tests the form for publishing supply and purchase offers, opened from the hall menu or by
 * editing a rejected offer from the detail screen. Tests drive the form with pickType, pickArea,
 * pickDate and submit, then check the toasts, the cbProductService rows the backend stores, and
 * the hall and my-services lists that show them. Static state shared across screens is cleared
 * before and after each test: the detail screen's bean, two address names and the click throttle's
 * last time. Without this, an edit or a region from one test would leak into the next. submit
 * advances the clock past the throttle before each tap, so a series of checks is not refused as
 * rapid taps.
 */
package com.syderen.xam.ui.publish;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.eastbasemodule.utils.action.ClickUtil;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.hall.HallDetailActivity;
import com.syderen.xam.ui.main.hall.HallPageFragment;
import com.syderen.xam.ui.personal.MineHallCenterActivity;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a supply or purchase offer from the hall, and editing a rejected one. */
public class PublishSACActivityTest extends JobTestSupport {

    @Before
    public void freshForm() throws Exception {
        // what earlier tests' screens left in static fields
        HallDetailActivity.sHallBean = null;
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
        // the clock starts again in every test, the last click time does not
        Field last = ClickUtil.MG_ClickTool.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void noEditLeft() {
        // what the screens would clear when destroyed
        HallDetailActivity.sHallBean = null;
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
    }

    @Test
    public void publishedOfferAppearsInTheHallAndInMyServices() {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_hall);
        View hall = shownFragment(main, HallPageFragment.class).getView();
        RecyclerView latest = hall.findViewById(R.id.super_recycle);

        // Row 3 of the hall menu leads to the publish selection, but only for a verified user, as
        // the last test shows.
        clickInRow(hall.findViewById(R.id.menu_recycle), 3, R.id.linear);
        PublishSACSelectedActivity selected = startNextActivityController(main, PublishSACSelectedActivity.class).get();
        assertEquals("发布供采信息", titleOf(selected));
        // The livestock entry opens the form titled 活畜发布.
        click(selected, R.id.linear_hx);
        ActivityController<PublishSACActivity> form = startNextActivityController(selected, PublishSACActivity.class);
        PublishSACActivity publish = form.get();
        assertEquals("活畜发布", titleOf(publish));
        // the contact comes from the account
        assertEquals("王建国", rightTextWithoutToast(publish, R.id.text_name));
        assertEquals("13800000001", rightTextWithoutToast(publish, R.id.text_phone));
        assertEquals("内蒙古自治区呼和浩特市新城区", rightTextWithoutToast(publish, R.id.text_address));

        pickType(publish, "牛", "西门塔尔牛");
        assertEquals("牛/西门塔尔牛", rightTextWithoutToast(publish, R.id.text_1));
        setRightText(publish, R.id.text_2, "西门塔尔育肥牛出售");
        // The names are tapped in order, province, city, district, each in the list the previous
        // tap loaded.
        pickArea(form, "内蒙古自治区", "包头市", "昆都仑区");
        assertEquals("内蒙古自治区包头市昆都仑区", rightTextWithoutToast(publish, R.id.text_3));
        // rb_1 is the long-term sale, so no end date is needed. The hall shows it as 长期售卖.
        click(publish, R.id.rb_1);
        setRightText(publish, R.id.text_5, "存栏五十头，可上门看牛");
        submit(publish);
        awaitToast("添加成功");
        assertTrue(publish.isFinishing());

        // the hall, pulled to refresh, shows it
        ((SwipeToLoadLayout) hall.findViewById(R.id.swipe_to_load)).setRefreshing(true);
        await("hall with the new offer", () -> nameColumnTexts(latest).equals(Arrays.asList("西门塔尔育肥牛出售")));
        assertEquals("商品分类:牛", textInRow(latest, 0, R.id.tv_2));
        assertEquals("所在地区:内蒙古自治区/包头市/昆都仑区", textInRow(latest, 0, R.id.tv_3));
        assertEquals("截止日期:长期售卖", textInRow(latest, 0, R.id.tv_4));

        // my livestock supply lists it as published
        MineHallCenterActivity mine = startMineHallCenter(0).get();
        RecyclerView all = pageRecyclerView(mine, 0);
        await("my services", () -> nameColumnTexts(all).equals(Arrays.asList("西门塔尔育肥牛出售")));
        assertEquals("状态:已发布", textInRow(all, 0, R.id.tv_3));
    }

    @Test
    public void editingARejectedOfferChangesItAndPublishesItAgain() {
        login(PERSON);
        int id = rejectedOffer();
        // from my livestock purchases, tab "rejected"
        ActivityController<MineHallCenterActivity> mineHall = startMineHallCenter(3);
        MineHallCenterActivity mine = mineHall.get();
        RecyclerView rejected = pageRecyclerView(mine, 3);
        await("rejected offers", () -> nameColumnTexts(rejected).equals(Arrays.asList("求购安格斯母牛")));
        clickInRow(rejected, 0, R.id.linear_root);
        HallDetailActivity detail = startNextActivityController(mine, HallDetailActivity.class).get();
        Button button = detail.findViewById(R.id.bt_submit);
        // The detail loads asynchronously. The button reads 重新编辑 only once a rejected offer of the
        // user has loaded.
        await("detail", () -> "重新编辑".equals(button.getText().toString()));
        assertEquals("名称不清楚", ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());
        button.performClick();

        PublishSACActivity edit = startNextActivityController(detail, PublishSACActivity.class).get();
        assertEquals("活畜发布", titleOf(edit));
        // The indicator is hidden when editing, so the tab can't be switched to another kind.
        assertEquals(View.GONE, edit.findViewById(R.id.indicator).getVisibility());
        assertEquals("牛/安格斯牛", rightTextWithoutToast(edit, R.id.text_1));
        assertEquals("求购安格斯母牛", rightTextWithoutToast(edit, R.id.text_2));
        assertEquals("内蒙古自治区呼和浩特市新城区", rightTextWithoutToast(edit, R.id.text_3));
        // The contact address comes from the offer's contact grades (3rd level 112), not from the
        // account as it does in a new offer.
        assertEquals("内蒙古自治区呼和浩特市赛罕区", rightTextWithoutToast(edit, R.id.text_address));
        setRightText(edit, R.id.text_2, "求购三岁安格斯母牛");
        submit(edit);
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());

        JsonObject saved = backend.store().find("cbProductService", id);
        assertEquals("求购三岁安格斯母牛", saved.get("name").getAsString());
        // The edit sends the offer back to status 1, published, and keeps serviceStatus 1 from the
        // stored offer.
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(1, saved.get("serviceStatus").getAsInt());
        assertEquals(4, saved.get("rootTypeId").getAsInt());
        assertEquals(112, saved.get("contactGrade3").getAsInt());

        // back on my services the offer has left "rejected" for "published"
        mineHall.pause().resume();
        RecyclerView published = pageRecyclerView(mine, 2);
        await("moved to published", () -> nameColumnTexts(rejected).isEmpty()
                && nameColumnTexts(published).equals(Arrays.asList("求购三岁安格斯母牛")));
    }

    @Test
    public void editsThatCannotBeMadeAreRefused() {
        login(PERSON);
        // an offer made from a product is edited with the product
        int fromProduct = rejectedOffer();
        // sourceType 0 marks an offer made from a product. The detail refuses to edit it and
        // starts no screen.
        backend.store().find("cbProductService", fromProduct).addProperty("sourceType", 0);
        HallDetailActivity detail = rejectedDetail(fromProduct);
        detail.findViewById(R.id.bt_submit).performClick();
        assertEquals("由商品生成的供采信息无法编辑", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // the server's refusal is shown and the form stays open
        int id = rejectedOffer();
        detail = rejectedDetail(id);
        detail.findViewById(R.id.bt_submit).performClick();
        PublishSACActivity edit = startNextActivityController(detail, PublishSACActivity.class).get();
        // meanwhile deleted on the platform
        backend.store().remove("cbProductService", id);
        submit(edit);
        awaitToast("数据不存在");
        // A failed save leaves the form open with what was typed.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theFormRefusesEmptyAndWrongFieldsAndSendsADoubleTapOnce() {
        login(PERSON);
        // EXTRA_NUM "2" opens the service form.
        ActivityController<PublishSACActivity> form = Robolectric.buildActivity(PublishSACActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSACActivity.class)
                        .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, "2")).setup();
        PublishSACActivity publish = form.get();
        assertEquals("服务发布", titleOf(publish));

        submit(publish);
        // Each refusal shows a toast without a network call, so the latest toast can be read right
        // after submit.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        pickType(publish, "兽医服务", null);
        assertEquals("兽医服务", rightTextWithoutToast(publish, R.id.text_1));
        submit(publish);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        setRightText(publish, R.id.text_2, "兽医");
        submit(publish);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pickArea(form, "河北省", "张家口市", "桥东区");
        submit(publish);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        setRightText(publish, R.id.text_5, "二十四小时出诊");
        // neither sale kind chosen counts as a limited sale, which needs a future end date
        submit(publish);
        assertEquals("请选择截止日期", ShadowToast.getTextOfLatestToast());
        // Month 0 is January, shown as 1.
        pickDate(publish, 2020, 0, 5);
        assertEquals("2020-1-5", rightTextWithoutToast(publish, R.id.text_4));
        submit(publish);
        assertEquals("请选择今天以后的日期", ShadowToast.getTextOfLatestToast());
        // Month 11, day 31 is the last day of the next year, which passes the future-date check.
        pickDate(publish, Calendar.getInstance().get(Calendar.YEAR) + 1, 11, 31);
        submit(publish);
        assertEquals("商品名称字数需大于5位", ShadowToast.getTextOfLatestToast());
        // No refused submit reached the backend.
        assertTrue(backend.store().table("cbProductService").isEmpty());

        // a second tap within a second is not sent twice
        setRightText(publish, R.id.text_2, "上门兽医出诊服务");
        // The clock moves past the one-second throttle, then two taps follow without any time
        // passing between them.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        publish.findViewById(R.id.tv_2).performClick();
        publish.findViewById(R.id.tv_2).performClick();
        assertEquals("点击频率过高，请稍后再试", ShadowToast.getTextOfLatestToast());
        awaitToast("添加成功");
        // Only one row is stored: the first tap saved, and the second was refused.
        assertEquals(1, backend.store().table("cbProductService").size());
        JsonObject saved = backend.store().table("cbProductService").get(0);
        // The service form stores purpose 2. With no sale kind chosen it stores saleType 0, and
        // grade2 21 comes from the city picked.
        assertEquals(2, saved.get("purpose").getAsInt());
        assertEquals(0, saved.get("serviceStatus").getAsInt());
        assertEquals(0, saved.get("saleType").getAsInt());
        assertEquals(10, saved.get("typeId").getAsInt());
        assertEquals(21, saved.get("grade2").getAsInt());
    }

    @Test
    public void purchaseTabPublishesAPurchaseAndUnverifiedUsersCannotPublish() {
        login(PERSON);
        ActivityController<PublishSACActivity> form = Robolectric.buildActivity(PublishSACActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSACActivity.class)
                        .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, "0")).setup();
        PublishSACActivity publish = form.get();
        assertEquals("租牛发布", titleOf(publish));
        // Tapping the purchase title moves the pager to page 1, so the offer is stored with
        // serviceStatus 1.
        tab(publish, "采购发布").performClick();
        assertEquals(1, ((ViewPager) publish.findViewById(R.id.viewpager)).getCurrentItem());
        pickType(publish, "羊", "杜泊羊");
        setRightText(publish, R.id.text_2, "求租杜泊种公羊");
        pickArea(form, "山西省", "大同市", "平城区");
        setRightText(publish, R.id.text_5, "配种季用两个月");
        click(publish, R.id.rb_1);
        submit(publish);
        awaitToast("添加成功");
        JsonObject saved = backend.store().table("cbProductService").get(0);
        // This form stores purpose 0, against 2 for services and 1 for the fixture offer.
        assertEquals(0, saved.get("purpose").getAsInt());
        assertEquals(1, saved.get("serviceStatus").getAsInt());
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(1, saved.get("customerId").getAsInt());

        // a user whose details are not yet approved gets no form
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_hall);
        clickInRow(shownFragment(main, HallPageFragment.class).getView().findViewById(R.id.menu_recycle), 3, R.id.linear);
        assertEquals("您还未完善信息或者信息审核未通过", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** the detail of one of my offers, once it offers editing */
    private static HallDetailActivity rejectedDetail(int id) {
        // EXTRA_STRING "true" opens the detail of one of the user's own offers. The offer is
        // chosen by id through EXTRA_NUM.
        HallDetailActivity detail = Robolectric.buildActivity(HallDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HallDetailActivity.class)
                        .putExtra(XActivity.EXTRA_STRING, "true").putExtra(XActivity.EXTRA_NUM, String.valueOf(id)))
                .setup().get();
        Button button = detail.findViewById(R.id.bt_submit);
        await("detail", () -> "重新编辑".equals(button.getText().toString()));
        return detail;
    }

    /** an offer of the person's that the platform rejected (no app flow rejects) */
    private int rejectedOffer() {
        // Gson's JsonParser accepts unquoted keys and single quotes. Status 3 with
        // approvalComments is what the detail shows as rejected and its reason. sourceType 1 marks
        // an offer that can be edited.
        JsonObject offer = JsonParser.parseString("{name:'求购安格斯母牛', customerId:1, purpose:1, serviceStatus:1,"
                + " status:3, approvalComments:'名称不清楚', typeId:1, rootTypeId:4, grade1:1, grade2:11, grade3:111,"
                + " contactGrade1:1, contactGrade2:11, contactGrade3:112, saleType:1, sourceType:1, productId:0,"
                + " description:'要三岁以上', contactTelephone:'13800000001', creatorTime:'2024-06-01 10:00:00'}")
                .getAsJsonObject();
        // The store assigns the id and returns the inserted row, and each call adds a new offer.
        return backend.store().insert("cbProductService", offer).get("id").getAsInt();
    }

    // --- the form's pickers

    /** the type popup: a first-level type, then (when given) one of its children */
    private static void pickType(PublishSACActivity publish, String first, String second) {
        ((CustomTextView) publish.findViewById(R.id.text_1)).getRightView().performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView left = pop.findViewById(R.id.recycle_left);
        await("first-level types", () -> columnTexts(left, R.id.tv_content).contains(first));
        // Rows are found by text, so the test does not depend on the order the backend returns.
        clickInRow(left, columnTexts(left, R.id.tv_content).indexOf(first), R.id.linear);
        if (second != null) {
            RecyclerView right = pop.findViewById(R.id.recycle_right);
            await("second-level types", () -> columnTexts(right, R.id.tv_content).contains(second));
            clickInRow(right, columnTexts(right, R.id.tv_content).indexOf(second), R.id.linear);
        }
    }

    /** the area screen the form starts, then back to the form */
    private static void pickArea(ActivityController<PublishSACActivity> form, String... names) {
        ((CustomTextView) form.get().findViewById(R.id.text_3)).getRightView().performClick();
        // The tap starts the area screen, which the test builds from the started intent.
        AreaSelectActivity area = startNextActivityController(form.get(), AreaSelectActivity.class).get();
        RecyclerView list = findViewOfType(area.getWindow().getDecorView(), RecyclerView.class);
        for (String name : names) {
            await("area " + name, () -> columnTexts(list, R.id.tv_name).contains(name));
            clickInRow(list, columnTexts(list, R.id.tv_name).indexOf(name), R.id.relative);
        }
        // The area screen finishes by itself after the last level is tapped.
        await("area screen closed", area::isFinishing);
        // Pausing and resuming the form acts like a return from the area screen. The area field is
        // read only after this.
        form.pause().resume();
    }

    private static void pickDate(PublishSACActivity publish, int year, int month, int day) {
        ((CustomTextView) publish.findViewById(R.id.text_4)).getRightView().performClick();
        // The tap opens only the date dialog, so it is the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** taps "publish" a while after the last tap */
    private static void submit(PublishSACActivity publish) {
        // 1100 ms is more than the one-second throttle window, so this tap is never refused as too
        // soon.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        publish.findViewById(R.id.tv_2).performClick();
        ShadowLooper.idleMainLooper();
    }

    // --- screens and lists

    /** the indicator's title with this text */
    private static View tab(Activity activity, String title) {
        // findViewsWithText matches any view whose text contains the title. The assertion makes
        // sure exactly one tab matched.
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }
}
