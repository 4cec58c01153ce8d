package com.zenvobex.modulebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's small persistent values (token, login flag, user fields, last
 * location and so on) in one private SharedPreferences file named {@value #FILE_NAME}.
 * Writes use apply(), so they are visible to later reads at once and reach disk in the background.
 */
public class SpUtils {

    private static final String FILE_NAME = "shop_config";

    private SpUtils() {
    }

    private static SharedPreferences sp(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "" rather than null.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }
}
