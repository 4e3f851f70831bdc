/*
 * Hosts a two-step password recovery flow in one frame. initView shows the first-step fragment,
 * and setNumberPages swaps between the first-step and second-step fragments on request. The
 * activity also holds two strings, set through setOnePass and setTwePass.
 */
package com.brilanex.yutang.activity.four;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.Fragment.my.ForgetPassOneFragment;
import com.brilanex.yutang.Fragment.my.ForgetPassTweFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;

public class ForgetPassActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * Assigned in initView and used by setNumberPages, so setNumberPages must not be called before
     * initView.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * OnePass is public and starts empty; TwePass stays null until setTwePass is called.
     */
    public String OnePass="";
    private String TwePass;
    @Override
    public void initView() {
        setContentView(R.layout.activity_forgetpass);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        title.setText("找回密码");
        back.setVisibility(View.VISIBLE);
        manager=getSupportFragmentManager();
        transaction=manager.beginTransaction();
        transaction.replace(R.id.frame,new ForgetPassOneFragment());
        transaction.commit();
    }

    @OnClick(R.id.back)
    public void onClick() {
        this.finish();
    }

    public void setOnePass(String onePass) {
        OnePass = onePass;
    }

    public void setTwePass(String twePass) {
        TwePass = twePass;
    }

    /**
     * 根据标识 访问页面
     * @param page
     */
    public void setNumberPages(int page){
        // Hides the soft keyboard before swapping steps; if imm is null the swap still goes ahead.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // A new transaction is begun on each call because a committed FragmentTransaction cannot
        // be committed again; each step gets a fresh fragment instance, so input in the replaced
        // fragment is not kept.
        FragmentTransaction mTransaction=manager.beginTransaction();
        // Any page other than 0 or 1 commits an empty transaction and leaves the current fragment
        // in place.
        switch (page){
            case 0:
                mTransaction.replace(R.id.frame,new ForgetPassOneFragment());
                break;
            case 1:
                mTransaction.replace(R.id.frame,new ForgetPassTweFragment());
                break;
        }
        mTransaction.commit();
    }
}
