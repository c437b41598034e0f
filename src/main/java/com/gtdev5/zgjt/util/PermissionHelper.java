/*
 * Checks and requests runtime permissions through the support library, with three ways to act on
 * the outcome. One checks storage and requests it, one reads the state after a request and sorts
 * it into granted, denied or denied for good, and one calls onGranted at once or else requests
 * with the caller's code. All three share missing, and the Context versions cast to Activity, so
 * they need an Activity.
 */
package com.gtdev5.zgjt.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * 文件读写权限
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 是否已有文件读写权限，没有则申请（结果由 BaseActivity 的 1133 处理）
     */
    public static boolean checkStoragePermission(Context context) {
        if (missing(context, STORAGE_PERMISSIONS).length == 0) {
            return true;
        }
        // The answer comes back to the activity later, so false only means that a request is under
        // way.
        ActivityCompat.requestPermissions((Activity) context, STORAGE_PERMISSIONS, 1133);
        return false;
    }

    /**
     * 按当前授权状态回调（申请之后调用：不再显示说明即视为永久拒绝）
     */
    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        String[] denied = missing(context, permissions);
        if (denied.length == 0) {
            callback.onGranted();
            return;
        }
        // One denied permission that still merits a rationale makes the whole set count as denied:
        // READ granted and WRITE denied with a rationale gives onDenied(WRITE).
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                callback.onDenied(denied);
                return;
            }
        }
        callback.onDeniedForever(denied);
    }

    /**
     * 已授权则回调 onGranted，否则以 requestCode 申请
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback2 callback) {
        if (missing(activity, permissions).length == 0) {
            callback.onGranted();
        } else {
            // The callback is not kept, so after this request its onGranted is never reached from
            // this method.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void goToAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Keeps the input order; an empty input, or all permissions granted, gives an empty array,
        // which every caller treats as granted.
        return denied.toArray(new String[0]);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String... permission);

        void onDeniedForever(String... permission);
    }

    /**
     * Only onGranted is abstract, so callers override the denial methods only when they need them.
     */
    public abstract static class PermissionCallback2 {
        public abstract void onGranted();

        public void onDenied(String... permission) {
        }

        public void onDeniedForever(String... permission) {
        }
    }
}
