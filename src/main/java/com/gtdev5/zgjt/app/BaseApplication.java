/*
 * Initializes SdkManager with the application context at process start. It also holds four static
 * flags that any screen can read or set, and they go back to false whenever the process restarts.
 */
package com.gtdev5.zgjt.app;

import android.app.Application;

import com.zzn.geetolsdk.yuanlilib.util.SdkManager;

public class BaseApplication extends Application {
    /** 为 true 时不弹出vip对话框 */
    public static boolean vipDialogDisabled = false;
    /** 买的是按天计的vip（非终身） */
    public static boolean isTimedVip = false;
    /** 已从服务器取到配置 */
    public static boolean isConfigLoaded = false;
    /** 付款后已给vip加了天数 */
    public static boolean vipDaysAdded = false;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.initContext(this);
    }
}
