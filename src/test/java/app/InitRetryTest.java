/*
 * Starts the game before Host.backend is called and expects a failed OnLogin. It then brings the
 * backend up and expects init to retry until an OnLogin reports success and a config is stored.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class InitRetryTest {
    @Test
    public void aFailedConfigFetchTellsTheGameAndInitRetriesUntilTheBackendAnswers() throws Exception {
        Host.device();
        UnityPlayer.sentMessages.clear();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The first failure gets a 20_000 budget because the config fetch has to fail before the
        // game is told.
        assertTrue(Host.pump(20_000, () -> Host.sent("OnLogin") != null));
        assertFalse(new JSONObject(Host.sent("OnLogin")).getBoolean("success"));

        // The backend is started only at this point, and that is what the retry must catch. The
        // finally block stops it even if the wait fails, because this class has no AfterClass.
        Host.backend();
        try {
            assertTrue(Host.pump(30_000, () -> Host.sent("OnLogin").contains("\"success\":true")));
            assertNotNull(app.ads.init.AdInitManager.getInstance().getAdConfig());
        } finally {
            Host.stopBackend();
        }
    }
}
