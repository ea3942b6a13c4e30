/*
 * Static-only helper that writes a cutout layout mode into window layout parameters; the private
 * constructor blocks instantiation.
 */
package com.dallerel.notchlib.impl;

import android.view.WindowManager;

final class DisplayCutoutModeHelper {


    private DisplayCutoutModeHelper() {
    }

    static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

}
