/*
 * Backs the shipping-address list: each row shows name, phone and address, and offers
 * set-as-default, edit and delete. Set-as-default and delete both go through Post, which sends the
 * login token and the address id to a URL, and one shared handler receives the reply. On a
 * successful reply the host ShouHuoActivity reloads its data, which then comes back through
 * setList.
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
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AddressBean;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.AddAddressActivity;
import com.brilanex.yutang.activity.four.ShouHuoActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址列表：设为默认、编辑、删除；设为默认和删除成功后 ShouHuoActivity 重新加载
 */
public class AddresAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, until setList swaps it.
     */
    private List<AddressBean> list = new ArrayList<>();

    public AddresAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AddressBean> list) {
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
            // Recycled rows are rebound below, so every listener is set again on each call and
            // captures this row's bean.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        }
        final AddressBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name + "  " + bean.phone);
        ((TextView) convertView.findViewById(R.id.address)).setText(bean.shiqu + " " + bean.address);
        TextView moren = (TextView) convertView.findViewById(R.id.moren);
        // The label reflects moren; only a value of 1 counts as the default address.
        moren.setText(bean.moren == 1 ? "默认地址" : "设为默认");
        moren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label of the address that is already the default sends nothing.
                if (bean.moren != 1) {
                    Post(HttpCom.ChageAddressURL, bean);
                }
            }
        });
        convertView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the whole bean under the extra "key".
                context.startActivity(new Intent(context, AddAddressActivity.class).putExtra("key", bean));
            }
        });
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Post(HttpCom.DelAddressURL, bean);
            }
        });
        return convertView;
    }

    private void Post(String url, AddressBean bean) {
        HashMap<String, String> map = new HashMap<>();
        // Both actions need a logged-in user, since the token is read without a null check.
        map.put("token", Utils.getLoginUser().token);
        map.put("id", bean.id);
        HttpCom.POST(handler, url, map, false);
    }

    /**
     * Created when the adapter is constructed, so it is bound to that thread's looper and the
     * replies are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A what of 1 carries the response body in obj, and both actions parse it with
                // DNSChageAddress.
                case 1:
                    // The cast requires that the adapter was built with a ShouHuoActivity context,
                    // otherwise the success path throws.
                    if (HttpUtils.DNSChageAddress(msg.obj.toString())) {
                        ((ShouHuoActivity) context).initdata();
                    }
                    break;
                // A what of 2 means the request failed on the network side.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
