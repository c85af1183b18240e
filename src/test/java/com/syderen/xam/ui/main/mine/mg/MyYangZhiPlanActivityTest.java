package com.syderen.xam.ui.main.mine.mg;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J48: my breeding plan suggestions, their filters, one plan with its items. */
public class MyYangZhiPlanActivityTest extends JobTestSupport {

    @Test
    public void myPlansAreListedFromTheMineMenuAndOneShowsItsItemsLinkedToTheirHistory() {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        View mine = fragment(main, MinePageFragment.class).getView();
        clickRow(mine.findViewById(R.id.recycle_7), 7, R.id.linear);
        MyYangZhiPlanActivity list = startNext(main, MyYangZhiPlanActivity.class);
        RecyclerView rows = recycler(list);
        await("my plans", () -> texts(rows, R.id.status).equals(Arrays.asList("整改完成", "整改中")));
        DoubleScoreTextView dates = row(rows, 1).findViewById(R.id.double_ctv);
        assertEquals("2024-06-05", ((TextView) dates.getChildAt(0)).getText().toString());
        assertEquals("2024-06-30", ((TextView) dates.getChildAt(2)).getText().toString());

        clickRow(rows, 1, R.id.linear_root);
        YangZhiJianYiDetailActivity detail = startNext(list, YangZhiJianYiDetailActivity.class);
        LinearLayout items = detail.findViewById(R.id.plan_content);
        await("the plan", () -> "YZJY20240605001".equals(right(detail, R.id.code_ctv)));
        assertEquals("整改中", right(detail, R.id.status_ctv));
        assertEquals("王建国", right(detail, R.id.name_ctv));
        assertEquals("陈巡检", right(detail, R.id.server_name_ctv));
        assertEquals(2, items.getChildCount());
        assertEquals("圈舍卫生", ((TextView) items.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("补齐口蹄疫免疫，建立消毒记录。",
                ((TextView) items.getChildAt(1).findViewById(R.id.suggestion_tv)).getText().toString());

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
        RecyclerView rows = recycler(list);
        await("all", () -> rows.getAdapter().getItemCount() == 2);

        Dialog filter = openFilter(list);
        item(filter, "整改中").performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("in progress", () -> texts(rows, R.id.status).equals(Arrays.asList("整改中")));
        // tapping the chosen status again takes the choice back: all statuses
        filter = openFilter(list);
        item(filter, "整改中").performClick();
        item(filter, "整改中").performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("all statuses", () -> rows.getAdapter().getItemCount() == 2);
        // deadline (second date range) in July
        filter = openFilter(list);
        pickDate(hinted(filter, "开始日期").get(1), 2024, 7, 1);
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("deadline from July", () -> texts(rows, R.id.status).equals(Arrays.asList("整改完成")));
        filter = openFilter(list);
        filter.findViewById(R.id.search_filter_reset).performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("any deadline", () -> rows.getAdapter().getItemCount() == 2);

        // another customer's phone finds none of mine; an empty search lists all again
        search(list, "13800000002");
        await("nothing", () -> rows.getAdapter().getItemCount() == 0);
        search(list, " ");
        await("all again", () -> rows.getAdapter().getItemCount() == 2);
    }

    // --- screens

    private static void search(Activity list, String text) {
        EditText edit = list.findViewById(R.id.edit_search);
        edit.setText(text);
        shadowOf(list).setCurrentFocus(edit);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    private static Dialog openFilter(Activity list) {
        click(list, R.id.linear_sort);
        return ShadowDialog.getLatestDialog();
    }

    /** the option of the filter dialog with this text */
    private static TextView item(Dialog dialog, String text) {
        List<TextView> found = new ArrayList<>();
        collect(dialog.findViewById(R.id.search_filter_content), text, found);
        return found.get(0);
    }

    private static void collect(View view, String text, List<TextView> into) {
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
        collectHinted(dialog.findViewById(R.id.search_filter_content), hint, found);
        return found;
    }

    private static void collectHinted(View view, String hint, List<TextView> into) {
        if (view instanceof TextView && ((TextView) view).getHint() != null && hint.equals(((TextView) view).getHint().toString())) {
            into.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectHinted(((ViewGroup) view).getChildAt(i), hint, into);
        }
    }

    /** taps the box and sets the date in the picker it opens (month 1-12) */
    private static void pickDate(TextView box, int year, int month, int day) {
        box.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String right(Activity activity, int id) {
        return ((CustomTextView) activity.findViewById(id)).getRightView().getText().toString();
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView recycler(Activity activity) {
        return find(activity.findViewById(R.id.super_recycle), RecyclerView.class);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
