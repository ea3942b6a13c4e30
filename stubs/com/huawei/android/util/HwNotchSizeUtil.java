package com.huawei.android.util;

/**
 * Stand-in for the Huawei ROM's HwNotchSizeUtil, a device class that no registry serves. It
 * answers what a test sets: the notch size in px, or null for a screen without a notch.
 */
public class HwNotchSizeUtil {

    /** {width, height} in px, or null: no notch. */
    public static int[] notchSize;

    public static boolean hasNotchInScreen() {
        return notchSize != null;
    }

    public static int[] getNotchSize() {
        return notchSize;
    }
}
