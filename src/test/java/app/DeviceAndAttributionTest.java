/*
 * Runs three device-level checks, each after Host.device() prepares the device: attribution
 * arriving through AdjustTracker, volume levels reported by VolumeMonitor, and the data-binder
 * mapper's dependency count.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.unity3d.player.VolumeMonitor;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.mediation.AdjustTracker;
import app.ads.mediation.ConversionTracker;
import app.main.AppDataBinderMapper;
import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndAttributionTest {
    @Before
    public void device() {
        Host.device();
    }

    @Test
    public void attributionOfAnOrganicInstallIsReportedAndItsConversionDataFollows() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> done = new ArrayList<>();
        // The callback only records that attribution arrived. The network itself is read
        // afterwards through AdjustTracker.getAttribution.
        AdjustTracker.init(app, "adjust_token_1", false, () -> done.add("attribution"));
        assertTrue(Host.pump(2_000, () -> !done.isEmpty()));
        assertEquals("Organic", AdjustTracker.getAttribution().network);

        List<JSONObject> conversions = new ArrayList<>();
        ConversionTracker.registerListener(app, conversions::add);
        // The size is checked right after registering, with no pump, so the conversion data must
        // reach a listener during registration once attribution is known.
        assertEquals(1, conversions.size());
    }

    @Test
    public void volumeChangesReachTheListenerOncePerLevel() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        List<Integer> levels = new ArrayList<>();
        VolumeMonitor monitor = new VolumeMonitor(app);
        monitor.startObserving(levels::add);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // Two notifications at the same level 7 must yield a single callback, so the monitor must
        // drop a level it has already reported.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // The condition never holds, so this only runs queued work for the 300 ms budget before
        // the levels are compared.
        Host.pump(300, () -> false);
        assertEquals(List.of(7), levels);
        monitor.stopObserving();
    }

    @Test
    public void dataBinderMapperJoinsItsModules() {
        assertEquals(2, new AppDataBinderMapper().collectDependencies().size());
    }
}
