/*
 * A game list with download buttons, whose info line shows download progress and size.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;

import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.manager.DownloadManager;

/**
 * 下载管理列表：进度，暂停、继续，完成后安装
 */
public class DownLoadListAdapter extends FenGameAdapter {

    public DownLoadListAdapter(Context context) {
        super(context);
        down = true;
    }

    @Override
    protected String info(AppInfo appInfo) {
        // A live or saved task holds the current progress, so it is preferred; a game with no task
        // shows the list item's own progress.
        AppInfo task = DownloadManager.find(appInfo.id);
        return (task == null ? appInfo : task).progress + "%  " + appInfo.size;
    }
}
