/*
 * Lets the logged-in user change their nickname: ButterKnife binds the views, Save posts the token
 * and new name, and the handler closes the screen when HttpUtils.DNSGengxin returns true.
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 修改昵称，成功后关闭
 */
public class ModifyNickName extends BaseFragmentActivity {
    /**
     * Filled by ButterKnife.bind in initView; none of these fields can be used before that call.
     */
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.Save)
    TextView Save;
    @BindView(R.id.edt_name)
    EditText edtName;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When the parse returns false the screen stays open with the entered name and
                    // no message.
                    if (HttpUtils.DNSGengxin(msg.obj.toString())) {
                        finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        ((TextView) findViewById(R.id.title)).setText("修改昵称");
    }

    /**
     * ButterKnife routes both the back button and Save to this method through the ids listed here.
     */
    @OnClick({R.id.back, R.id.Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Save:
                // An empty name is stopped locally; any other text, spaces included, goes to the
                // server with the stored user's token.
                String name = edtName.getText().toString();
                if (name.equals("")) {
                    ToastUtil.showToast("请输入昵称");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", Utils.getLoginUser().token);
                    map.put("nickname", name);
                    HttpCom.POST(handler, "https://app-host.example/app.php/user/update_user", map, false);
                }
                break;
        }
    }
}
