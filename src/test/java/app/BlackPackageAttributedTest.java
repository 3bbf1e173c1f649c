package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.unity3d.player.UnityPlayerActivity;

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
        Host.backendWithTurn(0);
        UnityPlayerActivity activity = Host.startGame();
        activity.BlackPackageRegister();
        assertTrue(Host.pump(10_000, () -> Host.sent("ChangeToBlack") != null));
        assertEquals("", Host.sent("ChangeToBlack"));
    }
}
