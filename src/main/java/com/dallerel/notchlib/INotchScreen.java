package com.dallerel.notchlib;

import android.app.Activity;
import android.graphics.Rect;

import java.util.List;

/**
 * A way to draw into the screen's notch and to learn where it is.
 */
public interface INotchScreen {

    /**
     * Lets the activity's window draw into the notch area.
     */
    void setDisplayInNotch(Activity activity);

    /**
     * Reports the notch rects through the callback, or null when there is no notch.
     */
    void getNotchRect(Activity activity, NotchSizeCallback callback);

    boolean hasNotch(Activity activity);

    interface NotchSizeCallback {
        void onResult(List<Rect> notchRects);
    }
}
