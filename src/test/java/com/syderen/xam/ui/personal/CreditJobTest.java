/*
 * Drives the credit screens end to end against the test backend. The scores list opens the
 * two-page form, the form is filled in and saved, and then both the form and the scores list are
 * opened again to read back what changed. The first page checks its input and moves the pager on.
 * The second page sends everything and closes the form once the save succeeds. Pick-list rows are
 * chosen through the popup each row opens, and field values are read back trimmed through right().
 */
package com.syderen.xam.ui.personal;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit scores, and the two-page credit form whose saved values come back and move the scores. */
public class CreditJobTest extends JobTestSupport {

    @Test
    public void savedCreditInfoComesBackInItsRowsAndRaisesTheScores() {
        login(PERSON);
        CreditListActivity scores = Robolectric.buildActivity(CreditListActivity.class).setup().get();
        // The amount is filled in only once the scores have loaded, so the wait ends on any
        // non-empty text; a person without credit info scores zero.
        await("scores", () -> textOf(scores, R.id.tv_amount).length() > 0);
        assertEquals("0.0分", textOf(scores, R.id.tv_amount));

        click(scores, R.id.tv_right);
        // The intent the scores screen started from its right title button; handing it to openForm
        // builds the form the way that screen launched it.
        Intent next = shadowOf(scores).getNextStartedActivity();
        CreditImproveActivity form = openForm(next);
        CreditImproveOneFragment one = form.mCreditImproveOneFragment;
        CreditImproveTwoFragment two = form.mCreditImproveTwoFragment;
        // a user without credit info starts from the profile
        await("the form loaded", () -> "王建国".equals(right(one.mTextPerson1)));
        assertEquals("150102198001011234", right(one.mTextPerson2));
        assertEquals("13800000001", right(one.mTextPerson4));

        one.mTextPerson31.getRightView().setText("城关镇幸福路8号");
        one.mTextPerson4.getRightView().setText("13900000009");
        // Positions count from zero; after the reload these two choices read back as 未婚 and 本科.
        choose(one.mTextPerson5, 1);
        choose(one.mTextPerson10, 2);
        one.mRbPerson71.performClick();
        one.mRbPerson81.performClick();
        one.mButtonSubmit.performClick();
        // A first page that passes its checks moves the pager to its second page, index 1; nothing
        // has been saved yet.
        assertEquals(1, ((ViewPager) form.findViewById(R.id.viewpager)).getCurrentItem());

        two.mRbFinance11.performClick();
        two.mTextFinance1.getRightView().setText("50000");
        two.mRbFinance21.performClick();
        two.mTextFinance2.getRightView().setText("80000");
        two.mRbFinance32.performClick();
        two.mRbFinance41.performClick();
        two.mTextFinance4.getRightView().setText("20000");
        two.mTextHome1.getRightView().setText("自建房");
        two.mTextHome111.getRightView().setText("120");
        two.mTextHome2.getRightView().setText("解放");
        two.mTextHome3.getRightView().setText("J6P");
        two.mTextHome4.getRightView().setText("30000");
        two.mTextHome5.getRightView().setText("3");
        two.mRbHome61.performClick();
        two.mRbHome71.performClick();
        two.mTextHome8.getRightView().setText("50");
        two.mTextHome10.getRightView().setText("30");
        two.mTextHome11.getRightView().setText("20");
        two.mTextHome12.getRightView().setText("25");
        two.mTextHome13.getRightView().setText("5");
        two.mTextHome14.getRightView().setText("120000");
        two.mButtonSubmit.performClick();
        // Only the second page's submit saves, and the form closes after a successful save.
        awaitToast("保存成功");
        assertTrue(form.isFinishing());

        // opened again, every value is back in its own row
        CreditImproveActivity again = openForm(null);
        // Opened without an intent this time; the saved values now take the place of the profile
        // values the first visit started from.
        CreditImproveOneFragment one2 = again.mCreditImproveOneFragment;
        CreditImproveTwoFragment two2 = again.mCreditImproveTwoFragment;
        // Waits on the phone row because its saved value differs from the profile's, so a match
        // proves the saved info was loaded, not the profile.
        await("the saved form", () -> "13900000009".equals(right(one2.mTextPerson4)));
        assertEquals("城关镇幸福路8号", right(one2.mTextPerson31));
        assertEquals("未婚", right(one2.mTextPerson5));
        assertEquals("本科", right(one2.mTextPerson10));
        // mRbPerson62 is never clicked in this test, yet it is expected checked after the reload
        // together with the two clicked buttons.
        assertTrue(one2.mRbPerson71.isChecked() && one2.mRbPerson81.isChecked() && one2.mRbPerson62.isChecked());
        assertEquals("50000", right(two2.mTextFinance1));
        assertEquals("80000", right(two2.mTextFinance2));
        assertTrue(two2.mRbFinance32.isChecked());
        assertEquals("20000", right(two2.mTextFinance4));
        assertEquals("自建房", right(two2.mTextHome1));
        assertEquals("120", right(two2.mTextHome111));
        assertEquals("解放", right(two2.mTextHome2));
        assertEquals("J6P", right(two2.mTextHome3));
        assertEquals("30000", right(two2.mTextHome4));
        assertEquals("3", right(two2.mTextHome5));
        assertTrue(two2.mRbHome61.isChecked() && two2.mRbHome71.isChecked());
        assertEquals("50", right(two2.mTextHome8));
        assertEquals("20", right(two2.mTextHome11));
        assertEquals("120000", right(two2.mTextHome14));

        // the scores follow: basics 10+3+8+8, debts 5+2+5+5, property 8+5+8+8+10, platform 0
        CreditListActivity after = Robolectric.buildActivity(CreditListActivity.class).setup().get();
        await("new scores", () -> "85.0分".equals(textOf(after, R.id.tv_amount)));
        assertEquals("29.0分", textOf(after, R.id.tv_score_1));
        assertEquals("17.0分", textOf(after, R.id.tv_score_2));
        assertEquals("39.0分", textOf(after, R.id.tv_score_3));
        assertEquals("0.0分", textOf(after, R.id.tv_score_4));
        // Row 2 of the basics list is its third item, so its 8 is the third term of 10+3+8+8.
        View row = boundRowView(after.findViewById(R.id.recycle_1), 2);
        assertEquals("学历", ((TextView) row.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("8", ((TextView) row.findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void formRefusesMissingNameAndBadIdCard() {
        login(PERSON);
        CreditImproveActivity form = openForm(null);
        CreditImproveOneFragment one = form.mCreditImproveOneFragment;
        ViewPager pager = form.findViewById(R.id.viewpager);
        await("the form loaded", () -> "王建国".equals(right(one.mTextPerson1)));

        // A 14-digit number is refused before any request is sent, and the pager stays on page 0.
        one.mTextPerson2.getRightView().setText("15010219800101");
        one.mButtonSubmit.performClick();
        assertEquals("请输入正确格式的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        // an empty name stops the first page; sent anyway from the second page, the server refuses it
        one.mTextPerson1.getRightView().setText("");
        // The 18-digit number is accepted, so only the empty name can keep the page from moving
        // on.
        one.mTextPerson2.getRightView().setText("150102198001011234");
        one.mButtonSubmit.performClick();
        assertEquals(0, pager.getCurrentItem());
        // goNext skips the first page's checks, so the empty name reaches the server through the
        // second page's submit.
        form.goNext();
        // Clears the toasts shown so far, so the expected text has to come from this submit.
        ShadowToast.reset();
        form.mCreditImproveTwoFragment.mButtonSubmit.performClick();
        awaitToast("请输入姓名");
        assertFalse(form.isFinishing());
        // The refused save leaves no row in the credit info table.
        assertTrue(backend.store().table("cbCustomerCreditInfo").isEmpty());
    }

    /** Opens the form; its answer can't come before the pager has made its pages. */
    private CreditImproveActivity openForm(Intent intent) {
        // awaitAnswers runs between create() and the remaining lifecycle calls, which then bring
        // the activity to visible and return it.
        ActivityController<CreditImproveActivity> controller = Robolectric.buildActivity(CreditImproveActivity.class, intent).create();
        awaitAnswers();
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** opens the pick list of this row and taps the choice at this position */
    private static void choose(CustomTextView field, int position) {
        // Tapping the right view opens the pick list as a popup window, and the latest popup the
        // application has shown is that one.
        field.getRightView().performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = pop.getContentView().findViewById(R.id.recycle_content);
        // boundRowView gives the bound row at this position, and the tap goes to its linear_root
        // view.
        boundRowView(list, position).findViewById(R.id.linear_root).performClick();
        // Runs what the tap posted to the main looper, so the chosen text is in the row before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private static String right(CustomTextView field) {
        // Trimmed so that spaces around the row's text do not break the equality checks.
        return field.getRightView().getText().toString().trim();
    }
}
