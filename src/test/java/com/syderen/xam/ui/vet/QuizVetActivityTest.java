/*
 * Covers asking a vet through QuizVetActivity. The first test goes the whole way from the vet
 * list: the vet's detail, the two-level type picker in a popup, a photo taken through
 * PhotoSelectActivity and uploaded to the backend, and submission. It then finds the question in
 * the asker's list and in the vet's answer centre. The second test opens the form by intent and
 * checks the order of the field checks, the server's refusal when logged out, and a vet asking
 * himself. The picker and photo steps read Robolectric's latest popup and last started activity,
 * so the calls must follow the screen order.
 */
package com.syderen.xam.ui.vet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.ui.setting.AnswerCenterActivity;
import com.syderen.xam.ui.setting.QuestionListActivity;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A question with a photo to the vet chosen in the list; it shows in my questions and the vet's answer centre. */
public class QuizVetActivityTest extends JobTestSupport {
    private static final String VET = "13800000005";

    @Test
    public void questionToTheChosenVetShowsInMyQuestionsAndHisAnswerCentre() throws Exception {
        login(PERSON);
        VetListActivity vets = Robolectric.buildActivity(VetListActivity.class).setup().get();
        RecyclerView list = recyclerViewInSuperRecycle(vets);
        await("vets", () -> columnTexts(list, R.id.tv_name).equals(Arrays.asList("周慧", "刘志远")));
        // Row 1 in praise order is the vet with customer id 5, as the stored question's customerId
        // confirms below.
        clickInRow(list, 1, R.id.linear_root);
        VetDetailActivity detail = startNextActivityController(vets, VetDetailActivity.class).get();
        click(detail, R.id.bt_submit);
        ActivityController<QuizVetActivity> controller = startNextActivityController(detail, QuizVetActivity.class);
        QuizVetActivity quiz = controller.get();

        // the type picker offers the livestock types, then the kinds of the one tapped
        clickAndIdle(rightViewOf(quiz, R.id.text_1));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = pop.getContentView().findViewById(R.id.recycle_left);
        RecyclerView kinds = pop.getContentView().findViewById(R.id.recycle_right);
        await("livestock types", () -> columnTexts(types, R.id.tv_content).equals(Arrays.asList("牛", "羊")));
        clickInRow(types, 0, R.id.linear);
        await("kinds of cattle", () -> kinds.getAdapter().getItemCount() == 2);
        clickInRow(kinds, 0, R.id.linear);
        // The chosen pair shows as type/kind; after submission the stored typeId of 1 is checked.
        assertEquals("牛/西门塔尔牛", trimmedRightText(quiz, R.id.text_1));
        type(quiz, R.id.text_2, "牛犊不吃草");
        type(quiz, R.id.text_3, "三个月的牛犊最近不爱吃草");
        // rb_1 is the choice that is stored as problemType 0.
        clickAndIdle(quiz.findViewById(R.id.rb_1));

        // a photo through the photo screen, which hands it back on return
        clickAndIdle(((CustomPhotoView) quiz.findViewById(R.id.photo_1)).getRightView());
        Intent photoIntent = shadowOf(quiz).getNextStartedActivity();
        // The photo screen receives the slot labels as one comma-separated string.
        assertEquals("图片1,图片2,图片3,图片4", photoIntent.getStringExtra("string"));
        PhotoSelectActivity photos = Robolectric.buildActivity(PhotoSelectActivity.class, photoIntent).setup().get();
        ShadowActivity.IntentForResult camera = chooseCamera(photos, R.id.image_1);
        // Hands the camera result back as a small bitmap in the "data" extra; the slot's tag is
        // set only once the upload has returned.
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        await("upload", () -> ((android.widget.ImageView) photos.findViewById(R.id.image_1)).getTag() != null);
        click(photos, R.id.button_submit);
        // Returning from the photo screen is replayed as a pause and resume of the quiz screen,
        // after which its first slot holds the uploaded photo's URL.
        controller.pause().resume();
        String photo = ((CustomPhotoView) quiz.findViewById(R.id.photo_1)).getImage(0);
        // The URL points into the backend's file area, and the same string must come back as the
        // stored streamUrl.
        assertTrue(photo, photo.startsWith(backend.base() + "/files/"));

        click(quiz, R.id.bt_submit);
        awaitToast("提问成功");
        assertTrue(quiz.isFinishing());
        JsonObject asked = backend.store().first("cbCustomerConsultative", "title", "牛犊不吃草");
        assertEquals(5, asked.get("customerId").getAsInt());
        assertEquals(1, asked.get("typeId").getAsInt());
        assertEquals(0, asked.get("problemType").getAsInt());
        assertEquals(photo, asked.get("streamUrl").getAsString());

        QuestionListActivity mine = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView questions = recyclerViewInSuperRecycle(mine);
        await("my questions", () -> columnTexts(questions, R.id.tv_1).equals(Arrays.asList("牛犊不吃草")));
        assertEquals("未回答", textInRow(questions, 0, R.id.tv_status));
        assertEquals("畜牧师:刘志远", textInRow(questions, 0, R.id.tv_3));

        login(VET);
        AnswerCenterActivity centre = Robolectric.buildActivity(AnswerCenterActivity.class).setup().get();
        // Page 1 of the centre lists unanswered questions.
        RecyclerView unanswered = pageRecyclerView(centre, 1);
        await("his unanswered questions", () -> columnTexts(unanswered, R.id.tv_1).equals(Arrays.asList("牛犊不吃草")));
        assertEquals("提问人:王建国", textInRow(unanswered, 0, R.id.tv_3));
        assertEquals("未回答", textInRow(unanswered, 0, R.id.tv_status));
    }

