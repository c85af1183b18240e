/*
 * Covers the asker's side of questions: the paged list of my questions, the question detail with
 * its answer, praising, and deleting. Rows go into the backend store through question and answer,
 * then the tests drive QuestionListActivity and QuestionDetailActivity and check both the screens
 * and the praise and question tables. The detail screen is opened either from a list row or by
 * startDetail, whose second argument selects how it is opened: the tests pass an empty string for
 * the asker's own view and "nlg" for a vet's public answer.
 */
package com.syderen.xam.ui.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My questions, paged; a question's detail with its answer, praising the answer, deleting a question. */
public class QuestionListActivityTest extends JobTestSupport {

    @Test
    public void myQuestionsOpenTheAnswerToPraiseAndDeleteAQuestion() {
        login(PERSON);
        // Addressed to vet customer 5 and answered at once, so the list shows it as answered with
        // that vet's name; the second question goes to customer 6 a day later, which puts it
        // first.
        int answered = question("牛犊腹泻", 5, "2024-06-10 09:00:00");
        answer(answered, 5, "补液并停喂生冷奶");
        question("羊咳嗽", 6, "2024-06-11 09:00:00");
        ActivityController<QuestionListActivity> controller = Robolectric.buildActivity(QuestionListActivity.class).setup();
        QuestionListActivity mine = controller.get();
        RecyclerView list = recyclerViewInSuperRecycle(mine);
        // newest first; the seed's question of another user is not mine
        await("my questions", () -> columnTexts(list, R.id.tv_1).equals(Arrays.asList("羊咳嗽", "牛犊腹泻")));
        assertEquals(Arrays.asList("未回答", "已回答"), columnTexts(list, R.id.tv_status));
        assertEquals(Arrays.asList("畜牧师:周慧", "畜牧师:刘志远"), columnTexts(list, R.id.tv_3));

        // Row 1 is the older, answered question, because the list is newest first.
        clickInRow(list, 1, R.id.linear_root);
        QuestionDetailActivity detail = startNextActivity(mine, QuestionDetailActivity.class);
        await("detail", () -> "牛犊腹泻".equals(textOf(detail, R.id.tv_title_question)));
        assertEquals("已回答", textOf(detail, R.id.tv_status));
        assertEquals("提问人:王建国", textOf(detail, R.id.tv_question));
        RecyclerView replies = detail.findViewById(R.id.super_recycle);
        assertEquals(Arrays.asList("畜牧师回答"), columnTexts(replies, R.id.tv_type));
        assertEquals(Arrays.asList("补液并停喂生冷奶"), columnTexts(replies, R.id.tv_title_answer));
        assertEquals(Arrays.asList("点赞"), columnTexts(replies, R.id.tv_praise));

        TextView praise = (TextView) boundRowView(replies, 0).findViewById(R.id.tv_praise);
        praise.performClick();
        awaitToast("点赞成功");
        assertEquals("已点赞", praise.getText().toString());
        // The praise row is keyed by customer id 5, the vet who answered, not by the asker.
        assertEquals(1, backend.store().where("cbCustomerConsultativeItemPraise", "customerId", 5).size());
        // the praise counts for the vet and shows on the next load
        QuestionDetailActivity again = startDetail(answered, "");
        RecyclerView againReplies = again.findViewById(R.id.super_recycle);
        await("praised answer", () -> columnTexts(againReplies, R.id.tv_praise).equals(Arrays.asList("已点赞")));

        // delete the unanswered one
        boundRowView(list, 0).findViewById(R.id.bt).performClick();
        awaitToast("删除成功");
        assertEquals(Arrays.asList("牛犊腹泻"), columnTexts(list, R.id.tv_1));
        controller.pause().resume();
        await("reloaded", () -> columnTexts(list, R.id.tv_1).equals(Arrays.asList("牛犊腹泻")));
        assertNull(backend.store().first("cbCustomerConsultative", "title", "羊咳嗽"));
    }

