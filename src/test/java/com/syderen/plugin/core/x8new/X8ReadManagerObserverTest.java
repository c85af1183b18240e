/*
 * Tests X8ReadManagerObserver, which the activity adds as a lifecycle observer and whose
 * mOnTouchListener is set on a scan button. After setup the ReaderManager is active with its scan
 * key enabled. Pressing the button scans and lifting it stops. Barcodes come back as broadcasts
 * with action SCN_CUST_ACTION_SCODE and extra SCN_CUST_EX_SCODE, and the observer passes a
 * cleaned-up code to X8ReadCallBack. Destroy unregisters the receiver and leaves the reader
 * inactive.
 */
package com.syderen.plugin.core.x8new;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.Button;

import com.android.scanner.impl.ReaderManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The X8 barcode reader, X8ReadManagerObserver as an activity's lifecycle observer. */
@RunWith(RobolectricTestRunner.class)
public class X8ReadManagerObserverTest {

    /** The caller: adds the observer in onCreate; holding the scan button scans. */
    public static class ScanActivity extends AppCompatActivity {
        final List<String> tagIds = new ArrayList<>();
        Button scanButton;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            X8ReadManagerObserver observer = new X8ReadManagerObserver(this, new X8ReadCallBack() {
                @Override
                public void callBack(String tagId) {
                    tagIds.add(tagId);
                }
            });
            getLifecycle().addObserver(observer);
            scanButton = new Button(this);
            // The observer's own touch listener drives scanning, so the touches dispatched to this
            // button are what start and stop the reader.
            scanButton.setOnTouchListener(observer.mOnTouchListener);
            setContentView(scanButton);
        }
    }

    @Before
    public void setUp() {
        ReaderManager.reset();
    }

    private static void touch(ScanActivity activity, int action) {
        // Uses one uptime for both the down time and the event time, at point (10, 10) with no
        // meta state; the event is recycled once the button has handled it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        activity.scanButton.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchScansAndTheBroadcastDeliversTheTagId() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ReaderManager reader = ReaderManager.getInstance();
        assertTrue(reader.GetActive());
        assertTrue(reader.isEnableScankey());
        // Setup is expected to have switched the reader on, enabled its scan key and set output
        // mode 2.
        assertEquals(2, reader.getOutPutMode());

        touch(activity, MotionEvent.ACTION_DOWN);
        // The tag id is what remains after the text up to the slash before it is dropped and the
        // spaces and CRLF are removed: this URL-style barcode yields 15600012.
        ReaderManager.feedBarcode(activity, "http://trace.example/ear/ 1560 0012\r\n");
        ShadowLooper.idleMainLooper();
        touch(activity, MotionEvent.ACTION_UP);
        assertEquals(Collections.singletonList("15600012"), activity.tagIds);
    }

    @Test
    public void releasingTheTouchStopsTheScan() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        touch(activity, MotionEvent.ACTION_DOWN);
        // Lifting the finger before the barcode arrives means nothing is delivered yet, so the
        // list stays empty.
        touch(activity, MotionEvent.ACTION_UP);
        ReaderManager.feedBarcode(activity, "15600012");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.tagIds.isEmpty());

        touch(activity, MotionEvent.ACTION_DOWN);
        // Pressing again delivers the barcode fed while the button was up, giving exactly one id.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("15600012"), activity.tagIds);
    }

    @Test
    public void broadcastWithoutSlashIsTakenWholeAndOneWithoutDataIsIgnored() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A broadcast with no SCN_CUST_EX_SCODE extra is ignored. Text without a slash is kept
        // whole once the space and newline are removed, so "1560 0013\n" gives 15600013.
        activity.sendBroadcast(new Intent(X8ReadManagerObserver.SCN_CUST_ACTION_SCODE));
        activity.sendBroadcast(new Intent(X8ReadManagerObserver.SCN_CUST_ACTION_SCODE)
                .putExtra(X8ReadManagerObserver.SCN_CUST_EX_SCODE, "1560 0013\n"));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("15600013"), activity.tagIds);
    }

    @Test
    public void destroyUnregistersTheReceiverAndReleasesTheReader() {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity activity = controller.get();
        // Destroy is expected to release the reader, so GetActive turns false.
        controller.pause().stop().destroy();
        assertFalse(ReaderManager.getInstance().GetActive());
        // Sent through the application context, so only a receiver still registered could catch
        // it; the empty list shows the observer's receiver is gone.
        activity.getApplicationContext().sendBroadcast(new Intent(X8ReadManagerObserver.SCN_CUST_ACTION_SCODE)
                .putExtra(X8ReadManagerObserver.SCN_CUST_EX_SCODE, "15600012"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.tagIds.isEmpty());
    }
}
