/*
 * Popup for redeeming a goods item. The constructor inflates the layout, shows quantity and
 * points, wires the add, cancel and confirm buttons, then requests the user's addresses. handler
 * gets that reply, rebuilds list with default addresses moved to the front, fills a single-choice
 * ListView and checks the first row. Confirming reads the checked row, posts the redemption with
 * that row's address id, and bhandler reports the result and closes the popup.
 */
package com.brilanex.yutang.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AddressBean;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.AddAddressActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换实物：选择收货地址（默认地址在前）后兑换
 */
public class PopupWindow_address extends PopupWindow {
    private final Activity act;
    private final String id;
    private final int shu;
    private final ListView dizhiList;
    private final TextView kong;
    /**
     * Holds addresses in the same order as the ListView rows, so a checked position indexes
     * straight into it; each reload replaces it with a new list.
     */
    private List<AddressBean> list = new ArrayList<>();

    public PopupWindow_address(Activity context, String id, int shu, String jifen) {
        super(context);
        act = context;
        this.id = id;
        this.shu = shu;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_address, null);
        dizhiList = (ListView) view.findViewById(R.id.dizhi_list);
        kong = (TextView) view.findViewById(R.id.kong);
        ((TextView) view.findViewById(R.id.jifen)).setText("兑换数量：" + shu + "　所需积分：" + jifen);
        view.findViewById(R.id.tianjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAddress is public, so the list can be reloaded after an address is added on
                // that screen.
                act.startActivity(new Intent(act, AddAddressActivity.class));
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background together with focusable lets the back key and outside touches
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Loading starts during construction, so the list may fill in after the popup is already
        // shown.
        getAddress();
    }

    /**
     * 刷新收货地址列表
     */
    public void getAddress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        // Only the login token is sent; handler reads what 1 as the response body and what 2 as a
        // network failure.
        HttpCom.POST(handler, HttpCom.HuoQuAddressURL, map, false);
    }

    private void buy() {
        // INVALID_POSITION means no row is checked, which includes an empty list.
        int position = dizhiList.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION) {
            ToastUtil.showToast("请选择收货地址");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("good_id", id);
        map.put("token", Utils.getLoginUser().token);
        // The quantity fixed at construction is sent as a decimal string.
        map.put("num", shu + "");
        // Valid because list and the adapter rows share one order.
        map.put("address_id", list.get(position).id);
        HttpCom.POST(bhandler, HttpCom.BuyShopUrl, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // DNSAddress returns null both on failure and on an empty array, so null is
                    // handled as having no addresses.
                    List<AddressBean> addressBeen = HttpUtils.DNSAddress(msg.obj.toString());
                    list = new ArrayList<>();
                    List<String> texts = new ArrayList<>();
                    if (addressBeen != null) {
                        for (AddressBean bean : addressBeen) {
                            // Default addresses go to index 0, others to the end. Example: A,
                            // B(default), C becomes B, A, C; with two defaults the later one ends
                            // up first.
                            list.add(bean.moren == 1 ? 0 : list.size(), bean);
                        }
                    }
                    for (AddressBean bean : list) {
                        // Each row shows name and phone, then city and street on a second line.
                        texts.add(bean.name + "　" + bean.phone + "\n" + bean.shiqu + " " + bean.address);
                    }
                    dizhiList.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_single_choice, texts));
                    if (!list.isEmpty()) {
                        // Pre-checking row 0 means confirming without a tap picks the first
                        // address, which is a default one when any exists.
                        dizhiList.setItemChecked(0, true);
                    }
                    // The empty hint is visible only when there are no addresses.
                    kong.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    Handler bhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // DNSBuyshop already toasts the server's return_code on failure, so only
                    // success needs a toast here.
                    if (HttpUtils.DNSBuyshop(msg.obj.toString())) {
                        ToastUtil.showToast("兑换成功");
                    }
                    // The popup closes after any server reply, success or not; on a network
                    // failure (what 2) it stays open.
                    dismiss();
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