    @Test
    public void praiseNeedsLoginAndCountsOncePerUser() {
        // the seed's answer by 周慧, praised once by its asker; opened from her public answers
        QuestionDetailActivity open = startDetail(1, "nlg");
        RecyclerView replies = open.findViewById(R.id.super_recycle);
        await("public answer", () -> columnTexts(replies, R.id.tv_praise).equals(Arrays.asList("点赞")));
        ShadowToast.reset();
        boundRowView(replies, 0).findViewById(R.id.tv_praise).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login(PERSON);
        QuestionDetailActivity detail = startDetail(1, "nlg");
        RecyclerView mine = detail.findViewById(R.id.super_recycle);
        await("answer", () -> mine.getAdapter().getItemCount() == 1);
        boundRowView(mine, 0).findViewById(R.id.tv_praise).performClick();
        awaitToast("点赞成功");
        // Fetched after the first praise succeeded; the second click reaches the server, which
        // refuses it, and the label stays as it was bound.
        TextView praise = (TextView) boundRowView(mine, 0).findViewById(R.id.tv_praise);
        praise.performClick();
        awaitToast("您已经点过赞了");
        assertEquals("点赞", praise.getText().toString());
        // Two rows for vet 6: the seed's earlier praise of this answer and the one added here; the
        // refused repeat adds none.
        assertEquals(2, backend.store().where("cbCustomerConsultativeItemPraise", "customerId", 6).size());
    }

    @Test
    public void myQuestionsComeTenAtATimeAndAGoneQuestionIsNotDeleted() {
        login(PERSON);
        // Days 01 to 12 are zero-padded by %02d, so creation times sort the same way as the
        // numbers, and newest first puts 问题12 at the top.
        for (int i = 1; i <= 12; i++) {
            question("问题" + i, 5, String.format("2024-06-%02d 09:00:00", i));
        }
        QuestionListActivity mine = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView list = recyclerViewInSuperRecycle(mine);
        await("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("问题12", columnTexts(list, R.id.tv_1).get(0));
        ((SuperRefreshRecyclerView) mine.findViewById(R.id.super_recycle)).setLoadingMore(true);
        await("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("问题2", "问题1"), columnTexts(list, R.id.tv_1).subList(10, 12));

        // deleted meanwhile on another device: the server's refusal is shown and the row stays
        JsonObject gone = backend.store().first("cbCustomerConsultative", "title", "问题12");
        // The row is removed from the store behind the screen, so the list still shows it when its
        // delete button is clicked.
        backend.store().remove("cbCustomerConsultative", gone.get("id").getAsInt());
        boundRowView(list, 0).findViewById(R.id.bt).performClick();
        awaitToast("该问题不存在");
        assertEquals("问题12", columnTexts(list, R.id.tv_1).get(0));
    }

    // --- data

    /** a question of the logged-in person (login 1) to the vet */
    private int question(String title, int vetId, String time) {
        // customerId is the vet asked and creatorId 1 is the asker; isAnswer 1 marks the question
        // unanswered until answer changes it.
        JsonObject row = new JsonObject();
        row.addProperty("customerId", vetId);
        row.addProperty("title", title);
        row.addProperty("content", title + "怎么办");
        row.addProperty("typeId", 1);
        row.addProperty("problemType", 0);
        row.addProperty("streamUrl", "");
        row.addProperty("isAnswer", 1);
        row.addProperty("creatorId", 1);
        row.addProperty("creatorTime", time);
        return backend.store().insert("cbCustomerConsultative", row).get("id").getAsInt();
    }

    private void answer(int questionId, int vetId, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("consultativeId", questionId);
        row.addProperty("customerId", vetId);
        row.addProperty("content", content);
        row.addProperty("streamUrl", "");
        row.addProperty("creatorTime", "2024-06-12 09:00:00");
        backend.store().insert("cbCustomerConsultativeItem", row);
        // Marks the question answered by setting isAnswer to 0 on the row object that find
        // returns.
        backend.store().find("cbCustomerConsultative", questionId).addProperty("isAnswer", 0);
    }

    // --- screens

    private static QuestionDetailActivity startDetail(int id, String kind) {
        // kind goes in EXTRA_STRING and the id goes as a string in EXTRA_NUM.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, kind).putExtra(XActivity.EXTRA_NUM, String.valueOf(id));
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }
}
