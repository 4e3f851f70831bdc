/*
 * First registration page. It checks the phone number and RegisterActivity.readForm(), stores the
 * phone on the activity, and posts the send_msg request. On a successful response the handler
 * moves RegisterActivity to page 2; the activity field set in Next is the state the handler relies
 * on.
 */
package com.brilanex.yutang.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.RegisterActivity;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 注册第一页：手机号，验证码发出后进入第二页
 */
public class RegisterPhoneFragment extends Fragment {
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.next)
    TextView next;
    private RegisterActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_phone, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.delete, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                edPhone.setText("");
                break;
            case R.id.next:
                Next();
                break;
        }
    }

    /**
     * Checks run in order: empty, then mobile format, then readForm(); the first failure stops the
     * request.
     */
    private void Next() {
        String p = edPhone.getText().toString();
        // Assigned before the request is sent so the handler can use it when the reply arrives.
        activity = (RegisterActivity) getActivity();
        if (p.equals("")) {
            ToastUtil.showToast("请输入手机号");
        } else if (!MCUtils.isMobileNO(p)) {
            ToastUtil.showToast("手机号格式不正确");
        } else if (activity.readForm()) {
            // Stored before the response, so the phone stays set even if sending fails.
            activity.phone = p;
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", p);
            map.put("type", "2");
            HttpCom.POST(handler, "https://api.example/app.php/user/send_msg", map, false);
        }
    }

    /**
     * A no-argument Handler binds to the creating thread's Looper, here the main thread, so the UI
     * calls below are allowed. what 1 carries the response text in obj; what 2 only shows a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a true result from DNSYanzheng advances the page; on false nothing
                    // happens here.
                    if (HttpUtils.DNSYanzheng(msg.obj.toString())) {
                        activity.setNumberPages(2);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
