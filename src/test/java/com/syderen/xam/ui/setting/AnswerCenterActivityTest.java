/*
 * Drives the vet's answer centre and answer screens through Robolectric against the test backend's
 * store. Each test inserts a question row straight into cbCustomerConsultative and logs in as the
 * vet it is addressed to. From then on it works only through the UI: the centre's two pages, the
 * detail screen reached from a row or opened by intent, and finally the asker's own question
 * detail. Assertions check both the on-screen text and the rows read back from the store, so each
 * test covers what is shown and what the server kept.
 */
package com.syderen.xam.ui.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The vet's answer centre (answered and unanswered tabs); answering moves the question and the asker sees it. */
public class AnswerCenterActivityTest extends JobTestSupport {
    private static final String VET = "13800000005";
    /**
     * Page indexes handed to pageRecyclerView: page 0 lists answered questions and page 1
     * unanswered ones.
     */
    private static final int ANSWERED = 0, UNANSWERED = 1;

    @Test
    public void answeringMovesTheQuestionToAnsweredAndTheAskerSeesTheAnswer() {
        // Inserted with isAnswer 1, which the centre lists as unanswered; answering sets it to 0,
        // as the second test reads back from the store.
        int id = question("牛不反刍", 1);
        login(VET);
        ActivityController<AnswerCenterActivity> controller = Robolectric.buildActivity(AnswerCenterActivity.class).setup();
        AnswerCenterActivity centre = controller.get();
        RecyclerView unanswered = pageRecyclerView(centre, UNANSWERED);
        RecyclerView answered = pageRecyclerView(centre, ANSWERED);
        await("unanswered", () -> columnTexts(unanswered, R.id.tv_1).equals(Arrays.asList("牛不反刍")));
        assertTrue(columnTexts(answered, R.id.tv_1).isEmpty());
        // shown by phone number, masked
        assertEquals("提问人:138****0001", textInRow(unanswered, 0, R.id.tv_3));

        clickInRow(unanswered, 0, R.id.linear_root);
        // The row click starts the detail screen, and startNextActivityController builds that
        // screen from the intent the centre started.
        AnswerDetailActivity detail = startNextActivityController(centre, AnswerDetailActivity.class).get();
        await("question", () -> "未回答".equals(textOf(detail, R.id.tv_status)));
        assertEquals("牛不反刍", textOf(detail, R.id.tv_title_question));
        assertEquals("提交", ((Button) detail.findViewById(R.id.bt_submit)).getText().toString());
        type(detail, R.id.text_1, "灌服健胃散，适当运动");
        click(detail, R.id.bt_submit);
        awaitToast("回答成功");
        assertTrue(detail.isFinishing());

        // Nothing tells the centre that the detail screen has finished, so cycling it through
        // pause and resume lets it fetch both pages again before the wait.
        controller.pause().resume();
        await("moved to answered", () -> columnTexts(answered, R.id.tv_1).equals(Arrays.asList("牛不反刍"))
                && columnTexts(unanswered, R.id.tv_1).isEmpty());
        assertEquals("已回答", textInRow(answered, 0, R.id.tv_status));

        // Switching to the asker (creatorId 1 on the row) checks the same answer from the other
        // side, labelled with the vet's title and name.
        login(PERSON);
        QuestionDetailActivity mine = question(id);
        await("answered", () -> "已回答".equals(textOf(mine, R.id.tv_status)));
        RecyclerView replies = mine.findViewById(R.id.super_recycle);
        assertEquals(Arrays.asList("灌服健胃散，适当运动"), columnTexts(replies, R.id.tv_title_answer));
        assertEquals(Arrays.asList("畜牧师:刘志远"), columnTexts(replies, R.id.tv_answer));
    }

    @Test
    public void anEmptyAnswerIsRefusedAndAnAnswerCanBeEdited() {
        int id = question("羊不吃料", 0);
        login(VET);
        AnswerDetailActivity detail = answerDetail(id);
        await("question", () -> "未回答".equals(textOf(detail, R.id.tv_status)));
        // Cleared so the latest toast can only come from this click; the refusal is read at once,
        // without await, so the empty check must happen before any server call.
        ShadowToast.reset();
        click(detail, R.id.bt_submit);
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        type(detail, R.id.text_1, "检查牙齿");
        click(detail, R.id.bt_submit);
        awaitToast("回答成功");

        AnswerDetailActivity again = answerDetail(id);
        Button button = again.findViewById(R.id.bt_submit);
        // A reopened answered question starts read-only: the button reads edit and the answer
        // field cannot take focus. The first click only unlocks it and turns the button back to
        // submit; the second click sends the change.
        await("answered", () -> "编辑".equals(button.getText().toString()));
        assertEquals("检查牙齿", trimmedRightText(again, R.id.text_1));
        assertFalse(((CustomTextView) again.findViewById(R.id.text_1)).getRightView().isFocusable());
        click(again, R.id.bt_submit);
        assertEquals("提交", button.getText().toString());
        type(again, R.id.text_1, "检查牙齿和口腔溃疡");
        click(again, R.id.bt_submit);
        awaitToast("修改成功");
        assertTrue(again.isFinishing());
        // Editing replaces the stored answer rather than adding one, so exactly one item remains,
        // it holds the new text, and the question stays answered (isAnswer 0).
        List<JsonObject> items = backend.store().where("cbCustomerConsultativeItem", "consultativeId", id);
        assertEquals(1, items.size());
        assertEquals("检查牙齿和口腔溃疡", items.get(0).get("content").getAsString());
        assertEquals(0, backend.store().find("cbCustomerConsultative", id).get("isAnswer").getAsInt());
    }

    // --- data

    /** a question of the person (login 1) to the vet 刘志远 */
    private int question(String title, int problemType) {
        // customerId 5 is the vet being asked and creatorId 1 is the asker; problemType is stored
        // as given, and the generated id of the new row is returned.
        JsonObject row = new JsonObject();
        row.addProperty("customerId", 5);
        row.addProperty("title", title);
        row.addProperty("content", title + "怎么办");
        row.addProperty("typeId", 1);
        row.addProperty("problemType", problemType);
        row.addProperty("streamUrl", "");
        row.addProperty("isAnswer", 1);
        row.addProperty("creatorId", 1);
        row.addProperty("creatorTime", "2024-06-10 09:00:00");
        return backend.store().insert("cbCustomerConsultative", row).get("id").getAsInt();
    }

    // --- screens

    private static AnswerDetailActivity answerDetail(int id) {
        // The id goes in as a string under EXTRA_NUM, with an empty EXTRA_STRING, the same shape
        // used for the asker's detail below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, String.valueOf(id));
        return Robolectric.buildActivity(AnswerDetailActivity.class, intent).setup().get();
    }

    /**
     * Shares its name with the data helper above but takes only an id, so Java picks this
     * overload; it opens the asker's view of the question.
     */
    private static QuestionDetailActivity question(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, String.valueOf(id));
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }
}
