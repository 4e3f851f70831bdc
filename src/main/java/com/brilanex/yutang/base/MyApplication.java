/*
 * Starts xUtils once when the application process starts.
 */
package com.brilanex.yutang.base;

import android.app.Application;

import org.xutils.x;

/**
 * 初始化 xUtils（网络、图片、数据库）
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any x.http() call, such as the ones made in DownloadManager.
        x.Ext.init(this);
    }
}
