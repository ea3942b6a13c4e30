package com.dallerel.notchlib.impl;

import android.app.Activity;
import android.graphics.Rect;

import com.dallerel.notchlib.INotchScreen;

import java.util.Collections;

/**
 * Oppo ROMs announce the notch as a system feature; its size is fixed at 324 x 80 px.
 */
public class OppoNotchScreen implements INotchScreen {

    private static final int NOTCH_WIDTH = 324;
    private static final int NOTCH_HEIGHT = 80;

    @Override
    public void setDisplayInNotch(Activity activity) {
        // Oppo publishes no call to let a window draw into the notch.
    }

    @Override
    public void getNotchRect(Activity activity, NotchSizeCallback callback) {
        if (!hasNotch(activity)) {
            callback.onResult(null);
            return;
        }
        int left = (activity.getResources().getDisplayMetrics().widthPixels - NOTCH_WIDTH) / 2;
        callback.onResult(Collections.singletonList(new Rect(left, 0, left + NOTCH_WIDTH, NOTCH_HEIGHT)));
    }

    @Override
    public boolean hasNotch(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
