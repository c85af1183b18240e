/*
 * Tests the address screens against the test backend. AddressControlActivity lists the person's
 * rows from cbCustomerAddress, AddressAddActivity adds or edits one, AreaSelectActivity picks its
 * region, and OrderSureCartActivity opens the list to choose one. Each screen is built by hand
 * from the intent its caller started, and the caller is paused before and resumed after, as the
 * real lifecycle does. Rows are either entered through the form or seeded with address(); the
 * assertions check both the rendered rows and the stored JSON fields.
 */
package com.syderen.xam.ui.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.ui.main.cart.OrderSureCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My addresses (add with the region picker, edit, delete, default) and picking one for an order.
 */
public class AddressControlActivityTest extends JobTestSupport {

    @Test
    public void addsAnAddressWithTheRegionPickerAndListsIt() {
        login(PERSON);
        ActivityController<AddressControlActivity> listController = Robolectric.buildActivity(AddressControlActivity.class).setup();
        AddressControlActivity addresses = listController.get();
        RecyclerView list = findRecyclerView(addresses.findViewById(R.id.super_recycle));

        click(addresses, R.id.bt_new);
        Intent addIntent = shadowOf(addresses).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), addIntent.getComponent().getClassName());
        // The list stays paused while the form is open, and its later resume is where the new row
        // is expected to appear.
        listController.pause();
        ActivityController<AddressAddActivity> addController = Robolectric.buildActivity(AddressAddActivity.class, addIntent).setup();
        AddressAddActivity add = addController.get();
        assertEquals("新增地址", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        type(add, R.id.edit_name, "王建国");
        type(add, R.id.edit_phone, "13800000001");
        type(add, R.id.edit_areadetail, "昭乌达路8号");
        type(add, R.id.edit_zip_code, "010020");
        ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(true);

        // the region picker: province, city, county, town, village
        click(add, R.id.tv_area);
        Intent areaIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(AreaSelectActivity.class.getName(), areaIntent.getComponent().getClassName());
        // The form is paused for the picker and resumed only after the last level is chosen.
        addController.pause();
        AreaSelectActivity area = Robolectric.buildActivity(AreaSelectActivity.class, areaIntent).setup().get();
        RecyclerView regions = findRecyclerView(area.findViewById(R.id.super_recycle));
        // Each level loads through the backend, so it is awaited before a row is tapped; the
        // province is found by name rather than by position.
        await("provinces", () -> names(regions).contains("内蒙古自治区"));
        clickInRow(regions, names(regions).indexOf("内蒙古自治区"), R.id.relative);
        await("cities", () -> names(regions).equals(Arrays.asList("呼和浩特市", "包头市")));
        clickInRow(regions, 0, R.id.relative);
        await("counties", () -> names(regions).equals(Arrays.asList("新城区", "赛罕区")));
        clickInRow(regions, 1, R.id.relative);
        await("towns", () -> names(regions).equals(Arrays.asList("大学西路街道")));
        clickInRow(regions, 0, R.id.relative);
        await("villages", () -> names(regions).equals(Arrays.asList("学府社区")));
        clickInRow(regions, 0, R.id.relative);
        // Choosing the fifth level, a village, finishes the picker without opening a further list.
        assertTrue(area.isFinishing());
        addController.resume();
        // The region text names only province, city and county, although a town and a village were
        // also picked.
        assertEquals("内蒙古自治区呼和浩特市赛罕区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());

        click(add, R.id.bt_submit);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());
        // The finished form is destroyed so that only the list remains live.
        addController.pause().stop().destroy();

        listController.resume();
        // The new row appears only after the list resumes, hence the await on the count.
        await("the new address", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("王建国", columnTexts(list, R.id.tv_name).get(0));
        assertEquals("13800000001", columnTexts(list, R.id.tv_phone).get(0));
        // tv_address joins the region text and the typed detail with no separator.
        assertEquals("内蒙古自治区呼和浩特市赛罕区昭乌达路8号", columnTexts(list, R.id.tv_address).get(0));
        assertTrue(checked(list, 0));
        JsonObject saved = backend.store().first("cbCustomerAddress", "receiver", "王建国");
        // grade3 stores 112 for the county the picker chose, not the 111 that seeded rows use.
        assertEquals(112, saved.get("grade3").getAsInt());
        assertEquals("010020", saved.get("zipCode").getAsString());
        // creatorId 1 is the logged-in person, the same owner that address() writes.
        assertEquals(1, saved.get("creatorId").getAsInt());
    }

    @Test
    public void editsDeletesAndMovesTheDefault() {
        login(PERSON);
        // Status 1 marks the seeded default: 王建国 starts as the default and 王芳 does not.
        address("王建国", "13800000001", "新华大街1号", 1);
        address("王芳", "13900000009", "中山路2号", 0);
        ActivityController<AddressControlActivity> listController = Robolectric.buildActivity(AddressControlActivity.class).setup();
        AddressControlActivity addresses = listController.get();
        RecyclerView list = findRecyclerView(addresses.findViewById(R.id.super_recycle));
        // 王芳, inserted second, is expected first, with the default 王建国 in row 1.
        await("addresses", () -> columnTexts(list, R.id.tv_name).equals(Arrays.asList("王芳", "王建国")));
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 1));

        // edit: the form comes filled in, the default flag included
        clickInRow(list, 1, R.id.tv_edit);
        Intent editIntent = shadowOf(addresses).getNextStartedActivity();
        listController.pause();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, editIntent).setup().get();
        assertEquals("修改地址", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王建国", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("新华大街1号", ((EditText) edit.findViewById(R.id.edit_areadetail)).getText().toString());
        // For the seeded ids 1, 11 and 111, the form restores the region as province and city
        // only.
        assertEquals("内蒙古自治区呼和浩特市", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_default)).isChecked());
        type(edit, R.id.edit_areadetail, "新华大街100号");
        click(edit, R.id.bt_submit);
        awaitToast("修改成功");
        JsonObject edited = backend.store().first("cbCustomerAddress", "receiver", "王建国");
        assertEquals("新华大街100号", edited.get("address").getAsString());
        // Editing only the detail keeps grade3 at 111 and the default status at 1.
        assertEquals(111, edited.get("grade3").getAsInt());
        assertEquals(1, edited.get("status").getAsInt());

        listController.resume();
        // Row 1 is still 王建国 after the edit, so its address is read at that position.
        await("edited address", () -> columnTexts(list, R.id.tv_address).get(1).endsWith("新华大街100号"));

        // the other one becomes the default: only one is
        clickInRow(list, 0, R.id.cb_default);
        // Checking row 0's box must uncheck row 1 on screen and flip both stored status values, so
        // that there is still a single default.
        await("default moved", () -> checked(list, 0) && !checked(list, 1));
        assertEquals(0, backend.store().first("cbCustomerAddress", "receiver", "王建国").get("status").getAsInt());
        assertEquals(1, backend.store().first("cbCustomerAddress", "receiver", "王芳").get("status").getAsInt());

        // Deleting the former default leaves one row on screen and no stored row, which first
        // reports as null.
        clickInRow(list, 1, R.id.tv_delete);
        awaitToast("删除成功");
        assertEquals(Arrays.asList("王芳"), columnTexts(list, R.id.tv_name));
        assertNull(backend.store().first("cbCustomerAddress", "receiver", "王建国"));
    }

    @Test
    public void picksAnotherAddressForTheOrder() {
        login(PERSON);
        address("王建国", "13800000001", "新华大街1号", 1);
        address("王芳", "13900000009", "中山路2号", 0);
        // SPConfig fields are static and outlive a test, so they are reset before the order screen
        // reads them.
        SPConfig.TEMP_LIST.clear();
        SPConfig.FORM_DETAIL = -1;
        OrderSureCartActivity order = Robolectric.buildActivity(OrderSureCartActivity.class).setup().get();
        TextView receiver = order.findViewById(R.id.tv_name_address);
        // the default address comes first
        await("default address", () -> "收件人:王建国".equals(receiver.getText().toString()));

        click(order, R.id.relative_address);
        // The order screen opens the list for a result, and this puts the list into picking an
        // address instead of managing them.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(AddressControlActivity.class.getName(), pick.intent.getComponent().getClassName());
        AddressControlActivity addresses = Robolectric.buildActivity(AddressControlActivity.class, pick.intent).setup().get();
        RecyclerView list = findRecyclerView(addresses.findViewById(R.id.super_recycle));
        await("addresses", () -> list.getAdapter().getItemCount() == 2);
        // Tapping the body of row 0 picks 王芳 and finishes the list with result code 117.
        clickInRow(list, 0, R.id.linear);
        assertTrue(addresses.isFinishing());
        assertEquals(117, shadowOf(addresses).getResultCode());
        // picking is one-off: the list manages addresses again next time
        assertEquals(-1, SPConfig.FORM_ORDER);

        // The result carries null data, yet the order screen still shows 王芳, so the chosen address
        // does not travel in the result intent.
        shadowOf(order).receiveResult(pick.intent, 117, null);
        assertEquals("王芳", receiver.getText().toString());
        assertEquals("内蒙古自治区呼和浩特市新城区中山路2号",
                ((TextView) order.findViewById(R.id.tv_detail_address)).getText().toString());
    }

    /** an address of the person (login 1) in 内蒙古 呼和浩特 新城区 */
    private void address(String receiver, String phone, String detail, int status) {
        // Seeds a row straight into the store without going through the form; status 1 makes it
        // the default, and creatorId 1 ties it to the person.
        JsonObject row = new JsonObject();
        row.addProperty("receiver", receiver);
        row.addProperty("telephone", phone);
        row.addProperty("address", detail);
        row.addProperty("zipCode", "010000");
        row.addProperty("grade1", 1);
        row.addProperty("grade2", 11);
        row.addProperty("grade3", 111);
        row.addProperty("status", status);
        row.addProperty("creatorId", 1);
        backend.store().insert("cbCustomerAddress", row);
    }

    /**
     * Reads cb_default from the row view bound at that position, which is the on-screen state and
     * not the stored status.
     */
    private static boolean checked(RecyclerView list, int position) {
        return ((CheckBox) boundRowView(list, position).findViewById(R.id.cb_default)).isChecked();
    }

    /**
     * Region rows put their names in tv_name, the same id that address rows use.
     */
    private static List<String> names(RecyclerView list) {
        return columnTexts(list, R.id.tv_name);
    }
}
