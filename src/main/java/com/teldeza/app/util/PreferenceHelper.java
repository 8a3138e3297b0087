/*
 * Reads and writes the app's default SharedPreferences through one shared instance held in a
 * static field. The instance is created on first use, from the first context passed or else from
 * the application instance. Writes use commit, which blocks until the data is written to disk.
 */
package com.teldeza.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.teldeza.app.GuanaiApp;

public class PreferenceHelper {

    /**
     * Set once by getPreferences and reused for every later call.
     */
    private static SharedPreferences preferences;

    /**
     * 获取SharedPreferences
     */
    public static SharedPreferences getPreferences(Context... context) {
        // Only the first call builds the instance, so a context passed on later calls is ignored.
        if (preferences == null) {
            Context ctx;
            // A call with no context arguments passes an empty array, not null, so the length
            // check is needed to reach the fallback.
            if (context != null && context.length != 0) {
                ctx = context[0];
            } else {
                ctx = GuanaiApp.getInstance();
            }
            preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        }
        return preferences;
    }

    /**
     * 保存boolean值
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, Boolean value, Context... context) {

        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        editor.putBoolean(key, value);
        // The boolean result of commit is ignored, so a failed write goes unnoticed.
        editor.commit();
    }

    /**
     * 保存String
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value, Context... context) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, Boolean defValue, Context... context) {
        SharedPreferences preferences = getPreferences(context);
        // defValue is unboxed, so it must not be null.
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 获取缓存数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(String key, String defValue, Context... context) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(key, defValue);
    }

}
