/*
 * Shows one game's details for the id passed in the "id" extra, with a download button and a
 * comments fragment below. initView builds the views, hands the id to the fragment and posts it as
 * game_id. The handler fills the page and keeps the parsed AppInfo for the button. The button
 * label comes from DownloadManager's entry for the id and is redrawn on load, on resume and on
 * each observer callback. The activity listens only between onResume and onPause.
 */
package com.brilanex.yutang.activity.four;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.Fragment.home.GameDetCommentFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.brilanex.yutang.manager.DownloadManager;
import com.brilanex.yutang.manager.DownloadnumObserver;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 游戏详情："id" 的游戏、下载按钮和评论
 */
public class GameDetActivity extends BaseFragmentActivity implements DownloadnumObserver {
    private String id;
    /**
     * Null until the detail request parses; the button ignores clicks while it is null.
     */
    private AppInfo appInfo;
    /**
     * Assigned in initView; onResume and onDownloadnumChanged write to it, so initView must have
     * run before either.
     */
    private Button btn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gamedet);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("游戏详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appInfo != null) {
                    DownloadManager.getInstance().click(appInfo);
                }
            }
        });
        // Read here and used again by onDownloadnumChanged, which looks up the download by this
        // id.
        id = getIntent().getStringExtra("id");
        GameDetCommentFragment fragment = new GameDetCommentFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the game id under "key", not "id".
        bundle.putString("key", id);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.pinglun_lay, fragment).commit();
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        HttpCom.POST(handler, HttpCom.GameDetUrl, map, false);
    }

    /**
     * what 1 carries the response text in obj; what 2 means the request failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null) {
                        Utils.Fill((ImageView) findViewById(R.id.icon), appInfo.icon);
                        ((TextView) findViewById(R.id.name)).setText(appInfo.name);
                        // Two spaces separate each part. For type "RPG", size "500M" and discount
                        // "8" from the discount area, the line reads "RPG  500M  8折".
                        String info = appInfo.type + "  " + appInfo.size;
                        // 从折扣专区进来时显示折扣
                        if ("折扣".equals(getIntent().getStringExtra("type"))) {
                            info += "  " + appInfo.discount + "折";
                        }
                        ((TextView) findViewById(R.id.info)).setText(info);
                        ((TextView) findViewById(R.id.jieshao)).setText(appInfo.jieshao);
                        // Redraws the button label now that the game is known; the argument is
                        // unused.
                        onDownloadnumChanged(0);
                    } else {
                        ToastUtil.showToast("游戏不存在");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    public void onDownloadnumChanged(int num) {
        // num is ignored: the label is rebuilt from the current DownloadManager entry for id, so
        // any call refreshes it.
        btn.setText(DownloadManager.label(DownloadManager.find(id)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means callbacks reach only a visible
        // screen; the direct call picks up changes made while paused.
        DownloadManager.getInstance().addnumObserver(this);
        onDownloadnumChanged(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadManager.getInstance().deletenumObserver(this);
    }
}
