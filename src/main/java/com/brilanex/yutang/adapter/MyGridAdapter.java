/*
 * Builds the nine labelled cells of the "my" page grid directly as TextViews. The position of each
 * cell is what ties it to an action elsewhere, so NAMES must not be reordered by itself.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;

/**
 * 我的页面九宫格，顺序与 MyFragment.Jump 一致
 */
public class MyGridAdapter extends BaseAdapter {
    /**
     * Nine entries, and getCount follows this length.
     */
    private static final String[] NAMES = {"绑币", "充值", "我的积分", "我的游戏", "我的收藏", "我的礼包", "我的评论", "我的邀请", "兑换记录"};
    private final Context context;

    public MyGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is always a TextView created below, so the cast holds.
        TextView item = (TextView) convertView;
        if (item == null) {
            item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            // Styling is applied only when the cell is created; recycled cells keep it, so only
            // the text is reset.
            item.setMinHeight(Utils.dipToPx(context, 80));
            item.setTextColor(context.getResources().getColor(R.color.text));
        }
        item.setText(NAMES[position]);
        return item;
    }
}
