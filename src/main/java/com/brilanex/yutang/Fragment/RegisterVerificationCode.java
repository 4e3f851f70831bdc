/*
 * Runs the code-entry step of registration: shows the phone held by RegisterActivity, counts down
 * 60 seconds in the time view and posts the entered code with the nickname, password, sex and
 * phone stored on that activity. Codes are refused while the box is empty or after the countdown
 * ends; tapping time then requests a new SMS and restarts the timer. Registration replies go to
 * vhandler, which moves the activity to page 3 on success, and resend replies go to handler, which
 * only shows a toast.
 */
package com.brilanex.yutang.Fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.RegisterActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterVerificationCode extends Fragment {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.next)
    TextView next;

    private RegisterActivity activity;
    //计时器
    private TimeCount timeCount;

    //计时中标记
    private boolean niu;
    //进行页码跳转
    private RegisterActivity activity1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_code, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (RegisterActivity) getActivity();
        phone.setText(activity.phone);
        // A fresh 60000 ms timer with 1000 ms ticks is built on every resume, so leaving and
        // returning restarts the full countdown, and onPause cancels the old one; resuming does
        // not send a new code.
        timeCount = new TimeCount(1000 * 60, 1000);
        //时间跳动
        timeCount.start();
    }

    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                Next();
                break;
        }
    }

    //上传验证码
    private void Next() {
        String code = edCode.getText().toString();
        String timeText = time.getText().toString();
        // The second check compares against the exact text onFinish writes, so once the countdown
        // has run out the code is rejected until a resend restarts it.
        if (code.equals("")) {
            ToastUtil.showToast("请输入验证码");
        } else if(timeText.equals("重新获取验证码")){
            ToastUtil.showToast("请重新获取验证码");
        }else{

            // vhandler reads activity1 when the reply arrives, so it must be set here before the
            // request goes out.
            activity1 = (RegisterActivity) getActivity();
            HashMap<String, String> map = new HashMap<>();
            map.put("nickname", activity1.name);
            map.put("password", activity1.pass);
            map.put("sex", activity1.xingbie);

            map.put("phone", activity1.phone);

            map.put("v_code", code);
            HttpCom.POST(vhandler, "https://api.example/app.php/user/user_phone_register", map, false);
        }
    }

    Handler vhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int result = HttpUtils.DNSRegister(msg.obj.toString());
                    // Result 1 moves RegisterActivity to page 3; -1, -2 and -3 each show a
                    // message, and any other value shows nothing.
                    switch (result) {
                        case 1:
                            activity1.setNumberPages(3);
                            break;
                        case -1: //用户名不合法
                            ToastUtil.showToast("用户名不合法");
                            break;
                        case -2: // 包含敏感字符
                            ToastUtil.showToast("包含敏感字符");
                            break;
                        case -3: //用户已存在
                            ToastUtil.showToast("用户已存在");
                            break;
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        };
    };
    //取消计时器
    @Override
    public void onPause() {
        super.onPause();
        timeCount.cancel();
    }

    //发送验证码结果
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    Log.e("发送验证码json", msg.obj.toString());
                    try {
                        // Invalid JSON or a missing status or return_code key throws
                        // JSONException, which is only logged, so no toast appears.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        jsonObject.getInt("status");
                        String return_code = jsonObject.getString("return_code");
                        ToastUtil.showToast(return_code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析验证码异常", e.toString());
                    }
                    break;
            }
        }

        ;
    };

    private void PostMobileNumber() {

        HashMap<String, String> map = new HashMap<>();
        map.put("phone", activity.phone);
        // Sends type 2 with the phone to send_msg; the reply is handled by handler, not vhandler.
        map.put("type", "2");
        HttpCom.POST(handler, "https://api.example/app.php/user/send_msg", map, false);
    }

    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            niu = true;
            time.setClickable(false);
            // Integer division gives whole seconds, e.g. 45500 ms left shows 45秒.
            // setClickable(false) on each tick undoes the clickable state that setOnClickListener
            // in onFinish turns on, so taps are ignored during a restarted countdown.
            time.setText(millisUntilFinished / 1000 + "秒");
        }

        //完成后执行方法
        @Override
        public void onFinish() {
            niu = false;
            time.setText("重新获取验证码");
            // Tapping resends the code and restarts the same timer; the listener is never removed,
            // so the view answers taps again each time a countdown finishes.
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostMobileNumber();
                    timeCount.start();
                }
            });
        }

    }

}
