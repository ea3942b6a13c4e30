/*
 * Reports the notch as one rect centred at the top edge when FtFeature says the device supports
 * the notch bit. The fixed dp size is turned into px with the display's density, so the rect grows
 * with the screen's density.
 */
package com.dallerel.notchlib.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dallerel.notchlib.INotchScreen;

import java.util.Collections;

/**
 * vivo ROMs announce the notch through android.util.FtFeature, reached by reflection; its size is
 * fixed at 100 x 27 dp.
 */
public class VivoNotchScreen implements INotchScreen {

    private static final int VIVO_NOTCH = 0x00000020;
    private static final float NOTCH_WIDTH_DP = 100;
    private static final float NOTCH_HEIGHT_DP = 27;

    @Override
    public void setDisplayInNotch(Activity activity) {
        // vivo publishes no call to let a window draw into the notch.
    }

    @Override
    public void getNotchRect(Activity activity, NotchSizeCallback callback) {
        if (!hasNotch(activity)) {
            callback.onResult(null);
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // applyDimension multiplies dp by the density and the cast drops any fraction: at xxhdpi
        // (3 px a dp), 100 x 27 dp gives 300 x 81 px, and on a 1080 px screen left = (1080 - 300)
        // / 2 = 390.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, NOTCH_WIDTH_DP, metrics);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, NOTCH_HEIGHT_DP, metrics);
        int left = (metrics.widthPixels - width) / 2;
        callback.onResult(Collections.singletonList(new Rect(left, 0, left + width, height)));
    }

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            return (Boolean) ftFeature.getMethod("isFeatureSupport", int.class).invoke(null, VIVO_NOTCH);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
