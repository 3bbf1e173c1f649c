/*
 * Stand-in for MMKV (see README: stubs/): its AAR ships native libraries that a JVM cannot load, so
 * this is a SharedPreferences-backed key/value store with the one-letter members the app calls,
 * read back under the same keys: o initialises, i and defaultMMKV give the store; b, c, e, f read
 * a boolean, int, long and String; j, k, l, n write them; t removes a key.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context appContext;
    private static MMKV instance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String o(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = null;
        return appContext.getFilesDir() + "/mmkv";
    }

    public static synchronized MMKV i() {
        if (instance == null) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            instance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public static MMKV defaultMMKV() {
        return i();
    }

    public boolean b(String key) {
        return prefs.getBoolean(key, false);
    }

    public int c(String key) {
        return prefs.getInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long e(String key) {
        return prefs.getLong(key, 0L);
    }

    public String f(String key) {
        return prefs.getString(key, null);
    }

    public boolean j(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean k(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean l(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean n(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public void t(String key) {
        prefs.edit().remove(key).commit();
    }
}
