/*
 * Exercises the vet list, a vet's detail with her answers, and the profile page, plus paging,
 * filtering and sorting with vets added to the backend store. The list opens sorted by praise and
 * switches to default order through linear_sort_default. Either order pages ten at a time through
 * loadMore, and changing the order restarts at page 1. Detail and profile screens are reached by
 * clicking rows and views and are picked up with startNextActivity.
 */
package com.syderen.xam.ui.vet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.login.LoginActivity;
import com.syderen.xam.ui.setting.QuestionDetailActivity;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vet list (by praise or default order, paged), a vet's answers, their profile page. */
public class VetListActivityTest extends JobTestSupport {

    @Test
    public void vetListOpensAVetsAnswersAndProfile() {
        VetListActivity vets = Robolectric.buildActivity(VetListActivity.class).setup().get();
        RecyclerView list = recyclerViewInSuperRecycle(vets);
        // opens in praise order: 周慧 has one praised answer
        await("vets by praise", () -> columnTexts(list, R.id.tv_name).equals(Arrays.asList("周慧", "刘志远")));
        // tv_praise shows each vet's praise count: one for the first vet, none for the second.
        assertEquals(Arrays.asList("1", "0"), columnTexts(list, R.id.tv_praise));
        assertEquals("包头市畜牧工作站", textInRow(list, 0, R.id.tv_business));
        click(vets, R.id.linear_sort_default);
        await("vets in default order", () -> columnTexts(list, R.id.tv_name).equals(Arrays.asList("刘志远", "周慧")));

        // Row 1 in default order is the same vet who led the praise order.
        clickInRow(list, 1, R.id.linear_root);
        VetDetailActivity detail = startNextActivity(vets, VetDetailActivity.class);
        assertEquals("周慧", textOf(detail, R.id.tv_name));
        assertEquals("畜牧师", textOf(detail, R.id.tv_2));
        assertEquals("包头市畜牧工作站", textOf(detail, R.id.tv_business));
        // One answer and one praise, matching the single row in her answer list.
        assertEquals("1", textOf(detail, R.id.tv_num));
        assertEquals("1", textOf(detail, R.id.tv_praise));
        RecyclerView answers = recyclerViewInSuperRecycle(detail);
        await("her answers", () -> columnTexts(answers, R.id.tv_1).equals(Arrays.asList("牛犊腹泻怎么办")));
        assertTrue(textInRow(answers, 0, R.id.tv_2).startsWith("先补液防脱水"));
        assertEquals("提问人:赵敏", textInRow(answers, 0, R.id.tv_3));
        assertEquals("2024-06-05", textInRow(answers, 0, R.id.tv_4));

        // the answer opens its public detail
        clickInRow(answers, 0, R.id.linear_root);
        QuestionDetailActivity question = startNextActivity(detail, QuestionDetailActivity.class);
        await("question", () -> "牛犊腹泻怎么办".equals(textOf(question, R.id.tv_title_question)));
        assertEquals("已回答", textOf(question, R.id.tv_status));
        RecyclerView replies = question.findViewById(R.id.super_recycle);
        assertEquals(Arrays.asList("畜牧师:周慧"), columnTexts(replies, R.id.tv_answer));

        // the head opens the profile page
        click(detail, R.id.image_left);
        MedicalPageActivity page = startNextActivity(detail, MedicalPageActivity.class);
        await("profile", () -> "周慧".equals(trimmedRightText(page, R.id.text_1)));
        assertEquals("硕士", trimmedRightText(page, R.id.text_2));
        assertEquals("饲料营养师", trimmedRightText(page, R.id.text_3));
        // The identity number and phone come back masked; the unfocusable field below shows the
        // profile is read-only.
        assertEquals("1502**********1234", trimmedRightText(page, R.id.text_31));
        assertEquals("138****0006", trimmedRightText(page, R.id.text_4));
        assertEquals("包头市畜牧工作站", trimmedRightText(page, R.id.text_6));
        assertEquals("内蒙古自治区包头市昆都仑区", trimmedRightText(page, R.id.text_8));
        assertEquals("畜牧师", trimmedRightText(page, R.id.text_9));
        assertTrue(!((CustomTextView) page.findViewById(R.id.text_1)).getRightView().isFocusable());
    }

