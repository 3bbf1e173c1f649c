package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
        assertFalse(new JSONObject(Host.sent("OnCheckUpdate")).getBoolean("success"));

        UnityPlayer.sentMessages.clear();
        activity.Reconnect();
        assertTrue(Host.pump(10_000, () -> Host.sent("OnLogin") != null));

        activity.VibratorOn(new long[] {0, 200}, -1);
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
