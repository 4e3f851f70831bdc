/*
 * Home page with the discount and download buttons, a category list, and a child area that swaps
 * between the upcoming and opened server lists. onCreateView wires the clicks, shows the upcoming
 * list first, and posts the category request. The handler parses the reply into fenList and lists
 * its names. An item click reads fenList at the same position to open GameCategoryActivity with
 * that entry's id and name.
 */
package com.brilanex.yutang.Fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.Fragment.StartServerJJFragment;
import com.brilanex.yutang.Fragment.StartServerYKFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.DiscountZoneActivity;
import com.brilanex.yutang.activity.four.DownloadActivity;
import com.brilanex.yutang.activity.four.GameCategoryActivity;
import com.brilanex.yutang.base.BaseFragment;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;

/**
 * 首页：游戏分区、折扣专区、开服表、下载管理
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private ListView fenlei;
    /**
     * Set only by the handler; adapter positions index into it because names are built in the same
     * order.
     */
    private ArrayList<AppInfo> fenList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        fenlei = (ListView) inflate.findViewById(R.id.fenlei);
        inflate.findViewById(R.id.zhekou).setOnClickListener(this);
        inflate.findViewById(R.id.xiazai).setOnClickListener(this);
        inflate.findViewById(R.id.jijiang).setOnClickListener(this);
        inflate.findViewById(R.id.yikai).setOnClickListener(this);
        // Until the reply arrives the list has no adapter, so no click can reach a null fenList.
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GameCategoryActivity.class);
                intent.putExtra("id", fenList.get(position).id);
                intent.putExtra("name", fenList.get(position).name);
                startActivity(intent);
            }
        });
        // The upcoming-servers list is the one shown on first display.
        kaifu(new StartServerJJFragment());
        // Sent with no parameters; the result arrives in handler.
        HttpCom.POST(handler, HttpCom.GameFenURL, null, false);
        return inflate;
    }

    /** 开服表：即将开服或已开服 */
    private void kaifu(Fragment fragment) {
        // replace drops whatever fragment is in R.id.kaifu. The child manager ties it to this
        // fragment's lifecycle, and commit is scheduled rather than run at once.
        getChildFragmentManager().beginTransaction().replace(R.id.kaifu, fragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhekou:
                startActivity(new Intent(getActivity(), DiscountZoneActivity.class));
                break;
            case R.id.xiazai:
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                break;
            case R.id.jijiang:
                // A fresh instance replaces the current one even when the same list is already
                // shown.
                kaifu(new StartServerJJFragment());
                break;
            case R.id.yikai:
                kaifu(new StartServerYKFragment());
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On a null parse result the list keeps no adapter and no message is shown.
                    fenList = HttpUtils.DNSGameFen(msg.obj.toString());
                    if (fenList != null) {
                        ArrayList<String> names = new ArrayList<>();
                        for (AppInfo appInfo : fenList) {
                            names.add(appInfo.name);
                        }
                        // simple_list_item_1 gives one line of text per category name.
                        fenlei.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
