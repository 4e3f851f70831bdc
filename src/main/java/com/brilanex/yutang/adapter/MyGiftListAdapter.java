/*
 * Backs the claimed-gift list: each row shows the game and gift names and the activation code,
 * plus a delete button that starts hidden and is revealed by a swipe in CustomSwipeListView.
 * Tapping delete posts the token and gift id. On success the record is removed from the list, the
 * list is redrawn, and the new list is passed to MyGiftActivity.genxin.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.GiftInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.MyGiftActivity;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的礼包：滑出的删除按钮删除这条领取记录
 */
public class MyGiftListAdapter extends BaseAdapter {
    /**
     * Typed as MyGiftActivity because a successful delete calls its genxin method.
     */
    private MyGiftActivity context;
    /**
     * setList keeps the caller's list, so the removal after a delete also changes the list the
     * activity gave.
     */
    private List<GiftInfo> list = new ArrayList<>();

    public MyGiftListAdapter(MyGiftActivity context) {
        this.context = context;
    }

    public void setList(List<GiftInfo> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mygame, parent, false);
        }
        final GiftInfo giftInfo = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), giftInfo.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(giftInfo.gameName + " " + giftInfo.name);
        ((TextView) convertView.findViewById(R.id.content)).setText("激活码：" + giftInfo.novice);
        View delete = convertView.findViewById(R.id.delete);
        // Hidden on every bind, so a recycled row never shows the button another row's swipe
        // revealed.
        delete.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(giftInfo);
            }
        });
        return convertView;
    }

    private void delete(final GiftInfo giftInfo) {
        HashMap<String, String> map = new HashMap<>();
        // Reads the login token without a null check, so a delete requires a logged-in user.
        map.put("token", Utils.getLoginUser().token);
        map.put("gift_id", giftInfo.id);
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The list is changed only after the server confirms, so a failed delete
                        // leaves the row in place.
                        if (HttpUtils.DNSDelGift(msg.obj.toString())) {
                            // remove takes the same object the row was bound to, not a position,
                            // so a shift in positions since binding does not remove the wrong
                            // record.
                            list.remove(giftInfo);
                            notifyDataSetChanged();
                            context.genxin(list);
                        }
                        break;
                    case 2:
                        ToastUtil.showToast("网络异常");
                        break;
                }
            }
        }, HttpCom.DelGiftURL, map, false);
    }
}
