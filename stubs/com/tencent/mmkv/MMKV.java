package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV, whose native library doesn't load off a device: just the calls this
 * app makes. Values go to the SharedPreferences of the context given to initialize(), so they are
 * really stored and read back, also by a later instance.
 */
public class MMKV {

    private static SharedPreferences preferences;

    /** Initialises storage for the given context. */
    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /** The default instance. */
    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    /**
     * Returns nothing, unlike MMKV, whose encode returns whether it succeeded.
     */
    public void encode(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void encode(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
