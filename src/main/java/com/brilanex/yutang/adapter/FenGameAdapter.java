/*
 * Base adapter for game lists: each row shows an icon, a name and an info line, and subclasses
 * override info to change that line. When down is set, the row also shows a button whose label
 * comes from the game's download task, and a tap passes the game to DownloadManager. The screen
 * calls start to register the adapter as a download observer and delete to unregister it; each
 * change then redraws the rows so labels and progress stay current.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.manager.DownloadManager;
import com.brilanex.yutang.manager.DownloadnumObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类游戏列表；开服与下载管理的列表在此基础上加下载按钮
 */
public class FenGameAdapter extends BaseAdapter implements DownloadnumObserver {
    protected Context context;
    /**
     * The list is the caller's own reference, and getList hands that same list back.
     */
    private List<AppInfo> list = new ArrayList<>();
    /** 行上是否有下载按钮 */
    protected boolean down;

    public FenGameAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so each field below is rewritten on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
        }
        final AppInfo appInfo = list.get(position);
        Utils.Fill((ImageView) convertView.findViewById(R.id.icon), appInfo.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(appInfo.name);
        ((TextView) convertView.findViewById(R.id.info)).setText(info(appInfo));
        // When down is false the button is not touched, so it keeps the visibility set in the
        // layout.
        if (down) {
            Button btn = (Button) convertView.findViewById(R.id.btn);
            btn.setVisibility(View.VISIBLE);
            // find returns null for a game that was never downloaded, and label turns that into
            // "下载".
            btn.setText(DownloadManager.label(DownloadManager.find(appInfo.id)));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The manager decides from the task's Status whether this tap pauses,
                    // installs, or starts the download.
                    DownloadManager.getInstance().click(appInfo);
                }
            });
        }
        return convertView;
    }

    protected String info(AppInfo appInfo) {
        // Default info line, for example "角色扮演  300M" when the type is 角色扮演 and the size is 300M.
        return appInfo.type + "  " + appInfo.size;
    }

    /** 界面显示时开始接收下载变化 */
    public void start() {
        DownloadManager.getInstance().addnumObserver(this);
    }

    public void delete() {
        // Must be paired with start, because the manager keeps a reference to the adapter until it
        // is removed here.
        DownloadManager.getInstance().deletenumObserver(this);
    }

    @Override
    public void onDownloadnumChanged(int num) {
        // The count is ignored; a full redraw refreshes every button label and progress value at
        // once.
        notifyDataSetChanged();
    }
}
