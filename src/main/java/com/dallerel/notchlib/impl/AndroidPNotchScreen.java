/*
 * Implements the notch interface with the platform display-cutout API. setDisplayInNotch lets the
 * window lay out into the cutout on the short edges and draw behind the status bar. getNotchRect
 * posts its query to the decor view's message queue so the insets are read later rather than
 * during the call. It reports the cutout's bounding rectangles if present, otherwise delegates to
 * a manufacturer-specific implementation chosen through RomUtils, otherwise reports null.
 */
package com.dallerel.notchlib.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.dallerel.notchlib.INotchScreen;
import com.dallerel.notchlib.utils.RomUtils;

import java.util.List;

public class AndroidPNotchScreen implements INotchScreen {


    @Override
    public void setDisplayInNotch(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The mode must be set on the parameters before setAttributes below, or the window keeps
        // its previous cutout behaviour.
        DisplayCutoutModeHelper.setLayoutInDisplayCutoutMode(params,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        window.setAttributes(params);

        View decorView = window.getDecorView();
        // Stable plus fullscreen layout lets content extend under the status bar while keeping
        // insets from shifting as system bars show or hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        decorView.setSystemUiVisibility(option);
    }

    @Override
    public void getNotchRect(final Activity activity, final NotchSizeCallback callback) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Root insets are null when the view is not attached; that case skips straight
                    // to reporting null.
                    WindowInsets windowInsets = decorView.getRootWindowInsets();
                    if (windowInsets != null) {
                        // Android P api Display Cutout
                        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                        if (displayCutout != null) {
                            List<Rect> rects = displayCutout.getBoundingRects();
                            callback.onResult(rects);
                            // Returning here keeps the callback from being invoked a second time
                            // below.
                            return;
                        }

                        // A vendor implementation is only tried when insets exist but carry no
                        // cutout; the first matching RomUtils check wins.
                        INotchScreen notchScreen = null;
                        if (RomUtils.isHuawei()) { // huawei
                            notchScreen = new HuaweiNotchScreen();
                        } else if (RomUtils.isOppo()) { // oppo
                            notchScreen = new OppoNotchScreen();
                        } else if (RomUtils.isVivo()) {
                            notchScreen = new VivoNotchScreen(); // vivo
                        } else if (RomUtils.isXiaomi()) {
                            notchScreen = new MiNotchScreen(); // xiaomi
                        }


                       if (notchScreen != null) {
                            // these manufacturers would do special process
                            // 这几个厂商的刘海屏需要单独进行处理
                            notchScreen.getNotchRect(activity, callback);
                            return;
                       }
                    }
                   // Reached when insets are null or no vendor check matched, so the caller
                   // receives a null list.
                   callback.onResult(null);
                } catch (Exception e) {
                    // On an exception the callback is never invoked, so callers must not rely on
                    // always hearing back.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean hasNotch(Activity activity) {
        // Reports a notch unconditionally, whatever the device.
        return true;
    }


}
