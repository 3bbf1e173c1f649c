/*
 * Checks that with no attribution set and the backend's turn at 0, CheckBlack sends the game no
 * ChangeToBlack message.
 */
package app;

import static org.junit.Assert.assertNull;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launch.Host;

/** Its own class (own JVM): an organic answer leaves the check waiting for good. */
@RunWith(RobolectricTestRunner.class)
public class BlackPackageOrganicTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void anOrganicInstallSendsTheGameNothing() throws Exception {
        Host.backendWithTurn(0);
        UnityPlayerActivity activity = Host.startGame();
        activity.CheckBlack();
        // The pump's result is ignored because the condition is expected to stay false for the
        // whole 5_000 budget. The null check below is the real assertion.
        Host.pump(5_000, () -> Host.sent("ChangeToBlack") != null);
        assertNull(Host.sent("ChangeToBlack"));
    }
}
