/*
 * Reuses the record-list screen for the points guide, with no request parameters and rows read
 * from title, point and content.
 */
package com.brilanex.yutang.activity.four;

import http.HttpCom;

/**
 * 积分指南：获得与使用积分的方法
 */
public class JiFenguideActivity extends JiLuActivity {

    @Override
    public void initView() {
        load("积分指南", HttpCom.JFZNURL, null, "未请求到数据", "title", "point", "content");
    }
}
