/*
 * Lists the logged-in user's comments through the record-list screen, posting the stored token and
 * showing game_name, time and content per row.
 */
package com.brilanex.yutang.activity.four;

import com.brilanex.Tools.Utils;

import http.HttpCom;

import java.util.HashMap;

/**
 * 我的评论：用户在各个游戏下发表的评论
 */
public class MyCommentActivity extends JiLuActivity {

    @Override
    public void initView() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        load("我的评论", HttpCom.MyPinglunURL, map, "还没有发表过评论", "game_name", "time", "content");
    }
}
