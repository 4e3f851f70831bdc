/*
 * Backs the game gift list: each row shows the gift, its game, a description and the remaining
 * count, plus a claim button. Claiming requires a logged-in user; otherwise a toast appears and
 * the login screen opens. A claim posts the token and gift id, and its own handler parses the
 * reply. On success the adapter lowers the row's remaining count locally and shows the activation
 * code in a GiftDialog.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.view.GiftDialog;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏礼包列表，每行可领取礼包
 */
public class ListGiftAdapter extends BaseAdapter {
    private Context context;
    private List<GiftInfo> list = new ArrayList<>();

    public ListGiftAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GiftInfo> list) {
        // Copies the list, so later changes the caller makes to its list do not reach the adapter,
        // and the local count change below does not reach the caller's list.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        }
        final GiftInfo giftInfo = list.get(position);
        Utils.Fill((ImageView) convertView.findViewById(R.id.icon), giftInfo.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(giftInfo.name);
        ((TextView) convertView.findViewById(R.id.game_name)).setText(giftInfo.gameName);
        ((TextView) convertView.findViewById(R.id.content)).setText(giftInfo.content);
        ((TextView) convertView.findViewById(R.id.surplus)).setText("剩余：" + giftInfo.surplus);
        convertView.findViewById(R.id.lingqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // giftInfo is the row's own final item, so recycled rows still claim the gift they
                // currently show.
                lingqu(giftInfo);
            }
        });
        return convertView;
    }

    /**
     * 领取礼包，未登录时先去登录
     */
    private void lingqu(final GiftInfo giftInfo) {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            ToastUtil.showToast("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        map.put("gift_id", giftInfo.id);
        // Each claim gets its own handler, which keeps a reference to the claimed GiftInfo until
        // the reply arrives.
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A non-null result is the activation code; null means the claim did not
                        // succeed, so the row and count stay as they are.
                        String novice = HttpUtils.DNSLingQu(msg.obj.toString());
                        if (novice != null) {
                            // For example, a surplus of 10 shows "剩余：9" after the redraw.
                            giftInfo.surplus--;
                            notifyDataSetChanged();
                            new GiftDialog(context, R.style.MillionDialogStyle).setJihuo(novice).show();
                        }
                        break;
                    // Network failures only show a toast, and the count is left unchanged.
                    case 2:
                        ToastUtil.showToast("网络异常");
                        break;
                }
            }
        }, HttpCom.LingQuUrl, map, false);
    }
}
