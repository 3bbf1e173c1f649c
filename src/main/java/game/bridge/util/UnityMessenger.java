/*
 * Sends the app's answers to the game (UnityPlayer.UnitySendMessage to the game's bridge object)
 * and builds their JSON. Logging is gated by the enabled flags.
 */
package game.bridge.util;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityMessenger {
    public static final String TAG = "UnityMessenger";
    /**
     * Every message goes to the game object with this name, to its method named by the method
     * argument.
     */
    public static final String GAME_OBJECT = "SDKManager";
    /**
     * These two flags gate verbose and debug logging; info logging is not gated.
     */
    public static boolean debugEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean interstitialAdLoading;
    public static boolean rewardAdLoading;

    public static void sendToUnity(String method, String message) {
        log("sendToUnity " + method + ": " + message);
        // Each message is logged before it is sent, and a null message goes out as an empty
        // string.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message == null ? "" : message);
    }

    /**
     * A plain report to the game: the message as it is.
     */
    public static void reportMessage(String method, String message) {
        sendToUnity(method, message);
    }

    public static String buildResult(int type, boolean success, String data) {
        // A result is a response whose error field is empty.
        return buildResponse(type, success, data, "");
    }

    /**
     * The answer has four fields, with nulls turned into empty strings: buildResponse(2, false,
     * null, "timeout") gives {"type":2,"success":false,"data":"","error":"timeout"}.
     */
    public static String buildResponse(int type, boolean success, String data, String error) {
        return toJson(type, success, data, error).toString();
    }

    public static String buildLoginResult(int type, boolean success, String data, String timestamp, String token) {
        JSONObject json = toJson(type, success, data, "");
        try {
            // A login answer has the same four fields plus ts and token, where a null also becomes
            // an empty string.
            json.put("ts", timestamp == null ? "" : timestamp);
            json.put("token", token == null ? "" : token);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    private static JSONObject toJson(int type, boolean success, String data, String error) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("success", success);
            json.put("data", data == null ? "" : data);
            json.put("error", error == null ? "" : error);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static void log(String message) {
        if (verboseEnabled) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
