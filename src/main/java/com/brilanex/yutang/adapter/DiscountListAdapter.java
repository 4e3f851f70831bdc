/*
 * A game list that shows each game's discount and size in place of the type shown by
 * FenGameAdapter.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;

import com.brilanex.bean.AppInfo;

/**
 * 折扣游戏列表
 */
public class DiscountListAdapter extends FenGameAdapter {

    public DiscountListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String info(AppInfo appInfo) {
        // For example, a discount of 5 and a size of 120M give "5折  120M".
        return appInfo.discount + "折  " + appInfo.size;
    }
}
