/*
 * Checks interactive ads. The game's three config queries return JSON arrays, loadIconAD fills a
 * given layout for two platforms, and loadOkspinSpace ends with a GetOkSpinReward message.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class InteractiveAdsTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void theGameGetsTheInteractiveConfigAndItsIconAdShows() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        // Each query answers with a JSON array string, and only the first entry is checked. Its id
        // field is spelled placementID here and placementId in the third query.
        assertEquals("okspin_icon_1", new JSONArray(activity.GetInteractiveConfig()).getJSONObject(0).getString("placementID"));
        assertEquals("game/entrance", new JSONArray(activity.GetInteractiveEntrance()).getJSONObject(0).getString("adEntranceUrl"));
        assertEquals("adfly_icon_1", new JSONArray(activity.GetOkeySpinConfig()).getJSONObject(0).getString("placementId"));

        LinearLayout icon = new LinearLayout(activity);
        activity.loadIconAD(icon, 0, 0);
        // An icon ad counts as shown once the layout it was given has a child view.
        assertTrue(Host.pump(10_000, () -> icon.getChildCount() > 0));

        LinearLayout adfly = new LinearLayout(activity);
        activity.loadIconAD(adfly, 1, 0);
        assertTrue(Host.pump(10_000, () -> adfly.getChildCount() > 0));
    }

    @Test
    public void theGSpaceClosesAndTheGameGetsItsOkSpinReward() {
        UnityPlayerActivity activity = Host.startGame();
        activity.loadOkspinSpace();
        assertTrue(Host.pump(10_000, () -> Host.sent("GetOkSpinReward") != null));
        // The reward value is sent as the string "0".
        assertEquals("0", Host.sent("GetOkSpinReward"));
    }
}
