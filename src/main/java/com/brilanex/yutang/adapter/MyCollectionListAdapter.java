package com.brilanex.yutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表（我的收藏、我的游戏）：图标、名称、类型与大小
 */
public class MyCollectionListAdapter extends BaseAdapter {
    private Context context;
    private List<AppInfo> list = new ArrayList<>();

    public MyCollectionListAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mygame, parent, false);
        }
        AppInfo appInfo = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), appInfo.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(appInfo.name);
        ((TextView) convertView.findViewById(R.id.content)).setText(appInfo.type + "  " + appInfo.size);
        return convertView;
    }
}
