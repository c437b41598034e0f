/*
 * Wraps one private preferences file named app_sp; get returns Object, for the caller to cast.
 */
package com.gtdev5.zgjt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：按值的类型存，按默认值的类型取
 */
public class SpUtil {
    private static final String FILE_NAME = "app_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type is cast to String, so a Float throws; a null value reaches putString,
            // which removes the key.
            editor.putString(key, (String) value);
        }
        // apply changes the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        // The default must match the stored type: 0 goes to getInt and 0L to getLong, and a
        // mismatch throws ClassCastException.
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        }
        return sp.getString(key, (String) def);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
