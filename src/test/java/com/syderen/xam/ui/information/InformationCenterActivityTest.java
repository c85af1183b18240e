/*
 * Drives the news centre through the test backend: one tab per news type, each tab's list of items
 * newest first, paging and refresh, and the detail screen that renders an item's HTML. Each test
 * opens the activity through open, which waits for the type tabs, then reads pages from the
 * fragment manager in tab order. Lists fill asynchronously, so every read of rows waits for a
 * non-empty adapter first.
 */
package com.syderen.xam.ui.information;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资讯中心 */
public class InformationCenterActivityTest extends JobTestSupport {

    @Test
    public void aTabPerNewsTypeListsItsItemsAndTheDetailShowsTheHtml() {
        // An empty intent carries no tab position, so the first tab is current.
        InformationCenterActivity activity = open(new Intent());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // 编码 0 的类别才有标签(政策法规的编码是 1)
        assertEquals(Arrays.asList("行业资讯", "养殖技术"), allTexts(activity.findViewById(R.id.indicator)));
        // One fragment per tab, in the same order as the indicator texts, so index 0 is industry
        // news and 1 is breeding news.
        assertEquals(2, pages.size());

        RecyclerView industry = list(pages.get(0));
        await("industry news", () -> industry.getAdapter().getItemCount() > 0);
        // Each row reads as title, a bar, then date; the two industry items come newest first.
        assertEquals(Arrays.asList("本周活牛价格小幅上涨|2024-06-03", "肉羊出栏量同比增加|2024-06-01"), rows(industry));
        RecyclerView breeding = list(pages.get(1));
        await("breeding news", () -> breeding.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("夏季牛羊防暑要点|2024-06-02"), rows(breeding));

        // The click target is the row's inner layout rather than the item view itself.
        boundViewHolder(industry, 0).itemView.findViewById(R.id.relative).performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built here from that intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), next.getComponent().getClassName());
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, next).setup().get();
        assertEquals("本周活牛价格小幅上涨", ((TextView) detail.findViewById(R.id.tv_head)).getText().toString());
        TextView content = detail.findViewById(R.id.tv_content);
        // The HTML is rendered as styled text, so only the text of its first paragraph is checked,
        // not the markup.
        assertTrue(content.getText().toString().startsWith("本周各主要市场活牛成交价普遍上涨。"));
        ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // The rendered image keeps an absolute URL on the test backend as its source.
        assertEquals(backend.base() + "/files/news1.png", images[0].getSource());
    }

    @Test
    public void opensOnTheAskedTabAndAnEmptyTypeShowsTheEmptyPage() {
        // A third news type with code 0 and no items, so it gets a tab and an empty list.
        JsonObject type = new JsonObject();
        type.addProperty("name", "平台公告");
        type.addProperty("code", 0);
        backend.store().insert("cbConsultationType", type);

        // The pos extra picks the starting tab; 2 is the new third tab.
        InformationCenterActivity activity = open(new Intent().putExtra("pos", 2));
        assertEquals(Arrays.asList("行业资讯", "养殖技术", "平台公告"), allTexts(activity.findViewById(R.id.indicator)));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // findText fails at once if the empty-page text is missing, so the wait below only covers
        // it becoming visible.
        View empty = findText(activity.getSupportFragmentManager().getFragments().get(2).getView(), "暂无数据");
        await("empty page", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        // Eleven more breeding items, on consecutive days all older than the seeded breeding item,
        // giving twelve in that type.
        for (int i = 1; i <= 11; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("typeId", 2);
            row.addProperty("title", "养殖技术第" + i + "期");
            row.addProperty("content", "<p>第" + i + "期</p>");
            row.addProperty("creatorTime", String.format("2024-05-%02d 08:00:00", i));
            backend.store().insert("cbConsultation", row);
        }
        InformationCenterActivity activity = open(new Intent());
        Fragment page = activity.getSupportFragmentManager().getFragments().get(1);
        SuperRefreshRecyclerView swipe = page.getView().findViewById(R.id.super_recycle);
        RecyclerView breeding = list(page);
        await("first page", () -> breeding.getAdapter().getItemCount() > 0);
        // The first page holds 10 of the 12 items, so a further page exists.
        assertEquals(10, breeding.getAdapter().getItemCount());

        swipe.setLoadingMore(true);
        // The condition waits for any change from 10, so a wrong count still ends the wait and
        // fails the exact check below.
        await("second page", () -> breeding.getAdapter().getItemCount() != 10);
        assertEquals(12, breeding.getAdapter().getItemCount());
        assertEquals("夏季牛羊防暑要点|2024-06-02", rows(breeding).get(0));
        // Twelve rows after the second page: the seeded item first and issue 1, the oldest, last.
        assertEquals("养殖技术第1期|2024-05-01", rows(breeding).get(11));

        swipe.setRefreshing(true);
        // Refresh reloads from the first page, so the list drops back to 10 rather than growing.
        await("refreshed", () -> breeding.getAdapter().getItemCount() == 10);
        assertEquals("夏季牛羊防暑要点|2024-06-02", rows(breeding).get(0));
    }

    /** 打开资讯中心, 等类别标签出来 */
    private static InformationCenterActivity open(Intent intent) {
        InformationCenterActivity activity = Robolectric.buildActivity(InformationCenterActivity.class, intent).setup().get();
        // The pager's adapter is set only once the types have arrived; until then there are no
        // tabs or pages to read.
        await("types", () -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
        return activity;
    }

    private static RecyclerView list(Fragment page) {
        // The list sits inside the swipe layout, so it is found through that container.
        return findRecyclerView(page.getView().findViewById(R.id.super_recycle));
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is read through boundViewHolder, so rows outside the laid-out area are
            // included.
            View row = boundViewHolder(list, i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tv_left)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_right)).getText());
        }
        return rows;
    }

    private static View findText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collectTextViews(root, views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        // Throwing instead of returning null makes a missing text fail with its own message.
        throw new AssertionError("no view shows " + text);
    }
}
