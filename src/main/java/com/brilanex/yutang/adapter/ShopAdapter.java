/*
 * Backs the points-shop grid: each cell shows the item icon, its name, and its price followed by
 * "积分". setList stores a copy and redraws, while getList hands out that internal copy. Cells are
 * recycled and every field is rebound on each call.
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
import com.brilanex.bean.ShopBean;
import com.brilanex.yutang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城的商品格子
 */
public class ShopAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter, since setList copies into it.
     */
    private ArrayList<ShopBean> list = new ArrayList<>();

    public ShopAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<ShopBean> getList() {
        // Returns the internal list; changes made through it show only after the adapter is
        // redrawn.
        return list;
    }

    public void setList(List<ShopBean> list) {
        // For example, a caller that clears its own list afterwards does not empty the grid.
        this.list = new ArrayList<>(list);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        }
        ShopBean bean = list.get(position);
        Utils.Fill((ImageView) convertView.findViewById(R.id.icon), bean.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.jifen)).setText(bean.jifen + "积分");
        return convertView;
    }
}
