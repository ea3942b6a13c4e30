package com.dallerel.xqgelib;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;

/**
 * The launcher activity: loads the XQGE engine and shows its surface view. The screen size it
 * reports is the display's real size in pixels, the short side as width and the long side as
 * height, whatever the orientation.
 */
public class XQGEActivity extends Activity {
    static {
        System.loadLibrary("xqge");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new XQGESurfaceView(this));
    }

    public int getScreenWidth() {
        Point size = getRealScreenSize();
        return Math.min(size.x, size.y);
    }

    public int getScreenHeight() {
        Point size = getRealScreenSize();
        return Math.max(size.x, size.y);
    }

    private Point getRealScreenSize() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
