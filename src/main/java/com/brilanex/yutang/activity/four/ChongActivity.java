/*
 * Recharge entry screen that shows the logged-in account and reads a whole-number amount. It then
 * opens PayActivity with the account, the amount as jine, and the same amount as jinbi, so one
 * unit of money buys one coin. The back button closes the screen.
 */
package com.brilanex.yutang.activity.four;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.PayActivity;
import com.brilanex.yutang.base.BaseFragmentActivity;

/**
 * 平台币充值：输入金额（1元=1平台币）后到支付页
 */
public class ChongActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText jine;
    private String zhanghao;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chong);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("充值");
        // The account is read once here and reused for both the label and the extra passed to
        // PayActivity.
        zhanghao = Utils.getLoginUser().account;
        ((TextView) findViewById(R.id.zhanghao)).setText("充值账号：" + zhanghao);
        jine = (EditText) findViewById(R.id.jine);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                String s = jine.getText().toString().trim();
                // The empty check runs first so parseInt is never given an empty string; zero and
                // negative amounts are rejected as well.
                if (s.equals("") || Integer.parseInt(s) <= 0) {
                    Utils.TS("请输入充值金额");
                    break;
                }
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("zhanghao", zhanghao);
                // Re-parsing normalises the text, so an input of "007" is sent as "7" in both jine
                // and jinbi.
                intent.putExtra("jine", "" + Integer.parseInt(s));
                intent.putExtra("jinbi", "" + Integer.parseInt(s));
                startActivity(intent);
                break;
        }
    }
}
