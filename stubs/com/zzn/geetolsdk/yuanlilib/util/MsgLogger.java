// Stand-in for the app maker's SDK: messages shown as toasts.
package com.zzn.geetolsdk.yuanlilib.util;

import android.widget.Toast;

public final class MsgLogger {

    private MsgLogger() {
    }

    public static void show(String msg) {
        Toast.makeText(SdkManager.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(SdkManager.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
