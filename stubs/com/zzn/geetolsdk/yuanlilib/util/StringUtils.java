// Stand-in for the app maker's SDK: text checks.
package com.zzn.geetolsdk.yuanlilib.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
