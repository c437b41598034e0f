/*
 * Resets app-wide statics before a test: private ones through reflection and public ones by plain
 * assignment, with the test hooks of the HTTP and SDK managers switched off.
 */
package com.gtdev5.zgjt;

import com.gtdev5.zgjt.app.BaseApplication;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.zzn.geetolsdk.yuanlilib.http.HttpManager;
import com.zzn.geetolsdk.yuanlilib.util.SdkManager;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next; this puts the app's static state back
 * to a fresh install, so each test starts as the app does on a new phone.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void resetAppState() throws Exception {
        Field instance = AppConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Field.set with a null target works only on static fields, so both instance here and
        // daoSession below are static.
        instance.set(null, null);
        BaseActivity.vip = null;
        BaseApplication.vipDialogDisabled = false;
        BaseApplication.isTimedVip = false;
        BaseApplication.isConfigLoaded = false;
        BaseApplication.vipDaysAdded = false;
        SdkManager.setPaidForTests(false);
        HttpManager.setUpdateFailsForTests(false);
        Field daoSession = BaseActivity.class.getDeclaredField("daoSession");
        daoSession.setAccessible(true);
        daoSession.set(null, null);
    }
}
