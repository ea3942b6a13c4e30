/*
 * Bridges a SurfaceView to native code through JNI, forwarding surface lifecycle events and touch
 * input. Each constructor casts its context to XQGEActivity, stores it and the view in static
 * fields and registers a SurfaceHolder callback, so native calls go through the most recently
 * constructed view. Size changes are filtered and then normalised against the activity's screen
 * size for the orientation captured at construction, and only then passed to
 * nativeJavaSurfaceChanged. Touch actions become button-down, button-up or move codes carrying
 * pointer ids and counts.
 */
package com.dallerel.xqgelib;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class XQGESurfaceView extends SurfaceView {
    /**
     * Static, so shared by every instance and overwritten by each constructor.
     */
    private static XQGEActivity mXQGEActivity;
    private static XQGESurfaceView mSurfaceView;
    private static String TAG = "XQGESurfaceView";
    /**
     * Captured once in init; keeps its previous value if reading the configuration throws.
     */
    private static boolean m_bPortrait = true;
    /**
     * Last accepted surface size; 0 means no size recorded yet and -1 marks a created frame whose
     * shape disagreed with the captured orientation.
     */
    private static int m_nSurfaceWidth = 0;
    private static int m_nSurfaceHeight = 0;
    /**
     * Size most recently forwarded to native code; never reset in this class.
     */
    private static int m_nXQGESurfaceWidth = 0;
    private static int m_nXQGESurfaceHeight = 0;
    private static final boolean DEBUG = false;
    /**
     * Codes passed as the event argument of nativeJavaTouchEvent.
     */
    private final int	INPUT_KEYDOWN		= 1;
    private final int	INPUT_KEYUP			= 2;
    private final int	INPUT_MBUTTONDOWN	= 3;
    private final int	INPUT_MBUTTONUP		= 4;
    private final int	INPUT_MOUSEMOVE		= 5;
    private final int	INPUT_MOUSEWHEEL    = 6;
    /**
     * All four constructors behave alike: only context and attrs reach the superclass, and a
     * context that is not an XQGEActivity throws ClassCastException.
     */
    public XQGESurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs);
        mXQGEActivity = (XQGEActivity) context;
        init(false, 0, 0);
    }
    public XQGESurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mXQGEActivity = (XQGEActivity) context;
        init(false, 0, 0);
    }
    public XQGESurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mXQGEActivity = (XQGEActivity) context;
        init(false, 0, 0);
    }
    public XQGESurfaceView(Context context) {
        super(context);
        mXQGEActivity = (XQGEActivity) context;
        init(false, 0, 0);
    }

    /**
     * JNI entry points; calling one with no native implementation bound throws
     * UnsatisfiedLinkError.
     */
    public native void nativeJavaSurfaceInit(Surface surface);
    public native void nativeJavaSurfaceChanged(Surface surface, int width, int height);
    public native void nativeJavaSurfaceDestroy();
    public native void nativeJavaTouchEvent(int id, float x, float y, int event, int count);

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "XQGESurfaceView onDetachedFromWindow", null);
    }

    /**
     * Sets the static view reference before registering the callback, because the callback calls
     * native methods through that reference rather than through this.
     */
    private void init(boolean translucent, int depth, int stencil) {
        Log.i(TAG, "XQGESurfaceView init", null);
        mSurfaceView = this;

        try{
            m_bPortrait = mXQGEActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        catch(Exception e){
            e.printStackTrace();
        }

        Log.i(TAG, "XQGESurfaceView init m_bPortrait:"+m_bPortrait, null);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                Log.v(TAG,"surfaceChanged format="+format + ", width="+width + ", height="+height + ", surfacewidth="+m_nSurfaceWidth + ", surfaceheight="+m_nSurfaceHeight
                        +"xqgew="+m_nXQGESurfaceWidth+",xqgeh="+m_nXQGESurfaceHeight);
                // This skip applies only while the forwarded size is still 0, which holds until
                // the first successful forward, since those fields are never reset; a -1 left by
                // surfaceCreated also bypasses it.
                if(m_nSurfaceWidth==0 &&
                        m_nSurfaceHeight==0 &&
                        m_nXQGESurfaceWidth==0 &&
                        m_nXQGESurfaceHeight==0)
                {
					/* 如果是安卓上surface默认尺寸消息则忽略 */
                    m_nSurfaceWidth = width;
                    m_nSurfaceHeight = height;
                    Log.v(TAG,"surfaceChanged Default Size");
                    return;
                }
                // A rotated copy of the stored size also counts as unchanged; for example stored
                // 1080x1920 followed by 1920x1080 is ignored.
                if((m_nSurfaceWidth==width && m_nSurfaceHeight==height) ||
                        (m_nSurfaceWidth==height && m_nSurfaceHeight==width))
                {
					/* 宽高没变化则忽略 */
                    Log.v(TAG,"surfaceChanged No Changed Size");
                    return;
                }
                // Use the screen size for the current orientation; ignore sizes of the wrong orientation
                {
                    // The incoming size is replaced by the activity's screen size for the captured
                    // orientation. In portrait, with screen width 1080 and height 2340 the surface
                    // becomes 1080x2340 and passes. In landscape the two values are swapped into
                    // width 2340 and height 1080; if the screen size already came back landscape,
                    // the swap yields a portrait shape and the event is dropped.
                    int w2 = 0;
                    int h2 = 0;
                    if(m_bPortrait)
                    {
                        w2 = mXQGEActivity.getScreenWidth();
                        h2 = mXQGEActivity.getScreenHeight();
                        Log.v(TAG,"surfaceChanged ,w:"+width+",h:"+height +"w2:"+ w2+",h2:"+h2);
                        if(width != w2)
                        {
                            width = w2;
                        }
                        if(height != h2)
                        {
                            height = h2;
                        }
                        if(width > height)
                        {
                            return;
                        }
                    }
                    else
                    {
                        w2 = mXQGEActivity.getScreenWidth();
                        h2 = mXQGEActivity.getScreenHeight();
                        Log.v(TAG,"surfaceChanged ,w:"+width+",h:"+height +"w2:"+ w2+",h2:"+h2);
                        if(height != w2)
                        {
                            height = w2;
                        }
                        if(width != h2)
                        {
                            width = h2;
                        }
                        if(height > width)
                        {
                            return;
                        }
                    }
                }
                // The accepted size is stored before the native call, and the forwarded size is
                // recorded only after it returns.
                m_nSurfaceWidth = width;
                m_nSurfaceHeight = height;
                mSurfaceView.nativeJavaSurfaceChanged(holder.getSurface(), width, height);
                m_nXQGESurfaceWidth = width;
                m_nXQGESurfaceHeight = height;

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Rect rc = holder.getSurfaceFrame();
                int w = rc.width();
                int h = rc.height();
                Log.v(TAG, "surfaceCreated:"+rc +",w:"+w+",h:"+h);

                // Resetting to 0 lets the first later change be treated as the default size; -1
                // instead forces it through normalisation, for example a 1920x1080 frame while
                // portrait was captured.
                m_nSurfaceWidth = m_nSurfaceHeight = 0;
                if(m_bPortrait){
                    if(w > h ){
                        m_nSurfaceWidth = m_nSurfaceHeight = -1;
                    }
                }
                else{
                    if(h > w ){
                        m_nSurfaceWidth = m_nSurfaceHeight = -1;
                    }
                }

                // Native initialisation receives only the surface; its size arrives later through
                // surfaceChanged.
                mSurfaceView.nativeJavaSurfaceInit(holder.getSurface());

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.v(TAG, "surfaceDestroyed");
                // Clearing the accepted size ensures the next surfaceChanged is not mistaken for
                // an unchanged size.
                m_nSurfaceWidth = m_nSurfaceHeight = 0;
                mSurfaceView.nativeJavaSurfaceDestroy();

            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerNB = event.getPointerCount();
        int pid[] = new int[pointerNB];
        float x[] = new float[pointerNB];
        float y[] = new float[pointerNB];
        int i = 0;

        // make a local copy
        for (i = 0; i < pointerNB; ++ i) {
            pid[i] = event.getPointerId(i);
            x[i] = event.getX(i);
            y[i] = event.getY(i);
        }

        // Masking drops the pointer-index bits, so secondary pointer actions match the POINTER
        // cases below.
        i = event.getAction() & MotionEvent.ACTION_MASK;
        switch (i) {
            case MotionEvent.ACTION_DOWN:
                // The first finger down is reported with a count of 1, whatever other state native
                // code holds.
                nativeJavaTouchEvent(event.getPointerId(0), x[0], y[0], INPUT_MBUTTONDOWN,1);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // We have a new pointer. Lets add it to the list of pointers
                int idx = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                nativeJavaTouchEvent(event.getPointerId(idx), event.getX(idx), event.getY(idx), INPUT_MBUTTONDOWN,pointerNB);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            {
                // The count passed still includes the pointer being lifted, because
                // getPointerCount counts it during this event.
                int idx = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                nativeJavaTouchEvent(event.getPointerId(idx), event.getX(idx), event.getY(idx), INPUT_MBUTTONUP,pointerNB);
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                for (i = 0; i < pointerNB; i++)
                {
                    // This sends one event per pointer, with its id and the total pointer count.
                    nativeJavaTouchEvent(pid[i], x[i], y[i], INPUT_MOUSEMOVE,pointerNB);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                // The last finger up is reported for pointer index 0 with a count of 1.
                nativeJavaTouchEvent(event.getPointerId(0), x[0], y[0], INPUT_MBUTTONUP,1);
                break;
        }

        // Every event is consumed, including actions such as cancel that the switch does not
        // forward.
        return true;
    }
}
