/*
 * Drives the search flow under Robolectric: a keyword typed on SearchActivity starts
 * SearchListActivity with the trimmed keyword in EXTRA_STRING and a mode in EXTRA_NUM, "0" from
 * the product tab and "1" from the company tab. Each list is then built from that very intent and
 * checked. Saved keywords are read back as chips, the children of the warp group in each tab's
 * fragment, after the search page is paused and resumed. The private helpers find a tab fragment,
 * read its chips and read the visible state text of a refreshable list.
 */
package com.syderen.xam.ui.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.company.CompanyMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Keywords kept on the device and shown as chips, product and company results for a keyword.
 */
public class SearchActivityTest extends JobTestSupport {

    @Test
    public void keywordIsSavedAndFindsProductsAndCompanies() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // The padding spaces are typed on purpose, since the started intent must carry the keyword
        // trimmed to 育肥.
        type(search, R.id.edit_search, " 育肥 ");
        click(search, R.id.search);
        Intent products = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("育肥", products.getStringExtra(XActivity.EXTRA_STRING));
        assertEquals("0", products.getStringExtra(XActivity.EXTRA_NUM));

        // The list activity is built from the intent the search page started, so it sees the same
        // extras a real launch would.
        SearchListActivity found = Robolectric.buildActivity(SearchListActivity.class, products).setup().get();
        assertEquals("搜索商品", ((TextView) found.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = findRecyclerView(found.findViewById(R.id.super_recycle));
        // Results come from the test backend, so the row count is checked through await before any
        // row text is read.
        await("results", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("育肥牛精饲料", "西门塔尔牛 育肥公牛"), columnTexts(list, R.id.tv_name_goods));
        // price: the first tap ascending, the second descending; default goes back to newest first
        assertEquals(Arrays.asList("育肥牛精饲料", "西门塔尔牛 育肥公牛"),
                columnTextsAfterReload(list, R.id.tv_name_goods, () -> click(found, R.id.linear_sort_price)));
        // The second tap on price flips the order: ascending gave 育肥牛精饲料 first, and descending
        // puts 西门塔尔牛 育肥公牛 first.
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛", "育肥牛精饲料"),
                columnTextsAfterReload(list, R.id.tv_name_goods, () -> click(found, R.id.linear_sort_price)));
        assertEquals(Arrays.asList("育肥牛精饲料", "西门塔尔牛 育肥公牛"),
                columnTextsAfterReload(list, R.id.tv_name_goods, () -> click(found, R.id.linear_sort_default)));

        // back on the search page the keyword is a chip on both tabs; a chip searches again
        controller.pause().resume();
        // Chips are read only after the pause and resume, so the tabs show the keyword that was
        // saved while the list ran.
        assertEquals(Collections.singletonList("育肥"), chips(search, SearchProductFragment.class));
        assertEquals(Collections.singletonList("育肥"), chips(search, SearchCompanyFragment.class));
        // A chip tapped on the product tab keeps the product mode, so EXTRA_NUM stays "0".
        chip(search, SearchProductFragment.class, 0).performClick();
        Intent again = shadowOf(search).getNextStartedActivity();
        assertEquals("育肥", again.getStringExtra(XActivity.EXTRA_STRING));
        assertEquals("0", again.getStringExtra(XActivity.EXTRA_NUM));

        // the company tab searches companies
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        // With the pager on position 1, the same search button now sends mode "1".
        type(search, R.id.edit_search, "草原");
        click(search, R.id.search);
        Intent companies = shadowOf(search).getNextStartedActivity();
        assertEquals("1", companies.getStringExtra(XActivity.EXTRA_NUM));
        SearchListActivity companyList = Robolectric.buildActivity(SearchListActivity.class, companies).setup().get();
        assertEquals("搜索企业", ((TextView) companyList.findViewById(R.id.tv_title)).getText().toString());
        // The company list hides the sort bar that the product list used.
        assertEquals(View.GONE, companyList.findViewById(R.id.linear_sort).getVisibility());
        RecyclerView rows = findRecyclerView(companyList.findViewById(R.id.super_recycle));
        await("companies", () -> rows.getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList("草原牧业有限公司"), columnTexts(rows, R.id.tv_1));
        // Only the first row's tv_3 is checked: the text starts with 主营业务: and joins its items
        // with a comma.
        assertEquals("主营业务:牛,羊", columnTexts(rows, R.id.tv_3).get(0));
        clickInRow(rows, 0, R.id.linear_root);
        Intent merchant = shadowOf(companyList).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), merchant.getComponent().getClassName());
        // Tapping a company row opens CompanyMainActivity, and the expected EXTRA_NUM there is
        // "4".
        assertEquals("4", merchant.getStringExtra(XActivity.EXTRA_NUM));
    }

    @Test
    public void emptyKeywordIsRefusedAndNothingFoundShowsEmpty() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A keyword of only spaces counts as empty: the toast appears and no activity starts.
        type(search, R.id.edit_search, "   ");
        click(search, R.id.search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // A freshly built SearchActivity shows no chip, which shows the blank keyword was not
        // saved.
        assertEquals(Collections.emptyList(), chips(Robolectric.buildActivity(SearchActivity.class).setup().get(),
                SearchProductFragment.class));

        // The list is launched by hand in mode "1" with a keyword for which the test backend
        // returns no company.
        Intent intent = new Intent(search, SearchListActivity.class);
        intent.putExtra(XActivity.EXTRA_STRING, "骆驼");
        intent.putExtra(XActivity.EXTRA_NUM, "1");
        SearchListActivity nothing = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        RecyclerView rows = findRecyclerView(nothing.findViewById(R.id.super_recycle));
        // The empty state is recognised when shownState returns 暂无数据, the text of the first
        // visible TextView child of super_recycle.
        await("empty page", () -> "暂无数据".equals(shownState(nothing.findViewById(R.id.super_recycle))));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void repeatedKeywordsShowOnceAndClearingEmptiesTheChips() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // 牛 is entered twice so that duplicate handling shows in the chips.
        for (String keyword : new String[]{"牛", "羊", "牛"}) {
            type(search, R.id.edit_search, keyword);
            click(search, R.id.search);
        }
        controller.pause().resume();
        // The repeat neither adds a chip nor moves 牛 ahead: chips keep first-entry order, 牛 then
        // 羊.
        assertEquals(Arrays.asList("牛", "羊"), chips(search, SearchProductFragment.class));

        // a chip on the company tab searches companies
        chip(search, SearchCompanyFragment.class, 1).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("羊", intent.getStringExtra(XActivity.EXTRA_STRING));
        // A chip on the company tab sends mode "1", even though both tabs show the same keyword
        // list.
        assertEquals("1", intent.getStringExtra(XActivity.EXTRA_NUM));

        // The delete button is pressed on the product tab only.
        fragment(search, SearchProductFragment.class).getView().findViewById(R.id.image_delete).performClick();
        assertEquals(Collections.emptyList(), chips(search, SearchProductFragment.class));
        // the saved keywords are gone for good
        SearchActivity reopened = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A new SearchActivity reads nothing back on either tab, so clearing from one tab removed
        // the keywords stored for both.
        assertEquals(Collections.emptyList(), chips(reopened, SearchProductFragment.class));
        assertEquals(Collections.emptyList(), chips(reopened, SearchCompanyFragment.class));
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager, or fails
     * the test with AssertionError when the tab is absent.
     */
    private static <T extends Fragment> T fragment(SearchActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Each child of warp is cast to TextView, so a chip of any other view type fails with
     * ClassCastException; an empty warp gives an empty list.
     */
    private static List<String> chips(SearchActivity activity, Class<? extends Fragment> type) {
        ViewGroup warp = fragment(activity, type).getView().findViewById(R.id.warp);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < warp.getChildCount(); i++) {
            result.add(((TextView) warp.getChildAt(i)).getText().toString());
        }
        return result;
    }

    /**
     * For an index out of range, getChildAt returns null, and the caller's performClick then
     * throws NullPointerException.
     */
    private static View chip(SearchActivity activity, Class<? extends Fragment> type, int index) {
        return ((ViewGroup) fragment(activity, type).getView().findViewById(R.id.warp)).getChildAt(index);
    }

    /** the text of the visible state page (empty, error) of a refreshable list, null when the list shows */
    private static String shownState(View view) {
        // The view must be a ViewGroup; only its direct children are scanned, and the first
        // visible TextView wins.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }
}
