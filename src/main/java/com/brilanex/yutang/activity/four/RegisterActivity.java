/*
 * Runs phone registration in three steps inside one screen. setNumberPages swaps the step fragment
 * into R.id.frame and shows the name, password and sex form only on step 1. Other classes move
 * between steps and share the entered data through the public fields phone, name, pass and xingbie
 * and the public methods readForm and setNumberPages.
 */
package com.brilanex.yutang.activity.four;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.Fragment.RegisterFinish;
import com.brilanex.yutang.Fragment.RegisterPhoneFragment;
import com.brilanex.yutang.Fragment.RegisterVerificationCode;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

/**
 * 手机注册：1 填写资料与手机号，2 验证码，3 注册完成。各页从这里读写资料
 */
public class RegisterActivity extends BaseFragmentActivity {
    /**
     * Not assigned anywhere in this class.
     */
    public String phone;
    public String name;
    public String pass;
    /** 0 男，1 女 */
    public String xingbie;
    private View form;
    private EditText edtName;
    private EditText edtPass;
    private RadioButton girl;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("注册");
        form = findViewById(R.id.reg_form);
        edtName = (EditText) findViewById(R.id.reg_name);
        edtPass = (EditText) findViewById(R.id.reg_pass);
        girl = (RadioButton) findViewById(R.id.reg_girl);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setNumberPages(1);
    }

    /** 读取昵称、密码与性别，有未填写的提示并返回 false */
    public boolean readForm() {
        name = edtName.getText().toString();
        pass = edtPass.getText().toString();
        // Sex is taken from the girl button alone: checked gives "1", anything else "0".
        xingbie = girl.isChecked() ? "1" : "0";
        // The fields are stored before validation, so they hold what was typed even when false is
        // returned.
        if (name.equals("")) {
            ToastUtil.showToast("请输入昵称");
        } else if (pass.equals("")) {
            ToastUtil.showToast("请输入密码");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 根据标识 访问页面
     */
    public void setNumberPages(int page) {
        // The form shows only on step 1 and is hidden on steps 2 and 3.
        form.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any page other than 1, 2 or 3 hides the form and commits an empty transaction, leaving
        // the current fragment in place.
        switch (page) {
            case 1:
                transaction.replace(R.id.frame, new RegisterPhoneFragment());
                break;
            case 2:
                transaction.replace(R.id.frame, new RegisterVerificationCode());
                break;
            case 3:
                transaction.replace(R.id.frame, new RegisterFinish());
                break;
        }
        transaction.commit();
    }
}
