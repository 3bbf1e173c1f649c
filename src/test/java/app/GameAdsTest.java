/*
 * Drives the game's ad calls against the backend. ShowAd must end with an OnShowAdFinished message
 * naming the shown placement, and the banner and feed calls must add views to their containers.
 * Shown ads must also appear in the backend's reports, which reported scans by className and
 * methodName.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void interstitialShowsClosesTellsTheGameAndReportsTheShow() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.ShowAd("{\"adType\":2,\"codeId\":\"qfq_inter_ad\"}");
        assertTrue(Host.pump(10_000, () -> Host.sent("OnShowAdFinished") != null));
        // The payload is JSON whose data field is the id of the placement that was shown.
        assertEquals("ofm_inter_1", new JSONObject(Host.sent("OnShowAdFinished")).getString("data"));
        assertTrue(Host.pump(10_000, () -> reported("QFQFullScreenVideoAd", "onAdShow")));
    }

    @Test
    public void rewardVideoShowsToTheEndAndTellsTheGame() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        activity.ShowAd("{\"adType\":4,\"codeId\":\"qfq_reward_ad\"}");
        assertTrue(Host.pump(10_000, () -> Host.sent("OnShowAdFinished") != null));
        assertEquals("ofm_reward_1", new JSONObject(Host.sent("OnShowAdFinished")).getString("data"));
    }

    @Test
    public void bannerAndFeedShowInTheirContainers() {
        UnityPlayerActivity activity = Host.startGame();
        activity.BannerAdShow();
        activity.NativeAdShow();
        ViewGroup banner = activity.findViewById(R.id.bannerBottom);
        ViewGroup feed = activity.findViewById(R.id.feedCenter);
        // The pump passes only when both containers have children, so one missing ad fails the
        // whole check.
        assertTrue(Host.pump(10_000, () -> banner.getChildCount() > 0 && feed.getChildCount() > 0));
        assertTrue(Host.pump(10_000, () -> reported("QFQFeedAd", "onAdShow")));
    }

    /**
     * Returns true on the first report whose className and methodName both match. A report that
     * lacks either field makes this throw rather than be skipped.
     */
    private static boolean reported(String className, String methodName) {
        for (JsonElement report : Host.backend().reports) {
            if (className.equals(report.getAsJsonObject().get("className").getAsString())
                    && methodName.equals(report.getAsJsonObject().get("methodName").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
