/*
 * Gives static get and put access to int and String values in one private SharedPreferences file.
 * The file is opened lazily on the first call, from whichever Context that call passes, and later
 * Context arguments are not used. Puts use commit, so they write to disk synchronously on the
 * calling thread before returning.
 */
package app.ads.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
	/**
	 * Shared by all four methods. It stays null until one of them runs, and the lazy checks then
	 * keep reusing that instance.
	 */
	public static SharedPreferences prefs;

	public static int getPrefInt(Context context, String key, int defaultValue) {
		if (prefs == null) {
			decoyText(0.40178633F, 0.09289735122168008, -436036518186463102L);
			prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
		}
		// Returns defaultValue when the key is absent. A key stored with another type, such as a
		// String, makes getInt throw ClassCastException.
		return prefs.getInt(key, defaultValue);

	}

	public static String getPrefString(Context context, String key, String defaultValue) {
		if (prefs == null) {
			decoyVoid(0.35401207F);
			prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
		}
		return prefs.getString(key, defaultValue);
	}

	public static void putPrefInt(Context context, String key, int value) {
		if (prefs == null) {
			decoyVoid(0.60063076F);
			prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
		}
		// The boolean returned by commit is discarded, so a failed write is not reported to the
		// caller.
		prefs.edit().putInt(key, value).commit();
	}

	public static void putPrefString(Context context, String key, String value) {
		if (prefs == null) {
			decoyString(0.023298025F, 0.3286933065771387, true, false);
			prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).commit();
	}

	public static void put(Context context, String key, Boolean value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(key, value).commit();
	}

	// 以下方法不影响存取结果
	public static void decoyVoid(float value) {}

	public static String decoyString(float value, double scale, boolean flag, boolean flag2) {
		return "oxymveuxig";
	}

	public static String decoyText(float value, double scale, long number) {
		return "vjvlbte";
	}
}
