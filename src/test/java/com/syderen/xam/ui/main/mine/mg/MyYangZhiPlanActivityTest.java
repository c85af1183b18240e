/*
 * Drives the breeding-plan screens with Robolectric against the test backend. The first test goes
 * from the mine menu to the plan list, into one plan, and onto an item's history link. The second
 * works the filter dialog's status options and deadline range, then the list's search box. The
 * helpers find dialog views by shown text (item, collect) or by hint (hinted, collectHinted),
 * because the options and date boxes are reached that way instead of by id. search types into the
 * box, sends Enter and idles the main looper.
 */
package com.syderen.xam.ui.main.mine.mg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.customViews.DoubleScoreTextView;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.mine.MinePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My breeding plan suggestions, their filters, one plan with its items. */
public class MyYangZhiPlanActivityTest extends JobTestSupport {

    @Test
    public void myPlansAreListedFromTheMineMenuAndOneShowsItsItemsLinkedToTheirHistory() {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        View mine = shownFragment(main, MinePageFragment.class).getView();
        // Row 7 of the mine menu opens the plan list, one row above the inspection entry used
        // elsewhere.
        clickInRow(mine.findViewById(R.id.recycle_7), 7, R.id.linear);
        MyYangZhiPlanActivity list = startNextActivity(main, MyYangZhiPlanActivity.class);
        RecyclerView rows = recyclerViewInSuperRecycle(list);
        await("my plans", () -> columnTexts(rows, R.id.status).equals(Arrays.asList("整改完成", "整改中")));
        // The row's DoubleScoreTextView holds its two dates in children 0 and 2. Child 1 is not
        // read.
        DoubleScoreTextView dates = boundRowView(rows, 1).findViewById(R.id.double_ctv);
        assertEquals("2024-06-05", ((TextView) dates.getChildAt(0)).getText().toString());
        assertEquals("2024-06-30", ((TextView) dates.getChildAt(2)).getText().toString());

        clickInRow(rows, 1, R.id.linear_root);
        YangZhiJianYiDetailActivity detail = startNextActivity(list, YangZhiJianYiDetailActivity.class);
        LinearLayout items = detail.findViewById(R.id.plan_content);
        // The plan fills in after it opens, so its code is awaited before the other rows are read
        // directly.
        await("the plan", () -> "YZJY20240605001".equals(rightText(detail, R.id.code_ctv)));
        assertEquals("整改中", rightText(detail, R.id.status_ctv));
        assertEquals("王建国", rightText(detail, R.id.name_ctv));
        assertEquals("陈巡检", rightText(detail, R.id.server_name_ctv));
        // Each plan item is inflated as one child of plan_content, so the child count is the item
        // count.
        assertEquals(2, items.getChildCount());
        assertEquals("圈舍卫生", ((TextView) items.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("补齐口蹄疫免疫，建立消毒记录。",
                ((TextView) items.getChildAt(1).findViewById(R.id.suggestion_tv)).getText().toString());

        // The second item's history link starts the history screen. The intent is checked for 2 in
        // id_info, 1 in id_r and the title it passes on.
        items.getChildAt(1).findViewById(R.id.history_tv).performClick();
        Intent history = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZhengGaiHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(2, history.getIntExtra("id_info", -1));
        assertEquals(1, history.getIntExtra("id_r", -1));
        assertEquals("防疫消毒", history.getStringExtra("title"));
    }

    @Test
    public void statusSearchAndDeadlineFiltersNarrowTheList() {
        login(PERSON);
        MyYangZhiPlanActivity list = Robolectric.buildActivity(MyYangZhiPlanActivity.class).setup().get();
        RecyclerView rows = recyclerViewInSuperRecycle(list);
        await("all", () -> rows.getAdapter().getItemCount() == 2);

        Dialog filter = openFilter(list);
        // Picking one status and submitting leaves only the plan in that status.
        item(filter, "整改中").performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("in progress", () -> columnTexts(rows, R.id.status).equals(Arrays.asList("整改中")));
        // deadline (second date range) in July, no status picked in this dialog: all statuses
        filter = openFilter(list);
        // Both date ranges carry the same hints, so index 1 of the layout-ordered matches is the
        // start box of the second range.
        pickDateFromField(hinted(filter, "开始日期").get(1), 2024, 7, 1);
        filter.findViewById(R.id.search_filter_submit).performClick();
        // A deadline from July 1 keeps only the completed plan. The in-progress plan's second
        // date, 2024-06-30 as read in the first test, is before it.
        await("deadline from July", () -> columnTexts(rows, R.id.status).equals(Arrays.asList("整改完成")));
        filter = openFilter(list);
        // Reset clears the deadline set above, and submitting brings both plans back.
        filter.findViewById(R.id.search_filter_reset).performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("any deadline", () -> rows.getAdapter().getItemCount() == 2);
        // tapping the chosen status again takes the choice back: all statuses
        filter = openFilter(list);
        item(filter, "整改中").performClick();
        item(filter, "整改中").performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("all statuses", () -> rows.getAdapter().getItemCount() == 2);

        // another customer's phone finds none of mine; an empty search lists all again
        search(list, "13800000002");
        await("nothing", () -> rows.getAdapter().getItemCount() == 0);
        // A single space is searched as if empty and lists both plans.
        search(list, " ");
        await("all again", () -> rows.getAdapter().getItemCount() == 2);
    }

    // --- screens

    private static void search(Activity list, String text) {
        EditText edit = list.findViewById(R.id.edit_search);
        edit.setText(text);
        // The box is made the activity's current focus before Enter is sent to it. The main looper
        // is then idled so the work posted by the search runs before the caller waits.
        shadowOf(list).setCurrentFocus(edit);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    private static Dialog openFilter(Activity list) {
        click(list, R.id.linear_sort);
        // Returns whichever dialog was shown last. Unlike the inspection test's helper, it does
        // not check for the submit button.
        return ShadowDialog.getLatestDialog();
    }

    /** the option of the filter dialog with this text */
    private static TextView item(Dialog dialog, String text) {
        List<TextView> found = new ArrayList<>();
        // get(0) takes the first matching view in layout order and throws
        // IndexOutOfBoundsException when none match.
        collect(dialog.findViewById(R.id.search_filter_content), text, found);
        return found.get(0);
    }

    private static void collect(View view, String text, List<TextView> into) {
        // Options match on their shown text, not on a hint, so the label must be equal in full.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            into.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, into);
        }
    }

    /** the date boxes of the filter dialog showing this hint, in order */
    private static List<TextView> hinted(Dialog dialog, String hint) {
        List<TextView> found = new ArrayList<>();
        // Unlike item, every match is returned, so callers can choose one range's box by index.
        collectHinted(dialog.findViewById(R.id.search_filter_content), hint, found);
        return found;
    }

    private static void collectHinted(View view, String hint, List<TextView> into) {
        // The null check comes first because getHint() is null for views without a hint.
        if (view instanceof TextView && ((TextView) view).getHint() != null && hint.equals(((TextView) view).getHint().toString())) {
            into.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectHinted(((ViewGroup) view).getChildAt(i), hint, into);
        }
    }
}
