/*
 * Robolectric tests for completing a profile as a person, a company or a vet, for a logged-in user
 * whose status is 0. Each test picks a role on ImproveInformationActivity, follows the started
 * intent into the form, and fills fields through the right-hand EditText of each CustomTextView,
 * pop-up lists, date dialogs, the region picker and the photo screen. After submitting, the test
 * checks that the status now in SPConfig.USER_IS_AUTH lets the mine tab open. It also checks that
 * reopening the form with num "1" shows the saved values read-only. Pickers and the photo screen
 * run as separately built activities, and the form shows their result only after pause().resume(),
 * so every pick is followed by that cycle. Server answers arrive asynchronously, so the tests poll
 * with await and awaitToast.
 */
package com.syderen.xam.ui.improve;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.mine.MinePageFragment;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile as a person, a company (two steps) or a 畜牧师, against the stand-in. */
public class ImproveInformationActivityTest extends JobTestSupport {
    /** the seed's user whose profile is not completed yet (status 0) */
    private static final String NEW_USER = "13800000002";

    /**
     * The region is kept in static fields, so it is reset before each test to stop one test's pick
     * from carrying into the next.
     */
    @Before
    public void noRegionPicked() {
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE1_ID = -1;
    }

    @Test
    public void personCompletesTheProfileThenMineOpensAndTheProfileComesBack() {
        login(NEW_USER);
        ImproveInformationActivity improve = Robolectric.buildActivity(ImproveInformationActivity.class).setup().get();
        // The person choice is checked by default, so submitting without a click leads to
        // UserPersonActivity.
        assertTrue(((RadioButton) improve.findViewById(R.id.rg_1)).isChecked());
        click(improve, R.id.bt_submit);
        assertTrue(improve.isFinishing());
        ActivityController<UserPersonActivity> controller =
                Robolectric.buildActivity(UserPersonActivity.class, next(improve, UserPersonActivity.class)).setup();
        UserPersonActivity person = controller.get();
        View form = person.getWindow().getDecorView();

        right(form, R.id.text_1, "李新");
        right(form, R.id.text_2, "150102199001011234");
        right(form, R.id.text_3, NEW_USER);
        right(form, R.id.text_6, "新华大街1号");
        // Both rows 0 and 1 are tapped, so the list allows more than one choice, and the choices
        // are shown joined with a slash.
        RecyclerView products = popup(form, R.id.text_4, 5);
        tapRow(products, 0);
        tapRow(products, 1);
        assertEquals("牛/羊", rightText(form, R.id.text_4));
        rightView(form, R.id.text_5).performClick();
        // Five positions walk province, city, county, town and village, since this county has
        // lower levels.
        pickRegion(person, 0, 0, 0, 0, 0);
        controller.pause().resume();
        assertEquals("内蒙古自治区呼和浩特市新城区", rightText(form, R.id.text_5));
        photoView(form, R.id.photo_2).getRigntLayout().performClick();
        String head = takePhoto(person, "头像");
        controller.pause().resume();
        assertEquals(head, photoView(form, R.id.photo_2).getImage(0));

        click(person, R.id.button_submit);
        awaitToast("提交成功");
        assertTrue(person.isFinishing());
        // The form is torn down before MainActivity is built, so the status check runs on a fresh
        // start screen.
        controller.pause().stop().destroy();
        assertMineOpens(1);

        // the mine page opens the saved profile read-only; 编辑 unlocks it
        UserPersonActivity saved = Robolectric.buildActivity(UserPersonActivity.class, numOne(UserPersonActivity.class))
                .setup().get();
        View shown = saved.getWindow().getDecorView();
        await("saved profile", () -> "李新".equals(rightText(shown, R.id.text_1)));
        assertEquals("150102199001011234", rightText(shown, R.id.text_2));
        assertEquals("牛/羊", rightText(shown, R.id.text_4));
        assertEquals("内蒙古自治区呼和浩特市新城区", rightText(shown, R.id.text_5));
        assertEquals("新华大街1号", rightText(shown, R.id.text_6));
        assertEquals(head, photoView(shown, R.id.photo_2).getImage(0));
        // Read-only mode hides the submit button, and tv_right makes it visible again.
        assertEquals(View.GONE, saved.findViewById(R.id.button_submit).getVisibility());
        click(saved, R.id.tv_right);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.button_submit).getVisibility());
    }

    @Test
    public void personFormRefusesEmptyFieldsAndTheServerRefusesABadIdNumber() {
        login(NEW_USER);
        ActivityController<UserPersonActivity> controller = Robolectric.buildActivity(UserPersonActivity.class).setup();
        UserPersonActivity person = controller.get();
        View form = person.getWindow().getDecorView();

        click(person, R.id.button_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        right(form, R.id.text_1, "李新");
        // The 14-digit ID number passes the form's own checks. Only the server rejects it, after
        // the region, the last field checked locally, has been picked.
        right(form, R.id.text_2, "15010219900101");
        right(form, R.id.text_3, NEW_USER);
        right(form, R.id.text_6, "新华大街1号");
        tapRow(popup(form, R.id.text_4, 5), 0);
        click(person, R.id.button_submit);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        rightView(form, R.id.text_5).performClick();
        // Three positions stop at the county, which has no lower levels here.
        pickRegion(person, 1, 0, 0);
        controller.pause().resume();
        click(person, R.id.button_submit);
        // A server refusal keeps the form open and leaves the status at 0.
        awaitToast("身份证号格式不正确");
        assertFalse(person.isFinishing());
        assertMineClosed();
    }

    @Test
    public void companyCompletesTheProfileInTwoStepsWithItsLicence() {
        login(NEW_USER);
        ImproveInformationActivity improve = Robolectric.buildActivity(ImproveInformationActivity.class).setup().get();
        click(improve, R.id.rg_2);
        click(improve, R.id.bt_submit);
        ActivityController<UserCompanyActivity> controller =
                Robolectric.buildActivity(UserCompanyActivity.class, next(improve, UserCompanyActivity.class)).setup();
        UserCompanyActivity company = controller.get();
        ViewPager pager = company.findViewById(R.id.viewpager);
        // The two steps are fragments in the ViewPager, and their views are reached through the
        // adapter.
        View one = page(company, 0);
        View two = page(company, 1);

        // step one: its fields are required before going on
        one.findViewById(R.id.button_submit).performClick();
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        right(one, R.id.text_1, "新星牧业合作社");
        right(one, R.id.text_2, "李新");
        right(one, R.id.text_3, "150102199001011234");
        rightView(one, R.id.text_4).performClick();
        // DatePickerDialog months are zero-based, so 11 is December and the field shows
        // 2035-12-31.
        pickDate(2035, 11, 31);
        assertEquals("2035-12-31", rightText(one, R.id.text_4));
        right(one, R.id.text_5, "新星牧业");
        right(one, R.id.text_6, NEW_USER);
        one.findViewById(R.id.button_submit).performClick();
        // A complete step one moves the pager from item 0 to item 1 instead of submitting.
        assertEquals(1, pager.getCurrentItem());

        // step two
        tapRow(popup(two, R.id.text_7, 4), 2);
        assertEquals("养殖场", rightText(two, R.id.text_7));
        tapRow(popup(two, R.id.text_8, 5), 1);
        assertEquals("羊", rightText(two, R.id.text_8));
        rightView(two, R.id.text_9).performClick();
        pickRegion(company, 1, 0, 0);
        controller.pause().resume();
        assertEquals("河北省张家口市桥东区", rightText(two, R.id.text_9));
        right(two, R.id.text_10, "牧场路9号");
        right(two, R.id.text_11, "500");
        right(two, R.id.text_121, "MA0000009");
        rightView(two, R.id.text_13).performClick();
        // Month 4 is May. After reopening, this date shows as 2018-5-20, without the zero padding
        // the first step's date has.
        pickDate(2018, 4, 20);
        rightView(two, R.id.text_131).performClick();
        pickDate(2040, 0, 1);
        // This pop-up needs only one choice, so it opens as soon as any are loaded.
        tapRow(popup(two, R.id.text_16, 1), 0);
        two.findViewById(R.id.button_submit).performClick();
        assertEquals("请选择公司营业执照", ShadowToast.getTextOfLatestToast());

        photoView(two, R.id.photo_4).getRigntLayout().performClick();
        String licence = takePhoto(company, "营业执照,税务登记证,食品安全许可证,经营许可证,其他");
        controller.pause().resume();
        assertEquals(licence, photoView(two, R.id.photo_4).getImage(0));
        two.findViewById(R.id.button_submit).performClick();
        awaitToast("提交成功");
        assertTrue(company.isFinishing());
        controller.pause().stop().destroy();
        // A completed company profile sets status 4, not the 1 used for a person.
        assertMineOpens(4);

        // reopened, the answer can't come before the pager has made its pages
        ActivityController<UserCompanyActivity> reopened =
                Robolectric.buildActivity(UserCompanyActivity.class, numOne(UserCompanyActivity.class)).create();
        awaitAnswers();
        UserCompanyActivity saved = reopened.start().postCreate(null).resume().visible().get();
        View savedOne = page(saved, 0);
        View savedTwo = page(saved, 1);
        await("saved company", () -> "新星牧业合作社".equals(rightText(savedOne, R.id.text_1)));
        assertEquals("2035-12-31", rightText(savedOne, R.id.text_4));
        assertEquals("养殖场", rightText(savedTwo, R.id.text_7));
        assertEquals("羊", rightText(savedTwo, R.id.text_8));
        assertEquals("河北省张家口市桥东区", rightText(savedTwo, R.id.text_9));
        assertEquals("2018-5-20", rightText(savedTwo, R.id.text_13));
        assertEquals("2040-1-1", rightText(savedTwo, R.id.text_131));
        assertEquals(licence, photoView(savedTwo, R.id.photo_4).getImage(0));
        assertEquals(View.GONE, savedTwo.findViewById(R.id.button_submit).getVisibility());
    }

    @Test
    public void medicalProfileChoosesFromTheServersListsAndNeedsTheFirstCertificate() {
        login(NEW_USER);
        // the vet list's "我要认证" opens this screen with 畜牧师 chosen
        ImproveInformationActivity improve = Robolectric.buildActivity(ImproveInformationActivity.class,
                numOne(ImproveInformationActivity.class)).setup().get();
        assertTrue(((RadioButton) improve.findViewById(R.id.rg_3)).isChecked());
        click(improve, R.id.bt_submit);
        ActivityController<UserMedicalActivity> controller =
                Robolectric.buildActivity(UserMedicalActivity.class, next(improve, UserMedicalActivity.class)).setup();
        UserMedicalActivity medical = controller.get();
        View form = medical.getWindow().getDecorView();

        right(form, R.id.text_1, "李新");
        // the stand-in's five education levels replace the app's built-in eight
        RecyclerView educations = popup(form, R.id.text_2, 5);
        assertEquals(5, educations.getAdapter().getItemCount());
        tapRow(educations, 2);
        assertEquals("本科", rightText(form, R.id.text_2));
        tapRow(popup(form, R.id.text_3, 4), 3);
        assertEquals("技术专家", rightText(form, R.id.text_3));
        right(form, R.id.text_31, "15010219900101123X");
        right(form, R.id.text_4, NEW_USER);
        right(form, R.id.text_5, "牛羊疫病防治");
        right(form, R.id.text_9, "钢铁大街2号");
        rightView(form, R.id.text_8).performClick();
        pickRegion(medical, 0, 1, 0);
        controller.pause().resume();
        click(medical, R.id.button_submit);
        // A form complete in every other field is still refused until the first certificate slot
        // holds a photo.
        assertEquals("请选择第一个证件", ShadowToast.getTextOfLatestToast());

        photoView(form, R.id.photo_2).getRigntLayout().performClick();
        String certificate = takePhoto(medical, "证件照片,证件照片");
        controller.pause().resume();
        click(medical, R.id.button_submit);
        awaitToast("提交成功");
        assertTrue(medical.isFinishing());
        controller.pause().stop().destroy();
        assertMineOpens(1);

        UserMedicalActivity saved = Robolectric.buildActivity(UserMedicalActivity.class, numOne(UserMedicalActivity.class))
                .setup().get();
        View shown = saved.getWindow().getDecorView();
        await("saved profile", () -> "本科".equals(rightText(shown, R.id.text_2)));
        assertEquals("技术专家", rightText(shown, R.id.text_3));
        assertEquals("内蒙古自治区包头市昆都仑区", rightText(shown, R.id.text_8));
        assertEquals(certificate, photoView(shown, R.id.photo_2).getImage(0));
    }

    /** Back on the start screen: the profile's status lets the mine tab open. */
    private static void assertMineOpens(int status) {
        // A fresh MainActivity fetches the profile status. The mine tab is clicked only after
        // USER_IS_AUTH equals the expected value.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("profile status " + status, () -> SPConfig.USER_IS_AUTH == status);
        click(main, R.id.rb_mine);
        assertTrue(mineShown(main));
    }

    private static void assertMineClosed() {
        // -1 is set first, so reaching 0 proves the status was read again rather than left from
        // earlier.
        SPConfig.USER_IS_AUTH = -1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("profile status", () -> SPConfig.USER_IS_AUTH == 0);
        click(main, R.id.rb_mine);
        assertFalse(mineShown(main));
    }

    private static boolean mineShown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MinePageFragment) {
                // Only the first MinePageFragment found is checked, and it counts as shown only
                // when added and not hidden. With no such fragment the result is false.
                return fragment.isAdded() && !fragment.isHidden();
            }
        }
        return false;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Consumes the next started intent, so each call sees the following activity start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen opened with num "1": forms open the saved profile, the choice screen preselects 畜牧师. */
    private static Intent numOne(Class<?> screen) {
        // EXTRA_STRING is empty and EXTRA_NUM is "1". The form screens treat this as opening the
        // saved profile, and the choice screen treats it as preselecting the vet role.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, "1");
    }

    private static View page(UserCompanyActivity company, int index) {
        ViewPager pager = company.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The region picker the form started: provinces, cities, counties, then towns and villages where the county has them, by position. */
    private static void pickRegion(Activity form, int... positions) {
        AreaSelectActivity area = Robolectric.buildActivity(AreaSelectActivity.class, next(form, AreaSelectActivity.class))
                .setup().get();
        RecyclerView list = findRecyclerView(area.findViewById(R.id.super_recycle));
        // A tap loads the next level into a new adapter. So each level waits until the adapter
        // differs from the one tapped last and has a row at the wanted position.
        RecyclerView.Adapter previous = null;
        for (int position : positions) {
            // previous changes in the loop, so it is copied to before for the lambda.
            RecyclerView.Adapter before = previous;
            await("next region level", () -> list.getAdapter() != before && list.getAdapter().getItemCount() > position);
            previous = list.getAdapter();
            boundRowView(list, position).findViewById(R.id.relative).performClick();
        }
        // The picker finishes itself after the last level, which is the signal the pick is done.
        await("region picked", area::isFinishing);
    }

    /** The photo screen the form started: slot 1 from the camera, then 提交; returns the URL handed back. */
    private String takePhoto(Activity form, String labels) {
        Intent intent = next(form, PhotoSelectActivity.class);
        // The form passes the slot labels as one comma-separated string extra, and the assertion
        // checks them for this form.
        assertEquals(labels, intent.getStringExtra("string"));
        PhotoSelectActivity photos = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        click(photos, R.id.image_1);
        // Tapping image_1 opens a pop-up whose row 1 starts the camera for a result. That request
        // is answered with a 40 by 30 bitmap under "data".
        tapRow(latestPopup(), 1);
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // the upload's answer loads the photo into the slot
        await("uploaded photo", () -> photos.findViewById(R.id.image_1).getTag() != null);
        click(photos, R.id.button_submit);
        // Submitting stores the first URL in SPConfig.sPhoto[0], which must lie under the
        // backend's /files/ path.
        assertTrue(SPConfig.sPhoto[0], SPConfig.sPhoto[0].startsWith(backend.base() + "/files/"));
        return SPConfig.sPhoto[0];
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button posts the chosen date to the form, so the looper is idled
        // before the field is read.
        ShadowLooper.idleMainLooper();
    }

    /** Opens a choice pop-up once it holds at least this many choices (some are loaded from the stand-in). */
    private static RecyclerView popup(View form, int id, int atLeast) {
        // Single-element arrays let the lambda keep state across polls. opened starts at 0, so the
        // first poll opens the pop-up at once.
        RecyclerView[] list = new RecyclerView[1];
        long[] opened = {0};
        await("choices of the pop-up", () -> {
            // Between polls the pop-up is reopened at most every 50 ms, so choices that load later
            // can appear in a newer pop-up.
            if (System.currentTimeMillis() - opened[0] < 50) {
                return false;
            }
            opened[0] = System.currentTimeMillis();
            rightView(form, id).performClick();
            list[0] = latestPopup();
            return list[0].getAdapter().getItemCount() >= atLeast;
        });
        return list[0];
    }

    private static RecyclerView latestPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Every choice pop-up is expected to hold its rows in recycle_content.
        return pop.getContentView().findViewById(R.id.recycle_content);
    }

    private static void tapRow(RecyclerView list, int position) {
        boundRowView(list, position).findViewById(R.id.linear_root).performClick();
    }

    private static android.widget.EditText rightView(View form, int id) {
        return ((CustomTextView) form.findViewById(id)).getRightView();
    }

    private static void right(View form, int id, String text) {
        rightView(form, id).setText(text);
    }

    private static String rightText(View form, int id) {
        // trim() drops surrounding whitespace, so the comparisons check only the visible text.
        return rightView(form, id).getText().toString().trim();
    }

    private static CustomPhotoView photoView(View form, int id) {
        return form.findViewById(id);
    }
}
