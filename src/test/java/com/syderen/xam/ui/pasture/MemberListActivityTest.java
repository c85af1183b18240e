/*
 * Drives the member list of a company account: the right header action shows an add form, typing a
 * phone in the second row looks the person up and fills their name in the first row, and
 * submitting adds them as a member. The first test checks that the row appears at once, comes back
 * from the server on a new screen, and goes when its delete icon is clicked. The second test
 * checks that an unregistered phone leaves the name empty and that a phone already stored as a
 * member is refused.
 */
package com.syderen.xam.ui.pasture;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Members: a person found by phone, added and deleted.
 */
public class MemberListActivityTest extends JobTestSupport {

    @Test
    public void personFoundByPhoneIsAddedThenDeleted() {
        login(COMPANY);
        MemberListActivity screen = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        // The list inside the screen's refreshing wrapper, whose adapter count shows how many
        // members are listed.
        RecyclerView rows = directRecyclerViewInSuperRecycle(screen);
        click(screen, R.id.tv_right);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_add).getVisibility());
        // Setting the phone alone starts the lookup; the test then waits for the name to appear,
        // not for a button.
        customTextView(screen, R.id.text_2).getRightView().setText("13800000001");
        await("the name of that phone", () -> "王建国".equals(customTextView(screen, R.id.text_1).getRightText(false)));
        click(screen, R.id.bt_submit);
        awaitToast("添加成功");
        await("the member row", () -> rows.getAdapter().getItemCount() == 1);
        // A successful add hides the form again.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_add).getVisibility());
        // The window is laid out first so the row's views exist, then its visible texts must show
        // the name, the phone and the person's ID number.
        List<String> shown = visibleTexts(layOutWindow(screen));
        assertTrue(shown.toString(), shown.contains("王建国"));
        assertTrue(shown.contains("13800000001"));
        assertTrue(shown.contains("150102198001011234"));

        // the next visit loads it from the server, then its delete icon removes it
        MemberListActivity again = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        RecyclerView againRows = directRecyclerViewInSuperRecycle(again);
        await("the stored member", () -> againRows.getAdapter().getItemCount() == 1);
        // Laid out so the RecyclerView has a child view whose delete icon tv_4 can be clicked.
        layOutWindow(again);
        againRows.getChildAt(0).findViewById(R.id.tv_4).performClick();
        await("row removed", () -> againRows.getAdapter().getItemCount() == 0);
        // Deleting removes the stored row, not just the list entry.
        assertTrue(backend.store().table("cbCustomerMember").isEmpty());
    }

    @Test
    public void unknownPhoneSaysSoAndAMemberIsNotAddedTwice() {
        login(COMPANY);
        JsonObject member = new JsonObject();
        // Stored directly under customer 4, the company account, so the screen lists it and the
        // same phone counts as a duplicate.
        member.addProperty("customerId", 4);
        member.addProperty("memberName", "王建国");
        member.addProperty("memberTelephone", "13800000001");
        backend.store().insert("cbCustomerMember", member);
        MemberListActivity screen = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        RecyclerView rows = directRecyclerViewInSuperRecycle(screen);
        await("the member", () -> rows.getAdapter().getItemCount() == 1);
        click(screen, R.id.tv_right);

        customTextView(screen, R.id.text_2).getRightView().setText("13900000000");
        awaitToast("该手机号未注册");
        // An unregistered phone leaves the name row empty, so no name is kept from the lookup.
        assertEquals("", customTextView(screen, R.id.text_1).getRightText(false));

        customTextView(screen, R.id.text_2).getRightView().setText("13800000001");
        await("the name of that phone", () -> "王建国".equals(customTextView(screen, R.id.text_1).getRightText(false)));
        click(screen, R.id.bt_submit);
        awaitToast("该成员已存在");
        // A duplicate keeps the form open, and the table still holds the one row inserted above.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_add).getVisibility());
        assertEquals(1, backend.store().table("cbCustomerMember").size());
    }
}
