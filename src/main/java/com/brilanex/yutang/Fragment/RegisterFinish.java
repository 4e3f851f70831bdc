/*
 * Last registration page. It shows nickname, phone and sex read from RegisterActivity's public
 * fields. Both buttons close the activity; chagePass first opens ForgetPassActivity.
 */
package com.brilanex.yutang.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.ForgetPassActivity;
import com.brilanex.yutang.activity.four.RegisterActivity;

/**
 * 注册完成：显示新账号的资料；修改密码走找回密码（不需要登录）
 */
public class RegisterFinish extends Fragment {
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.chagePass)
    LinearLayout chagePass;
    @BindView(R.id.next)
    TextView next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_register_finish, null);
        ButterKnife.bind(this, view);
        // The host must be a RegisterActivity or this cast throws ClassCastException.
        RegisterActivity activity = (RegisterActivity) getActivity();
        nickname.setText(activity.name);
        phone.setText(activity.phone);
        // Only "1" shows 女 and any other value shows 男; xingbie must not be null.
        xingbie.setText(activity.xingbie.equals("1") ? "女" : "男");
        return view;
    }

    @OnClick({R.id.chagePass, R.id.next})
    public void onClick(View view) {
        if (view.getId() == R.id.chagePass) {
            startActivity(new Intent(getActivity(), ForgetPassActivity.class));
        }
        // Runs for both buttons, after the new activity has been started.
        getActivity().finish();
    }
}
