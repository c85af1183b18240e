/*
 * Covers the livestock screens: the list with paging, search and status filter, the newer add form
 * with its photo step through PhotoSelectActivity, the newer detail and editing from it, the
 * form's refusals, and the older add and detail pair. Animals are either seeded straight into the
 * backend store by animal() or created through the forms. Assertions then check both what the
 * screens show and the stored rows. Several screens keep state in static fields, so clearScreens
 * resets them around each test.
 */
package com.syderen.xam.ui.pasture;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.views.TwoTypePopWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My livestock: the list, a new animal with its photo, the detail and editing it.
 */
public class PastureListActivityTest extends JobTestSupport {

    /**
     * Runs both before and after each test. The detail tests wait for sLivestockVoBean to become
     * non-null, so a value left over from another test would let that wait pass before anything
     * had loaded. sPhoto goes back to six null slots.
     */
    @Before
    @After
    public void clearScreens() {
        PastureDetailNewActivity.sLivestockVoBean = null;
        PastureDetailActivity.sLivestockVoBean = null;
        TwoTypePopWindow.isShowAll = false;
        SPConfig.sPhoto = new String[6];
    }

    @Test
    public void newAnimalWithPhotoIsListedAndShownInDetail() {
        login(PERSON);
        // The controller is kept so the list can later be paused and resumed, which makes it
        // reload.
        ActivityController<PastureListActivity> listController = Robolectric.buildActivity(PastureListActivity.class).setup();
        PastureListActivity list = listController.get();
        click(list, R.id.tv_right);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PastureAddNewActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PastureAddNewActivity> addController = Robolectric.buildActivity(PastureAddNewActivity.class, next).setup();
        PastureAddNewActivity add = addController.get();
        fillAnimal(add, "NM-0001", "已出售");
        pickRow(add, R.id.text_17, "有");
        customTextView(add, R.id.text_6).getRightView().performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: (2024, 2, 5) is 5 March, which the detail shows as
        // 2024-03-05.
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        customTextView(add, R.id.text_11).getRightView().setText("350");

        // the photo: PhotoSelectActivity, its camera answered as the device would
        add.findViewById(R.id.photo_1).findViewById(R.id.linear_photo).performClick();
        // The add form stays paused while the photo screen is in front and resumes after it,
        // matching the lifecycle a device would follow.
        Intent photoIntent = shadowOf(add).getNextStartedActivity();
        addController.pause();
        PhotoSelectActivity photo = Robolectric.buildActivity(PhotoSelectActivity.class, photoIntent).setup().get();
        photo.findViewById(R.id.image_1).performClick();
        pick("现在拍一张");
        Intent camera = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result is a 40x30 bitmap in the "data" extra, the form in which an
        // image-capture intent hands back its thumbnail.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // mPhoto1 is private, so it is read by reflection. Once it is non-empty, the upload has
        // finished and the photo screen can be submitted.
        await("photo upload", () -> !((String) ReflectionHelpers.getField(photo, "mPhoto1")).isEmpty());
        click(photo, R.id.button_submit);
        addController.resume();

        click(add, R.id.bt_submit);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject saved = backend.store().first("cbBaseLivestock", "earTag", "NM-0001");
        // A PERSON login stores the animal under customer 1, and the uploaded image is kept under
        // the backend's /files/ path.
        assertEquals(1, Store.intOf(saved, "customerId", -1));
        assertTrue(Store.textOf(saved, "imageUrl").contains("/files/"));

        // back on the list, which reloads on resume
        listController.pause().resume();
        RecyclerView rows = recyclerViewInSuperRecycle(list);
        // PERSON owns only this animal, so a single row means the reload picked it up.
        await("the new row", () -> rows.getAdapter().getItemCount() == 1);
        List<String> shown = visibleTexts(layOutWindow(list));
        assertTrue(shown.toString(), shown.contains("西门塔尔牛"));
        assertTrue(shown.contains("NM-0001"));
        assertTrue(shown.contains("已出售"));

        clickViewWithText(list.getWindow().getDecorView(), "NM-0001");
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(PastureDetailNewActivity.class.getName(), detailIntent.getComponent().getClassName());
        PastureDetailNewActivity detail = Robolectric.buildActivity(PastureDetailNewActivity.class, detailIntent).setup().get();
        await("detail", () -> PastureDetailNewActivity.sLivestockVoBean != null);
        // The detail shows the animal as root type and type joined by a slash.
        assertEquals("牛/西门塔尔牛", customTextView(detail, R.id.text_1).getRightText(false));
        assertEquals("NM-0001", customTextView(detail, R.id.text_2).getRightText(false));
        assertEquals("已出售", customTextView(detail, R.id.text_5).getRightText(false));
        assertEquals("2024-03-05", customTextView(detail, R.id.text_6).getRightText(false));
        assertEquals("雄性", customTextView(detail, R.id.text_8).getRightText(false));
        assertEquals("350", customTextView(detail, R.id.text_11).getRightText(false));
        assertEquals("有", customTextView(detail, R.id.text_17).getRightText(false));
        // The photo view must show the same URL that was stored, not a local file.
        assertEquals(Store.textOf(saved, "imageUrl"),
                ((com.syderen.xam.views.CustomPhotoView) detail.findViewById(R.id.photo_1)).getImage(0));
    }

