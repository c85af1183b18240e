/*
 * Tests the form for publishing a product or service from start to finish. openForm goes through
 * the publish menu, checks the intent it starts and builds the form from that intent. Each test
 * then fills fields through the form's own pickers: the two-column type popup, the unit list, the
 * region screen's result, the date and time dialogs and the photo screen. It taps one of the two
 * bottom buttons and checks the toast and the row the backend stored. popupList reads the
 * application's latest pop-up window, so it must follow directly after the tap that opens that
 * pop-up. Two tests go on to open the mall or the my-products list to see the saved item.
 */
package com.syderen.xam.ui.publish;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.common.AreaSelectResultActivity;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.ui.main.shop.ShopMallActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a product or a service from the publish menu, the form's checks, and editing a product from
 * my products.
 */
public class PublishProductActivityTest extends JobTestSupport {

    @Test
    public void companyPublishesProductThatShowsInShopAndMyProducts() throws IOException {
        login(COMPANY);
        // The product entry of the menu must start the form with EXTRA_NUM "1". openForm asserts
        // this before building it.
        ActivityController<PublishProductActivity> controller = openForm("1", R.id.linear_sp);
        PublishProductActivity form = controller.get();
        assertEquals("新增商品", titleOf(form));
        // the contact comes from the login
        assertEquals("孙强", trimmedRightText(form, R.id.text_name));
        assertEquals("河北省张家口市桥东区", trimmedRightText(form, R.id.text_address));

        // products offer the first-level types of tags 1, 2 and 3, then the children of the one tapped
        clickAndIdle(field(form, R.id.text_1));
        // Both lists sit in the same pop-up. The right one fills only after a row on the left is
        // tapped, hence the waits.
        RecyclerView left = popupList(R.id.recycle_left);
        RecyclerView right = popupList(R.id.recycle_right);
        await("first-level types", () -> left.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("牛", "羊", "饲料", "牛肉"), columnTexts(left, R.id.tv_content));
        clickInRow(left, 0, R.id.linear);
        await("children of 牛", () -> columnTexts(right, R.id.tv_content).equals(Arrays.asList("西门塔尔牛", "安格斯牛")));
        clickInRow(right, 0, R.id.linear);
        // The field shows the parent and child type joined by "/".
        assertEquals("牛/西门塔尔牛", trimmedRightText(form, R.id.text_1));
        // livestock asks for the purpose
        assertEquals(View.VISIBLE, form.findViewById(R.id.relative_radio).getVisibility());
        // rb_2 is the purpose stored as 1, as the saved row shows further down.
        clickAndIdle(form.findViewById(R.id.rb_2));

        type(form, R.id.text_2, "西门塔尔牛 种公牛");
        type(form, R.id.text_3, "1");
        type(form, R.id.text_4, "8");
        // A price of 16800.5 yuan is stored in cents as 1680050.
        type(form, R.id.text_5, "16800.5");
        // units from the server
        clickAndIdle(field(form, R.id.text_51));
        RecyclerView units = popupList(R.id.recycle_content);
        assertEquals(Arrays.asList("头", "只", "公斤", "袋"), columnTexts(units, R.id.tv_content));
        clickInRow(units, 0, R.id.linear_root);
        assertEquals("头", trimmedRightText(form, R.id.text_51));
        // rb_1_2 is the sale kind stored as saleType 1. The edit test shows that choosing it gets
        // past the end-date check.
        clickAndIdle(form.findViewById(R.id.rb_1_2));

        // location from the region picker's result
        pickLocation(form);

        // pickPhoto pauses the form while the photo screen is open and resumes it afterwards.
        String photo = pickPhoto(controller);
        // a save refused for want of a detail does not keep the publish button from putting it on sale
        clickAndIdle(form.findViewById(R.id.tv_1));
        awaitToast("请输入商品详情");
        detail(form, 0, "三岁龄, 已免疫");

        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("添加成功");
        // A successful publish closes the form.
        assertTrue(form.isFinishing());

        JsonObject saved = backend.store().first("cbProduct", "name", "西门塔尔牛 种公牛");
        // Status 1 means on sale, because the item went through tv_2 rather than tv_1.
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(1680050, saved.get("singlePrice").getAsLong());
        assertEquals(4, saved.get("customerId").getAsInt());
        assertEquals(1, saved.get("typeId").getAsInt());
        assertEquals(3, saved.get("rootTypeId").getAsInt());
        assertEquals(1, saved.get("purpose").getAsInt());
        assertEquals(1, saved.get("saleType").getAsInt());
        // 211 is the last of the three ids, "2,21,211", that pickLocation returns.
        assertEquals(211, saved.get("grade3").getAsInt());
        assertEquals(photo, saved.get("imageUrl").getAsString());
        // The detail text is stored wrapped in a paragraph tag.
        assertEquals("<p>三岁龄, 已免疫</p>", saved.get("productDec").getAsString());

        // it is on sale in the livestock mall and first in my products
        Intent mallIntent = new Intent(RuntimeEnvironment.getApplication(), ShopMallActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "3");
        ShopMallActivity mall = Robolectric.buildActivity(ShopMallActivity.class, mallIntent).setup().get();
        RecyclerView mallList = findRecyclerView(mall.findViewById(R.id.super_recycle));
        await("mall with the new product", () -> columnTexts(mallList, R.id.tv_name_goods).contains("西门塔尔牛 种公牛"));
        MineProductListActivity mine = Robolectric.buildActivity(MineProductListActivity.class,
                new Intent().putExtra(XActivity.EXTRA_NUM, "1")).setup().get();
        RecyclerView mineList = findRecyclerView(mine.findViewById(R.id.super_recycle));
        // Five rows: the company's four existing products, as the edit test counts, plus the new
        // one at the top.
        await("my products", () -> mineList.getAdapter().getItemCount() == 5);
        assertEquals("西门塔尔牛 种公牛", columnTexts(mineList, R.id.tv_name).get(0));
        assertEquals("已上架", columnTexts(mineList, R.id.tv_status).get(0));
    }

