/*
 * What the game asks about interactive ads: the config and entrance lists as JSON, the device's
 * advertising id, and opening the game probe page or an interactive ad's URL.
 */
package app.notify;

import android.app.Activity;

import com.google.gson.Gson;

import app.ads.config.AdConfigResponse;
import app.ads.init.AdInitManager;
import app.ads.mediation.AdHelper;
import com.unity3d.player.UnityPlayerActivity;

public class InteractiveHelper {
    public static String getInteractiveConfigJson() {
        AdConfigResponse.AdConfigModel config = AdInitManager.getInstance().getAdConfig();
        return config == null || config.getNewInteractiveConfig() == null ? null : new Gson().toJson(config.getNewInteractiveConfig());
    }

    public static String getInteractiveEntranceJson() {
        AdConfigResponse.AdConfigModel config = AdInitManager.getInstance().getAdConfig();
        return config == null || config.getNewInteractiveEntrance() == null ? null : new Gson().toJson(config.getNewInteractiveEntrance());
    }

    public static String getGaid() {
        String gaid = AdInitManager.getInstance().getGaid();
        return gaid == null ? "" : gaid;
    }

    public static void openProbe(Activity activity) {
        UnityPlayerActivity.openWebModule(activity);
    }

    public static void openUrl(Activity activity, String url) {
        AdHelper.logEvent(1, url, null, activity);
    }
}
