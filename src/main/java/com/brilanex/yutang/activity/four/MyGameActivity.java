/*
 * Lists the games the logged-in user has played. initView binds the views, installs an empty
 * MyCollectionListAdapter and posts the token. The handler then hands the parsed list to the
 * adapter or swaps the list for the error panel.
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.MyCollectionListAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的游戏：用户玩过的游戏
 */
public class MyGameActivity extends BaseFragmentActivity {

    /**
     * Bound by ButterKnife.bind in initView, which comes after setContentView so the ids exist.
     */
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private MyCollectionListAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_melist);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的游戏");
        // The adapter is attached before the request, so the handler only has to call setList.
        adapter = new MyCollectionListAdapter(this);
        listview.setAdapter(adapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, HttpCom.DCGameURL, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> list = HttpUtils.DNSGameList(msg.obj.toString());
                    // A null parse shows as no games played, in the same panel a network error
                    // uses.
                    if (list != null) {
                        adapter.setList(list);
                    } else {
                        error("还没有玩过游戏");
                    }
                    break;
                case 2:
                    error("网络异常");
                    break;
            }
        }
    };

    /**
     * Hides the list and shows the text in the error panel.
     */
    private void error(String s) {
        listview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(s);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
