package com.syderen.xam.ui.pasture;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J44 members: a person found by phone, added and deleted.
 */
public class MemberListActivityTest extends JobTestSupport {

    @Test
    public void personFoundByPhoneIsAddedThenDeleted() {
        login(COMPANY);
        MemberListActivity screen = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        RecyclerView rows = recycler(screen);
        click(screen, R.id.tv_right);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_add).getVisibility());
        field(screen, R.id.text_2).getRightView().setText("13800000001");
        await("the name of that phone", () -> "王建国".equals(field(screen, R.id.text_1).getRightText(false)));
        click(screen, R.id.bt_submit);
        awaitToast("添加成功");
        await("the member row", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.linear_add).getVisibility());
        List<String> shown = texts(layout(screen));
        assertTrue(shown.toString(), shown.contains("王建国"));
        assertTrue(shown.contains("13800000001"));
        assertTrue(shown.contains("150102198001011234"));

        // the next visit loads it from the server, then its delete icon removes it
        MemberListActivity again = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        RecyclerView againRows = recycler(again);
        await("the stored member", () -> againRows.getAdapter().getItemCount() == 1);
        layout(again);
        againRows.getChildAt(0).findViewById(R.id.tv_4).performClick();
        await("row removed", () -> againRows.getAdapter().getItemCount() == 0);
        assertTrue(backend.store().table("cbCustomerMember").isEmpty());
    }

    @Test
    public void unknownPhoneSaysSoAndAMemberIsNotAddedTwice() {
        login(COMPANY);
        JsonObject member = new JsonObject();
        member.addProperty("customerId", 4);
        member.addProperty("memberName", "王建国");
        member.addProperty("memberTelephone", "13800000001");
        backend.store().insert("cbCustomerMember", member);
        MemberListActivity screen = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        RecyclerView rows = recycler(screen);
        await("the member", () -> rows.getAdapter().getItemCount() == 1);
        click(screen, R.id.tv_right);

        field(screen, R.id.text_2).getRightView().setText("13900000000");
        awaitToast("该手机号未注册");
        assertEquals("", field(screen, R.id.text_1).getRightText(false));

        field(screen, R.id.text_2).getRightView().setText("13800000001");
        await("the name of that phone", () -> "王建国".equals(field(screen, R.id.text_1).getRightText(false)));
        click(screen, R.id.bt_submit);
        awaitToast("该成员已存在");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_add).getVisibility());
        assertEquals(1, backend.store().table("cbCustomerMember").size());
    }

    private static CustomTextView field(Activity activity, int id) {
        return (CustomTextView) activity.findViewById(id);
    }

    private static RecyclerView recycler(Activity activity) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.super_recycle)).getChildAt(0);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            result.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }
}
