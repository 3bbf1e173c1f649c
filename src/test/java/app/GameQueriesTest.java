/*
 * Checks the game's direct queries and device hooks on a game started through Host.startGame.
 * These cover the locale answers, login data, the update check, reconnecting, vibration, network
 * state and asset reading.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class GameQueriesTest {
    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void theGameGetsItsAnswersForDeviceUpdateAndLoginQueries() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        assertEquals(Locale.getDefault().getCountry(), activity.GetCountry());
        assertEquals(Locale.getDefault().getLanguage(), activity.GetLanguageType());
        assertNotNull(activity.GetLoginData());

        activity.CheckUpdate();
        // CheckUpdate answers before it returns, so OnCheckUpdate is read with no pump, and the
        // answer has success set to false.
        assertFalse(new JSONObject(Host.sent("OnCheckUpdate")).getBoolean("success"));

        // Clearing the sent messages drops the OnLogin from startup, so the pump below can pass
        // only on an OnLogin that Reconnect sends.
        UnityPlayer.sentMessages.clear();
        activity.Reconnect();
        assertTrue(Host.pump(10_000, () -> Host.sent("OnLogin") != null));

        // Under Vibrator's pattern rules, 0 then 200 ms with repeat -1 means no delay followed by
        // one 200 ms vibration, played once.
        activity.VibratorOn(new long[] {0, 200}, -1);
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void isConnectedFollowsTheNetworkAndALostNetworkFailsTheLogin() throws Exception {
        UnityPlayerActivity activity = Host.startGame();
        assertTrue(activity.IsConnected());

        // Removing the active network and broadcasting CONNECTIVITY_ACTION is what makes the game
        // notice that the network is gone.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Host.pump(5_000, () -> !activity.IsConnected()));
        JSONObject login = new JSONObject(Host.sent("OnLogin"));
        assertFalse(login.getBoolean("success"));
        // The failure text is carried in the token field.
        assertEquals("没有网络连接！", login.getString("token"));
    }

    @Test
    public void theGameReadsItsAssetsAndAMissingOneIsNull() {
        UnityPlayerActivity activity = Host.startGame();
        assertEquals("level=3\nlives=5\n", activity.ReadTextFromAssets("save.txt"));
        // Reads 5 bytes from offset 8 of "level=3\nlives=5\n". "level=3\n" is 8 bytes long, so
        // offset 8 starts "lives".
        assertEquals("lives", new String(activity.LoadBytes("save.txt", 8, 5)));
        assertNull(activity.ReadTextFromAssets("missing.txt"));
        // A missing asset gives null from both readers instead of throwing.
        assertNull(activity.LoadBytes("missing.txt", 0, 4));
    }
}
