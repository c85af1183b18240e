package com.syderen.xam.utils;

import android.os.Build;

import java.util.UUID;

public class DeviceUtils {

    /**
     * Built from the device's hardware and build fields, so it needs no permission and stays the
     * same on one device.
     */
    public static String getUniquePsuedoID() {
        String devIdShort = "35"
                + length(Build.BOARD) % 10
                + length(Build.BRAND) % 10
                + length(Build.DEVICE) % 10
                + length(Build.MANUFACTURER) % 10
                + length(Build.MODEL) % 10
                + length(Build.PRODUCT) % 10;
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(devIdShort.hashCode(), hardware.hashCode()).toString();
    }

    private static int length(String str) {
        return str == null ? 0 : str.length();
    }
}
