/*
 * Lists a game's comments using the game-row layout: the icon, the poster's nickname and time in
 * the name view, and the comment text in the info view. setList keeps the caller's list and
 * redraws. Rows are recycled, so every field is rebound on each call.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.PinglunBean;
import com.brilanex.yutang.R;

import java.util.ArrayList;

/**
 * 游戏详情的评论列表
 */
public class GameDetListPinglunAdapter extends BaseAdapter {
    private Context context;
    /**
     * An empty list until setList is called, so the list renders with no rows.
     */
    private ArrayList<PinglunBean> list = new ArrayList<>();

    public GameDetListPinglunAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<PinglunBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
            // Reuses item_game: the name view holds the nickname and the info view holds the
            // comment body.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
        }
        PinglunBean bean = list.get(position);
        // The poster's avatar is loaded into the icon view.
        Utils.Fill((ImageView) convertView.findViewById(R.id.icon), bean.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.nickname + "  " + bean.time);
        ((TextView) convertView.findViewById(R.id.info)).setText(bean.content);
        return convertView;
    }
}
