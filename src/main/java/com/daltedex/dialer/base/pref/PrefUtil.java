/*
 * Reads and writes strings, ints and booleans in the private preferences file base_pref, opened
 * again through BaseUtil's context on every call.
 */
package com.daltedex.dialer.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.dialer.base.baseutil.BaseUtil;

/**
 * Key-value settings kept in the app's default shared preferences.
 */
public class PrefUtil {
    private static final String PREF_NAME = "base_pref";

    /**
     * BaseUtil.setAppContext must have run before any read or write here.
     */
    private static SharedPreferences prefs() {
        return BaseUtil.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type makes
     * the platform throw ClassCastException.
     */
    public static String getKeyString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getKeyInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getKeyBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * apply makes the new value visible to reads at once but writes it to disk in the background,
     * so a crash right after can lose it.
     */
    public static void setKey(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void setKey(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
