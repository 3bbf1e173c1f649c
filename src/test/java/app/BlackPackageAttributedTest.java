/*
 * Checks that an install attributed to a paid network leads to a ChangeToBlack message after
 * BlackPackageRegister while the backend's turn is 0. It then checks that the same attribution is
 * carried into the probe URL's adjust parameter. The attribution is written to Adjust's static
 * field before Host.startGame, so it is in place when the game starts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class BlackPackageAttributedTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void anAttributedInstallFetchesTheConfigAndTurnsTheGameToBlack() throws Exception {
        Adjust.attribution = new AdjustAttribution();
        Adjust.attribution.network = "Facebook Installs";
        // The campaign holds a space and an ampersand, so reading it back whole from the parsed
        // query proves it was encoded rather than cut at the '&'.
        Adjust.attribution.campaign = "spring & sale";
        Host.backendWithTurn(0);
        UnityPlayerActivity activity = Host.startGame();
        activity.BlackPackageRegister();
        assertTrue(Host.pump(10_000, () -> Host.sent("ChangeToBlack") != null));
        // ChangeToBlack carries an empty payload, so only its arrival matters.
        assertEquals("", Host.sent("ChangeToBlack"));

        // the attribution goes along with the common parameters, whole
        activity.OpenGameProbe();
        Uri probe = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("ext_webView_from_url"));
        assertEquals("spring & sale", new JSONObject(probe.getQueryParameter("adjust")).getString("campaign"));
    }
}
