/*
 * Lists the logged-in user's saved delivery addresses and links to the add-address screen.
 * initView builds the layout and attaches an AddresAdapter to the list. Every onResume calls
 * initdata, which posts the user's token to the address endpoint, so the list reloads each time
 * the user comes back, including from AddAddressActivity. handler shows the parsed addresses, or
 * hides the list and shows an empty-state message, and toasts on a failed request.
 */
package com.brilanex.yutang.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AddressBean;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.AddresAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class ShouHuoActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tianjia)
    TextView tianjia;
    @BindView(R.id.dizhi_list)
    ListView dizhiList;
    private AddresAdapter addresAdapter;
    private UserInfo loginUser;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    /**
     * Handles the address request: what 1 carries the reply body in obj, and what 2 shows a
     * network-error toast without changing which view is visible.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<AddressBean> addressBeen = HttpUtils.DNSAddress(msg.obj.toString());
                    // A null result from the parser is treated as having no addresses yet, and the
                    // error layout replaces the list.
                    if (addressBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        dizhiList.setVisibility(View.VISIBLE);
                        // The adapter must already exist, so initView has to run before any reply
                        // reaches this handler.
                        addresAdapter.setList(addressBeen);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        dizhiList.setVisibility(View.GONE);
                        errorText.setText("尚未添加收货地址");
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
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);

        addresAdapter = new AddresAdapter(this);
        dizhiList.setAdapter(addresAdapter);
    }

    /**
     * Requires a logged-in user, because the token is read straight from getLoginUser's result.
     */
    public void initdata() {
        loginUser = Utils.getLoginUser();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token",loginUser.token);
        HttpCom.POST(handler,"https://shop.example/app.php/UserAddress/get_lists",hashMap,false);

    }

    @OnClick({R.id.back, R.id.tianjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tianjia:
                startActivity(new Intent(this,AddAddressActivity.class));
                break;
        }
    }

    /**
     * Reloading here rather than once keeps the list current after an address is added or changed
     * on another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }
}
