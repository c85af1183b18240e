/*
 * Robolectric tests that drive the home tab of MainActivity against the backend that
 * JobTestSupport supplies, seeding rows with backend.store() before the screen loads or before a
 * refresh. Each test starts with openHome. It waits until the news, price, banner and notice data
 * are shown, then drains every activity started during launch, so each later
 * getNextStartedActivity call sees only what the test's own clicks started. Assertions read
 * adapter counts, bound row texts, toasts and the component and extras of started intents. Scanner
 * results are fed back through scanned, which needs the request intent captured from the scan
 * click.
 */
package com.syderen.xam.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.hybrid.hx_home.HuoXuShiChangHomeActivity;
import com.syderen.xam.ui.hybrid.hx_zhifu.HuoXuShiChangZhiFuActivity;
import com.syderen.xam.ui.information.InformationCenterActivity;
import com.syderen.xam.ui.information.InformationDetailActivity;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.hall.HallCenterActivity;
import com.syderen.xam.ui.main.shop.ShopMallActivity;
import com.syderen.xam.ui.order.PayScanActivity;
import com.syderen.xam.ui.personal.MessageCenterActivity;
import com.syderen.xam.ui.publish.PublishSACSelectedActivity;
import com.syderen.xam.ui.vet.VetListActivity;
import com.syderen.xam.utils.EncryptUtils;
import com.wang.rollviewpager.RollPagerView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;
import com.wang.swipelayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 首页 */
public class HomePageFragmentTest extends JobTestSupport {

