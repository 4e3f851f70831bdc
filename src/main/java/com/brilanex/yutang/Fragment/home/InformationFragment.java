/*
 * News list page. The inflated root is itself the ListView. onCreateView sets the click handler
 * and posts the Information request; the handler parses the reply into list and shows its titles.
 * A tap opens WebGuanWangActivity with that article's url and its title passed as "name".
 */
package com.brilanex.yutang.Fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilanex.bean.ZiXunBean;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.WebGuanWangActivity;
import com.brilanex.yutang.base.BaseFragment;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;

/**
 * 资讯：文章列表，点开在网页中看
 */
public class InformationFragment extends BaseFragment {
    private ListView listview;
    private ArrayList<ZiXunBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root element of fragment_information must be a ListView, or this cast throws.
        listview = (ListView) inflater.inflate(R.layout.fragment_information, container, false);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebGuanWangActivity.class);
                // list is only filled once the reply has been parsed, and items appear only after
                // that.
                intent.putExtra("url", list.get(position).url);
                intent.putExtra("name", list.get(position).title);
                startActivity(intent);
            }
        });
        HttpCom.POST(handler, HttpCom.Information, null, false);
        return listview;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result shows a no-news toast instead of a list.
                    list = HttpUtils.DNSZiXun(msg.obj.toString());
                    if (list != null) {
                        ArrayList<String> titles = new ArrayList<>();
                        for (ZiXunBean bean : list) {
                            titles.add(bean.title);
                        }
                        // Titles keep the order of list, so a click position maps straight to its
                        // article.
                        listview.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
                    } else {
                        ToastUtil.showToast("暂无资讯");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