    @Test
    public void emptyFieldsAreRefusedInOrderAndAskingNeedsLogin() {
        ActivityController<QuizVetActivity> controller = quiz(5);
        QuizVetActivity quiz = controller.get();
        // Each refusal names the first empty field, and the fields are checked in the order type,
        // title, description.
        assertSubmitRefused(quiz, "请选择问题分类");
        // the type is only picked; here it is set as the picker would
        ((CustomTextView) quiz.findViewById(R.id.text_1)).setRigntText("牛/安格斯牛");
        assertSubmitRefused(quiz, "请输入问题标题");
        type(quiz, R.id.text_2, "  ");
        // A title of only spaces counts as empty.
        assertSubmitRefused(quiz, "请输入问题标题");
        type(quiz, R.id.text_2, "母牛产后不站立");
        assertSubmitRefused(quiz, "请输入问题描述");
        type(quiz, R.id.text_3, "产后第二天起不来");
        // logged out, the server refuses and the form stays open
        click(quiz, R.id.bt_submit);
        awaitToast("请先登录");
        assertFalse(quiz.isFinishing());
        // Only the seed's question remains, so the refused submit stored nothing.
        assertTrue(backend.store().table("cbCustomerConsultative").size() == 1);

        // a vet cannot ask himself
        login(VET);
        // Logged in as the vet whose customer id is 5, so asking vet 5 is refused by the server.
        quiz = quiz(5).get();
        ((CustomTextView) quiz.findViewById(R.id.text_1)).setRigntText("牛/安格斯牛");
        type(quiz, R.id.text_2, "母牛产后不站立");
        type(quiz, R.id.text_3, "产后第二天起不来");
        click(quiz, R.id.bt_submit);
        awaitToast("不能向自己提问");
        assertFalse(quiz.isFinishing());
    }

    // --- screens

    private static ActivityController<QuizVetActivity> quiz(int vetId) {
        // Opens the form for one vet id, passed as a string under "num" with an empty "string"
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizVetActivity.class)
                .putExtra("string", "").putExtra("num", String.valueOf(vetId));
        return Robolectric.buildActivity(QuizVetActivity.class, intent).setup();
    }

    /** Taps a photo slot and chooses the camera in the pop-up; returns the intent sent to the camera. */
    private static ShadowActivity.IntentForResult chooseCamera(PhotoSelectActivity photos, int slot) {
        click(photos, slot);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView ways = pop.getContentView().findViewById(R.id.recycle_content);
        // Makes and binds a holder for position 1 straight from the adapter, so the click works
        // without laying out the popup; position 1 is the camera entry, and the returned record
        // carries the intent started for a result.
        RecyclerView.ViewHolder holder = ways.getAdapter().createViewHolder(ways, 0);
        ways.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.linear_root).performClick();
        return shadowOf(photos).getNextStartedActivityForResult();
    }
}
