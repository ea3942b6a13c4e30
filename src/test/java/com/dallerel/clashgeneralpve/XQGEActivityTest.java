/*
 * Runs XQGEActivity under Robolectric on a 360 x 780 dp xxhdpi screen and checks what reaches the
 * engine's native methods, in the order ShadowXQGESurfaceView.received records them.
 * DisplaySurfaceHolder plays the surface's life in the order create, change and destroy, and
 * dispatched MotionEvents play the touches. setUp resets the view's static sizes and the received
 * list before it builds the activity, so each test starts from zero and sees only its own calls.
 */
package com.dallerel.clashgeneralpve;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dallerel.stubs.DisplaySurfaceHolder;
import com.dallerel.stubs.ShadowXQGESurfaceView;
import com.dallerel.xqgelib.XQGEActivity;
import com.dallerel.xqgelib.XQGESurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-port-xxhdpi")
public class XQGEActivityTest {

    private XQGEActivity activity;
    private XQGESurfaceView view;

    @Before
    public void setUp() throws Exception {
        // The view's sizes are static and outlive a test.
        for (String name : new String[] {"m_nSurfaceWidth", "m_nSurfaceHeight", "m_nXQGESurfaceWidth", "m_nXQGESurfaceHeight"}) {
            // setAccessible lets the test write these fields, and setInt with a null target writes
            // the static value; without this reset, a size set in an earlier test would stay in
            // effect.
            Field field = XQGESurfaceView.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(null, 0);
        }
        // received is static and keeps growing across tests, so it is cleared before the activity
        // is built.
        ShadowXQGESurfaceView.received.clear();
        activity = Robolectric.setupActivity(XQGEActivity.class);
        view = (XQGESurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsTheSurfaceViewAndTheScreenSize() {
        // 360 x 780 dp at 3 px a dp gives 1080 x 2340 px.
        assertEquals(1080, activity.getScreenWidth());
        assertEquals(2340, activity.getScreenHeight());
    }

    @Test
    public void portraitSurfaceSendsTheScreenSizeOnce() {
        DisplaySurfaceHolder display = new DisplaySurfaceHolder(view);
        display.create(1080, 2340);
        display.change(1080, 2340); // the first default size is kept
        display.change(1080, 2340); // same size
        display.change(2340, 1080); // swapped size
        display.change(1080, 2200);
        display.destroy();

        // The four change calls produce only one surfaceChanged: the repeated size, the swapped
        // size and the shorter 1080 x 2200 frame add nothing after it.
        assertEquals(Arrays.asList("surfaceInit valid", "surfaceChanged 1080x2340", "surfaceDestroy"),
                ShadowXQGESurfaceView.received);
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
    public void landscapeIgnoresAPortraitFrameAndSendsTheSwappedScreenSize() {
        // In landscape the sizes stay short side as width and long side as height, because
        // getScreenWidth and getScreenHeight take the min and max of the real size.
        assertEquals(1080, activity.getScreenWidth());
        assertEquals(2340, activity.getScreenHeight());

        DisplaySurfaceHolder display = new DisplaySurfaceHolder(view);
        display.create(1080, 2340);
        display.change(1080, 2340);
        display.destroy();

        // The portrait frame given to create and change is not what gets sent; the engine receives
        // the swapped 2340 x 1080.
        assertEquals(Arrays.asList("surfaceInit valid", "surfaceChanged 2340x1080", "surfaceDestroy"),
                ShadowXQGESurfaceView.received);
    }

    @Test
    public void touchesReachTheEngineWithTheirCodesAndPointerCounts() {
        // The engine receives 3 for ACTION_DOWN and ACTION_POINTER_DOWN, 5 for each pointer of an
        // ACTION_MOVE, and 4 for ACTION_UP and ACTION_POINTER_UP, together with the number of
        // pointers in the event.
        touch(MotionEvent.ACTION_DOWN, new int[] {0}, 10, 20);
        // The index bits name pointer index 1, so only id 1 at 30, 40 is reported as going down,
        // with a count of 2.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new int[] {0, 1}, 10, 20, 30, 40);
        touch(MotionEvent.ACTION_MOVE, new int[] {0, 1}, 11, 21, 31, 41);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new int[] {0, 1}, 11, 21, 31, 41);
        touch(MotionEvent.ACTION_UP, new int[] {0}, 12, 22);
        // The first finger lifts while the second stays down and moves: pointer 1 is then at index 0.
        touch(MotionEvent.ACTION_DOWN, new int[] {0}, 50, 60);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new int[] {0, 1}, 50, 60, 70, 80);
        // With no index bits, this ACTION_POINTER_UP lifts the pointer at index 0, which is id 0;
        // the count is still 2.
        touch(MotionEvent.ACTION_POINTER_UP, new int[] {0, 1}, 50, 60, 70, 80);
        // The engine gets the pointer's id, not its index: the remaining pointer is reported as id
        // 1 with a count of 1.
        touch(MotionEvent.ACTION_MOVE, new int[] {1}, 71, 81);
        touch(MotionEvent.ACTION_UP, new int[] {1}, 72, 82);

        assertEquals(Arrays.asList(
                "touch id=0 x=10.0 y=20.0 event=3 count=1",
                "touch id=1 x=30.0 y=40.0 event=3 count=2",
                "touch id=0 x=11.0 y=21.0 event=5 count=2",
                "touch id=1 x=31.0 y=41.0 event=5 count=2",
                "touch id=1 x=31.0 y=41.0 event=4 count=2",
                "touch id=0 x=12.0 y=22.0 event=4 count=1",
                "touch id=0 x=50.0 y=60.0 event=3 count=1",
                "touch id=1 x=70.0 y=80.0 event=3 count=2",
                "touch id=0 x=50.0 y=60.0 event=4 count=2",
                "touch id=1 x=71.0 y=81.0 event=5 count=1",
                "touch id=1 x=72.0 y=82.0 event=4 count=1"), ShadowXQGESurfaceView.received);
    }

    /** Dispatches a touch with one pointer, of the given id, for each x, y pair. */
    private void touch(int action, int[] ids, float... xy) {
        // One pointer per x, y pair, so ids needs at least count entries.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, and meta state, buttons, device, edge flags, source and
        // flags are all 0, with x and y precision 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
