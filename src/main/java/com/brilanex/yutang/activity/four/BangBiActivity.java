/*
 * Screen listing bound platform coins; it hands JiLuActivity.load the title, endpoint, token,
 * empty-list text and three reply keys.
 */
package com.brilanex.yutang.activity.four;

import com.brilanex.Tools.Utils;

import http.HttpCom;

import java.util.HashMap;

/**
 * 绑币：用户在各个游戏中的绑定平台币
 */
public class BangBiActivity extends JiLuActivity {

    @Override
    public void initView() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        load("我的绑币", HttpCom.BBJLURL, map, "还没有绑币", "game_name", "bind_balance", "game_type_name");
    }
}
