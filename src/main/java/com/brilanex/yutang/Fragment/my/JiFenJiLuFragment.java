/*
 * One page of the points history. Its endpoint URL arrives through the arguments set in
 * newInstance. Each call to onCreateView posts the logged-in user's token to that URL at once, so
 * every newly created view sends one request. The handler then either fills the list through a
 * JiLuAdapter or shows a message in errorText.
 */
package com.brilanex.yutang.Fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.JiLuAdapter;
import com.brilanex.yutang.base.BaseFragment;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的积分的一页：参数 url 为获得记录或使用记录的接口
 */
public class JiFenJiLuFragment extends BaseFragment {
    private ListView listview;
    private TextView errorText;

    /**
     * Passing the URL through arguments rather than a field lets the framework restore it when it
     * recreates the fragment.
     */
    public static JiFenJiLuFragment newInstance(String url) {
        JiFenJiLuFragment fragment = new JiFenJiLuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jifen, container, false);
        listview = (ListView) view.findViewById(R.id.listview);
        errorText = (TextView) view.findViewById(R.id.error_text);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        // getArguments is set only by newInstance, so a fragment made with the plain constructor
        // fails here with a null pointer.
        HttpCom.POST(handler, getArguments().getString("url"), map, false);
        return view;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ArrayList<HashMap<String, String>> list = HttpUtils.DNSJiLu(msg.obj.toString());
                    // A null result from DNSJiLu shows the no-records text, while an empty but
                    // non-null list shows an empty list with no message.
                    if (list != null) {
                        // The adapter is given the three reply keys that each row displays: type,
                        // point and create_time.
                        listview.setAdapter(new JiLuAdapter(getActivity(), list, "type", "point", "create_time"));
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("暂无积分记录");
                    }
                    break;
                case 2:
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
}