    @Test
    public void editFromDetailSavesBackAndKeepsStatusAndPhoto() {
        login(PERSON);
        // Status 2 is the one the screens show as 已出售, as the assertions below expect.
        int id = animal(1, "NM-0002", 2);
        ActivityController<PastureDetailNewActivity> detailController = Robolectric.buildActivity(PastureDetailNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PastureDetailNewActivity.class).putExtra("id", id)).setup();
        PastureDetailNewActivity detail = detailController.get();
        await("detail", () -> PastureDetailNewActivity.sLivestockVoBean != null);
        // On the newer detail, bt_submit opens PastureAddNewActivity in edit mode.
        click(detail, R.id.bt_submit);

        PastureAddNewActivity edit = Robolectric.buildActivity(PastureAddNewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("编辑牲畜", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已出售", customTextView(edit, R.id.text_5).getRightText(false));
        customTextView(edit, R.id.text_11).getRightView().setText("320");
        click(edit, R.id.bt_submit);
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());

        // Pausing and resuming the detail makes it fetch the animal again.
        detailController.pause().resume();
        await("reloaded detail", () -> "320".equals(customTextView(detail, R.id.text_11).getRightText(false)));
        assertEquals("已出售", customTextView(detail, R.id.text_5).getRightText(false));
        JsonObject row = backend.store().find("cbBaseLivestock", id);
        // Only the weight was changed, so the stored status and image must survive the edit.
        assertEquals(2, Store.intOf(row, "status", -1));
        assertTrue(Store.textOf(row, "imageUrl"), Store.textOf(row, "imageUrl").endsWith("/files/cow.png"));
    }

