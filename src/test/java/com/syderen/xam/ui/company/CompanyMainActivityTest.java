package com.syderen.xam.ui.company;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: the merchant's page (details, products, contacts) and favouriting the merchant.
 */
public class CompanyMainActivityTest extends JobTestSupport {

    @Test
    public void merchantPageShowsDetailsProductsContactsAndFavourite() {
        login(PERSON);
        CompanyMainActivity company = open(4);
        assertEquals("商家类型:养殖场", text(company, R.id.tv_2));
        assertEquals("主营业务:牛,羊", text(company, R.id.tv_3));
        assertEquals("收藏商家", text(company, R.id.tv_collection));

        View detail = fragment(company, CompanyDetailFragment.class).getView();
        assertEquals("91130700MA0000004X", right(detail, R.id.text_3));
        assertEquals("养殖场", right(detail, R.id.text_7));
        assertEquals("孙强", right(detail, R.id.text_9));
        assertEquals("肉牛、肉羊养殖与销售", right(detail, R.id.text_10));
        View connect = fragment(company, CompanyConnectFragment.class).getView();
        assertEquals("孙强", right(connect, R.id.text_1));
        assertEquals("13800000004", right(connect, R.id.text_2));
        assertEquals("河北省", right(connect, R.id.text_5));

        // its products on sale, newest first; the sort pop-up filters by purpose
        RecyclerView products = recycler(fragment(company, CompanyShopFragment.class).getView());
        await("merchant products", () -> products.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("小尾寒羊 母羊", "育肥牛精饲料", "西门塔尔牛 育肥公牛"), texts(products, R.id.tv_name_goods));
        ((ViewPager) company.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, company.findViewById(R.id.tv_sort).getVisibility());
        click(company, R.id.tv_sort);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView purposes = pop.getContentView().findViewById(R.id.recycle_content);
        assertEquals(Arrays.asList("全部", "租赁商品", "出售商品", "服务商品"), texts(purposes, R.id.tv_content));
        assertEquals(Arrays.asList("育肥牛精饲料", "西门塔尔牛 育肥公牛"),
                reload(products, R.id.tv_name_goods, () -> clickRow(purposes, 2, R.id.linear_root)));
        clickRow(products, 0, R.id.linear_goods);
        Intent product = shadowOf(company).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(2, product.getIntExtra("id", -1));

        // favourite on, still on when the page opens again, then off
        click(company, R.id.tv_collection);
        await("favourite on", () -> "已收藏".equals(text(company, R.id.tv_collection)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        CompanyMainActivity again = open(4);
        assertEquals("已收藏", text(again, R.id.tv_collection));
        click(again, R.id.tv_collection);
        await("favourite off", () -> "收藏商家".equals(text(again, R.id.tv_collection)));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteNeedsLoginAndOnlyCompaniesHaveAPage() {
        CompanyMainActivity company = open(4);
        click(company, R.id.tv_collection);
        awaitToast("请先登录");
        assertEquals("收藏商家", text(company, R.id.tv_collection));

        // seed user 1 is a person: no merchant page, the header stays empty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMainActivity.class);
        intent.putExtra(XActivity.EXTRA_NUM, "1");
        CompanyMainActivity person = Robolectric.buildActivity(CompanyMainActivity.class, intent).setup().get();
        awaitToast("商家不存在");
        assertEquals("", text(person, R.id.tv_1));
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

    private static CompanyMainActivity open(int customerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMainActivity.class);
        intent.putExtra(XActivity.EXTRA_STRING, "");
        intent.putExtra(XActivity.EXTRA_NUM, customerId + "");
        CompanyMainActivity company = Robolectric.buildActivity(CompanyMainActivity.class, intent).setup().get();
        await("merchant " + customerId, () -> text(company, R.id.tv_1).length() > 0);
        assertEquals("草原牧业旗舰店", text(company, R.id.tv_1));
        return company;
    }

    private static String text(XActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String right(View root, int id) {
        return ((CustomTextView) root.findViewById(id)).getRightText(false);
    }

    private static <T extends Fragment> T fragment(CompanyMainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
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
