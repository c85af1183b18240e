package com.syderen.plugin.core.x8new;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.supoin.rfidservice.sdk.ModuleController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J55: X8 RFID 盘点,X8RFIDObserver 作为 Activity 的生命周期观察者 */
@RunWith(RobolectricTestRunner.class)
public class X8RFIDObserverTest {

    /** 调用方: 在 onCreate 里把观察者加到自己的生命周期上 */
    public static class InventoryActivity extends AppCompatActivity {
        final List<String> tagIds = new ArrayList<>();
        X8RFIDObserver observer;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            observer = new X8RFIDObserver(this, new X8ReadCallBack() {
                @Override
                public void callBack(String tagId) {
                    tagIds.add(tagId);
                }
            });
            getLifecycle().addObserver(observer);
        }
    }

    @Before
    public void setUp() {
        ModuleController.reset();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void createConnectsThenInventoryReportsEachNewTagOnce() {
        ActivityController<InventoryActivity> controller = Robolectric.buildActivity(InventoryActivity.class).create();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("模块初始化中", message(dialog));
        ShadowLooper.idleMainLooper();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        InventoryActivity activity = controller.start().resume().get();
        activity.observer.startInventoryTag();
        ModuleController.feedTag("E2801160600002084A1B2C01", "E2003412B802011A");
        ModuleController.feedTag("E2801160600002084A1B2C02", null);
        ModuleController.feedTag("E2801160600002084A1B2C01", "E2003412B802011A");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("E2003412B802011A", "E2801160600002084A1B2C02"), activity.tagIds);
        activity.observer.stopInventoryTag();

        controller.pause().stop().destroy();
    }
}
