package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.JiLuAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 绑币：用户在各个游戏中的绑定平台币
 */
public class BangBiActivity extends BaseFragmentActivity {
    private ListView listview;
    private View errorLayout;
    private TextView errorText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_melist);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("我的绑币");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        errorLayout = findViewById(R.id.error_layout);
        errorText = (TextView) findViewById(R.id.error_text);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, HttpCom.BBJLURL, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ArrayList<HashMap<String, String>> list = HttpUtils.DNSJiLu(msg.obj.toString());
                    if (list != null) {
                        listview.setAdapter(new JiLuAdapter(BangBiActivity.this, list, "game_name", "bind_balance", "game_type_name"));
                    } else {
                        error("还没有绑币");
                    }
                    break;
                case 2:
                    error("网络异常");
                    break;
            }
        }
    };

    private void error(String s) {
        listview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(s);
    }
}
