/*
 * Exercises the message center against the test backend. The list is read from the RecyclerView
 * inside the screen's fragment frame, and rows are opened one at a time. The title button toggles
 * an edit mode whose check boxes and bottom bar mark rows read or delete them. Each change is
 * checked on screen and in the backend store, and a freshly opened screen shows what the server
 * kept.
 */
package com.syderen.xam.ui.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.ui.information.InformationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My system messages, read one, mark read and delete in batches. */
public class MessageCenterActivityTest extends JobTestSupport {

    @Test
    public void messagesAreReadOneByOneOrInBatchesAndDeleted() {
        login(PERSON);
        MessageCenterActivity center = open();
        RecyclerView list = list(center);
        // only my own messages, newest first
        await("my messages", () -> columnTexts(list, R.id.tv_1).equals(Arrays.asList("秋季防疫通知", "开通支付账户提醒", "实名认证审核通过")));
        // tv_collection holds the read state; the oldest message is the only one already read.
        assertEquals(Arrays.asList("未读", "未读", "已读"), columnTexts(list, R.id.tv_collection));
        assertEquals("2024-08-20 09:00:00", columnTexts(list, R.id.tv_3).get(0));

        // opening one shows it and marks it read
        boundRowView(list, 1).findViewById(R.id.linear_root).performClick();
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("开通支付账户提醒", detail.getStringExtra("title"));
        assertEquals("您还没有开通支付账户，开通后可在线支付和收款。", detail.getStringExtra("content"));
        // Only the opened row changes to read; the other two keep their states.
        await("read one", () -> columnTexts(list, R.id.tv_collection).equals(Arrays.asList("未读", "已读", "已读")));

        // edit mode: check boxes and the bottom bar
        TextView edit = center.findViewById(R.id.tv_right);
        assertEquals("编辑", edit.getText().toString());
        click(center, R.id.tv_right);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, center.findViewById(R.id.linear_bottom).getVisibility());
        assertEquals(View.VISIBLE, boundRowView(list, 0).findViewById(R.id.check_box).getVisibility());
        assertEquals("设为已读", ((TextView) center.findViewById(R.id.bt_submit)).getText().toString());

        // Row 0 is the only unread message left, so marking it read leaves all three read.
        clickRowCheckBox(list, 0);
        click(center, R.id.bt_submit);
        await("all read", () -> columnTexts(list, R.id.tv_collection).equals(Arrays.asList("已读", "已读", "已读")));

        // Rows 1 and 2 are the two older messages; deleting them keeps only the newest.
        clickRowCheckBox(list, 1);
        clickRowCheckBox(list, 2);
        click(center, R.id.bt_delete);
        await("two deleted", () -> columnTexts(list, R.id.tv_1).equals(Arrays.asList("秋季防疫通知")));

        click(center, R.id.tv_right);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.linear_bottom).getVisibility());
        assertEquals(View.GONE, boundRowView(list, 0).findViewById(R.id.check_box).getVisibility());

        // the next visit shows what the server kept; another customer's message is untouched
        RecyclerView again = list(open());
        await("kept", () -> columnTexts(again, R.id.tv_1).equals(Arrays.asList("秋季防疫通知")));
        assertEquals(Arrays.asList("已读"), columnTexts(again, R.id.tv_collection));
        // Counts the store rows of customer 4; the deletes touched none of them.
        assertEquals(1, backend.store().where("cbMessageSys", "customerId", 4).size());
    }

    @Test
    public void nothingCheckedChangesNothingAndSelectAllTakesEveryRow() {
        login(PERSON);
        MessageCenterActivity center = open();
        RecyclerView list = list(center);
        await("my messages", () -> list.getAdapter().getItemCount() == 3);
        click(center, R.id.tv_right);

        // checking a row twice leaves it unchecked: nothing is deleted
        clickRowCheckBox(list, 0);
        clickRowCheckBox(list, 0);
        click(center, R.id.bt_delete);
        CheckBox all = center.findViewById(R.id.checkbox_all);
        // Select-all covers every row, so the submit marks all three read.
        all.setChecked(true);
        click(center, R.id.bt_submit);
        await("all read", () -> columnTexts(list, R.id.tv_collection).equals(Arrays.asList("已读", "已读", "已读")));
        assertEquals(3, list.getAdapter().getItemCount());

        // the reloaded rows come checked too while select-all is on
        click(center, R.id.bt_delete);
        await("all deleted", () -> list.getAdapter().getItemCount() == 0);
        // No message of customer 1 remains in the store.
        assertEquals(0, backend.store().where("cbMessageSys", "customerId", 1).size());
    }

    // --- helpers

    private static MessageCenterActivity open() {
        return Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
    }

    private static RecyclerView list(MessageCenterActivity center) {
        // The list lives inside fragment_frame and is found there by its type.
        return findViewOfType(center.findViewById(R.id.fragment_frame), RecyclerView.class);
    }
}
