/*
 * Walks AddressAddActivity through a failed submit after each field it fills in, so each refusal
 * toast can only come from the next check in line. It ends by confirming that no row reached
 * cbCustomerAddress.
 */
package com.syderen.xam.ui.setting;

import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The address form refuses a missing receiver, a wrong phone, a missing detail or region, in that order.
 */
public class AddressAddActivityTest extends JobTestSupport {

    @Test
    public void refusesMissingFieldsInOrder() {
        login(PERSON);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        assertSubmitRefused(add, "请输入收货人姓名");
        // A name made only of spaces is refused the same way as an empty one.
        type(add, R.id.edit_name, "  ");
        assertSubmitRefused(add, "请输入收货人姓名");
        type(add, R.id.edit_name, "王建国");
        assertSubmitRefused(add, "请输入正确的联系电话");
        // A seven-digit number is still refused; the eleven-digit one that follows passes.
        type(add, R.id.edit_phone, "1380000");
        assertSubmitRefused(add, "请输入正确的联系电话");
        type(add, R.id.edit_phone, "13800000001");
        assertSubmitRefused(add, "请输入收货人详细地址");
        type(add, R.id.edit_areadetail, "新华大街1号");
        // The region text is still empty because the picker was never opened.
        assertEquals("", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        assertSubmitRefused(add, "请选择省市");
        assertTrue(backend.store().table("cbCustomerAddress").isEmpty());
    }
}
