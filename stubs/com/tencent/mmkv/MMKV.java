package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV, whose native library doesn't load off a device: just the calls this
 * app makes, under the names it uses. Values go to the SharedPreferences of the context given to
 * k(), so they are really stored and read back, also by a later instance.
 */
public class MMKV {

    private static SharedPreferences preferences;

    /** Initialises storage for the given context. */
    public static void k(Context context) {
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /** The default instance. */
    public static MMKV g() {
        return new MMKV();
    }

    public void h(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void i(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int c(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String d(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