    @Test
    public void homeTabShowsStandInDataAndPullToRefreshReloads() {
        MainActivity main = openHome();
        RecyclerView news = main.findViewById(R.id.super_recycle);
        RecyclerView prices = main.findViewById(R.id.animal_recycle);

        RollPagerView roll = main.findViewById(R.id.roll_pager);
        // The banners sit in a LoopPagerAdapter inside the RollPagerView's first child ViewPager.
        // getRealCount gives the number of banners behind the looping pages, here the two seeded
        // ones.
        assertEquals(2, ((LoopPagerAdapter) ((ViewPager) roll.getChildAt(0)).getAdapter()).getRealCount());
        assertEquals("公告:平台端午节期间正常营业", ((TextView) main.findViewById(R.id.tv_notice)).getText().toString());
        // The menu grid holds ten entries; the menu test maps indexes 0 to 8 to screens and index
        // 9 to publishing.
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.menu_recycle)).getAdapter().getItemCount());

        // 今日价格: 第一个一级分类(牛)下的二级分类, 今天/昨天/涨幅
        assertEquals(Arrays.asList("牛", "羊"), allTexts(main.findViewById(R.id.indicator)));
        // Each row reads name|today|yesterday|change. The change is (today − yesterday) /
        // yesterday: (35.00 − 34.60) / 34.60 ≈ 1.16%.
        assertEquals(Arrays.asList("西门塔尔牛|35.00|34.60|1.16%", "安格斯牛|36.40|35.80|1.68%"), priceRowTexts(prices));
        // Choosing another top-level type reloads the list asynchronously, so the test polls until
        // the first row's name changes before it compares the rows.
        clickFirstTextViewShowing(main.findViewById(R.id.indicator), "羊");
        await("sheep prices", () -> textInRow(prices, 0, R.id.tv_1).equals("小尾寒羊"));
        // Prices can fall: (30.60 − 31.00) / 31.00 ≈ −1.29%.
        assertEquals(Arrays.asList("小尾寒羊|28.90|28.50|1.40%", "杜泊羊|30.60|31.00|-1.29%"), priceRowTexts(prices));

        // 资讯: 编码 0 的类别, 新的在前
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals("行业资讯", textInRow(news, 0, R.id.tv_1));
        assertEquals("本周活牛价格小幅上涨", textInRow(news, 0, R.id.tv_2));
        assertEquals("夏季牛羊防暑要点", textInRow(news, 1, R.id.tv_2));

        // The row is added after the first load, so it can only appear if the pull to refresh
        // really asks the backend again. Its time is the newest, so it lands at index 0 and the
        // count goes from 3 to 4.
        addNews(1, "新发布的行情", "2024-06-10 09:00:00");
        ((SwipeToLoadLayout) main.findViewById(R.id.swipe_to_load)).setRefreshing(true);
        await("refreshed news", () -> news.getAdapter().getItemCount() == 4);
        assertEquals("新发布的行情", textInRow(news, 0, R.id.tv_2));

        // 点资讯打开详情, 点类别名打开资讯中心
        clickRow(news, 1, R.id.linear_root);
        // getNextStartedActivity removes the intent it returns, so each call checks only the start
        // caused by the click just before it.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("本周活牛价格小幅上涨", detail.getStringExtra("title"));
        // The same row has two targets: the whole row opens the detail, while the category label
        // inside it opens the centre.
        clickRow(news, 1, R.id.tv_1);
        Intent center = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationCenterActivity.class.getName(), center.getComponent().getClassName());

        // The price block header leads to the full price screen tested in PriceCenterActivityTest.
        main.findViewById(R.id.relative_animals).performClick();
        assertEquals(PriceCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadMoreAppendsTheNextNewsPage() {
        // Nine older rows of another type are added to the three seeded ones, making twelve. The
        // first page shows ten, so load more must add exactly two. The list is newest first, so
        // item 1, which has the earliest time, ends at index 11.
        for (int i = 1; i <= 9; i++) {
            addNews(2, "养殖技术第" + i + "期", "2024-05-0" + i + " 08:00:00");
        }
        MainActivity main = openHome();
        RecyclerView news = main.findViewById(R.id.super_recycle);
        assertEquals(10, news.getAdapter().getItemCount());

        ((SwipeToLoadLayout) main.findViewById(R.id.swipe_to_load)).setLoadingMore(true);
        // The wait is for any change away from 10; the exact count is asserted after it, so a
        // wrong count fails on the assertion instead of timing out.
        await("page 2", () -> news.getAdapter().getItemCount() != 10);
        assertEquals(12, news.getAdapter().getItemCount());
        assertEquals("本周活牛价格小幅上涨", textInRow(news, 0, R.id.tv_2));
        assertEquals("养殖技术第1期", textInRow(news, 11, R.id.tv_2));
    }

    @Test
    public void aFailedRefreshEndsSoTheNextPullReloads() throws Exception {
        MainActivity main = openHome();
        RecyclerView news = main.findViewById(R.id.super_recycle);
        SwipeToLoadLayout swipe = main.findViewById(R.id.swipe_to_load);
        // The port is the text after the last colon of backend.base(). Restarting on the same port
        // keeps the address the app already uses.
        int port = Integer.parseInt(backend.base().substring(backend.base().lastIndexOf(':') + 1));

        // With the backend down, the refresh fails with the timeout toast. The second
        // setRefreshing(true) then only reloads if the failed refresh ended the refreshing state.
        backend.stop();
        swipe.setRefreshing(true);
        awaitToast("请求超时,请重试");

        backend.start(port);
        addNews(1, "新发布的行情", "2024-06-10 09:00:00");
        swipe.setRefreshing(true);
        await("reloaded news", () -> news.getAdapter().getItemCount() == 4);
        assertEquals("新发布的行情", textInRow(news, 0, R.id.tv_2));
    }

    @Test
    public void bannerAndNoticeOpenTheirLinksOnlyWhenTheyHaveOne() {
        // Adds a third banner with a link. The assertions below find it at real index 0, while the
        // seeded banner at index 1 has no link and starts nothing.
        backend.store().insert("cbAdGraph", json("{\"position\":1,\"sort\":0,\"status\":1,"
                + "\"picUrl\":\"/files/banner0.png\",\"hrefUrl\":\"http://example.com/ad\"}"));
        MainActivity main = openHome();
        RollPagerView roll = main.findViewById(R.id.roll_pager);
        LoopPagerAdapter adapter = (LoopPagerAdapter) ((ViewPager) roll.getChildAt(0)).getAdapter();
        assertEquals(3, adapter.getRealCount());

        ((View) adapter.instantiateItem(new FrameLayout(main), 1)).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        ((View) adapter.instantiateItem(new FrameLayout(main), 0)).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BSWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen is opened with type 12 and the banner's hrefUrl as its url.
        assertEquals(12, web.getIntExtra("type", 0));
        assertEquals("http://example.com/ad", web.getStringExtra("url"));

        // The seeded notice has no link, so tapping it starts nothing.
        main.findViewById(R.id.tv_notice).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuEntriesOpenTheirScreensAndPublishAsksForLoginAndApproval() {
        MainActivity main = openHome();
        RecyclerView menu = main.findViewById(R.id.menu_recycle);
        // Each row lists the screen class, the expected EXTRA_STRING and the expected EXTRA_NUM.
        // An empty string means the extra is present but empty; null means getStringExtra finds no
        // such extra.
        Object[][] expected = {
                {HallCenterActivity.class, "", "1"}, {HallCenterActivity.class, "", "2"}, {HallCenterActivity.class, "", "0"},
                {ShopMallActivity.class, "3", ""}, {ShopMallActivity.class, "2", ""}, {ShopMallActivity.class, "4", ""},
                {ShopMallActivity.class, "1", ""}, {VetListActivity.class, null, null}, {HuoXuShiChangHomeActivity.class, null, null}};
        for (int i = 0; i < expected.length; i++) {
            clickRow(menu, i, R.id.linear);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][1], intent.getStringExtra(XActivity.EXTRA_STRING));
            assertEquals(expected[i][2], intent.getStringExtra(XActivity.EXTRA_NUM));
        }

        // Logged out, both publishing and the message icon go to LoginActivity.
        clickRow(menu, 9, R.id.linear);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.relative_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // This account is logged in but its information is incomplete or not approved, so
        // publishing shows a toast and starts nothing.
        login("13800000002");
        clickRow(menu, 9, R.id.linear);
        assertEquals("您还未完善信息或者信息审核未通过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The approved person account may publish, and the screen is opened with EXTRA_STRING "1".
        login(PERSON);
        clickRow(menu, 9, R.id.linear);
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishSACSelectedActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1", publish.getStringExtra(XActivity.EXTRA_STRING));
        main.findViewById(R.id.relative_message).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanEntryStartsTheScannerAndTheResultOpensTheMatchingPage() throws Exception {
        MainActivity main = openHome();
        // The scan icon starts the scanner for a result with the integrator's request code.
        main.findViewById(R.id.head_left_iv).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // The same start is also taken off the plain started list, so later checks see only what a
        // scan result starts.
        shadowOf(main).getNextStartedActivity();

        // An "HXDD," code scanned while logged out sends the user to LoginActivity.
        scanned(main, scan.intent, "HXDD,A17");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Plain text that is not a pay code is rejected with a toast.
        scanned(main, scan.intent, "not a pay code");
        assertEquals("扫描的二维码不正确", ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the next assertion can only pass if the second rejection
        // shows its own toast.
        ShadowToast.reset();
        // Encrypted with the same key as the accepted code below, but with its fields in another
        // order, the code is still rejected and nothing starts.
        scanned(main, scan.intent, EncryptUtils.encrypt("13800000004,孙强", "bjdfmdkjyxgs"));
        assertEquals("扫描的二维码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // An accepted pay code opens PayScanActivity, which receives the whole encrypted string,
        // not its decoded fields.
        String payCode = EncryptUtils.encrypt("4,孙强,13800000004", "bjdfmdkjyxgs");
        scanned(main, scan.intent, payCode);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayScanActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(payCode, pay.getStringExtra(XActivity.EXTRA_STRING));

        // Once logged in, the same "HXDD," code opens the market payment page, with the text after
        // the comma passed as the "HXDD" extra.
        login(PERSON);
        scanned(main, scan.intent, "HXDD,A17");
        Intent huoxu = shadowOf(main).getNextStartedActivity();
        assertEquals(HuoXuShiChangZhiFuActivity.class.getName(), huoxu.getComponent().getClassName());
        assertEquals("A17", huoxu.getStringExtra("HXDD"));
    }

    /** 打开 MainActivity(首页是第一个标签), 等首页的数据都到了 */
    private MainActivity openHome() {
        // setup() takes the activity through create, start and resume; the home tab is the first
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = main.findViewById(R.id.super_recycle);
        RecyclerView prices = main.findViewById(R.id.animal_recycle);
        RollPagerView roll = main.findViewById(R.id.roll_pager);
        TextView notice = main.findViewById(R.id.tv_notice);
        // Every home source must have arrived: news rows, price rows, a banner adapter and a
        // non-empty notice.
        await("home data", () -> news.getAdapter().getItemCount() > 0 && prices.getAdapter().getItemCount() > 0
                && ((ViewPager) roll.getChildAt(0)).getAdapter() != null && notice.getText().length() > 0);
        // Drains every launch-time start; an empty body is enough because each call removes one
        // intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 启动时打开的页面不算
        }
        return main;
    }

    /**
     * Stores one news row in "cbConsultation". The content is the title wrapped in a paragraph
     * tag, and time sets where the row sorts in the newest-first list.
     */
    private void addNews(int typeId, String title, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("typeId", typeId);
        row.addProperty("title", title);
        row.addProperty("content", "<p>" + title + "</p>");
        row.addProperty("creatorTime", time);
        backend.store().insert("cbConsultation", row);
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** 扫码界面带着内容返回 */
    private static void scanned(Activity main, Intent request, String contents) {
        // Builds the scanner's OK result with the text under Intents.Scan.RESULT and delivers it
        // for the given request intent, as if the scan screen had returned.
        Intent result = new Intent();
        result.putExtra(Intents.Scan.RESULT, contents);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
    }

    /**
     * Looks up the view holder bound at that position, then clicks the child with the given id
     * inside its item view.
     */
    private static void clickRow(RecyclerView list, int position, int id) {
        boundViewHolder(list, position).itemView.findViewById(id).performClick();
    }
}
