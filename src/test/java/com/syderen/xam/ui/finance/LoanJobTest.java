/*
 * Tests loan applications, meaning the paged list, the apply form and the detail of one
 * application, against the backend's cbCustomerLoan table. The first test applies through the form
 * and relies on the list reloading on resume to show the new row. It then opens that row's detail.
 * The paging test inserts rows straight into the store with the loan helper, so it can check page
 * size, order and that only the logged-in customer's rows appear. Amounts are stored in cents and
 * shown in yuan with two decimals.
 */
package com.syderen.xam.ui.finance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.views.CustomTextView;
import com.wang.swipelayout.SuperRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loan applications - the paged list, the form and one application's detail. */
public class LoanJobTest extends JobTestSupport {

    @Test
    public void appliedLoanIsListedAndShownInDetail() {
        login(PERSON);
        // The controller is kept so the list can be paused and resumed later, which triggers its
        // reload.
        ActivityController<LoanListActivity> controller = Robolectric.buildActivity(LoanListActivity.class).setup();
        LoanListActivity list = controller.get();
        SuperRefreshRecyclerView view = list.findViewById(R.id.super_recycle);
        RecyclerView rows = findRecyclerView(view);
        // The first load must finish before the form is opened, so a late answer cannot be
        // mistaken for the reload after submit.
        await("first load", () -> loaded(view));

        // The right-hand title button opens the apply form.
        click(list, R.id.tv_right);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoanApplyActivity.class.getName(), next.getComponent().getClassName());
        LoanApplyActivity apply = Robolectric.buildActivity(LoanApplyActivity.class, next).setup().get();
        // Name, phone and ID number are filled in from the logged-in person.
        assertEquals("王建国", trimmedRightText(apply, R.id.text_1));
        assertEquals("13800000001", trimmedRightText(apply, R.id.text_2));
        assertEquals("150102198001011234", trimmedRightText(apply, R.id.text_3));
        // 12345.6 is shown later as 12345.60, with two decimals.
        type(apply, R.id.edit_4, "12345.6");
        // Term position 1 shows as 2 年 here and as 24个月 in the detail.
        pickTerm(apply, 1);
        assertEquals("2 年", trimmedRightText(apply, R.id.text_6));
        type(apply, R.id.edit_5, "购买饲料");
        click(apply, R.id.tv_submit);
        // Success is announced by a toast, after which the form finishes.
        awaitToast("申请已提交");
        assertTrue(apply.isFinishing());

        // back on the list, which reloads on resume
        controller.pause().resume();
        // The only application of this customer is the one just submitted.
        await("the application in the list", () -> rows.getAdapter().getItemCount() == 1);
        View row = boundRowView(rows, 0);
        // The application code starts with DK.
        assertTrue(textOf(row, R.id.tv_name).startsWith("DK"));
        // As the layout stands, tv_status holds the amount and tv_num the status.
        assertEquals("12345.60元", textOf(row, R.id.tv_status));
        assertEquals("处理中", textOf(row, R.id.tv_num));

        row.findViewById(R.id.relative).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, detailIntent).setup().get();
        await("the detail", () -> "12345.60".equals(trimmedRightText(detail, R.id.text_4)));
        assertEquals("王建国", trimmedRightText(detail, R.id.text_1));
        assertEquals("24个月", trimmedRightText(detail, R.id.text_5));
        assertEquals("购买饲料", trimmedRightText(detail, R.id.text_6));
        assertEquals("处理中", trimmedRightText(detail, R.id.text_7));
        // This field stays hidden for an application still being processed.
        assertEquals(View.GONE, detail.findViewById(R.id.text_11).getVisibility());
    }

    @Test
    public void listShowsOnlyMyApplicationsTenAtATime() {
        login(PERSON);
        for (int i = 1; i <= 11; i++) {
            // Amounts of 100 to 1100 cents, shown as 1.00 to 11.00元; the eleventh row has status
            // 2, which the list shows as rejected.
            loan(1, i * 100L, i == 11 ? 2 : 0);
        }
        // Another customer's 999 cents, which must never appear as 9.99元 in this customer's list.
        loan(4, 999L, 0);
        LoanListActivity list = Robolectric.buildActivity(LoanListActivity.class).setup().get();
        SuperRefreshRecyclerView view = list.findViewById(R.id.super_recycle);
        RecyclerView rows = findRecyclerView(view);
        // The first page holds ten rows.
        await("first page", () -> rows.getAdapter().getItemCount() == 10);
        // newest first
        assertEquals("11.00元", textOf(boundRowView(rows, 0), R.id.tv_status));
        // The eleventh inserted row, listed first, shows the rejected status.
        assertEquals("已驳回", textOf(boundRowView(rows, 0), R.id.tv_num));
        // Asking for more loads the second page, which holds the one remaining row.
        view.setLoadingMore(true);
        await("second page", () -> rows.getAdapter().getItemCount() == 11);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            amounts.add(textOf(boundRowView(rows, i), R.id.tv_status));
        }
        // The first inserted row, 100 cents, comes last.
        assertEquals("1.00元", amounts.get(10));
        assertFalse(amounts.contains("9.99元"));
    }

    @Test
    public void formRefusesMissingOrZeroFields() {
        login(PERSON);
        LoanApplyActivity apply = Robolectric.buildActivity(LoanApplyActivity.class).setup().get();
        click(apply, R.id.tv_submit);
        // An empty form fails on the amount first.
        assertEquals("请输入申请金额(元)", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.edit_4, "500");
        click(apply, R.id.tv_submit);
        assertEquals("请选择贷款期限", ShadowToast.getTextOfLatestToast());

        // Position 3 supplies a term so that the purpose check comes next.
        pickTerm(apply, 3);
        click(apply, R.id.tv_submit);
        assertEquals("请输入贷款用途", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.edit_5, "扩建牛舍");
        // 0.001 is not empty but fails the rule that the amount must be above zero.
        type(apply, R.id.edit_4, "0.001");
        click(apply, R.id.tv_submit);
        assertEquals("申请金额需要大于0元", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // No refused submit may reach the backend, so the table stays empty.
        assertTrue(backend.store().table("cbCustomerLoan").isEmpty());
    }

    /** an application of another time, as the bank's side would leave it */
    private void loan(int customerId, long cents, int status) {
        // The row goes straight into the store, bypassing the form, with its value in cents and a
        // twelve-month term.
        JsonObject row = new JsonObject();
        row.addProperty("customerId", customerId);
        row.addProperty("code", "DK-" + cents);
        row.addProperty("value", cents);
        row.addProperty("status", status);
        row.addProperty("expectedDuration", 12);
        row.addProperty("creatorTime", "2024-06-01 10:00:00");
        backend.store().insert("cbCustomerLoan", row);
    }

    /** the list's loading indicator is gone */
    private static boolean loaded(SuperRefreshRecyclerView view) {
        // Scans the view's direct children; a visible ProgressBar means the first load is still
        // running.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof android.widget.ProgressBar
                    && view.getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** chooses the term at this position of the pop-up */
    private static void pickTerm(LoanApplyActivity apply, int position) {
        ((CustomTextView) apply.findViewById(R.id.text_6)).getRightView().performClick();
        // The right view's click opens the term pop-up, the latest pop-up of the application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView terms = pop.getContentView().findViewById(R.id.recycle_content);
        // The row at this position is bound and clicked.
        boundRowView(terms, position).findViewById(R.id.linear_root).performClick();
        // Runs the work the choice posted, so the chosen term is shown before the caller reads it.
        ShadowLooper.idleMainLooper();
    }
}
