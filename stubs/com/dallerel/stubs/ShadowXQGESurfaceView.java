package com.dallerel.stubs;

import android.util.Log;
import android.view.Surface;

import com.dallerel.xqgelib.XQGESurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XQGE engine's native library (libxqge), a native game engine that is not
 * rebuilt here. Under Robolectric this shadow takes XQGESurfaceView's four native methods: each
 * call is recorded with its arguments in {@link #received} and logged.
 */
@Implements(XQGESurfaceView.class)
public class ShadowXQGESurfaceView extends ShadowSurfaceView {

    private static final String TAG = "XQGE-engine";

    /** What the engine received, oldest first. */
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected void nativeJavaSurfaceInit(Surface surface) {
        receive("surfaceInit " + (surface != null && surface.isValid() ? "valid" : "invalid"));
    }

    @Implementation
    protected void nativeJavaSurfaceChanged(Surface surface, int width, int height) {
        receive("surfaceChanged " + width + "x" + height);
    }

    @Implementation
    protected void nativeJavaSurfaceDestroy() {
        receive("surfaceDestroy");
    }

    @Implementation
    protected void nativeJavaTouchEvent(int id, float x, float y, int event, int count) {
        receive("touch id=" + id + " x=" + x + " y=" + y + " event=" + event + " count=" + count);
    }

    private static void receive(String call) {
        received.add(call);
        Log.i(TAG, call);
    }
}
