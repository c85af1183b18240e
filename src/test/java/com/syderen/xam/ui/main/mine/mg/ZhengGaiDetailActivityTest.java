/*
 * Drives the rectification-record screens with Robolectric against the test backend. The history
 * list of a plan item is opened, refreshed after a record is inserted into the store, and one row
 * is opened read-only. A new record is added through the add mode with a status, two dates, a
 * description and a drawn signature, then checked in the store and on the served file. Submits
 * without a date or signature are refused. chooseStatus, sign and addNew drive the add screen.
 * saved and the RECORD table tie the screen to what the backend stored.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.mine.MinePageFragment;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rectification records of a plan item, one record read-only, a new record with its signature.
 */
public class ZhengGaiDetailActivityTest extends JobTestSupport {
    /**
     * Backend store table for rectification records. The tests insert into it, count it and search
     * it by description.
     */
    private static final String RECORD = "cbCustomerRectifyInfoRecord";

    @Test
    public void anItemsHistoryListsItsRecordsRefreshesWithoutDoublingAndOneOpensReadOnly() {
        login(PERSON);
        // The plan detail is opened directly with id 1 instead of through the mine menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YangZhiJianYiDetailActivity.class).putExtra("id", 1);
        YangZhiJianYiDetailActivity plan = Robolectric.buildActivity(YangZhiJianYiDetailActivity.class, intent).setup().get();
        LinearLayout items = plan.findViewById(R.id.plan_content);
        await("the plan's items", () -> items.getChildCount() == 2);
        // The first item's history link. Its screen title is the item's title with a suffix added.
        items.getChildAt(0).findViewById(R.id.history_tv).performClick();
        ZhengGaiHistoryActivity history = startNextActivity(plan, ZhengGaiHistoryActivity.class);
        assertEquals("圈舍卫生记录", ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = recycler(history);
        // The two records of this item are listed newest first by date.
        await("its records", () -> columnTexts(rows, R.id.date_tv).equals(Arrays.asList("2024-06-18", "2024-06-10")));
        assertEquals(Arrays.asList("整改完成", "整改中"), columnTexts(rows, R.id.status_tv));

        // A third record for the same ids, dated 2024-06-19 with status 2, is stored behind the
        // open screen's back, so only a refresh can show it.
        backend.store().insert(RECORD, JsonParser.parseString("{customerId:1, infoId:1, rectifyId:1, projectId:1, status:2,"
                + " rectifyDate:'2024-06-19', rectifyLastDate:'2024-06-20', description:'逾期未完成消毒。',"
                + " signUrl:'/files/record_sign9.png', creatorTime:'2024-06-21 09:00:00'}").getAsJsonObject());
        ((SuperRefreshRecyclerView) history.findViewById(R.id.rv)).setRefreshing(true);
        await("refreshed", () -> columnTexts(rows, R.id.date_tv).equals(Arrays.asList("2024-06-19", "2024-06-18", "2024-06-10")));

        clickInRow(rows, 0, R.id.linear_root);
        ZhengGaiDetailActivity detail = startNextActivity(history, ZhengGaiDetailActivity.class);
        // Row 0 is now the inserted record, and its description shows in the amount row.
        await("the record", () -> "逾期未完成消毒。".equals(rightText(detail, R.id.amount_ctv)));
        assertEquals("详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The stored status 2 is displayed as the failed state.
        assertEquals("整改失败", rightText(detail, R.id.status_ctv));
        assertEquals("2024-06-19", rightText(detail, R.id.date_ctv));
        assertEquals("2024-06-20", rightText(detail, R.id.dealLine_ctv));
        // The creator time is shown in full, with its time of day.
        assertEquals("2024-06-21 09:00:00", rightText(detail, R.id.doDate_ctv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.single_photo_image).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.submit_tv).getVisibility());
        // The latest dialog is noted before the taps. Any dialog a tap opened would replace it and
        // fail assertSame.
        Dialog before = ShadowDialog.getLatestDialog();
        rightViewOf(detail, R.id.status_ctv).performClick();
        rightViewOf(detail, R.id.date_ctv).performClick();
        detail.findViewById(R.id.single_photo_image).performClick();
        assertSame("read-only rows open nothing", before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewRecordAddedFromAnItemsHistoryIsSignedUploadedAndListedThere() throws Exception {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // Row 7 of the mine menu opens the plan list.
        clickInRow(shownFragment(main, MinePageFragment.class).getView().findViewById(R.id.recycle_7), 7, R.id.linear);
        MyYangZhiPlanActivity plans = startNextActivity(main, MyYangZhiPlanActivity.class);
        RecyclerView planRows = recyclerViewInSuperRecycle(plans);
        await("my plans", () -> planRows.getAdapter().getItemCount() == 2);
        clickInRow(planRows, 1, R.id.linear_root);
        YangZhiJianYiDetailActivity plan = startNextActivity(plans, YangZhiJianYiDetailActivity.class);
        LinearLayout items = plan.findViewById(R.id.plan_content);
        await("the plan's items", () -> items.getChildCount() == 2);
        items.getChildAt(0).findViewById(R.id.history_tv).performClick();
        // A controller is kept, not only the activity, so the history's lifecycle can be driven by
        // hand below.
        ActivityController<ZhengGaiHistoryActivity> history = startNextActivityController(plan, ZhengGaiHistoryActivity.class);
        RecyclerView rows = recycler(history.get());
        await("its records", () -> rows.getAdapter().getItemCount() == 2);

        // The title bar's right text is the add button on this screen.
        assertEquals("新增", textOf(history.get(), R.id.tv_right));
        click(history.get(), R.id.tv_right);
        // The history is paused and stopped before the add screen is taken, so the later restart,
        // start and resume replay a return to it.
        history.pause().stop();
        ZhengGaiDetailActivity add = startNextActivity(history.get(), ZhengGaiDetailActivity.class);
        assertEquals("新增整改建议", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        chooseStatus(add, "整改完成");
        // Rectify date June 25 and deadline June 30, so the deadline is not before the date.
        pickDateFromField(rightViewOf(add, R.id.date_ctv), 2024, 6, 25);
        pickDateFromField(rightViewOf(add, R.id.dealLine_ctv), 2024, 6, 30);
        rightViewOf(add, R.id.amount_ctv).setText("补齐免疫，消毒记录已建立。");
        // A submit without a signature is refused, as the last test shows, so signing comes before
        // submitting.
        sign(add);
        click(add, R.id.submit_tv);
        awaitToast("添加成功");
        // A successful add finishes the add screen.
        assertTrue(add.isFinishing());

        // back on the item's history, the new record is listed first
        history.restart().start().resume();
        // The new record dated 2024-06-25 is listed above the earlier 2024-06-18 and 2024-06-10.
        await("the new record", () -> columnTexts(rows, R.id.date_tv).equals(Arrays.asList("2024-06-25", "2024-06-18", "2024-06-10")));
        assertEquals("整改完成", columnTexts(rows, R.id.status_tv).get(0));
        // The stored row is found by its description text, which no other record uses. Its signUrl
        // must be a server path under /files/.
        String signUrl = saved("补齐免疫，消毒记录已建立。").get("signUrl").getAsString();
        assertTrue(signUrl, signUrl.startsWith("/files/"));
        // The signature is fetched by joining the backend base with the stored path. Its first
        // four bytes must match the PNG file signature.
        try (InputStream in = new URL(backend.base() + signUrl).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        }
    }

    @Test
    public void withoutADateOrASignatureTheRecordIsRefusedAndTheScreenStays() {
        login(PERSON);
        // Add mode opened directly for item 1, skipping the list screens.
        ZhengGaiDetailActivity add = addNew();
        chooseStatus(add, "整改中");
        rightViewOf(add, R.id.amount_ctv).setText("未填日期");
        // No date is picked yet, so this refusal names the missing rectify date before any
        // signature check.
        click(add, R.id.submit_tv);
        awaitToast("整改日期不能为空");
        assertFalse(add.isFinishing());

        pickDateFromField(rightViewOf(add, R.id.date_ctv), 2024, 6, 25);
        pickDateFromField(rightViewOf(add, R.id.dealLine_ctv), 2024, 6, 30);
        // the signature pad cancelled: still no signature
        add.findViewById(R.id.single_photo_hint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        click(add, R.id.submit_tv);
        awaitToast("请先签字确认");
        assertFalse(add.isFinishing());
        // The table must still hold 3 rows after both refusals, so neither submit stored a record.
        assertEquals(3, backend.store().table(RECORD).size());
    }

    // --- screens

    /** the add mode, as an item's history starts it for plan item 1 */
    private static ZhengGaiDetailActivity addNew() {
        // TYPE_ADD_NEW with id 1 opens the add mode. The submit button must be visible here,
        // unlike the read-only detail where it is gone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengGaiDetailActivity.class)
                .putExtra("type", ZhengGaiDetailActivity.TYPE_ADD_NEW).putExtra("id", 1);
        ZhengGaiDetailActivity add = Robolectric.buildActivity(ZhengGaiDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, add.findViewById(R.id.submit_tv).getVisibility());
        return add;
    }

    private static void chooseStatus(ZhengGaiDetailActivity add, String status) {
        rightViewOf(add, R.id.status_ctv).performClick();
        // Idling the main looper lets the bottom select dialog show before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup options = dialog.findViewById(R.id.bottom_select_list);
        // Each option whose text equals the status is clicked. The checks after it expect the
        // choice copied into the status row and the dialog closed.
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            if (option instanceof TextView && status.equals(((TextView) option).getText().toString())) {
                option.performClick();
            }
        }
        assertEquals(status, rightText(add, R.id.status_ctv));
        assertFalse(dialog.isShowing());
    }

    /** draws a stroke on the signature pad and confirms; waits for the uploaded signature to show */
    private static void sign(ZhengGaiDetailActivity add) {
        add.findViewById(R.id.single_photo_hint).performClick();
        ShadowLooper.idleMainLooper();
        Dialog pad = ShadowDialog.getLatestDialog();
        View draw = pad.findViewById(R.id.customDrawView);
        // One stroke: down at (10,10), a move to (60,40) 10 ms later, and up at (120,30) at 20 ms,
        // all sharing the down time t.
        long t = SystemClock.uptimeMillis();
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 30, 0));
        pad.findViewById(R.id.submit).performClick();
        // Waiting for both the pad to close and the image to show covers the upload finishing, not
        // just the tap.
        await("signature uploaded", () -> !pad.isShowing()
                && add.findViewById(R.id.single_photo_image).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the first stored row whose description matches, or null. Rows without a description
     * are skipped, since get() would give null and getAsString() would then throw.
     */
    private JsonObject saved(String description) {
        for (JsonObject row : backend.store().table(RECORD)) {
            if (row.has("description") && description.equals(row.get("description").getAsString())) {
                return row;
            }
        }
        return null;
    }

    private static RecyclerView recycler(Activity activity) {
        // The rv view wraps the list, so the RecyclerView inside it is found by type.
        return findViewOfType(activity.findViewById(R.id.rv), RecyclerView.class);
    }
}
