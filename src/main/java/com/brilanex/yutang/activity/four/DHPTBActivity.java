/*
 * Screen for exchanging points for platform coins. initView requests the user info once to show
 * the current points balance. The exchange button posts the entered count with the token. Two
 * handlers keep the replies apart: handler fills the balance from the user-info reply, and
 * dhandler reports the exchange and, on success, shows the new balance and clears the input.
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 积分兑换平台币
 */
public class DHPTBActivity extends BaseFragmentActivity {
    private TextView jifen;
    private EditText num;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dhptb);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("兑换平台币");
        jifen = (TextView) findViewById(R.id.jifen);
        num = (EditText) findViewById(R.id.num);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.duihuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                duihuan();
            }
        });
        // This first request goes to handler, while exchanges go to dhandler, so the two replies
        // never mix.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, HttpCom.UserInfoUrl, map, false);
    }

    private void duihuan() {
        String s = num.getText().toString();
        // Only an empty entry is caught here; the count is sent exactly as typed and the server
        // judges its value.
        if (s.equals("")) {
            ToastUtil.showToast("请输入兑换积分");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        map.put("num", s);
        HttpCom.POST(dhandler, HttpCom.JifenDuiURL, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, so a failed first load leaves the balance text as the layout
            // set it.
            if (msg.what == 1) {
                UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                // "----" stands in when the reply cannot be parsed into a UserInfo.
                jifen.setText(userInfo != null ? userInfo.jifen : "----");
            }
        }
    };

    Handler dhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (HttpUtils.DNSDuiHuanPTB(msg.obj.toString())) {
                        ToastUtil.showToast("兑换成功");
                        // The exchange reply is parsed a second time as user info, so the new
                        // balance comes from it without another request.
                        jifen.setText(HttpUtils.DNSUser(msg.obj.toString()).jifen);
                        num.setText("");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
