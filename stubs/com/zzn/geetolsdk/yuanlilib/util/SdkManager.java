// Stand-in for the app maker's ad and billing SDK: no ads or switches, the app's four VIP goods, and payment unpaid.
package com.zzn.geetolsdk.yuanlilib.util;

import android.app.Activity;
import android.content.Context;

import com.zzn.geetolsdk.yuanlilib.beans.Advert;
import com.zzn.geetolsdk.yuanlilib.beans.Good;
import com.zzn.geetolsdk.yuanlilib.beans.Swt;
import com.zzn.geetolsdk.yuanlilib.callback.InitCallback;
import com.zzn.geetolsdk.yuanlilib.callback.PayCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SdkManager {
    /** Value is the VIP's day count; the lifetime VIP's is never read. */
    private static final List<Good> GOODS = Arrays.asList(
            new Good(364, "一个月VIP", "28", "30"),
            new Good(365, "三个月VIP", "48", "90"),
            new Good(366, "一年VIP", "68", "365"),
            new Good(367, "终身VIP", "98", "0"));
    private static Context context;
    private static boolean paidForTests;

    private SdkManager() {
    }

    public static void initContext(Context context) {
        SdkManager.context = context;
    }

    static Context getContext() {
        return context;
    }

    public static SdkManager with(Activity activity) {
        return new SdkManager();
    }

    public void init(String channel, InitCallback callback) {
        callback.onSuccess();
    }

    public static ArrayList<Advert.Img> getAdImages() {
        return new ArrayList<>();
    }

    /** No splash ad: an image without url or link. */
    public static Advert.Img getSplashImage() {
        return new Advert.Img();
    }

    public static List<Swt> getSwitches() {
        return new ArrayList<>();
    }

    public static ArrayList<Good> getGoods() {
        return new ArrayList<>(GOODS);
    }

    public static Good getGoods(int gid) {
        for (Good good : GOODS) {
            if (good.getGoodId() == gid) {
                return good;
            }
        }
        return null;
    }

    /** There is no payment service: unpaid, unless a test has set it to pay. */
    public static void pay(int gid, String way, String remark, HashMap<String, String> monitors, PayCallback callback) {
        if (paidForTests) {
            callback.onSuccess();
        } else {
            callback.onFailure(-1, new Exception("unpaid"));
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }
}
