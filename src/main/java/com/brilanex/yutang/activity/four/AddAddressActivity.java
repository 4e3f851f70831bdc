/*
 * Creates or edits a delivery address. initView reads an optional AddressBean from the "key"
 * extra; when it is present the form is prefilled and Save posts to the edit endpoint with the
 * bean's id, otherwise to the add endpoint. The region field is filled by a BottomDialog whose
 * selection callback joins the chosen names with hyphens. The screen closes only when
 * HttpUtils.DNSSaveAddress reports success for the reply.
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AddressBean;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class AddAddressActivity extends BaseFragmentActivity implements OnAddressSelectedListener {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.shiqu)
    TextView shiqu;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.moren)
    CheckBox moren;
    @BindView(R.id.baocun)
    TextView baocun;
    @BindView(R.id.title)
    TextView title;
    /**
     * A new dialog is created on each tap of the region field, and onAddressSelected dismisses the
     * most recent one.
     */
    private BottomDialog dialog;
    private AddressBean bean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // Null means add mode, and the title keeps its layout text.
        bean = (AddressBean) getIntent().getSerializableExtra("key");
        if (bean != null) {
            title.setText("编辑地址");
            name.setText(bean.name);
            phone.setText(bean.phone);
            shiqu.setText(bean.shiqu);
            address.setText(bean.address);
        }
    }

    @OnClick({R.id.back, R.id.baocun, R.id.shiqu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.baocun:
                Save();
                break;
            case R.id.shiqu:
                dialog = new BottomDialog(this);
                dialog.setOnAddressSelectedListener(this);
                dialog.show();
                break;
        }
    }

    private void Save() {
        String n = name.getText().toString();
        String p = phone.getText().toString();
        String s = shiqu.getText().toString();
        String addressText = address.getText().toString();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // toast.
        if (n.equals("")) {
            ToastUtil.showToast("请输入姓名");
        } else if (p.equals("")) {
            ToastUtil.showToast("请输入电话号码");
        } else if (!MCUtils.isMobileNO(p)) {
            ToastUtil.showToast("电话号码不正确");
        } else if (s.equals("请选择")) {
            ToastUtil.showToast("请选择省市区");
        } else if (addressText.equals("")) {
            ToastUtil.showToast("请输入详细地址");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", n);
            // The request is authorized with the token of the user returned by Utils.getLoginUser.
            map.put("token", Utils.getLoginUser().token);
            map.put("phone", p);
            if (moren.isChecked()) {
                map.put("is_default", "1");
            } else {
                map.put("is_default", "2");
            }
            map.put("address", addressText);
            map.put("city", s);
            if (bean != null) {
                // The id selects the record to update and is sent as a string.
                map.put("id", bean.id + "");
                HttpCom.POST(handler, "https://app.example/app.php/UserAddress/edit", map, false);
            } else {
                HttpCom.POST(handler, "https://app.example/app.php/UserAddress/add", map, false);
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A false result leaves the form open so the user can try again.
                    if (HttpUtils.DNSSaveAddress(msg.obj.toString())) {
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
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Null parts are skipped, and every part after the province gets a leading hyphen. For
        // example, province P, city C and county X give "P-C-X". If the province is null, the
        // result starts with a hyphen.
        String result = ((province == null) ? "" : province.name)
                + ((city == null) ? "" : "-" + city.name)
                + ((county == null) ? "" : "-" + county.name)
                + ((street == null) ? "" : "-" + street.name);
        shiqu.setText(result);
        dialog.dismiss();
    }
}
