/*
 * Drives the record tabs for one ear tag: the livestock detail's header action opens
 * OriginsCenterActivity, whose pager holds an OriginsRecordListFragment per record kind, told
 * apart by a "type" argument of 3 to 6. Records are stored for customer 4; the quarantine row with
 * a different ear tag must not be listed, so the tabs show 1, 1, 0 and 2 rows. A filter popup with
 * a lower bound of 350 keeps only the 360 weighing on the last tab and leaves the others as they
 * were, and clicking that row opens its RecordDetailActivity. The helpers find a tab's fragment
 * and the RecyclerView nested in its layout, lay views out at a fixed size so rows exist, and
 * gather the text views' contents.
 */
package com.syderen.xam.ui.pasture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.views.CustomTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record tabs of one ear tag, opened from the livestock detail.
 */
public class OriginsCenterActivityTest extends JobTestSupport {

    /**
     * Runs before and after each test to reset the static fields these screens set, so no
     * livestock, menu type or selected user carries over to another test.
     */
    @Before
    @After
    public void clearScreens() {
        PastureDetailNewActivity.sLivestockVoBean = null;
        SPConfig.MENU_TYPE = -1;
        SPConfig.SELECTED_USER_ID = -1;
    }

    @Test
    public void detailOpensTheTabsOfItsEarTagWhichFilterAndOpenARecord() {
        login(COMPANY);
        JsonObject animal = new JsonObject();
        animal.addProperty("customerId", 4);
        animal.addProperty("earTag", "NM-0100");
        animal.addProperty("typeId", 1);
        animal.addProperty("rootTypeId", 4);
        animal.addProperty("status", 0);
        // The inserted animal's id is what the detail screen loads; -1 stands for no id in the
        // insert's answer.
        int id = Store.intOf(backend.store().insert("cbBaseLivestock", animal), "id", -1);
        record("cbCustomerLivestockQuarantine", 4, "quarantineDate", "2024-04-01", "name", "口蹄疫免疫");
        // This quarantine record has another ear tag, so the quarantine tab lists only the one
        // before it.
        record("cbCustomerLivestockQuarantine", 4, "quarantineDate", "2024-04-02", "name", "布病检疫", "earTag", "NM-0200");
        record("cbCustomerLivestockReproduction", 4, "expectedDate", "2024-09-01", "reproductionStatus", "已配种");
        record("cbCustomerLivestockFattening", 4, "weighingTime", "2024-05-01", "weighingWeight", 300);
        // Its id is kept so the opened record can be matched to the heavier weighing.
        int heavy = record("cbCustomerLivestockFattening", 4, "weighingTime", "2024-06-01", "weighingWeight", 360);

        PastureDetailNewActivity detail = Robolectric.buildActivity(PastureDetailNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PastureDetailNewActivity.class).putExtra("id", id)).setup().get();
        // The detail publishes the loaded animal in a static field, and the header action is
        // clicked only after it is set.
        await("detail", () -> PastureDetailNewActivity.sLivestockVoBean != null);
        click(detail, R.id.tv_right);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OriginsCenterActivity.class.getName(), next.getComponent().getClassName());
        OriginsCenterActivity center = Robolectric.buildActivity(OriginsCenterActivity.class, next).setup().get();
        layout(center);
        ViewPager pager = center.findViewById(R.id.viewpager);
        // Types 3 to 6 are the quarantine, reproduction, an empty kind and fattening tabs; the two
        // weighings make 2 rows on type 6.
        await("the four tabs loaded", () -> rows(center, 3) == 1 && rows(center, 4) == 1 && rows(center, 5) == 0
                && rows(center, 6) == 2);

        // each tab title names the records its page holds
        List<String> shown = texts(layout(center));
        assertEquals(0, pager.getCurrentItem());
        // The quarantine tab title must come before the reproduction one in that order.
        assertTrue(shown.toString(), shown.indexOf("免疫与检疫管理") < shown.indexOf("繁育管理"));
        assertTrue(shown.contains("名称:口蹄疫免疫"));
        assertTrue(shown.contains("繁殖状态:已配种"));

        // Page index 3 is the fourth tab, type 6, and the header action opens the filter for the
        // page shown.
        pager.setCurrentItem(3);
        click(center, R.id.tv_right);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // This tab's filter has a visible range row; a lower bound of 350 keeps 360 and drops 300.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.linear_range).getVisibility());
        ((EditText) filter.findViewById(R.id.edit_range_start)).setText("350");
        filter.findViewById(R.id.tv_sure).performClick();
        await("the heavier weighing", () -> rows(center, 6) == 1);
        // The filter narrows only the current tab: the quarantine tab still shows its one row.
        assertEquals(1, rows(center, 3));

        // The list is laid out so its first row exists; that row is the 360 weighing left by the
        // filter.
        layoutList(center, 6).getChildAt(0).findViewById(R.id.linear_root).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        // The row opens the record detail with the id of the stored record it shows.
        assertEquals(heavy, open.getIntExtra("id", -1));
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        await("the record", () -> !((CustomTextView) record.findViewById(R.id.text_3)).getRightText(false).isEmpty());
        assertEquals("360", ((CustomTextView) record.findViewById(R.id.text_3)).getRightText(false));
        assertEquals("2024-06-01", ((CustomTextView) record.findViewById(R.id.text_1)).getRightText(false));
    }

    private static OriginsRecordListFragment tab(OriginsCenterActivity center, int type) {
        for (Fragment fragment : center.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by their "type" argument rather than by position.
            if (fragment instanceof OriginsRecordListFragment && fragment.getArguments().getInt("type") == type) {
                return (OriginsRecordListFragment) fragment;
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private static RecyclerView list(OriginsCenterActivity center, int type) {
        // super_recycle's first child is a wrapper whose children include the RecyclerView; the
        // first RecyclerView found is returned.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) tab(center, type).getView().findViewById(R.id.super_recycle)).getChildAt(0);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    private static int rows(OriginsCenterActivity center, int type) {
        return list(center, type).getAdapter().getItemCount();
    }

    private static RecyclerView layoutList(OriginsCenterActivity center, int type) {
        RecyclerView list = list(center, type);
        // Measured and laid out at 1080 by 1500 so it creates row views that getChildAt can
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        return list;
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The whole window is laid out at 1080 by 1920, then the main looper drained so posted
        // updates show up before texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return root;
    }

    /**
     * Walks the tree depth first, adding each TextView's trimmed text before its children's;
     * visibility is not checked.
     */
    private static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        if (root instanceof TextView) {
            result.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }
}
