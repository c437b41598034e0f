package com.gtdev5.zgjt.suggest.photo;

import android.Manifest;
import android.app.Activity;

import com.gtdev5.zgjt.util.PermissionHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class PhotoPickerHelper {

    /**
     * All three permissions are requested together, before the picker can open.
     */
    public static String[] PERMISSIONS = {
            // 相机权限
            Manifest.permission.CAMERA,
            // 文件读取权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            // 文件写入权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * permissionRequestCode is passed straight to PermissionHelper. requestCode is what the calling activity
     * receives the picker result under, and maxCount is passed to the picker.
     */
    public static void pickPhotos(final Activity activity, final int maxCount, int permissionRequestCode, final int requestCode){
        PermissionHelper.requestPermissions(activity, PERMISSIONS, permissionRequestCode, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onGranted() {
                // The picker opens only from onGranted; no other callback is overridden here.
                Matisse.from(activity)
                        .choose(MimeType.allOf())
                        .countable(true)
                        .maxSelectable(maxCount)
                        .spanCount(4)
                        .imageEngine(new GlideEngine())
                        .forResult(requestCode);
            }
        });
    }
}
