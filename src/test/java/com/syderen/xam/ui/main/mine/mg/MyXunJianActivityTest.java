/*
 * Drives the inspection-record screens with Robolectric against the test backend. The first test
 * goes from the main screen's mine tab to the record list, then into one record. The second works
 * the date-range filter dialog. Both log in first and read rows and fields through JobTestSupport
 * helpers, awaiting each load before plain assertions follow. openFilter, box and collect reach
 * the filter dialog and pick its date boxes by the hint they show instead of by id.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.mine.MinePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** My inspection records, the date filter, one record's detail. */
public class MyXunJianActivityTest extends JobTestSupport {

    @Test
    public void myInspectionsAreListedFromTheMineMenuAndOneOpensWithItsSignature() {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        View mine = shownFragment(main, MinePageFragment.class).getView();
        // Row 8 of the mine menu is the entry whose inner linear view opens the inspection list.
        // The next activity started from main is taken as that list.
        clickInRow(mine.findViewById(R.id.recycle_7), 8, R.id.linear);
        MyXunJianActivity list = startNextActivity(main, MyXunJianActivity.class);
        RecyclerView rows = recyclerViewInSuperRecycle(list);
        // only the logged-in customer's records, newest first
        await("my inspections", () -> columnTexts(rows, R.id.project_tv).equals(Arrays.asList("防疫消毒", "饲草料储存", "圈舍卫生")));
        // Dates are read in the same row order as the project names, so each date pairs with the
        // name above it.
        assertEquals(Arrays.asList("2024-07-02", "2024-06-12", "2024-06-03"), columnTexts(rows, R.id.date_tv));
        assertEquals("王建国", textInRow(rows, 0, R.id.name_tv));

        clickInRow(rows, 0, R.id.linear_root);
        XunJianDetailActivity detail = startNextActivity(list, XunJianDetailActivity.class);
        // The detail fills in after it opens, so the first field is awaited and the rest are then
        // read directly.
        await("the record", () -> "防疫消毒".equals(rightText(detail, R.id.project_ctv)));
        assertEquals("王建国", rightText(detail, R.id.name_ctv));
        assertEquals("13800000001", rightText(detail, R.id.phone_ctv));
        assertEquals("消毒记录齐全。", rightText(detail, R.id.content_ctv));
        assertEquals("马巡检", rightText(detail, R.id.server_name_ctv));
        assertEquals("13900000012", rightText(detail, R.id.server_phone_ctv));
        assertEquals("2024-07-02", rightText(detail, R.id.date_ctv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.single_photo_image).getVisibility());
    }

    @Test
    public void theDateRangeFiltersUntilItIsResetAndARangeEndingBeforeItsStartIsRefused() {
        login(PERSON);
        MyXunJianActivity list = Robolectric.buildActivity(MyXunJianActivity.class).setup().get();
        RecyclerView rows = recyclerViewInSuperRecycle(list);
        await("all", () -> rows.getAdapter().getItemCount() == 3);

        Dialog filter = openFilter(list);
        // The end is set first to June 1, so picking June 30 as the start puts the start after the
        // end. The dialog refuses it with a toast and leaves the start box empty.
        pickDateFromField(box(filter, "结束日期"), 2024, 6, 1);
        pickDateFromField(box(filter, "开始日期"), 2024, 6, 30);
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", box(filter, "开始日期").getText().toString());
        // With the end at June 30 and the start at June 1, only the two June records pass. The one
        // dated 2024-07-02 falls outside.
        pickDateFromField(box(filter, "结束日期"), 2024, 6, 30);
        pickDateFromField(box(filter, "开始日期"), 2024, 6, 1);
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("June", () -> columnTexts(rows, R.id.project_tv).equals(Arrays.asList("饲草料储存", "圈舍卫生")));

        // a new dialog submitted untouched reloads with the range kept; its reset clears it
        backend.store().insert("cbCustomerInspect", JsonParser.parseString("{customerId:1, customerName:'王建国',"
                + " projectName:'粪污处理', creatorTime:'2024-06-20 08:00:00'}").getAsJsonObject());
        // The record just inserted is dated 2024-06-20. Submitting a fresh dialog unchanged still
        // filters to June, so it joins the list while July stays out.
        openFilter(list).findViewById(R.id.search_filter_submit).performClick();
        await("still June", () -> columnTexts(rows, R.id.project_tv).equals(Arrays.asList("粪污处理", "饲草料储存", "圈舍卫生")));
        filter = openFilter(list);
        filter.findViewById(R.id.search_filter_reset).performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        // Four rows means the three records listed at the start plus the inserted one.
        await("all again", () -> rows.getAdapter().getItemCount() == 4);

        filter = openFilter(list);
        // A start of August 1 with no end leaves nothing, since the newest record is dated
        // 2024-07-02.
        pickDateFromField(box(filter, "开始日期"), 2024, 8, 1);
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("none", () -> rows.getAdapter().getItemCount() == 0);
    }

    // --- screens

    private static Dialog openFilter(Activity list) {
        click(list, R.id.linear_sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.search_filter_submit));
        return dialog;
    }

    /** the date box of the filter dialog showing this hint */
    private static TextView box(Dialog dialog, String hint) {
        List<TextView> found = new ArrayList<>();
        collect(dialog.findViewById(R.id.search_filter_content), hint, found);
        // found.get(0) throws IndexOutOfBoundsException when no view carries the hint, so the test
        // fails at the lookup.
        return found.get(0);
    }

    private static void collect(View view, String hint, List<TextView> into) {
        // The null check comes first because getHint() is null for views with no hint, and
        // toString() on it would throw.
        if (view instanceof TextView && ((TextView) view).getHint() != null && hint.equals(((TextView) view).getHint().toString())) {
            into.add((TextView) view);
        }
        // Depth-first and pre-order: a group is checked before its children, so matches come out
        // in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), hint, into);
        }
    }
}
