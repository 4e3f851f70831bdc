/*
 * Game list for the collection and my-games screens that uses FenGameAdapter's rows unchanged.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;

/**
 * 游戏列表（我的收藏、我的游戏）：与分类游戏列表相同的行，图标、名称、类型与大小
 */
public class MyCollectionListAdapter extends FenGameAdapter {

    public MyCollectionListAdapter(Context context) {
        super(context);
    }
}
