/*
 * Edits the logged-in user's sex field with two checkboxes that behave like a pair of radio
 * buttons. initView checks one box from the stored value, and onClick sends the token and "0" or
 * "1" to the update endpoint. The reply arrives on handler, which closes the screen when
 * HttpUtils.DNSGengxin accepts it and shows a toast for a network failure (what 2).
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class ModifySexActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.check_boy)
    CheckBox checkBoy;
    @BindView(R.id.check_girl)
    CheckBox checkGirl;

    @BindView(R.id.ok)
    TextView ok;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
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
    /**
     * Read once in initView; onClick later uses its token, so it must be set before ok can be
     * pressed.
     */
    private UserInfo loginUser;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modifysex);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        loginUser = Utils.getLoginUser();
        // Only 0 selects the first box; any other stored value, such as 1 or 2, selects the
        // second.
        if (loginUser.sex == 0){
            checkBoy.setChecked(true);
            checkGirl.setChecked(false);
        }else {
            checkBoy.setChecked(false);
            checkGirl.setChecked(true);
        }
        // The listeners are attached after the initial setChecked calls, so setting up the start
        // state does not trigger them.
        checkBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check clears the other box; unchecking does not check the other, so a tap
                // on the checked box can leave both boxes empty.
                if (isChecked) {
                    checkGirl.setChecked(false);
                }
            }
        });
        checkGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoy.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                HashMap<String, String> map = new HashMap<>();
                map.put("token", loginUser.token);

                // The second box is tested first; since the listeners keep at most one box
                // checked, the order matters only if both were somehow set.
                if (checkGirl.isChecked()) {
                    map.put("sex", "1");
                } else if (checkBoy.isChecked()) {
                    map.put("sex", "0");
                } else {
                    ToastUtil.showToast("请选择性别");
                    // With neither box checked, this break leaves the switch before any request is
                    // sent.
                    break;
                }
                Log.e("请求参数", "sex=" + map.get("sex"));
                HttpCom.POST(handler, "https://app-host.example/app.php/user/update_user", map, false);
                break;
        }
    }
}
