/*
 * Checks for and requests the external storage permissions from an Activity. Nothing is requested
 * if writing is already allowed.
 */
package com.brilanex.Tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * 下载游戏需要的存储权限
 */
public class FileUtils {
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 没有写存储的权限时申请，结果回到 onRequestPermissionsResult 的请求码 1
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only WRITE_EXTERNAL_STORAGE is checked, but both entries of PERMISSIONS_STORAGE are
        // requested together; when it is already granted, no callback arrives.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        }
    }
}
