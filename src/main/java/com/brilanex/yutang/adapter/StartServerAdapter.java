/*
 * The game list of server openings, where each row has a download button and shows the server name
 * and opening time.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;

import com.brilanex.bean.AppInfo;

/**
 * 开服列表，行上有下载按钮
 */
public class StartServerAdapter extends FenGameAdapter {

    public StartServerAdapter(Context context) {
        super(context);
        down = true;
    }

    @Override
    protected String info(AppInfo appInfo) {
        return appInfo.servername + "  " + appInfo.time;
    }

    /** 回到界面时按下载记录刷新按钮 */
    public void State() {
        // Redraws every row so the button labels are read again from DownloadManager.
        notifyDataSetChanged();
    }
}
