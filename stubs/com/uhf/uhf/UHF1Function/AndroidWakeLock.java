// Stand-in: replaces the wake lock helper of the UHF RFID module SDK (device SDK, not served).
package com.uhf.uhf.UHF1Function;

import android.os.PowerManager;

/**
 * 扫描期间保持 CPU 唤醒
 */
public class AndroidWakeLock {
    private PowerManager.WakeLock wakeLock;

    public AndroidWakeLock(PowerManager powerManager) {
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "uhf:scan");
            wakeLock.setReferenceCounted(false);
        }
    }

    public void WakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public void ReleaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
