/*
 * First step of password recovery. Both buttons go through onClick and need a valid phone number.
 * send posts only the phone, and its replies go to shandler, which just confirms with a toast.
 * next also needs a code; it posts phone and v_code, and on success handler passes the phone to
 * ForgetPassActivity and switches it to page 1. The two handlers keep the two kinds of reply
 * apart.
 */
package com.brilanex.yutang.Fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.ForgetPassActivity;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 找回密码第一步：手机号与验证码，验证通过后进入第二步
 */
public class ForgetPassOneFragment extends Fragment implements View.OnClickListener {
    private EditText phone;
    private EditText code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_one, null);
        phone = (EditText) view.findViewById(R.id.phone);
        code = (EditText) view.findViewById(R.id.ed_code);
        view.findViewById(R.id.send).setOnClickListener(this);
        view.findViewById(R.id.next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        String p = phone.getText().toString();
        // Built before validation but used only when a request is actually sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", p);
        if (p.equals("")) {
            ToastUtil.showToast("请输入手机号");
        } else if (!MCUtils.isMobileNO(p)) {
            ToastUtil.showToast("手机号格式不正确");
        } else if (view.getId() == R.id.send) {
            HttpCom.POST(shandler, HttpCom.UserForgetPassmsgURL, map, false);
        } else if (code.getText().toString().equals("")) {
            ToastUtil.showToast("请输入验证码");
        } else {
            // Added only for next, so the send request carries the phone alone.
            map.put("v_code", code.getText().toString());
            HttpCom.POST(handler, HttpCom.UserForgetPassURL, map, false);
        }
    }

    Handler shandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A false result shows no message here.
                    if (HttpUtils.DNSYanzheng(msg.obj.toString())) {
                        ToastUtil.showToast("验证码已发送");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (HttpUtils.DNSYanzheng(msg.obj.toString())) {
                        ForgetPassActivity activity = (ForgetPassActivity) getActivity();
                        // The phone is read again when the reply arrives, so an edit made while
                        // waiting is what gets passed on; it is handed over before the page
                        // switch.
                        activity.setOnePass(phone.getText().toString());
                        activity.setNumberPages(1);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
