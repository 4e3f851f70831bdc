/*
 * Base for read-only list screens: a subclass calls load from initView with a title, URL,
 * parameters, an empty-list message and three row keys. load sets up the shared layout and posts
 * the request. The handler either turns the reply into rows shown by JiLuAdapter or swaps the list
 * for the error panel, showing the empty message or a network error.
 */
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
 * 只读记录列表（绑币、评论、积分指南）：请求一次，每行显示三个字段，无数据时显示提示
 */
public abstract class JiLuActivity extends BaseFragmentActivity {
    private ListView listview;
    private View errorLayout;
    private TextView errorText;
    private String empty;
    /**
     * The three field names each row shows, passed to JiLuAdapter in order; load must be given at
     * least three.
     */
    private String[] keys;

    /**
     * empty and keys are stored before the request goes out, so both are set by the time the reply
     * arrives.
     */
    protected void load(String title, String url, HashMap<String, String> map, String empty, String... keys) {
        this.empty = empty;
        this.keys = keys;
        setContentView(R.layout.activity_melist);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        errorLayout = findViewById(R.id.error_layout);
        errorText = (TextView) findViewById(R.id.error_text);
        HttpCom.POST(handler, url, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ArrayList<HashMap<String, String>> list = HttpUtils.DNSJiLu(msg.obj.toString());
                    // A null parse is treated as no records and shows the subclass's empty
                    // message.
                    if (list != null) {
                        listview.setAdapter(new JiLuAdapter(JiLuActivity.this, list, keys[0], keys[1], keys[2]));
                    } else {
                        error(empty);
                    }
                    break;
                case 2:
                    error("网络异常");
                    break;
            }
        }
    };

    /**
     * Hides the list and shows the error panel with the given text.
     */
    private void error(String s) {
        listview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(s);
    }
}
