/*
 * Shows the user's points above a two-tab pager. initView binds the views, builds the pager and
 * its tab controls in initdata(), and then posts the login token to fetch user info; the reply
 * handler writes the points text. The radio buttons and the pager keep each other in step:
 * checking a button moves the pager, selecting a page checks its button, and scrolling slides an
 * indicator line that is half the screen wide.
 */
package com.brilanex.yutang.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.JiFenFragmentAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class MyJiFenActivity extends BaseFragmentActivity {
    /**
     * Set to the last instance whose initView ran; getThis() returns null before that happens.
     */
    private static MyJiFenActivity act;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fangfa)
    TextView fangfa;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.btn_hq)
    RadioButton btnHq;
    @BindView(R.id.btn_sy)
    RadioButton btnSy;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.jf_viewpager)
    ViewPager jfViewpager;
    private JiFenFragmentAdapter jiFenFragmentAdapter;
    private int screenWidth;

    public static MyJiFenActivity getThis() {
        return act;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_jifen);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        act = this;
        title.setText("我的积分");
        initdata();
        // A logged-in user is required here, because token is read from the result without a null
        // check.
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();//创建HashMap对象
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://games.example/app.php/user/get_user_info", map, false);//通过POST方式提交数据，返回json
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 with a successfully parsed user updates the points; any other message
            // leaves jifen with its current text.
            switch (msg.what) {
                case 1:
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());//调用HttpUtils类解析json
                    if (userInfo != null) {//说明已经拿到数据
                        jifen.setText(userInfo.jifen);
                    }
                    break;
            }
        }
    };

    private void initdata() {
        jiFenFragmentAdapter = new JiFenFragmentAdapter(getSupportFragmentManager());
        jfViewpager.setAdapter(jiFenFragmentAdapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕信息
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        // Width in pixels of the default display, used both for the line's width and for its
        // offset while scrolling.
        screenWidth = outMetrics.widthPixels;
        // 设置线的宽度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // There are two tabs, so the indicator takes half the width; on a 1080 px screen it is 540
        // px.
        lp.width = screenWidth / 2;
        line.setLayoutParams(lp);
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two button ids map to pages 0 and 1; any other id is ignored.
                switch (checkedId) {
                    case R.id.btn_hq:
                        jfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_sy:
                        jfViewpager.setCurrentItem(1);
                        break;
                }
            }
        });
        jfViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The margin is the page index plus the fraction scrolled, times one tab width.
                // With a 1080 px screen, position 0 and offset 0.5 give 270, halfway to the second
                // tab.
                lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 2f);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the matching button keeps the radio group in step after a swipe; the
                // group's listener then asks the pager for the page it already shows.
                switch (position) {
                    case 0:
                        btnHq.setChecked(true);
                        break;

                    case 1:
                        btnSy.setChecked(true);
                        break;

                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.back, R.id.fangfa})
    public void onClick(View view) {
        // The binding routes clicks from both back and fangfa here, so the view id decides the
        // action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fangfa:
                startActivity(new Intent(this, JiFenguideActivity.class));
                break;
        }
    }
}
