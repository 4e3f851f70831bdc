/*
 * Supplies the two pages of the points screen, where each page is the same record fragment pointed
 * at a different URL.
 */
package com.brilanex.yutang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilanex.yutang.Fragment.my.JiFenJiLuFragment;

import http.HttpCom;

/**
 * 我的积分：获得记录、使用记录两页
 */
public class JiFenFragmentAdapter extends FragmentPagerAdapter {

    public JiFenFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 loads JFJLURL; page 1, the only other page, loads ZJifenURL.
        return JiFenJiLuFragment.newInstance(position == 0 ? HttpCom.JFJLURL : HttpCom.ZJifenURL);
    }

    @Override
    public int getCount() {
        // Must stay at 2 to match the two URLs chosen above.
        return 2;
    }
}
