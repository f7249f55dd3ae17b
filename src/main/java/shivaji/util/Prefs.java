/*
 * Static facade over the app's default SharedPreferences. init must run before any other method,
 * or the null preferences field causes a NullPointerException. Each put opens its own editor and
 * commits at once.
 */
package shivaji.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, and its success result is not
        // returned to the caller.
        editor.commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defVal) {
        // defVal is returned only when the key is absent. A key stored under another type, such as
        // a long written with putLong, throws ClassCastException here.
        return preferences.getInt(key, defVal);
    }

    public static long getLong(String key, long defVal) {
        return preferences.getLong(key, defVal);
    }

    public static String getString(String key, String defVal) {
        return preferences.getString(key, defVal);
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }
}
