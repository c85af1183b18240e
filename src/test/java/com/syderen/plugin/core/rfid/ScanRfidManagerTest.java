/*
 * Drives the ScanRfidManager from getInstance the way a caller would, under Robolectric:
 * InitDevice on an activity, idling the main looper so the connection result shows as a toast,
 * then startUHFScan, tags pushed in through Comm.feedTags, and finally stopUHFScan and Release.
 * Read EPCs reach the shared read list through the ScanUHF callback set in setUp. The tests then
 * check that list, isRun and the wake lock the scan holds.
 */
package com.syderen.plugin.core.rfid;

import android.app.Activity;
import android.os.PowerManager;

import com.uhf.uhf.Common.Comm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The UHF RFID scan, driven as a caller drives ScanRfidManager. */
@RunWith(RobolectricTestRunner.class)
public class ScanRfidManagerTest {

    private Activity activity;
    private ScanRfidManager manager;
    private final List<String> read = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before InitDevice in every test, so each test starts from Comm's reset state rather
        // than a power-up failure or tags set by an earlier test.
        Comm.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = ScanRfidManager.getInstance();
        // The callback is set anew before each test so that EPCs land in this test instance's read
        // list.
        manager.setmScanUHF(new ScanRfidManager.ScanUHF() {
            @Override
            public void UHF(String str) {
                read.add(str);
            }
        });
    }

    @Test
    public void initScanDeliversEachEpcThenStopAndRelease() {
        manager.InitDevice(activity);
        // The connection result is posted to the main looper, so the toast can only be seen after
        // idling it.
        ShadowLooper.idleMainLooper();
        assertEquals("UHF模块连接成功", ShadowToast.getTextOfLatestToast());

        manager.startUHFScan();
        assertTrue(manager.isRun());
        // Tags are delivered in feed order: two fed EPCs give two callbacks in that same order.
        Comm.feedTags("E2003412AB01", "E2003412AB02");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("E2003412AB01", "E2003412AB02"), read);

        manager.stopUHFScan();
        assertFalse(manager.isRun());
        manager.Release();
    }

    @Test
    public void powerUpFailureShowsItAndNothingIsRead() {
        Comm.setPowerUpFail(true);
        manager.InitDevice(activity);
        assertEquals("上电失败", ShadowToast.getTextOfLatestToast());
        // a module without power does not connect either
        ShadowLooper.idleMainLooper();
        assertEquals("模块初始化失败", ShadowToast.getTextOfLatestToast());

        // With power-up failed, starting has no effect: isRun stays false and the fed tag never
        // reaches the callback.
        manager.startUHFScan();
        Comm.feedTags("E2003412AB01");
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isRun());
        assertTrue(read.isEmpty());
    }

    @Test
    public void oneReadCallsBackAtMost99Tags() {
        manager.InitDevice(activity);
        ShadowLooper.idleMainLooper();
        manager.startUHFScan();
        String[] epcs = new String[120];
        for (int i = 0; i < epcs.length; i++) {
            // Builds 120 distinct EPCs from E200 and eight hex digits of i, so i = 10 gives
            // E2000000000A; only the first 99 of them are expected from this one read.
            epcs[i] = String.format("E200%08X", i);
        }
        Comm.feedTags(epcs);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(epcs).subList(0, 99), read);
    }

    @Test
    public void stopAndReleaseEndTheScanAndTheWakeLock() {
        manager.InitDevice(activity);
        ShadowLooper.idleMainLooper();
        manager.startUHFScan();
        // startUHFScan holds a wake lock while scanning; the test expects stopUHFScan to let it
        // go.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        manager.stopUHFScan();
        assertFalse(wakeLock.isHeld());
        Comm.feedTags("E2003412AB01");
        ShadowLooper.idleMainLooper();
        assertTrue(read.isEmpty());

        // a restart reads the tag that came in range while stopped; after Release a start reads nothing
        manager.startUHFScan();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("E2003412AB01"), read);
        manager.Release();
        assertFalse(manager.isRun());
        // After Release, a start leaves isRun false and the new tag is not read, so read still has
        // size 1.
        manager.startUHFScan();
        Comm.feedTags("E2003412AB02");
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isRun());
        assertEquals(1, read.size());
    }
}
