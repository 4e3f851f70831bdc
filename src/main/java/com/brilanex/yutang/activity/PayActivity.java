/*
 * Shows a platform-coin top-up order and starts payment through one of two channels. The account,
 * amount and coin count arrive as intent extras and are written into three TextViews. That text is
 * read back as the item name, description and price passed to the payment call. Two checkboxes,
 * also selectable by tapping their rows, exclude each other. The confirm button runs Pay once,
 * after which the button is grayed and no longer acts.
 */
package com.brilanex.yutang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;

public class PayActivity extends Activity implements View.OnClickListener {
    private TextView mingcheng;
    private TextView jieshao;
    private TextView zongjia;
    private View zfb;
    private View wx;
    private View queren;
    private CheckBox zhifubao;
    private CheckBox weixinzhifu;
    private String shangpinName;
    private String shangpinDel;
    private String shangpinJai;
    private String zhanghao;
    private String jine;
    private String jinbi;
    private Boolean canPay = true;//防止经常点击确认支付按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        // Extras missing from the intent are null here, and a null jine or jinbi is displayed as
        // the text "null".
        zhanghao = getIntent().getStringExtra("zhanghao");
        jine = getIntent().getStringExtra("jine");
        jinbi = getIntent().getStringExtra("jinbi");
        init();
        initdata();
    }

    private void init() {
        mingcheng = (TextView) findViewById(R.id.mc);
        jieshao = (TextView) findViewById(R.id.js);
        zongjia = (TextView) findViewById(R.id.zj);
        zfb = findViewById(R.id.popo);
        wx = findViewById(R.id.wowo);
        queren = findViewById(R.id.queren);

        zhifubao = (CheckBox) findViewById(R.id.zfb);
        weixinzhifu = (CheckBox) findViewById(R.id.wxzf);
    }

    private void initdata() {
        // Each listener clears the other box only when its own box is checked, so one or none may
        // be checked but never both.
        zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weixinzhifu.setChecked(false);
                }
            }
        });
        weixinzhifu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zhifubao.setChecked(false);
                }
            }
        });

        mingcheng.setText("平台币充值");
        jieshao.setText(jinbi + "平台币");
        zongjia.setText("" + jine);
        // Read back from the views, so these three strings are never null and hold exactly what is
        // displayed.
        shangpinName = mingcheng.getText().toString();
        shangpinDel = jieshao.getText().toString();
        shangpinJai = zongjia.getText().toString();
        zfb.setOnClickListener(this);
        wx.setOnClickListener(this);
        queren.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queren:
                // Once canPay is false, further taps do nothing until the activity is recreated.
                if (canPay)
                    Pay();
                break;
            case R.id.popo:
                // A row tap sets both boxes explicitly, although the checked box's listener would
                // clear the other anyway.
                zhifubao.setChecked(true);
                weixinzhifu.setChecked(false);
                break;
            case R.id.wowo:
                zhifubao.setChecked(false);
                weixinzhifu.setChecked(true);
                break;

        }
    }


    private void Pay() {
        // 确认支付

        if (zhifubao.isChecked() || weixinzhifu.isChecked()) {
            if (zhifubao.isChecked()) {
                zfbPay();
            }
            if (weixinzhifu.isChecked()) {
                weixinpay();
            }
            // Reached after either payment call, even one that only showed the 154 toast, so an
            // attempt that did not start still locks the button.
            queren.setBackgroundColor(getResources().getColor(R.color.gray1));
            canPay = false;//只能点击一次确认付款
        } else {
            Utils.TS("未选择支付方式");
        }


    }


    // 微信支付
    private void weixinpay() {
        // The first three strings come from TextView text, so in practice this test turns on
        // zhanghao not being empty.
        if (shangpinName != null && shangpinDel != null && (shangpinJai != null) && (!zhanghao.equals(""))) {
            WFTmessage message = new WFTmessage(this);
            // The arguments are item name, description, price, coin count and account, in that
            // order.
            message.weixinpay(shangpinName, shangpinDel, shangpinJai, jinbi,zhanghao);
        } else {
            Utils.TS("支付失败 代码：154");
        }

    }

    //支付宝支付
    private void zfbPay() {
        if (shangpinName != null && shangpinDel != null && (shangpinJai != null) && (!zhanghao.equals(""))) {
            ZFBmessage message = new ZFBmessage(this);
            message.pay(shangpinName, shangpinDel, shangpinJai, jinbi,zhanghao);
        } else {
            Utils.TS("支付失败 代码：154");
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Plays the close-to-left transition whenever this screen is finished.
        overridePendingTransition(R.anim.close_left_in, R.anim.close_left_out);
    }
}
