/*
 * Covers the game's calls that leave the game: HTTP calls forwarded to the backend with the answer
 * sent back, tracked events, web pages, the probe and store links, and restarting. Each test
 * starts the game through Host.startGame. It then reads what the game was sent through Host.sent,
 * or what was started through Robolectric's shadow of the activity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.loader.ui.BrowserActivity;
import ad.loader.ui.WebPageActivity;
import backend.LocalBackend;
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
        // The first argument comes back unchanged as the answer's type field, which lets the game
        // match an answer to its call.
        activity.HttpGet(7, "", "game/ping", "");
        assertTrue(Host.pump(10_000, () -> Host.sent("OnHttpGetResponse") != null));
        JSONObject get = new JSONObject(Host.sent("OnHttpGetResponse"));
        assertEquals(7, get.getInt("type"));
        // The data field is itself a JSON string, and the backend echoes the HTTP method it
        // received.
        assertEquals("GET", new JSONObject(get.getString("data")).getString("method"));

        activity.HttpPut(9, "", "game/save", "{\"level\":3}");
        assertTrue(Host.pump(10_000, () -> Host.sent("HttpPutResponse") != null));
        // The PUT answer is nested twice: the message's data string holds the backend's echo, and
        // that echo's model.body is the body the game sent.
        JSONObject put = new JSONObject(new JSONObject(Host.sent("HttpPutResponse")).getString("data"));
        assertEquals(3, put.getJSONObject("model").getJSONObject("body").getInt("level"));
    }

    @Test
    public void anUnknownGamePathGivesTheGameAFailedAnswer() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.HttpGet(8, "", "nowhere", "");
        assertTrue(Host.pump(10_000, () -> Host.sent("OnHttpGetResponse") != null));
        // A path the backend does not serve still produces an answer, with success set to false,
        // rather than no answer at all.
        assertTrue(!new JSONObject(Host.sent("OnHttpGetResponse")).getBoolean("success"));
    }

    @Test(expected = JSONException.class)
    public void malformedJsonFromTheGameIsRefused() throws Exception {
        // The body is parsed on the calling thread, so bad JSON throws JSONException straight back
        // to the caller.
        Host.startGame().HttpPost(1, "", "game/x", "{not json");
    }

    @Test
    public void trackedEventsArriveAtTheAnalyticsBackend() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.TrackEvent("level_up", "{\"n\":2}");
        // Passes once the text of the backend's recorded sensor events contains the event name
        // anywhere.
        assertTrue(Host.pump(10_000, () -> Host.backend().sensors.toString().contains("level_up")));
    }

    @Test
    public void openWebViewOpensThePageWithTheDevicesAdvertisingId() {
        UnityPlayerActivity activity = Host.startGame();
        // {gaid} must be replaced before the page opens. The check proves only that it was
        // replaced, not which value was used.
        activity.OpenWebView("http://127.0.0.1/game/page?g={gaid}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(!started.getStringExtra("ext_webView_from_url").contains("{gaid}"));
        // An empty URL starts no activity.
        activity.OpenWebView("");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theProbeOpensOnTheBackendAndTheStoreOnTheAppsPage() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.OpenGameProbe();
        Intent probe = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), probe.getComponent().getClassName());
        String url = probe.getStringExtra("ext_webView_from_url");
        // The probe points at the local backend's manifest port and the BorWtestProbe path, with
        // the r parameter first.
        assertTrue(url.startsWith("http://127.0.0.1:" + LocalBackend.manifestPort() + "/home/BorWtestProbe?r="));
        // The URL doubles as the failure message, so a mismatch prints it in full.
        assertTrue(url, url.contains("&_ch=10001&_appid=10001&imei2=") && url.endsWith("&_turn=1&_turn=1"));

        // The device's part: a store app that opens market links.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())).setPackage("com.android.vending");
        // Registering this resolve info makes the package manager report a store app for exactly
        // this intent, which OpenAppStore then targets.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        activity.OpenAppStore();
        // The store launch is recorded on the application's shadow, not the activity's.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(store.getData(), started.getData());
        assertEquals("com.android.vending", started.getPackage());
    }

    @Test
    public void restartApplicationStartsTheLaunchIntentAndFinishesTheGame() {
        UnityPlayerActivity activity = Host.startGame();
        // RestartApplication returns true and finishes the game at once. The relaunch arrives
        // later, which is why the test pumps before reading it.
        assertTrue(activity.RestartApplication());
        assertTrue(activity.isFinishing());
        assertTrue(Host.pump(5_000, () -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        // The relaunch intent must carry FLAG_ACTIVITY_CLEAR_TOP, which clears the activities
        // above the game's activity.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
