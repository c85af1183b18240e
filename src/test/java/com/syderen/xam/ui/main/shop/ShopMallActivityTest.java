package com.syderen.xam.ui.main.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18: one mall (tag from the extra) with sorting, the type filter pop-up, the name search and paging.
 */
public class ShopMallActivityTest extends JobTestSupport {

    @Test
    public void livestockMallSortsFiltersAndSearches() {
        ShopMallActivity mall = open("3");
        assertEquals("活畜商城", ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = recycler(mall.findViewById(R.id.super_recycle));
        await("mall products", () -> list.getAdapter().getItemCount() > 0);
        // tag 3 on sale: 1 and 3 (4 is off sale, 2 is feed, 5 is meat), newest id first
        assertEquals(Arrays.asList("小尾寒羊 母羊", "西门塔尔牛 育肥公牛"), names(list));

        // the first price tap sorts ascending, the second descending
        assertEquals(Arrays.asList("小尾寒羊 母羊", "西门塔尔牛 育肥公牛"),
                reload(list, R.id.tv_name_goods, () -> click(mall, R.id.linear_sort_price)));
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛", "小尾寒羊 母羊"),
                reload(list, R.id.tv_name_goods, () -> click(mall, R.id.linear_sort_price)));

        // filter pop-up: first-level "牛", then its second level "安格斯牛" (only an off-sale product)
        click(mall, R.id.linear_sort);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView first = pop.getContentView().findViewById(R.id.recycle_1);
        RecyclerView second = pop.getContentView().findViewById(R.id.recycle_2);
        await("first-level types", () -> first.getAdapter().getItemCount() == 3);
        // the pop-up first loads every second-level type; picking a type must not race that answer
        await("second-level types", () -> second.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("全部", "牛", "羊"), texts(first, R.id.check_box));
        assertEquals(Arrays.asList("全部", "西门塔尔牛", "安格斯牛"),
                reload(second, R.id.check_box, () -> clickRow(first, 1, R.id.linear_root)));
        await("filtered by 牛", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛"), names(list));
        assertEquals(Collections.emptyList(), reload(list, R.id.tv_name_goods, () -> clickRow(second, 2, R.id.linear_root)));
        // "全部" in each row lifts its filter again
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛"),
                reload(list, R.id.tv_name_goods, () -> clickRow(second, 0, R.id.linear_root)));
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛", "小尾寒羊 母羊"),
                reload(list, R.id.tv_name_goods, () -> clickRow(first, 0, R.id.linear_root)));

        // name search on the enter key; an empty search lists all again
        EditText search = mall.findViewById(R.id.edit_search);
        // the user has put the cursor into the field
        shadowOf(mall).setCurrentFocus(search);
        search.setText("寒羊");
        assertEquals(Arrays.asList("小尾寒羊 母羊"), reload(list, R.id.tv_name_goods,
                () -> search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))));
        search.setText("");
        assertEquals(Arrays.asList("西门塔尔牛 育肥公牛", "小尾寒羊 母羊"), reload(list, R.id.tv_name_goods,
                () -> search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))));
    }

    @Test
    public void pagesTenAtATimeAndRefreshStartsOver() {
        // twelve more feeds on sale: the feed mall then holds thirteen
        for (int i = 1; i <= 12; i++) {
            JsonObject row = backend.store().find("cbProduct", 2).deepCopy();
            row.remove("id");
            row.addProperty("name", "饲料" + i);
            backend.store().insert("cbProduct", row);
        }
        ShopMallActivity mall = open("2");
        assertEquals("农资商城", ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
        SuperRefreshRecyclerView view = mall.findViewById(R.id.super_recycle);
        RecyclerView list = recycler(view);
        await("first page", () -> list.getAdapter().getItemCount() == 10);

        view.setLoadingMore(true);
        await("second page", () -> list.getAdapter().getItemCount() == 13);
        assertEquals("育肥牛精饲料", names(list).get(12));

        view.setRefreshing(true);
        await("refreshed first page", () -> list.getAdapter().getItemCount() == 10);
        view.setLoadingMore(true);
        await("second page again", () -> list.getAdapter().getItemCount() == 13);

        // a product opens its detail page with its id
        clickRow(list, 12, R.id.linear_goods);
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", -1));
    }

    private static ShopMallActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallActivity.class);
        intent.putExtra(XActivity.EXTRA_STRING, tag);
        return Robolectric.buildActivity(ShopMallActivity.class, intent).setup().get();
    }

    /** runs the action and returns the rows' view-id texts once the list has been reloaded */
    private static List<String> reload(RecyclerView list, int id, Runnable action) {
        final int[] changes = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        list.getAdapter().registerAdapterDataObserver(observer);
        try {
            action.run();
            await("list reloaded", () -> changes[0] > 0);
        } finally {
            list.getAdapter().unregisterAdapterDataObserver(observer);
        }
        return texts(list, id);
    }

    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.tv_name_goods);
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the text of view id in each row, bound through the list's own adapter */
    @SuppressWarnings("unchecked")
    private static List<String> texts(RecyclerView list, int id) {
        List<String> result = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            result.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static void clickRow(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
