package com.syderen.xam.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备唯一标识：由设备的硬件与系统信息生成，无需权限，同一台设备上结果不变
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
