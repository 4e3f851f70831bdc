/*
 * Second step of password recovery. It reads a new password twice and, when they match, posts it
 * to the change-password endpoint along with the phone number held in the hosting
 * ForgetPassActivity's OnePass field. The reply comes back to handler: what 1 finishes the
 * activity only if HttpUtils.DNSYanzheng accepts the body, and what 2 shows a network-error toast.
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
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 找回密码第二步：为第一步验证过的手机号（OnePass）设置新密码
 */
public class ForgetPassTweFragment extends Fragment {
    private EditText edtNew;
    private EditText edtAgin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // against any container.
        View view = inflater.inflate(R.layout.fragment_forget_twe, null);
        edtNew = (EditText) view.findViewById(R.id.edt_new);
        edtAgin = (EditText) view.findViewById(R.id.edt_agin);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save();
            }
        });
        return view;
    }

    private void Save() {
        String tenew = edtNew.getText().toString();
        // Only the empty string is rejected here, so a password made of spaces passes this check.
        if (tenew.equals("")) {
            ToastUtil.showToast("请输入新密码");
        } else if (!tenew.equals(edtAgin.getText().toString())) {
            ToastUtil.showToast("两次输入不一致");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The cast requires the fragment to be hosted by ForgetPassActivity; any other host
            // throws ClassCastException when OK is tapped.
            map.put("phone", ((ForgetPassActivity) getActivity()).OnePass);
            map.put("password", tenew);
            HttpCom.POST(handler, HttpCom.UserChagePassURL, map, false);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If DNSYanzheng rejects the reply, the screen stays open so the user can try
                    // again.
                    if (HttpUtils.DNSYanzheng(msg.obj.toString())) {
                        getActivity().finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
