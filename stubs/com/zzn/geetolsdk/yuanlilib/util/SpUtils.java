// Stand-in for the app maker's SDK: strings kept in the app's SharedPreferences.
package com.zzn.geetolsdk.yuanlilib.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    /** Null when absent. */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return SdkManager.getContext().getSharedPreferences("sdk_sp", Context.MODE_PRIVATE);
    }
}
