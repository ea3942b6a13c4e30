/*
 * Each check calls equalsIgnoreCase on the lowercase vendor name, so "HUAWEI" matches isHuawei and
 * a null MANUFACTURER matches no vendor.
 */
package com.dallerel.notchlib.utils;

import android.os.Build;

/**
 * Tells the vendor ROM from Build.MANUFACTURER, ignoring case.
 */
public final class RomUtils {

    /**
     * The class has only static checks, and the private constructor keeps it from being
     * instantiated.
     */
    private RomUtils() {
    }

    public static boolean isHuawei() {
        return isManufacturer("huawei");
    }

    public static boolean isOppo() {
        return isManufacturer("oppo");
    }

    public static boolean isVivo() {
        return isManufacturer("vivo");
    }

    public static boolean isXiaomi() {
        return isManufacturer("xiaomi");
    }

    private static boolean isManufacturer(String vendor) {
        return vendor.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
