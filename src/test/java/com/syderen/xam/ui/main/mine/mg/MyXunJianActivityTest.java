package com.syderen.xam.ui.main.mine.mg;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.mine.MinePageFragment;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J47: my inspection records, the date filter, one record's detail. */
public class MyXunJianActivityTest extends JobTestSupport {

    @Test
    public void myInspectionsAreListedFromTheMineMenuAndOneOpensWithItsSignature() {
        login(PERSON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        View mine = fragment(main, MinePageFragment.class).getView();
        clickRow(mine.findViewById(R.id.recycle_7), 8, R.id.linear);
        MyXunJianActivity list = startNext(main, MyXunJianActivity.class);
        RecyclerView rows = recycler(list);
        // only the logged-in customer's records, newest first
        await("my inspections", () -> texts(rows, R.id.project_tv).equals(Arrays.asList("防疫消毒", "饲草料储存", "圈舍卫生")));
        assertEquals(Arrays.asList("2024-07-02", "2024-06-12", "2024-06-03"), texts(rows, R.id.date_tv));
        assertEquals("王建国", text(rows, 0, R.id.name_tv));

        clickRow(rows, 0, R.id.linear_root);
        XunJianDetailActivity detail = startNext(list, XunJianDetailActivity.class);
        await("the record", () -> "防疫消毒".equals(right(detail, R.id.project_ctv)));
        assertEquals("王建国", right(detail, R.id.name_ctv));
        assertEquals("13800000001", right(detail, R.id.phone_ctv));
        assertEquals("消毒记录齐全。", right(detail, R.id.content_ctv));
        assertEquals("马巡检", right(detail, R.id.server_name_ctv));
        assertEquals("13900000012", right(detail, R.id.server_phone_ctv));
        assertEquals("2024-07-02", right(detail, R.id.date_ctv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.single_photo_image).getVisibility());
    }

    @Test
    public void theDateRangeFiltersUntilItIsResetAndARangeEndingBeforeItsStartIsRefused() {
        login(PERSON);
        MyXunJianActivity list = Robolectric.buildActivity(MyXunJianActivity.class).setup().get();
        RecyclerView rows = recycler(list);
        await("all", () -> rows.getAdapter().getItemCount() == 3);

        Dialog filter = openFilter(list);
        pickDate(box(filter, "结束日期"), 2024, 6, 1);
        pickDate(box(filter, "开始日期"), 2024, 6, 30);
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", box(filter, "开始日期").getText().toString());
        pickDate(box(filter, "结束日期"), 2024, 6, 30);
        pickDate(box(filter, "开始日期"), 2024, 6, 1);
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("June", () -> texts(rows, R.id.project_tv).equals(Arrays.asList("饲草料储存", "圈舍卫生")));

        // a new dialog submitted untouched reloads with the range kept; its reset clears it
        backend.store().insert("cbCustomerInspect", JsonParser.parseString("{customerId:1, customerName:'王建国',"
                + " projectName:'粪污处理', creatorTime:'2024-06-20 08:00:00'}").getAsJsonObject());
        openFilter(list).findViewById(R.id.search_filter_submit).performClick();
        await("still June", () -> texts(rows, R.id.project_tv).equals(Arrays.asList("粪污处理", "饲草料储存", "圈舍卫生")));
        filter = openFilter(list);
        filter.findViewById(R.id.search_filter_reset).performClick();
        filter.findViewById(R.id.search_filter_submit).performClick();
        await("all again", () -> rows.getAdapter().getItemCount() == 4);

        filter = openFilter(list);
        pickDate(box(filter, "开始日期"), 2024, 8, 1);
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
        return found.get(0);
    }

    private static void collect(View view, String hint, List<TextView> into) {
        if (view instanceof TextView && ((TextView) view).getHint() != null && hint.equals(((TextView) view).getHint().toString())) {
            into.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), hint, into);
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

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
