/*
 * Sign-in result dialog built with a theme and three values from the sign-in reply; onCreate works
 * out the points earned this time, shows them with the streak length, and closes on ok.
 */
package com.brilanex.yutang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilanex.yutang.R;

/**
 * 签到成功：连续签到天数与本次积分（基础积分 + 每多一天的递增积分）
 */
public class SignDialog extends Dialog {
    private final int base_point;
    private final int increase_point;
    private final int day;

    public SignDialog(Context context, int theme, int base_point, int increase_point, int day) {
        super(context, theme);
        this.base_point = base_point;
        this.increase_point = increase_point;
        this.day = day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        // Points grow linearly with the streak: base 10, increase 5, day 3 gives 10 + 5 * 2 = 20;
        // on day 1 only the base is given.
        int point = base_point + increase_point * (day - 1);
        ((TextView) findViewById(R.id.sign_text)).setText("已连续签到" + day + "天，获得" + point + "积分");
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
