package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import app.ads.config.AdConfigResponse;
import app.ads.fullscreen.AdCache;
import app.ads.manager.AdManager;

public class AdRulesTest {
    @Test
    public void onlyChannelsWithAPositiveWeightAreDrawn() {
        for (int i = 0; i < 50; i++) {
            assertEquals("topon_un", AdManager.pickPriorityChannel(priority("{\"max_un\":0,\"topon_un\":5,\"googleadmob\":0}")));
        }
        assertNull(AdManager.pickPriorityChannel(priority("{\"max_un\":0,\"topon_un\":0}")));
        assertNull(AdManager.pickPriorityChannel(null));
    }

    @Test
    public void cachedAdsExpireAfterFiftyMinutesAndLoadedChecksKeepAMargin() {
        long now = System.currentTimeMillis();
        assertFalse(AdCache.isExpired(now - 2_999_000));
        assertTrue(AdCache.isExpired(now - 3_001_000));
        assertTrue(AdCache.isExpiredWithin(now - 2_998_000, 3000));
    }

    private static AdConfigResponse.PriorityBean priority(String json) {
        return new Gson().fromJson(json, AdConfigResponse.PriorityBean.class);
    }
}
