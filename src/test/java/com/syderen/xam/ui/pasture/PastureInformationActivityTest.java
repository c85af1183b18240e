/*
 * Drives PastureInformationActivity under Robolectric against the backend that JobTestSupport
 * provides. The first test adds a farm as COMPANY. It then reopens the screen to find the farm
 * loaded read-only, switches to editing, and checks that a submit made while the backend is down
 * can be repeated and still leaves one updated row. The second test checks that the form's own
 * checks refuse a missing farm type and a badly formed phone before anything reaches the store.
 */
package com.syderen.xam.ui.pasture;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Farm information: added when there is none, loaded and updated when there is.
 */
public class PastureInformationActivityTest extends JobTestSupport {

    @Test
    public void farmIsAddedThenLoadedAndUpdated() throws Exception {
        login(COMPANY);
        PastureInformationActivity first = Robolectric.buildActivity(PastureInformationActivity.class).setup().get();
        // With no farm stored, the screen opens in add mode: the submit button is visible and the
        // tv_right edit toggle is hidden.
        await("add mode", () -> first.findViewById(R.id.button_submit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, first.findViewById(R.id.tv_right).getVisibility());
        customTextView(first, R.id.text_1).getRightView().performClick();
        pick("家庭牧场");
        customTextView(first, R.id.text_2).getRightView().setText("孙强");
        customTextView(first, R.id.text_3).getRightView().setText("13800000004");
        customTextView(first, R.id.text_4).getRightView().setText("李明");
        customTextView(first, R.id.text_5).getRightView().setText("张家口市桥东区");
        click(first, R.id.button_submit);
        awaitToast("添加成功");
        assertTrue(first.isFinishing());

        PastureInformationActivity second = Robolectric.buildActivity(PastureInformationActivity.class).setup().get();
        // The farm loads after the screen is set up, so the test waits on one field before it
        // reads the others.
        await("the farm", () -> "孙强".equals(customTextView(second, R.id.text_2).getRightText(false)));
        assertEquals("家庭牧场", customTextView(second, R.id.text_1).getRightText(false));
        assertEquals("13800000004", customTextView(second, R.id.text_3).getRightText(false));
        assertEquals("张家口市桥东区", customTextView(second, R.id.text_5).getRightText(false));
        // In view mode the submit button is hidden and the fields refuse focus until tv_right is
        // clicked.
        assertEquals(View.GONE, second.findViewById(R.id.button_submit).getVisibility());
        assertFalse(customTextView(second, R.id.text_2).getRightView().isFocusable());

        click(second, R.id.tv_right);
        assertEquals("编辑中...", ((TextView) second.findViewById(R.id.tv_right)).getText().toString());
        assertTrue(customTextView(second, R.id.text_2).getRightView().isFocusable());
        customTextView(second, R.id.text_2).getRightView().setText("王海");
        // an update that fails is sent again as an update
        int port = Integer.parseInt(backend.base().substring(backend.base().lastIndexOf(':') + 1));
        backend.stop();
        click(second, R.id.button_submit);
        awaitToast("请求超时,请重试");
        backend.start(port);
        click(second, R.id.button_submit);
        awaitToast("修改成功");
        assertTrue(second.isFinishing());
        // Exactly one row for customer 4 shows that the resent request updated the farm rather
        // than adding a second one; farmType is unchanged because only the manager was edited.
        List<JsonObject> farms = backend.store().where("cbCustomerFarm", "customerId", 4);
        assertEquals(1, farms.size());
        assertEquals("王海", Store.textOf(farms.get(0), "factoryManager"));
        assertEquals("家庭牧场", Store.textOf(farms.get(0), "farmType"));
    }

    @Test
    public void emptyFieldOrWrongPhoneIsRefusedWithoutSending() {
        login(PERSON);
        PastureInformationActivity screen = Robolectric.buildActivity(PastureInformationActivity.class).setup().get();
        await("add mode", () -> screen.findViewById(R.id.button_submit).getVisibility() == View.VISIBLE);
        // On an empty form the farm type is the first field checked, and its toast appears at
        // once.
        click(screen, R.id.button_submit);
        assertEquals("请选择牧场类型", ShadowToast.getTextOfLatestToast());

        customTextView(screen, R.id.text_1).getRightView().performClick();
        pick("合作社");
        customTextView(screen, R.id.text_2).getRightView().setText("王建国");
        // Every other field is filled, so the seven-digit number is the only thing the
        // phone-format check can reject.
        customTextView(screen, R.id.text_3).getRightView().setText("0471123");
        customTextView(screen, R.id.text_4).getRightView().setText("王建国");
        customTextView(screen, R.id.text_5).getRightView().setText("呼和浩特市新城区");
        click(screen, R.id.button_submit);
        assertEquals("请输入正确格式的电话号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The empty table confirms that neither refusal sent a request.
        assertTrue(backend.store().table("cbCustomerFarm").isEmpty());
    }
}
