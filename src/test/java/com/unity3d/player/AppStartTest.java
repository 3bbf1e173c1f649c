package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.loader.ui.OrientationFixActivity;
import app.notch.NotchHelper;

// UnityApplication is still on the compiler's excludes list, so a plain Application hosts these.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppStartTest {
    @Test
    public void manifestActivityStartsWithTheAppsResources() {
        Activity activity = Robolectric.buildActivity(OrientationFixActivity.class).setup().get();
        assertNotNull(activity.getWindow());
        assertEquals("Loading…", activity.getString(R.string.loading));
    }

    @Test
    public void notchHelperFindsNoNotchWithoutAVendorApi() {
        Window window = Robolectric.buildActivity(OrientationFixActivity.class).setup().get().getWindow();
        assertFalse(NotchHelper.getInstance().hasNotch(window));
        assertEquals(0, NotchHelper.getInstance().getNotchHeight(window));
    }
}
