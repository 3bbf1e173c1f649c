/*
 * Opens the web and ad-slot screens directly through Robolectric intents, and each test first
 * requires Host.appWithConfig. BrowserActivity and WebPageActivity must load the URL from
 * ext_webView_from_url, apply the ext_webView_pageconfig JSON and keep both across recreation.
 * BrowserActivity must also register the QFQ2019 bridge and finish when it has no URL.
 * AdLoadingActivity is started by its static loaders from a plain launcher activity, and the tests
 * follow the listener's events and the intents it starts to check that it returns to the launcher.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.loader.ui.AdLoadingActivity;
import ad.loader.ui.BrowserActivity;
import ad.loader.ui.WebPageActivity;
import ads.jsbridge.WebAdBridge;
import app.ads.AdHandle;
import app.ads.FullscreenAdLoader;
import app.ads.config.AdConfigResponse;
import app.ads.config.WebPageConfig;
import app.ads.init.AdInitManager;
import app.ads.manager.InteractiveAdManager;
import app.ads.loader.core.model.AdRspMsg;
import com.unity3d.player.R;
import launch.Host;
import ui.overlay.TipOverlay;

@RunWith(RobolectricTestRunner.class)
public class WebAndSlotTest {
    @Before
    public void appHasItsConfig() {
        assertTrue(Host.appWithConfig());
    }

    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void browserScreenLoadsThePageWithItsJsBridges() {
        String url = "http://127.0.0.1:18080/game/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("ext_webView_from_url", url);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.tbsWebview);
        // Robolectric's WebView shadow only records the loaded URL and fetches nothing, so the
        // local address need not answer.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page's JavaScript reaches the bridge under the name QFQ2019.
        assertNotNull(shadowOf(web).getJavascriptInterface("QFQ2019"));

        // the page's loading tip keeps no screen alive, and a page with an invalid certificate is not loaded
        ((WebAdBridge) shadowOf(web).getJavascriptInterface("QFQ2019")).showLoading("Loading", "");
        // The overlay's view must be built on a non-Activity context, so a loading tip shown from
        // a page keeps no reference to the browser screen.
        assertFalse(TipOverlay.getInstance().view.getContext() instanceof Activity);
        boolean[] cancelled = {false};
        // The handler only records whether cancel was called, and the SSL error itself is passed
        // as null. The client must cancel rather than proceed.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        // a bridge whose screen is gone answers without one
        assertNull(new WebAdBridge(null).getActivity());
    }

    @Test
    public void browserScreenKeepsItsPageWhenRecreated() {
        Host.startGame(); // a recreated screen needs the user's token
        String url = "http://127.0.0.1:18080/game/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("ext_webView_from_url", url)
                .putExtra("ext_webView_pageconfig", "{\"toolbar\":{\"title\":\"Game\"}}");
        // recreate() rebuilds the activity from the same intent, and the rebuilt screen must not
        // finish and must show the same page and title.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().recreate().get();
        assertFalse(activity.isFinishing());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.tbsWebview)).getLastLoadedUrl());
        // Here the title comes from toolbar.title in the page config, while WebPageActivity below
        // is given a top-level title.
        assertEquals("Game", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void browserScreenOpenedWithAPageConfigShowsItsTitleAndBackButton() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity only records the intent on the launcher's shadow. The browser screen is
        // then built from that recorded intent.
        BrowserActivity.startActivity(launcher, new WebPageConfig.Builder().title("Help").url("http://127.0.0.1:18080/game/help").build());
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals("Help", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // A screen opened with this config shows the back button as well as the title.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_iv).getVisibility());
    }

    @Test
    public void browserScreenWithoutAUrlCloses() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // With no extras at all, the screen finishes during setup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageScreenLoadsThePageUnderItsTitle() {
        String url = "http://127.0.0.1:18080/game/help";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("ext_webView_from_url", url)
                .putExtra("ext_webView_pageconfig", "{\"title\":\"Help\"}");
        ActivityController<WebPageActivity> screen = Robolectric.buildActivity(WebPageActivity.class, intent).setup();
        // The page must load under the top-level title config, and again after the screen is
        // recreated.
        assertEquals(url, shadowOf((WebView) screen.get().findViewById(R.id.tbsWebview)).getLastLoadedUrl());
        // recreated, it loads the same page
        assertEquals(url, shadowOf((WebView) screen.recreate().get().findViewById(R.id.tbsWebview)).getLastLoadedUrl());
    }

    @Test
    public void loadingScreenShowsTheSlotsRewardVideoThenReturns() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The listener records each event by name, so the assertions can check which events
        // happened.
        AdLoadingActivity.loadRewardAd(launcher, new AdRspMsg("qfq_reward_ad"), new AdHandle.RewardAdListener() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdVideoBarClick() {
            }

            public void onRewardVerify() {
                events.add("reward");
            }

            public void onAdClose(String reason) {
                events.add("close");
            }

            public void onError(int code, String message, String thirdErrCode, String thirdErrMessage) {
                // The error message is kept, so a failed load shows up in the event list printed
                // as the assertion message.
                events.add("error " + message);
            }
        });
        Intent started = shadowOf(launcher).getNextStartedActivity();
        AdLoadingActivity loading = Robolectric.buildActivity(AdLoadingActivity.class, started).setup().get();
        // The pump ends on close, and show must already be in the list by then.
        assertTrue(Host.pump(10_000, () -> events.contains("close")));
        assertTrue(events.toString(), events.contains("show"));
        // finishing brings the launching screen back to the front, and ends the loading screen
        assertEquals(Activity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void loadingScreenThatShowsAnInteractiveAdEndsWithoutTheTimeout() {
        // The list returned by getInteractiveConfig is edited in place, so the saved config ends
        // up with a single adfly entry. The ecpm is then set to 0.0001 before the screen is
        // opened.
        List<AdConfigResponse.InteractiveConfig> configs = AdInitManager.getInstance().getAdConfig().getInteractiveConfig();
        configs.clear();
        configs.add(new Gson().fromJson("{\"interactivePlatform\":1,\"ecpmSet\":50,\"ceilingCount\":5,\"appKey\":\"adfly_key_1\",\"placementId\":\"adfly_icon_1\"}", AdConfigResponse.InteractiveConfig.class));
        InteractiveAdManager.setEcpm(0.0001);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdLoadingActivity.loadFullScreenAd(launcher, new AdRspMsg("qfq_inter_ad"), new FullscreenAdLoader.FullScreenAdCallback() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdVideoBarClick() {
            }

            public void onAdClose(String reason) {
            }

            public void onError(int code, String message) {
                events.add("error " + message);
            }
        });
        AdLoadingActivity loading = Robolectric.buildActivity(AdLoadingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Show is recorded during setup with no error, and the callback ignores onAdClose, so the
        // list holds exactly "show".
        assertEquals(List.of("show"), events);
        // Idling the main looper for six seconds lets delayed work run. A toast after that would
        // mean a timeout fired once the interactive ad had been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(ShadowToast.getLatestToast());
        int launcherStarts = 0;
        // Drains every intent the loading screen started and counts those for the launcher, which
        // must be started exactly once.
        for (Intent started; (started = shadowOf(loading).getNextStartedActivity()) != null; ) {
            launcherStarts += Activity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, launcherStarts);
    }
}
