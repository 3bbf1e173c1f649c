/*
 * Checks the start-up flow. Starting the game fetches the ad config from the backend, keeps its
 * turn at 1 when tr matches, and logs the user in. A saved config with a different tr has both its
 * turns forced to 0.
 */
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

import com.google.gson.Gson;

import app.ads.config.AdConfigResponse;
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
        // the manager is a singleton: a config that an earlier test in this JVM saved stays until the fetch
        Object earlier = AdInitManager.getInstance().getAdConfig();
        UnityPlayerActivity activity = Host.startGame();
        // The comparison is by reference to the config saved earlier, so the pump waits for a
        // newly saved object, not merely a non-null one.
        assertTrue(Host.pump(10_000, () -> AdInitManager.getInstance().getAdConfig() != earlier));
        assertNotNull(AdInitManager.getInstance().getAdConfig());
        // tr matched the backend's, so the config's turn stays on
        assertEquals(1, AdInitManager.getInstance().getAdConfig().getTurn());
        JSONObject login = new JSONObject(Host.sent("OnLogin"));
        assertTrue(login.getBoolean("success"));
        // The login's data is a JSON string holding the user's id, which starts with "u".
        assertTrue(new JSONObject(login.getString("data")).getString("id").startsWith("u"));
        assertTrue(activity.GetIsLogin());
    }

    @Test
    public void aConfigWhoseTrDoesNotMatchTheAppTurnsAdsOff() throws Exception {
        Host.startGame();
        AdInitManager manager = AdInitManager.getInstance();
        JSONObject json = new JSONObject(manager.getAdConfigJson());
        // The replacement value only needs to differ from the app's own tr.
        json.getJSONObject("model").put("tr", "0123456789ABCDEF0123456789ABCDEF");
        // The raw JSON and the parsed response are both built from the same edited JSON, so they
        // agree with each other.
        manager.saveAdConfig(json, new Gson().fromJson(json.toString(), AdConfigResponse.class));
        assertEquals(0, manager.getAdConfig().getTurn());
        assertEquals(0, manager.getAdConfig().getAdTurn());
    }
}
