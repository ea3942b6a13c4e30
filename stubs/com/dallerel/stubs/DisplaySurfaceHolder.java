package com.dallerel.stubs;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device's display surface. Robolectric never delivers SurfaceHolder callbacks
 * and its own holder has no surface frame, so this holder plays the host's part: it has a surface
 * and a frame, and hands created, changed and destroyed to the callbacks that the view added.
 */
public class DisplaySurfaceHolder implements SurfaceHolder {

    private final SurfaceView view;
    private final Rect frame = new Rect();
    private Surface surface;

    public DisplaySurfaceHolder(SurfaceView view) {
        this.view = view;
    }

    /** The surface is created with a frame of the given size. */
    public void create(int width, int height) {
        frame.set(0, 0, width, height);
        surface = new Surface(new SurfaceTexture(0));
        for (Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(this);
        }
    }

    public void change(int width, int height) {
        frame.set(0, 0, width, height);
        for (Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
        }
    }

    public void destroy() {
        for (Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(this);
        }
        surface.release();
    }

    @Override
    public Rect getSurfaceFrame() {
        return frame;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void addCallback(Callback callback) {
        shadowOf(view).getFakeSurfaceHolder().addCallback(callback);
    }

    @Override
    public void removeCallback(Callback callback) {
        shadowOf(view).getFakeSurfaceHolder().removeCallback(callback);
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Canvas lockCanvas() {
        return null;
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return null;
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }
}
