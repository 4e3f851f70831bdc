/*
 * Base for screens that calls the subclass's initView from onCreate.
 */
package com.brilanex.yutang.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的基类，创建时调用 initView 设置界面
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so initView can set the content view and look up views.
        initView();
    }

    public abstract void initView();
}