    @Test
    public void personPublishesOnlyServicesWithTheShorterForm() {
        login(PERSON);
        Intent menuIntent = new Intent(RuntimeEnvironment.getApplication(), PublishSACSelectedActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "2");
        PublishSACSelectedActivity menu = Robolectric.buildActivity(PublishSACSelectedActivity.class, menuIntent).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.linear_sp).getVisibility());
        // openForm builds its own menu. Here it taps the service entry, which must carry EXTRA_NUM
        // "2".
        PublishProductActivity form = openForm("2", R.id.linear_fwsp).get();
        assertEquals("新增服务", titleOf(form));
        // Services hide the quantity, minimum and unit fields. The validation order still holds
        // without them.
        for (int id : new int[]{R.id.text_3, R.id.text_4, R.id.text_51}) {
            assertEquals(View.GONE, form.findViewById(id).getVisibility());
        }
        // service types have one level: a tap chooses and closes
        clickAndIdle(field(form, R.id.text_1));
        RecyclerView left = popupList(R.id.recycle_left);
        await("service types", () -> columnTexts(left, R.id.tv_content).equals(Arrays.asList("兽医服务")));
        clickInRow(left, 0, R.id.linear);
        // One-level service types close the pop-up on the first tap, so there is no right list to
        // use.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("兽医服务", trimmedRightText(form, R.id.text_1));

        type(form, R.id.text_2, "上门兽医诊疗服务");
        type(form, R.id.text_5, "19.99");
        clickAndIdle(form.findViewById(R.id.rb_1_2));
        pickLocation(form);
        detail(form, 0, "24小时出诊");
        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("添加成功");

        JsonObject saved = backend.store().first("cbProduct", "name", "上门兽医诊疗服务");
        // Services are stored under tag code "4".
        assertEquals("4", saved.get("tagCode").getAsString());
        assertEquals(10, saved.get("typeId").getAsInt());
        // 19.99 yuan in cents, rounded (not 1998)
        assertEquals(1999, saved.get("singlePrice").getAsLong());
        // The person's customer id is 1, while the company's saved product carried 4.
        assertEquals(1, saved.get("customerId").getAsInt());
        MineProductListActivity mine = Robolectric.buildActivity(MineProductListActivity.class,
                new Intent().putExtra(XActivity.EXTRA_NUM, "2")).setup().get();
        assertEquals("我的服务", titleOf(mine));
        RecyclerView mineList = findRecyclerView(mine.findViewById(R.id.super_recycle));
        await("my services", () -> columnTexts(mineList, R.id.tv_name).equals(Arrays.asList("上门兽医诊疗服务")));
    }

    @Test
    public void formRefusesWhatItChecksInOrder() {
        login(COMPANY);
        PublishProductActivity form = openForm("1", R.id.linear_sp).get();
        clickAndIdle(form.findViewById(R.id.tv_2));
        // The type is the first check, so an empty form is refused here before any other field.
        awaitToast("请选择商品类型");

        clickAndIdle(field(form, R.id.text_1));
        RecyclerView left = popupList(R.id.recycle_left);
        RecyclerView right = popupList(R.id.recycle_right);
        await("first-level types", () -> left.getAdapter().getItemCount() == 4);
        // Position 2 is the feed type, which has a single child.
        clickInRow(left, 2, R.id.linear);
        await("children of 饲料", () -> right.getAdapter().getItemCount() == 1);
        clickInRow(right, 0, R.id.linear);
        assertEquals("饲料/精饲料", trimmedRightText(form, R.id.text_1));
        // only livestock has a purpose
        assertEquals(View.GONE, form.findViewById(R.id.relative_radio).getVisibility());
        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("请输入商品名称");

        type(form, R.id.text_2, "饲料");
        type(form, R.id.text_3, "10");
        type(form, R.id.text_4, "5");
        type(form, R.id.text_5, "120");
        clickAndIdle(field(form, R.id.text_51));
        // Position 3 of the unit list is stored as unitId 4, as the last assertion shows.
        clickInRow(popupList(R.id.recycle_content), 3, R.id.linear_root);
        pickLocation(form);
        clickAndIdle(form.findViewById(R.id.tv_2));
        // A first quantity of 10 and a second of 5 are refused. The test then passes once text_4
        // is larger, as with 1 and 8 in the first test.
        awaitToast("起订量必须大于起购量");

        type(form, R.id.text_4, "500");
        // a time-limited sale (the default) asks for an end date ahead
        assertTrue(((RadioButton) form.findViewById(R.id.rb_2_2)).isChecked());
        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("请选择截止日期");
        // An end date in 2020 fills the field but lies in the past, so the next publish is
        // refused.
        pickEndDate(form, 2020);
        // The month shows as 3 because updateDate takes a 0-based month. The time has no zero
        // padding.
        assertEquals("2020-3-1 9:5:00", trimmedRightText(form, R.id.text_6));
        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("请选择今天以后的日期");
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // A date in the next year passes the date check, so the next refusal is the name length.
        pickEndDate(form, next);

        clickAndIdle(form.findViewById(R.id.tv_2));
        // The name check comes only after the date checks, and the two-character name is refused
        // here.
        awaitToast("商品名称字数需大于5位");
        type(form, R.id.text_2, "育肥牛精饲料 加强型");
        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("请输入商品详情");

        // the left button saves without putting it on sale
        detail(form, 0, "每袋40公斤");
        clickAndIdle(form.findViewById(R.id.tv_1));
        awaitToast("添加成功");
        JsonObject saved = backend.store().first("cbProduct", "name", "育肥牛精饲料 加强型");
        // Saving with tv_1 stores status 0. The time-limited sale is stored as saleType 0.
        assertEquals(0, saved.get("status").getAsInt());
        assertEquals(0, saved.get("saleType").getAsInt());
        // The stored end date keeps the form's unpadded format.
        assertEquals(next + "-3-1 9:5:00", saved.get("saleEndDate").getAsString());
        assertEquals(4, saved.get("unitId").getAsInt());
    }

    @Test
    public void editFromMyProductsOpensTheFilledFormAndUpdates() {
        login(COMPANY);
        ActivityController<MineProductListActivity> mineController = Robolectric.buildActivity(MineProductListActivity.class,
                new Intent().putExtra(XActivity.EXTRA_NUM, "1")).setup();
        MineProductListActivity mine = mineController.get();
        RecyclerView list = findRecyclerView(mine.findViewById(R.id.super_recycle));
        await("my products", () -> list.getAdapter().getItemCount() == 4);
        // newest first: the saved 安格斯牛 offers 上架 and 重新编辑
        assertEquals("重新编辑", columnTexts(list, R.id.bt_connect).get(0));
        clickInRow(list, 0, R.id.bt_connect);
        Intent edit = shadowOf(mine).getNextStartedActivity();
        // Pausing the list here makes the later resume act like a return to it, which reloads the
        // rows.
        mineController.pause();
        PublishProductActivity form = Robolectric.buildActivity(PublishProductActivity.class, edit).setup().get();

        assertEquals("编辑商品", titleOf(form));
        assertEquals("牛/安格斯牛", trimmedRightText(form, R.id.text_1));
        assertEquals("安格斯牛 繁殖母牛", trimmedRightText(form, R.id.text_2));
        // The price stored in cents is shown with two decimals, for example 1800000 cents as
        // 18000.00.
        assertEquals("18000.00", trimmedRightText(form, R.id.text_5));
        assertEquals("头", trimmedRightText(form, R.id.text_51));
        assertEquals("河北省张家口市桥东区", trimmedRightText(form, R.id.text_7));
        // The detail rows are hidden when editing, and the saved description is kept as it was.
        assertEquals(View.GONE, form.findViewById(R.id.linear_detail).getVisibility());
        // stored as a time-limited sale without an end date
        assertTrue(((RadioButton) form.findViewById(R.id.rb_2_2)).isChecked());
        // Editing runs the same end-date check as a new item until the sale kind changes.
        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("请选择截止日期");

        clickAndIdle(form.findViewById(R.id.rb_1_2));
        type(form, R.id.text_5, "17500");
        clickAndIdle(form.findViewById(R.id.tv_2));
        awaitToast("修改成功");
        assertTrue(form.isFinishing());

        JsonObject saved = backend.store().find("cbProduct", 4);
        // 17500 yuan is stored as 1750000 cents.
        assertEquals(1750000, saved.get("singlePrice").getAsLong());
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(1, saved.get("saleType").getAsInt());
        // kept: the purpose, the pictures and the description
        assertEquals(1, saved.get("purpose").getAsInt());
        assertEquals("已下架。", saved.get("productDec").getAsString());
        // Only the end of the URL is checked, because the prefix depends on the backend address.
        assertTrue(saved.get("imageUrl").getAsString().endsWith("/files/product4.png"));
        // back on my products, which reloads
        mineController.resume();
        // The reload is asynchronous, so the test waits for the new status rather than reading it
        // at once.
        await("edited product on sale", () -> "已上架".equals(columnTexts(list, R.id.tv_status).get(0)));
        assertEquals("17500.00元", columnTexts(list, R.id.tv_price).get(0));
    }

    /** the location picker answers with names and the three ids */
    private static void pickLocation(PublishProductActivity form) {
        clickAndIdle(field(form, R.id.text_7));
        // The region screen is started for a result. The test answers with request code 1011, the
        // place name, and the three ids joined by commas.
        Intent area = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AreaSelectResultActivity.class.getName(), area.getComponent().getClassName());
        shadowOf(form).receiveResult(area, 1011, new Intent().putExtra("name", "河北省张家口市桥东区").putExtra("id", "2,21,211"));
        assertEquals("河北省张家口市桥东区", trimmedRightText(form, R.id.text_7));
    }

    /** the end date: the date dialog (on top) for 1 March of year, then the time dialog for 9:05 */
    private static void pickEndDate(PublishProductActivity form, int year) {
        clickAndIdle(field(form, R.id.text_6));
        // The tap opens only the date dialog, so it is the latest one.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is March, because DatePicker months are 0-based.
        date.updateDate(year, 2, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the date shows a time dialog. The loop finds whichever time dialog is showing
        // among all shown dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TimePickerDialog && dialog.isShowing()) {
                ((TimePickerDialog) dialog).updateTime(9, 5);
                ((TimePickerDialog) dialog).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                // Dismissing the time dialog after calling its positive handler directly keeps it
                // from counting as showing later on.
                dialog.dismiss();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the publish menu for products and taps the entry, which opens the form. */
    private static ActivityController<PublishProductActivity> openForm(String num, int entry) {
        Intent menuIntent = new Intent(RuntimeEnvironment.getApplication(), PublishSACSelectedActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "2");
        PublishSACSelectedActivity menu = Robolectric.buildActivity(PublishSACSelectedActivity.class, menuIntent).setup().get();
        clickAndIdle(menu.findViewById(entry));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PublishProductActivity.class.getName(), next.getComponent().getClassName());
        // The extra tells the form which kind to edit: "1" for a product, "2" for a service.
        assertEquals(num, next.getStringExtra(XActivity.EXTRA_NUM));
        return Robolectric.buildActivity(PublishProductActivity.class, next).setup();
    }

    /**
     * Taps the photo row, picks an image from the gallery in the photo screen (uploaded there), submits it and
     * comes back to the form; returns the uploaded address.
     */
    private String pickPhoto(ActivityController<PublishProductActivity> controller) throws IOException {
        PublishProductActivity form = controller.get();
        CustomPhotoView photos = form.findViewById(R.id.photo_1);
        clickAndIdle(photos.getRightView());
        Intent photoIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), photoIntent.getComponent().getClassName());
        // The form is paused while the photo screen covers it. The image slot is read only after
        // the resume below.
        controller.pause();
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, photoIntent).setup().get();
        clickAndIdle(select.findViewById(R.id.image_1));
        // Row 0 of the source pop-up leads to the gallery intent checked below.
        clickInRow(popupList(R.id.recycle_content), 0, R.id.linear_root);
        Intent gallery = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery answers with a file URI to a freshly written PNG.
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        // the uploaded address is loaded into the slot's image
        await("upload", () -> select.findViewById(R.id.image_1).getTag() != null);
        clickAndIdle(select.findViewById(R.id.button_submit));
        assertTrue(select.isFinishing());
        controller.resume();
        assertNotNull(photos.getImage(0));
        return photos.getImage(0);
    }

    private static File image() throws IOException {
        // A 40 × 30 PNG in a temporary file. PNG compression is lossless, so the quality argument
        // of 100 has no effect.
        File file = File.createTempFile("cow", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** types the text of detail row position */
    private static void detail(PublishProductActivity form, int position, String content) {
        RecyclerView details = form.findViewById(R.id.super_recycle);
        RecyclerView.Adapter adapter = details.getAdapter();
        // A fresh holder is created and bound for the position, so the text is set on a row view
        // even though the list was never laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(details, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        ((CustomTextView) holder.itemView.findViewById(R.id.text_1)).getRightView().setText(content);
    }

    private static View field(Activity activity, int id) {
        View view = activity.findViewById(id);
        // CustomTextView keeps its value and its click in the right view, so the test taps that
        // view. Other views are returned unchanged.
        return view instanceof CustomTextView ? ((CustomTextView) view).getRightView() : view;
    }

    private static RecyclerView popupList(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails fast if the last tap did not open a pop-up. Otherwise an older, closed pop-up
        // could be read by mistake.
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }
}
