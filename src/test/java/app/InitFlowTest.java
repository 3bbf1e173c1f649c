package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.init.AdInitManager;
import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class InitFlowTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void startFetchesTheConfigFromTheBackendAndLogsTheUserIn() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        assertNotNull(AdInitManager.getInstance().getAdConfig());
        // tr matched the backend's, so the config's turn stays on
        assertEquals(1, AdInitManager.getInstance().getAdConfig().getTurn());
        JSONObject login = new JSONObject(Host.sent("OnLogin"));
        assertTrue(login.getBoolean("success"));
        assertTrue(new JSONObject(login.getString("data")).getString("id").startsWith("u"));
        assertTrue(activity.GetIsLogin());
    }
}
