/*
 * Signs a user in: initView wires the back, login, register and forgot-password buttons, and Login
 * posts the account and password once both are filled. On a parsed reply the handler replaces
 * every stored UserInfo row with the new user and closes the screen. The local database therefore
 * holds one logged-in user.
 */
package com.brilanex.yutang.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 登录：成功后只保存这一个用户（Utils.getLoginUser 读第一行）
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText account;
    private EditText password;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("登录");
        account = (EditText) findViewById(R.id.account);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.forget).setOnClickListener(this);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result leaves the screen open with no message.
                    UserInfo userInfo = HttpUtils.DNSLogin(msg.obj.toString());
                    if (userInfo != null) {
                        try {
                            DbManager db = DbUtils.getDB();
                            // Deleting all rows before saving keeps a single stored user, so a
                            // second login replaces the first rather than adding to it.
                            db.delete(UserInfo.class);
                            db.save(userInfo);
                            // Reached only after both database calls succeed; on a DbException the
                            // trace is printed and the screen stays open.
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                Login();
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
        }
    }

    /**
     * The account is checked before the password, so with both blank only the account prompt
     * shows. Input made only of spaces is not blank here and is sent.
     */
    private void Login() {
        String a = account.getText().toString();
        String p = password.getText().toString();
        if (a.equals("")) {
            ToastUtil.showToast("请输入账号");
        } else if (p.equals("")) {
            ToastUtil.showToast("请输入密码");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("account", a);
            map.put("password", p);
            HttpCom.POST(handler, HttpCom.UserLoginURL, map, false);
        }
    }
}
