/*
 * Checks AndroidPNotchScreen on a 1080 x 2340 px screen. setDisplayInNotch must set the
 * short-edges cutout mode and the stable, fullscreen layout flags. getNotchRect must give the
 * system cutout's rects when there is a cutout; otherwise it gives the notch of the ROM chosen by
 * Build.MANUFACTURER, and null for an unknown manufacturer.
 */
package com.dallerel.notchlib;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.util.FtFeature;
import android.view.DisplayCutout;
import android.view.InsetsController;
import android.view.InsetsState;
import android.view.View;
import android.view.WindowManager;

import com.dallerel.notchlib.impl.AndroidPNotchScreen;
import com.huawei.android.util.HwNotchSizeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-port-xxhdpi")
public class NotchScreenTest {

    private Activity activity;
    private final List<List<Rect>> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        // The notch size and the feature bits are static, so they are cleared here to keep one
        // test's device settings out of the next test.
        HwNotchSizeUtil.notchSize = null;
        FtFeature.supportedFeatures = 0;
    }

    @Test
    public void setDisplayInNotchDrawsIntoTheShortEdges() {
        new AndroidPNotchScreen().setDisplayInNotch(activity);

        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void systemCutoutGivesItsRects() {
        ShadowBuild.setManufacturer("HUAWEI");
        HwNotchSizeUtil.notchSize = new int[] {200, 90};
        Rect top = new Rect(400, 0, 680, 100);
        InsetsController controller = activity.getWindow().getDecorView().getViewRootImpl().getInsetsController();
        InsetsState state = new InsetsState(controller.getState(), true);
        // The cutout has a top inset of 100 and one top bounding rect; the expected result is that
        // rect, not the Huawei size set above, so a system cutout wins over the ROM's answer.
        state.setDisplayCutout(new DisplayCutout(Insets.of(0, 100, 0, 0), null, top, null, null));
        controller.onStateChanged(state);
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(top), getNotchRect());
    }

    @Test
    public void withoutCutoutHuaweiRomGivesItsNotchCentred() {
        ShadowBuild.setManufacturer("HUAWEI");
        HwNotchSizeUtil.notchSize = new int[] {200, 90};

        // A 200 px notch on a 1080 px screen gives left = (1080 - 200) / 2 = 440.
        assertEquals(Collections.singletonList(new Rect(440, 0, 640, 90)), getNotchRect());
    }

    @Test
    public void withoutCutoutVivoRomGivesItsNotchCentred() {
        ShadowBuild.setManufacturer("vivo");
        FtFeature.supportedFeatures = 0x00000020;

        // 100 x 27 dp at xxhdpi (3 px a dp) on a 1080 px wide screen
        assertEquals(Collections.singletonList(new Rect(390, 0, 690, 81)), getNotchRect());
    }

    @Test
    public void withoutCutoutUnknownRomGivesNull() {
        ShadowBuild.setManufacturer("Unknown");

        // With no cutout and an unknown manufacturer the callback receives null, so results.get(0)
        // is null.
        assertNull(getNotchRect());
    }

    private List<Rect> getNotchRect() {
        // Each result the callback receives is added to results; idleMainLooper runs queued
        // main-looper tasks, so a callback delivered later through the looper has run before
        // results.get(0) is read.
        new AndroidPNotchScreen().getNotchRect(activity, results::add);
        ShadowLooper.idleMainLooper();
        return results.get(0);
    }
}