    @Test
    public void formRefusesMissingFieldsAndATakenEarTag() {
        login(PERSON);
        // The ear tag belongs to customer 4, yet PERSON's form must still refuse it.
        animal(4, "NM-0003", 0);
        PastureAddNewActivity add = Robolectric.buildActivity(PastureAddNewActivity.class).setup().get();
        // Checks run in form order: animal name first, then ear tag. Each is reported at once and
        // leaves the table at its single seeded row.
        click(add, R.id.bt_submit);
        assertEquals("请选择动物名称", ShadowToast.getTextOfLatestToast());
        customTextView(add, R.id.text_1).getRightView().performClick();
        pick("羊");
        pick("杜泊羊");
        click(add, R.id.bt_submit);
        assertEquals("请输入耳标码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().table("cbBaseLivestock").size());

        customTextView(add, R.id.text_2).getRightView().setText("NM-0003");
        pickRow(add, R.id.text_5, "养殖中");
        pickRow(add, R.id.text_8, "雌性");
        click(add, R.id.bt_submit);
        // This refusal comes back after the request, so it is awaited instead of being read at
        // once.
        awaitToast("该耳标码已存在");
        assertFalse(add.isFinishing());
        assertEquals(1, backend.store().table("cbBaseLivestock").size());
    }

    @Test
    public void listPagesAndFiltersByEarTagAndStatus() {
        login(COMPANY);
        // Customer 4 gets C-01 to C-12, with statuses alternating between 1 and 0 by i % 2. C-13
        // belongs to customer 1 and must never appear for COMPANY.
        for (int i = 1; i <= 12; i++) {
            animal(4, String.format("C-%02d", i), i % 2);
        }
        animal(1, "C-13", 1);
        PastureListActivity list = Robolectric.buildActivity(PastureListActivity.class).setup().get();
        RecyclerView rows = recyclerViewInSuperRecycle(list);
        // The first page holds 10 rows, and loading more brings in the other 2.
        await("page 1", () -> rows.getAdapter().getItemCount() == 10);
        ((com.wang.swipelayout.SuperRefreshRecyclerView) list.findViewById(R.id.super_recycle)).setLoadingMore(true);
        await("page 2", () -> rows.getAdapter().getItemCount() == 12);

        android.widget.EditText search = list.findViewById(R.id.edit_search);
        // C-01 to C-09 do not contain "C-1" and C-13 is another customer's, so only C-10, C-11 and
        // C-12 match, giving 3 rows.
        search.setText("C-1");
        search.requestFocus();
        // The activity is given this focus so that the Enter key event reaches the search handler.
        shadowOf(list).setCurrentFocus(search);
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        await("ear tags with C-1", () -> rows.getAdapter().getItemCount() == 3);

        // Of C-10, C-11 and C-12, only C-11 (i = 11, status 1) has the status shown as 已出租, so 1
        // row remains.
        click(list, R.id.linear_sort_sale);
        pick("已出租");
        await("rented ones among them", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(layOutWindow(list)).contains("C-11"));
    }

    @Test
    public void olderFormAddsAnAnimalThatTheOlderDetailShows() {
        login(PERSON);
        // The older form takes the date and then a time, and writes both unpadded.
        PastureAddActivity add = Robolectric.buildActivity(PastureAddActivity.class).setup().get();
        customTextView(add, R.id.text_1).getRightView().performClick();
        pick("羊");
        pick("小尾寒羊");
        pickRow(add, R.id.text_2, "雌性");
        customTextView(add, R.id.text_3).getRightView().setText("OLD-01");
        customTextView(add, R.id.text_4).getRightView().setText("F-01");
        customTextView(add, R.id.text_5).getRightView().setText("M-01");
        customTextView(add, R.id.text_6).getRightView().performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 9 is October, so with the 9:05 time picked the field reads "2023-10-1 9:5:00".
        date.updateDate(2023, 9, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker appears only after the date dialog's click has been handled on the main
        // looper, so the looper is idled before searching the shown dialogs for it.
        ShadowLooper.idleMainLooper();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TimePickerDialog && dialog.isShowing()) {
                ((TimePickerDialog) dialog).updateTime(9, 5);
                ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals("2023-10-1 9:5:00", customTextView(add, R.id.text_6).getRightText(false));
        customTextView(add, R.id.text_7).getRightView().setText("45");
        pickRow(add, R.id.text_8, "养殖中");
        customTextView(add, R.id.text_9).getRightView().setText("自繁");
        click(add, R.id.bt_submit);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());

        int id = Store.intOf(backend.store().first("cbBaseLivestock", "earTag", "OLD-01"), "id", -1);
        PastureDetailActivity detail = Robolectric.buildActivity(PastureDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PastureDetailActivity.class).putExtra("id", id)).setup().get();
        await("detail", () -> PastureDetailActivity.sLivestockVoBean != null);
        assertEquals("小尾寒羊", customTextView(detail, R.id.text_1).getRightText(false));
        assertEquals("雌性", customTextView(detail, R.id.text_2).getRightText(false));
        assertEquals("OLD-01", customTextView(detail, R.id.text_3).getRightText(false));
        assertEquals("M-01", customTextView(detail, R.id.text_5).getRightText(false));
        // The older detail shows only the date, zero-padded, and adds the 千克 unit to the weight.
        assertEquals("2023-10-01", customTextView(detail, R.id.text_6).getRightText(false));
        assertEquals("45千克", customTextView(detail, R.id.text_7).getRightText(false));
        assertEquals("自繁", customTextView(detail, R.id.text_9).getRightText(false));
    }

    /** an animal of that customer, as the server holds it; returns its id */
    private int animal(int customerId, String earTag, int status) {
        // Fixed type ids, sex, weight, birthday and image make each seeded animal complete. Only
        // the customer, ear tag and status vary. The returned id is -1 if the inserted row has
        // none.
        JsonObject row = new JsonObject();
        row.addProperty("customerId", customerId);
        row.addProperty("earTag", earTag);
        row.addProperty("typeId", 1);
        row.addProperty("rootTypeId", 3);
        row.addProperty("sex", 1);
        row.addProperty("status", status);
        row.addProperty("hasInsurance", 0);
        row.addProperty("kg", "300");
        row.addProperty("birthday", "2024-01-10");
        row.addProperty("imageUrl", "/files/cow.png");
        return Store.intOf(backend.store().insert("cbBaseLivestock", row), "id", -1);
    }

    /** type, ear tag and sex: what the form checks */
    private static void fillAnimal(Activity form, String earTag, String status) {
        // Type is a two-level pick: first 牛, then 西门塔尔牛.
        customTextView(form, R.id.text_1).getRightView().performClick();
        pick("牛");
        pick("西门塔尔牛");
        customTextView(form, R.id.text_2).getRightView().setText(earTag);
        pickRow(form, R.id.text_5, status);
        pickRow(form, R.id.text_8, "雄性");
    }

    /**
     * Opens a field's choice list and picks the row with that text.
     */
    private static void pickRow(Activity form, int id, String row) {
        customTextView(form, id).getRightView().performClick();
        pick(row);
    }
}
