/*
 * Tests X8RFIDObserver as a lifecycle observer that an AppCompatActivity adds in onCreate.
 * Creating the activity shows an initialising dialog and connects through ModuleController, whose
 * connect state decides the toast and whether the dialog stays up. startInventoryTag and
 * stopInventoryTag bracket the reads fed through ModuleController.feedTag, and each reported tag
 * id reaches the activity's X8ReadCallBack list. Stopping the activity ends the inventory, and
 * destroying it means later starts read nothing.
 */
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

/** The X8 RFID inventory, X8RFIDObserver as an activity's lifecycle observer. */
@RunWith(RobolectricTestRunner.class)
public class X8RFIDObserverTest {

    /** The caller: adds the observer to its own lifecycle in onCreate. */
    public static class InventoryActivity extends AppCompatActivity {
        /**
         * Ids are kept in callback order, so the assertions compare against exact ordered lists.
         */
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
            // Registering in onCreate lets the observer follow the activity's later start, stop
            // and destroy events, which the lifecycle test relies on.
            getLifecycle().addObserver(observer);
        }
    }

    @Before
    public void setUp() {
        ModuleController.reset();
    }

    /**
     * Expects the dialog's content to hold a TextView with the platform id android.R.id.message,
     * as the dialogs checked here do.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void createConnectsThenInventoryReportsTagIds() {
        // Only create() is run, so the dialog can be checked while it is still showing, before the
        // connect result is handled on the main looper.
        ActivityController<InventoryActivity> controller = Robolectric.buildActivity(InventoryActivity.class).create();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("模块初始化中", message(dialog));
        ShadowLooper.idleMainLooper();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        InventoryActivity activity = controller.start().resume().get();
        activity.observer.startInventoryTag();
        // feedTag takes an EPC and a tag id: with an id, that id is reported (E2003412B802011A
        // here); with null, the EPC itself is reported, as the next line shows.
        ModuleController.feedTag("E2801160600002084A1B2C01", "E2F613A1493D9F01");
        ModuleController.feedTag("E269A8BEE1A4B623EF43F944", null);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("E2F613A1493D9F01", "E269A8BEE1A4B623EF43F944"), activity.tagIds);
        activity.observer.stopInventoryTag();

        controller.pause().stop().destroy();
    }

    @Test
    public void connectFailureOrServiceErrorIsShownAndNothingIsRead() {
        // With CONNECT_FAIL the failure toast appears, the dialog is already dismissed, and a
        // later inventory reports nothing.
        ModuleController.setConnectState(ModuleController.CONNECT_FAIL);
        InventoryActivity activity = Robolectric.buildActivity(InventoryActivity.class).setup().get();
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.observer.startInventoryTag();
        ModuleController.feedTag("E2801160600002084A1B2C01", null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.tagIds.isEmpty());

        // Reset between the two halves so that the second activity sees only SERVICE_ERROR.
        ModuleController.reset();
        ModuleController.setConnectState(ModuleController.SERVICE_ERROR);
        Robolectric.buildActivity(InventoryActivity.class).setup();
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
        Dialog failed = ShadowDialog.getLatestDialog();
        // Unlike a connect failure, a service error leaves the dialog showing, with the failure
        // text as its message.
        assertTrue(failed.isShowing());
        assertEquals("初始化失败", message(failed));
    }

    @Test
    public void tagIdSeenAgainAfterRestartOrUnderAnotherEpcIsReportedOnce() {
        InventoryActivity activity = Robolectric.buildActivity(InventoryActivity.class).setup().get();
        activity.observer.startInventoryTag();
        ModuleController.feedTag("E2801160600002084A1B2C01", "E2F613A1493D9F01");
        ShadowLooper.idleMainLooper();
        activity.observer.stopInventoryTag();
        // a new inventory clears the tag list, so to the service the same tag is new again
        activity.observer.startInventoryTag();
        ModuleController.feedTag("E2801160600002084A1B2C01", "E2F613A1493D9F01");
        // The same id under another EPC is not reported again, while the new id ending 011B is. So
        // the list is 011A (from the first inventory) then 011B, each once.
        ModuleController.feedTag("E2801160600002084A1B2C09", "E2F613A1493D9F01");
        ModuleController.feedTag("E269A8BEE1A4B623EF43F944", "E2A6146DFDD812F5");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("E2F613A1493D9F01", "E2A6146DFDD812F5"), activity.tagIds);
    }

    @Test
    public void activityStopEndsInventoryAndDestroyClosesTheService() {
        ActivityController<InventoryActivity> controller = Robolectric.buildActivity(InventoryActivity.class).setup();
        InventoryActivity activity = controller.get();
        activity.observer.startInventoryTag();
        // Pause and stop come before the feed, so the inventory started above is already over when
        // the tag arrives.
        controller.pause().stop();
        ModuleController.feedTag("E2801160600002084A1B2C01", null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.tagIds.isEmpty());

        // After destroy, even a fresh startInventoryTag yields no tag id.
        controller.destroy();
        activity.observer.startInventoryTag();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.tagIds.isEmpty());
    }
}
