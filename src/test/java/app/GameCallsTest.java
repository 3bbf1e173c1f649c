package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.loader.ui.WebPageActivity;
import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void gameHttpCallsReachTheBackendAndItsAnswerGoesToTheGame() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.HttpGet(7, "", "game/ping", "");
        assertTrue(Host.pump(10_000, () -> Host.sent("OnHttpGetResponse") != null));
        JSONObject get = new JSONObject(Host.sent("OnHttpGetResponse"));
        assertEquals(7, get.getInt("type"));
        assertEquals("GET", new JSONObject(get.getString("data")).getString("method"));

        activity.HttpPut(9, "", "game/save", "{\"level\":3}");
        assertTrue(Host.pump(10_000, () -> Host.sent("HttpPutResponse") != null));
        JSONObject put = new JSONObject(new JSONObject(Host.sent("HttpPutResponse")).getString("data"));
        assertEquals(3, put.getJSONObject("model").getJSONObject("body").getInt("level"));
    }

    @Test
    public void anUnknownGamePathGivesTheGameAFailedAnswer() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.HttpGet(8, "", "nowhere", "");
        assertTrue(Host.pump(10_000, () -> Host.sent("OnHttpGetResponse") != null));
        assertTrue(!new JSONObject(Host.sent("OnHttpGetResponse")).getBoolean("success"));
    }

    @Test(expected = JSONException.class)
    public void malformedJsonFromTheGameIsRefused() throws Exception {
        Host.startGame().HttpPost(1, "", "game/x", "{not json");
    }

    @Test
    public void trackedEventsArriveAtTheAnalyticsBackend() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.TrackEvent("level_up", "{\"n\":2}");
        assertTrue(Host.pump(10_000, () -> Host.backend().sensors.toString().contains("level_up")));
    }

    @Test
    public void openWebViewOpensThePageWithTheDevicesAdvertisingId() {
        UnityPlayerActivity activity = Host.startGame();
        activity.OpenWebView("http://127.0.0.1/game/page?g={gaid}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(!started.getStringExtra("ext_webView_from_url").contains("{gaid}"));
        activity.OpenWebView("");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
