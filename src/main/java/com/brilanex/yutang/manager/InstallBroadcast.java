/*
 * Handles the install-finished broadcast by deleting the package DownloadManager last opened in
 * the installer when the delete-after-install setting is 1, and then clears that record.
 */
package com.brilanex.yutang.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.SettingInfo;

/**
 * 应用安装完成：设置页的安装后删除开关（SettingInfo.delete 为 1）打开时删除刚开始安装的安装包
 */
public class InstallBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingInfo setting = Utils.getSettingBean();
        if (DownloadManager.installing != null && setting != null && setting.delete == 1) {
            DownloadManager.installing.delete();
        }
        // Cleared whatever the setting, so a later broadcast never acts on the same package again.
        DownloadManager.installing = null;
    }
}
