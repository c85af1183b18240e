/*
 * Robolectric tests of PriceCenterActivity, whose two fragment pages show live animal prices and
 * slaughter prices. Each page has a tab strip of top-level types, a price list of their sub-types
 * and a line chart with the daily prices of one sub-type. The tests wait for the asynchronous
 * answers, then compare rows through priceRowTexts, and chart data through points and labels,
 * which flatten the first line and the bottom axis into strings. The second test seeds extra
 * sub-types to check the change column when yesterday's price or both prices are missing.
 */
package com.syderen.xam.ui.main.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 交易价格 */
public class PriceCenterActivityTest extends JobTestSupport {

    @Test
    public void pricesAndTrendFollowTheChosenType() {
        PriceCenterActivity activity = Robolectric.buildActivity(PriceCenterActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The first fragment is the live page and the second the meat page.
        assertEquals(2, pages.size());
        View live = pages.get(0).getView();
        RecyclerView prices = live.findViewById(R.id.animal_recycle);
        LineChartView chart = live.findViewById(R.id.line_chart);
        // The wait covers both the list and the chart, since each is filled by its own answer.
        await("live prices and trend", () -> prices.getAdapter().getItemCount() > 0 && points(chart).size() > 0);

        assertEquals("活畜交易价格", ((TextView) live.findViewById(R.id.tv)).getText().toString());
        assertEquals(Arrays.asList("牛", "羊"), allTexts(live.findViewById(R.id.indicator)));
        assertEquals(Arrays.asList("西门塔尔牛|35.00|34.60|1.16%", "安格斯牛|36.40|35.80|1.68%"), priceRowTexts(prices));
        // 走势: 第一个二级分类(西门塔尔牛)每天的价格, 横轴是月-日
        assertEquals(Arrays.asList("0:34.2", "1:34.6", "2:35.0"), points(chart));
        // The labels are month-day and line up one for one with the point x indexes 0, 1 and 2.
        assertEquals(Arrays.asList("06-04", "06-05", "06-06"), labels(chart));

        clickFirstTextViewShowing(live.findViewById(R.id.indicator), "羊");
        // After switching to sheep, the chart holds two points, one for each day the first sheep
        // sub-type has a price.
        await("sheep", () -> points(chart).size() == 2 && textInRow(prices, 0, R.id.tv_1).equals("小尾寒羊"));
        assertEquals(Arrays.asList("小尾寒羊|28.90|28.50|1.40%", "杜泊羊|30.60|31.00|-1.29%"), priceRowTexts(prices));
        assertEquals(Arrays.asList("0:28.5", "1:28.9"), points(chart));

        // 选另一个二级分类看它的走势
        live.findViewById(R.id.linear_sort).performClick();
        PopupWindow picker = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView choices = picker.getContentView().findViewById(R.id.recycle_content);
        assertEquals(Arrays.asList("小尾寒羊", "杜泊羊"), Arrays.asList(textInRow(choices, 0, R.id.tv_content), textInRow(choices, 1, R.id.tv_content)));
        // Choosing the second entry redraws the chart for that sub-type only, so both the points
        // and the labels change.
        boundViewHolder(choices, 1).itemView.findViewById(R.id.linear_root).performClick();
        await("trend of 杜泊羊", () -> points(chart).equals(Arrays.asList("0:31.0", "1:30.6")));
        assertEquals(Arrays.asList("06-05", "06-06"), labels(chart));

        View meat = pages.get(1).getView();
        RecyclerView meatPrices = meat.findViewById(R.id.animal_recycle);
        await("meat prices", () -> meatPrices.getAdapter().getItemCount() > 0);
        assertEquals("屠宰收购价格", ((TextView) meat.findViewById(R.id.tv)).getText().toString());
        // (71.50 − 72.00) / 72.00 ≈ −0.69%, shown with its sign.
        assertEquals(Arrays.asList("鲜牛肉|71.50|72.00|-0.69%"), priceRowTexts(meatPrices));
        assertEquals(Arrays.asList("0:72.0", "1:71.5"), points((LineChartView) meat.findViewById(R.id.line_chart)));
    }

    @Test
    public void changeIsAHundredPercentWithoutYesterdaysPriceAndFlatWithoutAny() {
        // One new sub-type has only today's price and the other has no price at all; both come
        // after the seeded rows.
        JsonObject calf = type("牛犊");
        type("牦牛");
        JsonObject price = new JsonObject();
        price.addProperty("typeId", calf.get("id").getAsInt());
        price.addProperty("priceDate", "2024-06-06");
        price.addProperty("price", 20.5);
        backend.store().insert("cbBasePriceTrend", price);

        PriceCenterActivity activity = Robolectric.buildActivity(PriceCenterActivity.class).setup().get();
        RecyclerView prices = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.animal_recycle);
        await("prices", () -> prices.getAdapter().getItemCount() > 0);
        // With no price yesterday, the change is shown as 100.00%, and with no prices at all as
        // 0.00%. Missing prices read as 0.00.
        assertEquals(Arrays.asList("西门塔尔牛|35.00|34.60|1.16%", "安格斯牛|36.40|35.80|1.68%",
                "牛犊|20.50|0.00|100.00%", "牦牛|0.00|0.00|0.00%"), priceRowTexts(prices));
    }

    /** 牛(id 1)下新的二级分类 */
    private JsonObject type(String name) {
        JsonObject type = new JsonObject();
        type.addProperty("name", name);
        type.addProperty("tagCode", "3");
        type.addProperty("parentId", 1);
        return backend.store().insert("cbProductType", type);
    }

    /**
     * Reads only the first line of the chart. Each point becomes "x:y", with x cut to an int and y
     * left as a float, for example "0:34.2".
     */
    private static List<String> points(LineChartView chart) {
        List<String> out = new ArrayList<>();
        LineChartData data = chart.getLineChartData();
        for (PointValue value : data.getLines().get(0).getValues()) {
            out.add((int) value.getX() + ":" + value.getY());
        }
        return out;
    }

    /**
     * Turns each bottom-axis value's label chars back into a String, in axis order.
     */
    private static List<String> labels(LineChartView chart) {
        List<String> out = new ArrayList<>();
        for (AxisValue value : chart.getLineChartData().getAxisXBottom().getValues()) {
            out.add(new String(value.getLabelAsChars()));
        }
        return out;
    }
}
