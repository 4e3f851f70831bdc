/*
 * Shows one purchase record's details. initView reads the "id" extra and posts it to the server
 * with the logged-in user's token, and the handler fills the screen from the JSON reply. The
 * reply's good type picks which of two sections is shown: type 1 shows the address section
 * (recipient name, phone, address, contact line), and type 2 shows the key section with the first
 * entry of the key list. The copy button copies whatever jihuoma currently displays, so it relies
 * on the handler having filled it first.
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.DhBean;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.google.gson.Gson;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.util.HashMap;

public class DHXQActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.jihuoma)
    TextView jihuoma;
    @BindView(R.id.fuzhi)
    TextView fuzhi;
    @BindView(R.id.jihuo_layout)
    LinearLayout jihuoLayout;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.mingzi)
    TextView mingzi;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_you)
    RelativeLayout addressYou;

    @Override
    public void initView() {
        // setContentView must come before ButterKnife.bind, because binding looks up the inflated
        // views by id and fails on any required view that is absent.
        setContentView(R.layout.activity_dhxq);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        String id = getIntent().getStringExtra("id");
        title.setText("兑换详情");
        back.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        map.put("id", id);
        HttpCom.POST(handler, "https://api.example/app.php/PointShop/get_buy_record_detail", map,false);
    }
    /**
     * The handler is a field initializer, so it exists before initView posts with it. This code
     * treats msg.what 1 as a reply body in msg.obj and msg.what 2 as a failed request.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("兑换详情json", msg.obj.toString());
                    Gson gson = new Gson();
                    // Gson maps the reply onto DhBean. Only status 1 fills the views; any other
                    // status just logs the return code.
                    DhBean dhBean = gson.fromJson(msg.obj.toString(), DhBean.class);
                    if (dhBean != null) {
                        if (dhBean.getStatus() == 1) {
                            DhBean.DataBean data = dhBean.getData();
                            name.setText(data.getGood_name());
                            MCUtils.fillImage(icon, data.getCover());
                            shuoming.setText(data.getGood_usage());
                            // Good types other than 1 and 2 fall through. Both sections then keep
                            // their layout visibility, and only the name, cover and usage text are
                            // set.
                            switch (data.getGood_type()) {
                                case 1:
                                    addressYou.setVisibility(View.VISIBLE);
                                    jihuoLayout.setVisibility(View.GONE);
                                    mingzi.setText(data.getUser_name());
                                    name.setText(data.getGood_name());
                                    phone.setText(data.getPhone());
                                    address.setText(data.getAddress());
                                    qq.setText("如有疑问请联系在线客服"+data.getService_qq());
                                    break;
                                case 2:
                                    addressYou.setVisibility(View.GONE);
                                    jihuoLayout.setVisibility(View.VISIBLE);
                                    // A null or empty key list leaves jihuoma unchanged and only
                                    // shows a toast. Otherwise only the first key is shown, even
                                    // if more are returned.
                                    if (data.getGood_key() == null||data.getGood_key().size()==0) {
                                        ToastUtil.showToast("激活码为空");
                                    } else {
                                    jihuoma.setText(data.getGood_key().get(0));
                                    }
                                    break;

                            }

                        } else {
                            Log.e("兑换详情返回码", dhBean.getReturn_code()+"");
                        }
                    }else {
                        Log.e("dhBean为空","");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;

            }
        }

    };

    @OnClick({R.id.back, R.id.fuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fuzhi:
                // Copies the displayed text rather than the bean's key, so when no key arrived it
                // copies whatever jihuoma held before.
                Utils.copy(jihuoma.getText().toString());
                break;
        }
    }
}
