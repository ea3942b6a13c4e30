package com.dallerel.clashgeneralpve;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dallerel.stubs.DisplaySurfaceHolder;
import com.dallerel.stubs.ShadowXQGESurfaceView;
import com.dallerel.xqgelib.XQGEActivity;
import com.dallerel.xqgelib.XQGESurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its host here: builds the launcher activity as the host does,
 * then plays the host's part (surface created at the screen's size, changed, a touch down, move
 * and up, destroyed) and prints the log and what the engine stand-in received.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-port-xxhdpi")
public class StartApp {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        XQGEActivity activity = Robolectric.setupActivity(XQGEActivity.class);
        System.out.println("started " + activity.getComponentName().flattenToShortString()
                + " in package " + activity.getPackageName());
        ViewGroup content = activity.findViewById(android.R.id.content);
        XQGESurfaceView view = (XQGESurfaceView) content.getChildAt(0);
        int width = activity.getScreenWidth();
        int height = activity.getScreenHeight();

        DisplaySurfaceHolder display = new DisplaySurfaceHolder(view);
        display.create(width, height);
        display.change(width, height);
        display.change(width, height - 100);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 150, 250, 0));
        display.destroy();

        System.out.println("the engine received:");
        for (String call : ShadowXQGESurfaceView.received) {
            System.out.println("  " + call);
        }
    }
}
