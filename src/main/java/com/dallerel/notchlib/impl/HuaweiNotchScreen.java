/*
 * Lets the window draw into the notch and reports the notch as one rect centred at the top edge,
 * using Huawei device classes found by reflection. When a class or method is absent, the call ends
 * in its catch: setDisplayInNotch leaves the window unchanged and hasNotch returns false, so
 * getNotchRect then reports null.
 */
package com.dallerel.notchlib.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowManager;

import com.dallerel.notchlib.INotchScreen;

import java.util.Collections;

/**
 * Huawei ROMs before Android P publish the notch through HwNotchSizeUtil and LayoutParamsEx,
 * reached by reflection since they exist only on the device.
 */
public class HuaweiNotchScreen implements INotchScreen {

    private static final String NOTCH_SIZE_UTIL = "com.huawei.android.util.HwNotchSizeUtil";
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    @Override
    public void setDisplayInNotch(Activity activity) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Class<?> layoutParamsEx = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Object paramsEx = layoutParamsEx.getConstructor(WindowManager.LayoutParams.class).newInstance(params);
            layoutParamsEx.getMethod("addHwFlags", int.class).invoke(paramsEx, FLAG_NOTCH_SUPPORT);
            // Handing the attributes back through setAttributes is what makes the window apply the
            // changed flags.
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNotchRect(Activity activity, NotchSizeCallback callback) {
        if (!hasNotch(activity)) {
            callback.onResult(null);
            return;
        }
        try {
            // {width, height} in px
            int[] size = (int[]) Class.forName(NOTCH_SIZE_UTIL).getMethod("getNotchSize").invoke(null);
            // Centres the notch: on a 1080 px wide screen a 200 px notch gives left = (1080 - 200)
            // / 2 = 440, and with a height of 90 the rect is 440, 0, 640, 90.
            int left = (activity.getResources().getDisplayMetrics().widthPixels - size[0]) / 2;
            callback.onResult(Collections.singletonList(new Rect(left, 0, left + size[0], size[1])));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            return (Boolean) Class.forName(NOTCH_SIZE_UTIL).getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
