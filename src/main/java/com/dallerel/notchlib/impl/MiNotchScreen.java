/*
 * Lets the window draw into the notch by calling Window.addExtraFlags through reflection, and
 * reports the notch as one rect centred at the top edge. hasNotch reads the system property
 * through android.os.SystemProperties. getNotchRect checks hasNotch first and reports null when
 * there is no notch; otherwise it takes the size from the framework's dimen resources.
 */
package com.dallerel.notchlib.impl;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Window;

import com.dallerel.notchlib.INotchScreen;

import java.util.Collections;

/**
 * MIUI marks a notch with the system property ro.miui.notch and gives its size as the "android"
 * package's dimen resources notch_width and notch_height.
 */
public class MiNotchScreen implements INotchScreen {

    // Window extra flags: draw into the notch, in portrait and in landscape.
    private static final int FLAG_NOTCH = 0x00000100 | 0x00000200 | 0x00000400;

    @Override
    public void setDisplayInNotch(Activity activity) {
        try {
            Window.class.getMethod("addExtraFlags", int.class).invoke(activity.getWindow(), FLAG_NOTCH);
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
        Resources resources = activity.getResources();
        int width = getSystemDimension(resources, "notch_width");
        int height = getSystemDimension(resources, "notch_height");
        int left = (resources.getDisplayMetrics().widthPixels - width) / 2;
        callback.onResult(Collections.singletonList(new Rect(left, 0, left + width, height)));
    }

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // A missing property reads as the default 0, and only the value 1 counts as a notch.
            return (Integer) systemProperties.getMethod("getInt", String.class, int.class)
                    .invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getIdentifier returns 0 for a missing name, so the size is then 0; with both names missing,
     * the rect on a 1080 px screen is the empty 540, 0, 540, 0.
     */
    private static int getSystemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
