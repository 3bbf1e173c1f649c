/*
 * Checks the app's ad rules under Robolectric: drawing a channel by weight, the expiry of cached
 * ads, reuse of one ad entry across positions, interactive daily caps across days, and the
 * serialization of config objects. Several tests start a configured app through Host and then
 * change the loaded ad config in place, so they share that state. The backend Host runs is stopped
 * once, after all the tests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import app.ads.config.AdConfigResponse;
import app.ads.config.AdInfo;
import app.ads.config.AdResponse;
import app.ads.config.AppConfig;
import app.ads.fullscreen.AdCache;
import app.ads.init.AdInitManager;
import app.ads.manager.AdManager;
import app.ads.manager.InteractiveAdManager;
import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void onlyChannelsWithAPositiveWeightAreDrawn() {
        // Drawing 50 times checks that no draw ever returns a zero-weight channel; only topon_un
        // has a positive weight.
        for (int i = 0; i < 50; i++) {
            assertEquals("topon_un", AdManager.pickPriorityChannel(priority("{\"max_un\":0,\"topon_un\":5,\"googleadmob\":0}")));
        }
        // With every weight 0, or no priority at all, no channel is drawn.
        assertNull(AdManager.pickPriorityChannel(priority("{\"max_un\":0,\"topon_un\":0}")));
        assertNull(AdManager.pickPriorityChannel(null));
    }

    @Test
    public void cachedAdsExpireAfterFiftyMinutesAndLoadedChecksKeepAMargin() {
        long now = System.currentTimeMillis();
        // Fifty minutes is 3,000,000 ms, so an ad 2,999,000 ms old is still valid and one
        // 3,001,000 ms old has expired.
        assertFalse(AdCache.isExpired(now - 2_999_000));
        assertTrue(AdCache.isExpired(now - 3_001_000));
        // With a 3,000 ms margin, an ad 2,998,000 ms old counts as expired, since 2,998,000 +
        // 3,000 = 3,001,000 is past 3,000,000.
        assertTrue(AdCache.isExpiredWithin(now - 2_998_000, 3000));
    }

    @Test
    public void aPositionWithAnIdListReusesItsEntryAndOneWithoutPriorityDoesNotCrash() {
        assertTrue(Host.appWithConfig());
        List<AdConfigResponse.PositionBean> positions = AdInitManager.getInstance().getAdConfig().getPosition();
        // This position lists two ids in max_un, and its priority gives max_un the only weight.
        positions.add(new Gson().fromJson("{\"code\":\"rotating_feed\",\"type\":0,\"max_un\":\"max_feed_a,max_feed_b\",\"priority\":{\"type\":0,\"max_un\":1}}", AdConfigResponse.PositionBean.class));
        positions.add(new Gson().fromJson("{\"code\":\"plain_feed\",\"type\":0,\"max_un\":\"max_feed_c\"}", AdConfigResponse.PositionBean.class));
        AdInfo rotating = AdManager.obtainAdInfo("rotating_feed", 0);
        // The first id of the list is the one expected.
        assertEquals("max_feed_a", rotating.getAdId());
        // A second request for the same position must return the same object.
        assertSame(rotating, AdManager.obtainAdInfo("rotating_feed", 0));
        // A position with no priority must not throw and is expected to return that same entry.
        assertSame(rotating, AdManager.obtainAdInfo("plain_feed", 0));
    }

    @Test
    public void aPlatformAtItsDailyCapYesterdayIsShownAgainTodayAfterOneDisplay() {
        assertTrue(Host.appWithConfig());
        List<AdConfigResponse.InteractiveConfig> configs = AdInitManager.getInstance().getAdConfig().getInteractiveConfig();
        configs.clear();
        configs.add(new Gson().fromJson("{\"interactivePlatform\":1,\"ecpmSet\":50,\"ceilingCount\":2,\"frequencyCount\":5}", AdConfigResponse.InteractiveConfig.class));
        // 25 hours ago (86,400,000 ms for a day plus 3,600,000 ms for an hour), so the stored
        // display falls on an earlier day.
        long yesterday = System.currentTimeMillis() - 86_400_000L - 3_600_000L;
        // The stored interactive cache is seeded with platform 1 as shown once at that time.
        MMKV.defaultMMKV().encode("interactive_cache", "{\"interactives\":[{\"platform\":1,\"ceilingCount\":2,\"frequencyCount\":1,\"displayTime\":" + yesterday + "}]}");
        InteractiveAdManager.setEcpm(0.0001);
        // The same small eCPM is set before today's display is recorded and again before the
        // selection.
        InteractiveAdManager.recordDisplay(1);
        InteractiveAdManager.setEcpm(0.0001);
        // Platform 1 is expected to be chosen again after today's display.
        assertEquals(1, InteractiveAdManager.selectPlatform());
    }

    @Test
    public void configItemsAndSettingsSerialize() throws Exception {
        AppConfig settings = new AppConfig();
        // The nested types are inner classes, so they are made through settings.new; writing the
        // object throws if anything it reaches is not Serializable.
        settings.setBottomNavigationList(settings.new BottomNavigationList());
        settings.setNotiConfig(settings.new NotiConfig());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(settings);
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new AdResponse().new AdItem());
    }

    /**
     * Parses a priority JSON text into the config's priority type for the drawing test.
     */
    private static AdConfigResponse.PriorityBean priority(String json) {
        return new Gson().fromJson(json, AdConfigResponse.PriorityBean.class);
    }
}