    @Test
    public void onlyCompletedVetsArePagedTenAtATimeInTheChosenOrder() {
        // a person and a vet who has not completed the profile are not listed
        vet("未认证畜牧师", 0);
        for (int i = 1; i <= 10; i++) {
            vet("畜牧师" + i, 1);
        }
        // Three praises put this new vet ahead of the seed's vet with one and the one with none.
        praise(backend.store().first("cbCustomer", "name", "畜牧师10"), 3);
        VetListActivity vets = Robolectric.buildActivity(VetListActivity.class).setup().get();
        RecyclerView list = recyclerViewInSuperRecycle(vets);
        // There are 12 listed vets, the seed's two plus the ten with status 1, so page 1 holds 10
        // and page 2 the last 2.
        await("first page by praise", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("畜牧师10", "周慧", "刘志远"), columnTexts(list, R.id.tv_name).subList(0, 3));
        loadMore(vets);
        await("second page", () -> list.getAdapter().getItemCount() == 12);
        assertTrue(!columnTexts(list, R.id.tv_name).contains("未认证畜牧师"));
        assertTrue(!columnTexts(list, R.id.tv_name).contains("王建国"));

        // the default order restarts at page 1 and pages on in that order
        click(vets, R.id.linear_sort_default);
        // Waits for both the count and the new first name, so a praise-ordered page of 10 still on
        // screen cannot satisfy it.
        await("first page by default", () -> list.getAdapter().getItemCount() == 10
                && columnTexts(list, R.id.tv_name).get(0).equals("刘志远"));
        loadMore(vets);
        await("second page by default", () -> list.getAdapter().getItemCount() == 12);
        // In default order the added vets follow the seed's vets in the order they were inserted,
        // so the last two are 畜牧师9 and 畜牧师10.
        assertEquals(Arrays.asList("畜牧师9", "畜牧师10"), columnTexts(list, R.id.tv_name).subList(10, 12));
    }

    @Test
    public void certifyingAsVetAsksToLogInOrToRegisterAnotherAccount() {
        VetListActivity vets = Robolectric.buildActivity(VetListActivity.class).setup().get();
        // Logged out, the certify link leads to the login screen.
        click(vets, R.id.tv_right);
        assertEquals(LoginActivity.class.getName(), shadowOf(vets).getNextStartedActivity().getComponent().getClassName());

        login(PERSON);
        vets = Robolectric.buildActivity(VetListActivity.class).setup().get();
        assertEquals("我要认证", textOf(vets, R.id.tv_right));
        click(vets, R.id.tv_right);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A person account cannot certify as a vet; the dialog tells the user to register a new
        // account instead.
        assertTrue(allTexts(dialog).contains("个人用户无法认证畜牧师用户\n请重新注册"));
    }

    // --- data

    private void vet(String name, int status) {
        // customerType 2 marks a vet; status 1 counts as a completed profile and 0 as not, as the
        // listing test shows.
        JsonObject row = new JsonObject();
        row.addProperty("customerType", 2);
        row.addProperty("name", name);
        row.addProperty("status", status);
        row.addProperty("unitName", "畜牧站");
        backend.store().insert("cbCustomer", row);
    }

    private void praise(JsonObject vet, int times) {
        for (int i = 0; i < times; i++) {
            JsonObject row = new JsonObject();
            // Each praise gets its own consultativeId (from 100) and creatorId (from 1), so the
            // rows are distinct; customerId is the praised vet.
            row.addProperty("consultativeId", 100 + i);
            row.add("customerId", vet.get("id"));
            row.addProperty("creatorId", i + 1);
            backend.store().insert("cbCustomerConsultativeItemPraise", row);
        }
    }

    // --- screens

    private static void loadMore(Activity activity) {
        ((SuperRefreshRecyclerView) activity.findViewById(R.id.super_recycle)).setLoadingMore(true);
        // Runs the work posted by the load-more request, so the next page has been requested
        // before the caller starts waiting.
        ShadowLooper.idleMainLooper();
    }
}
