/*
 * Tests the breeding-record list and detail. Both screens read the record kind from
 * SPConfig.MENU_TYPE and the owner from SPConfig.SELECTED_USER_ID, so openTile sets both before
 * any screen is built, and clearMenu resets them to -1 around each test. Records are inserted per
 * table with a customer id and key-value pairs. Filters come from the popup that tv_right opens,
 * and each check counts the list rows that remain.
 */
package com.syderen.xam.ui.pasture;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Breeding records: the list of the kind the mine tab's tile chose, its filters, one record.
 */
public class RecordListActivityTest extends JobTestSupport {

    /**
     * These statics outlive activities, so a value left by one test would pick the record kind for
     * the next.
     */
    @Before
    @After
    public void clearMenu() {
        SPConfig.MENU_TYPE = -1;
        SPConfig.SELECTED_USER_ID = -1;
    }

    @Test
    public void fatteningRecordsFilterByWeightAndDateAndOpen() {
        login(COMPANY);
        // Three weighings are for customer 4 and one is for customer 1. The COMPANY list must show
        // only the first three.
        record("cbCustomerLivestockFattening", 4, "weighingTime", "2024-05-01", "weighingWeight", 280, "earTag", "NM-1");
        record("cbCustomerLivestockFattening", 4, "weighingTime", "2024-06-01", "weighingWeight", 350, "earTag", "NM-2",
                "monthWeight", 35, "opName", "孙强");
        record("cbCustomerLivestockFattening", 4, "weighingTime", "2024-07-01", "weighingWeight", 390, "earTag", "NM-3");
        record("cbCustomerLivestockFattening", 1, "weighingTime", "2024-06-02", "weighingWeight", 360, "earTag", "NM-9");
        // Kind 6 gives the fattening list, as the title check below confirms.
        openTile(6);
        RecordListActivity screen = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        RecyclerView rows = directRecyclerViewInSuperRecycle(screen);
        assertEquals("育肥记录", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        await("the company's weighings", () -> rows.getAdapter().getItemCount() == 3);

        View filter = openFilter(screen);
        ((EditText) filter.findViewById(R.id.edit_range_start)).setText("300");
        ((EditText) filter.findViewById(R.id.edit_range_end)).setText("400");
        // The 300 to 400 range keeps 350 and 390 and drops 280, leaving 2 rows.
        filter.findViewById(R.id.tv_sure).performClick();
        await("300 to 400 kg", () -> rows.getAdapter().getItemCount() == 2);

        filter = openFilter(screen);
        DatePicker picker = filter.findViewById(R.id.date_picker);
        // Months are zero-based, so this sets 1 June and then 30 June. The picker writes only to
        // the date whose radio is checked, which is why start_date still reads "2024-6-1" after
        // end_date is checked.
        picker.updateDate(2024, 5, 1);
        ((RadioButton) filter.findViewById(R.id.end_date)).setChecked(true);
        picker.updateDate(2024, 5, 30);
        assertEquals("2024-6-1", ((RadioButton) filter.findViewById(R.id.start_date)).getText().toString());
        filter.findViewById(R.id.tv_sure).performClick();
        // Only NM-2, weighed on 1 June, falls inside June.
        await("June only", () -> rows.getAdapter().getItemCount() == 1);
        List<String> shown = visibleTexts(layOutWindow(screen));
        assertTrue(shown.toString(), shown.contains("耳标:NM-2"));
        assertTrue(shown.contains("称重时间:2024-06-01"));

        // The window is laid out again so the RecyclerView has child views to click.
        layOutWindow(screen);
        rows.getChildAt(0).findViewById(R.id.linear_root).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        await("the record", () -> !rightTextWithoutToast(detail, R.id.text_1).isEmpty());
        assertEquals("2024-06-01", rightTextWithoutToast(detail, R.id.text_1));
        assertEquals("350", rightTextWithoutToast(detail, R.id.text_3));
        assertEquals("35", rightTextWithoutToast(detail, R.id.text_4));
        assertEquals("孙强", rightTextWithoutToast(detail, R.id.text_5));
    }

    @Test
    public void inspectionRecordsFilterByStatusAndContent() {
        login(COMPANY);
        record("cbCustomerLivestockOthers", 4, "status", "正常", "content", "饮水正常", "opTime", "2024-06-01");
        record("cbCustomerLivestockOthers", 4, "status", "异常", "content", "采食减少", "opTime", "2024-06-02");
        record("cbCustomerLivestockOthers", 4, "status", "异常", "content", "饮水减少", "opTime", "2024-06-03");
        // Kind 7 is the inspection list. It has no numeric range, so that row of the filter is
        // hidden.
        openTile(7);
        RecordListActivity screen = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        RecyclerView rows = directRecyclerViewInSuperRecycle(screen);
        await("all inspections", () -> rows.getAdapter().getItemCount() == 3);

        View filter = openFilter(screen);
        assertEquals(View.GONE, filter.findViewById(R.id.linear_range).getVisibility());
        // Clicking a status applies it straight away, without tv_sure. Cancel then only closes the
        // popup.
        clickViewWithText(layOutScreen(filter), "异常");
        await("abnormal ones", () -> rows.getAdapter().getItemCount() == 2);
        filter.findViewById(R.id.tv_cancel).performClick();

        filter = openFilter(screen);
        ((EditText) filter.findViewById(R.id.edit_content)).setText("饮水");
        filter.findViewById(R.id.tv_sure).performClick();
        // Two records contain "饮水", but only one is also 异常. A single row means the status filter
        // was kept when the content filter was added.
        await("abnormal drinking", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(layOutWindow(screen)).contains("内容:饮水减少"));

        filter = openFilter(screen);
        // Reset drops both filters, bringing back all 3 rows.
        filter.findViewById(R.id.tv_reset).performClick();
        await("all again", () -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void eachKindShowsItsOwnDetailAndAnotherCustomersRecordIsRefused() {
        login(COMPANY);
        // One record of each kind for customer 4, plus a quarantine record for customer 1.
        int quarantine = record("cbCustomerLivestockQuarantine", 4, "quarantineDate", "2024-04-01", "name", "口蹄疫免疫",
                "medicineName", "口蹄疫疫苗");
        int breed = record("cbCustomerLivestockReproduction", 4, "fetalTimes", "2", "expectedDate", "2024-09-01",
                "reproductionStatus", "已配种");
        int treatment = record("cbCustomerLivestockTreatment", 4, "treatmentType", "消化道疾病", "outbreakDate", "2024-05-03",
                "veterinary", "赵医生");
        int theirs = record("cbCustomerLivestockQuarantine", 1, "quarantineDate", "2024-04-01", "name", "布病检疫");

        // Kinds 3, 4 and 5 open the quarantine, reproduction and treatment details, each with its
        // own field layout.
        openTile(3);
        RecordDetailActivity detail = detail(quarantine);
        assertEquals("口蹄疫免疫", rightTextWithoutToast(detail, R.id.text_2));
        assertEquals("口蹄疫疫苗", rightTextWithoutToast(detail, R.id.text_3));
        openTile(4);
        detail = detail(breed);
        assertEquals("2", rightTextWithoutToast(detail, R.id.text_1));
        assertEquals("已配种", rightTextWithoutToast(detail, R.id.text_9));
        assertEquals("2024-09-01", rightTextWithoutToast(detail, R.id.text_14));
        openTile(5);
        detail = detail(treatment);
        assertEquals("消化道疾病", rightTextWithoutToast(detail, R.id.text_1));
        assertEquals("赵医生", rightTextWithoutToast(detail, R.id.text_6));

        openTile(3);
        // As COMPANY, the record of customer 1 must not load, and the detail reports 数据不存在.
        Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("id", theirs)).setup();
        awaitToast("数据不存在");
    }

    /** as the mine tab's record tiles do before opening the list */
    private static void openTile(int type) {
        // The customer side is chosen with USER_CUSTONER, as the tiles do.
        SPConfig.MENU_TYPE = type;
        SPConfig.SELECTED_USER_ID = SPConfig.USER_CUSTONER;
    }

    private static RecordDetailActivity detail(int id) {
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("id", id)).setup().get();
        // text_1 is filled in by the load, so a non-empty value means the record has arrived.
        await("record " + id, () -> !rightTextWithoutToast(detail, R.id.text_1).isEmpty());
        return detail;
    }

    private static View openFilter(Activity screen) {
        click(screen, R.id.tv_right);
        // The filter popup is not part of the activity's views, so it is fetched as the
        // application's latest popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
