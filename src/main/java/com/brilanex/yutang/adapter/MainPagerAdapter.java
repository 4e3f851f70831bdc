/*
 * Supplies the five fragments of the main pager, where the position picks the fragment type.
 */
package com.brilanex.yutang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilanex.yutang.Fragment.gift.GiftFragment;
import com.brilanex.yutang.Fragment.home.HomeFragment;
import com.brilanex.yutang.Fragment.home.InformationFragment;
import com.brilanex.yutang.Fragment.my.MyFragment;
import com.brilanex.yutang.Fragment.shop.ShopFragment;

/**
 * 首页的五个标签页：首页、礼包、积分商城、资讯、我的
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page it has not yet created, so each tab is
        // built once while it stays in the fragment manager.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new GiftFragment();
            case 2:
                return new ShopFragment();
            case 3:
                return new InformationFragment();
            // Covers position 4, the last tab.
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases above; with more pages, every extra position would also
        // get a MyFragment.
        return 5;
    }
}
