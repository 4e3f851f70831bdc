/*
 * Shows the user's invitations: the token is posted once, and the reply rows give the invite
 * count, the total coins awarded and a three-column list.
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.JiLuAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的邀请：邀请的人数、得到的平台币与每条邀请记录
 */
public class MyInvitationActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ptb)
    TextView ptb;
    @BindView(R.id.ren)
    TextView ren;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    public void initView() {
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的邀请");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, HttpCom.MyYaoqingURL, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ArrayList<HashMap<String, String>> list = HttpUtils.DNSJiLu(msg.obj.toString());
                    // On a null parse nothing is filled in and no message shows.
                    if (list != null) {
                        // Sums award_coin over all rows as doubles: rows of "1.5" and "2" give
                        // 3.5, shown as "3.50" next to a count of 2.
                        double coin = 0;
                        for (HashMap<String, String> row : list) {
                            coin += Double.parseDouble(row.get("award_coin"));
                        }
                        // The invite count is the number of rows returned.
                        ren.setText("" + list.size());
                        ptb.setText(String.format("%.2f", coin));
                        // Each row shows invitee, award_coin and create_time, in that order.
                        listview.setAdapter(new JiLuAdapter(MyInvitationActivity.this, list, "invitee", "award_coin", "create_time"));
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
