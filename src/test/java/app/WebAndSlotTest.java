package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.loader.ui.AdLoadingActivity;
import ad.loader.ui.BrowserActivity;
import ad.loader.ui.WebPageActivity;
import app.ads.AdHandle;
import app.ads.loader.core.model.AdRspMsg;
import com.unity3d.player.R;
import launch.Host;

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
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("QFQ2019"));
    }

    @Test
    public void browserScreenWithoutAUrlCloses() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageScreenLoadsThePageUnderItsTitle() {
        String url = "http://127.0.0.1:18080/game/help";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("ext_webView_from_url", url)
                .putExtra("ext_webView_pageconfig", "{\"title\":\"Help\"}");
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.tbsWebview)).getLastLoadedUrl());
    }

    @Test
    public void loadingScreenShowsTheSlotsRewardVideoThenReturns() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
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
                events.add("error " + message);
            }
        });
        Intent started = shadowOf(launcher).getNextStartedActivity();
        AdLoadingActivity loading = Robolectric.buildActivity(AdLoadingActivity.class, started).setup().get();
        assertTrue(Host.pump(10_000, () -> events.contains("close")));
        assertTrue(events.toString(), events.contains("show"));
        // finishing brings the launching screen back to the front
        assertEquals(Activity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }
}
