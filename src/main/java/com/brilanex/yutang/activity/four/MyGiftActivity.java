/*
 * Shows the logged-in user's claimed gift packs in a pull-to-refresh list. Pulling down, like the
 * first load in initView, calls initdata(), which resets page to 1 and posts to handler; handler
 * then replaces gifts. Pulling up calls onLoadMord(), which moves to the next page and posts to
 * mhandler; mhandler appends to gifts. Both handlers share gifts and the adapter, stop the spring
 * animation first, and read what 1 as a reply and what 2 as a network failure. The empty or error
 * text replaces the list when the first page has nothing or fails.
 */
package com.brilanex.yutang.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.GiftInfo;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.MyGiftListAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.brilanex.yutang.view.CustomSwipeListView;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftActivity extends BaseFragmentActivity {
    private UserInfo loginUser;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.listView_my_gift)
    CustomSwipeListView listViewMyGift;
    @BindView(R.id.springview)
    SpringView springview;
    private MyGiftListAdapter myGiftListAdapter;
    private int page=1;
    @Override
    public void initView() {
        setContentView(R.layout.activity_mygift);
        // Views must be bound before any of them are used below, and initdata() runs last because
        // its reply touches springview and the adapter.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        title.setText("我的礼包");
        back.setVisibility(View.VISIBLE);
        myGiftListAdapter = new MyGiftListAdapter(this);
        listViewMyGift.setAdapter(myGiftListAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
        initdata();
    }
    SpringView.OnFreshListener onFreshListener=new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    private void initdata() {
        // The user is read again on every refresh. onLoadMord() reuses this value, so load-more
        // sends nothing until a refresh has found a logged-in user.
        loginUser = Utils.getLoginUser();
                // Resetting here means the next pull-up asks for page 2.
                page = 1;
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();//创建HashMap对象
            map.put("token", loginUser.token);
            map.put("p", "" + page);//以键值对的形式分别放入token和p的值
            HttpCom.POST(handler, "https://games.example/app.php/Gift/get_my_gift_record", map, false);//通过POST方式提交数据，返回json
        }
    }
    /**
     * Shared by both handlers: handler clears it and refills it with the first page, and mhandler
     * appends later pages to it.
     */
    List<GiftInfo> gifts = new ArrayList<>();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before the switch so the header or footer stops spinning for every reply,
            // including unknown what values.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos= HttpUtils.DNSGiftJL(msg.obj.toString());//调用HttpUtils类解析json
                    // A null parse result is taken to mean no gifts were claimed, not an error, so
                    // the empty-state text is shown.
                    if (giftInfos!=null) {//说明已经拿到数据
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                        gifts.clear();
                        gifts.addAll(giftInfos);
                        myGiftListAdapter.setList(gifts);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        springview.setVisibility(View.GONE);
                        errorText.setText("您还没有领取过礼包哦");
                    }
                    break;
                case 2:
                    errorLayout.setVisibility(View.VISIBLE);
                    springview.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    break;
            }
        }

    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
    /**
     * Shows the no-gifts message only for an empty list. Any other size leaves the views as they
     * are, and a null list throws NullPointerException.
     */
    public void genxin(List list){
       if (list.size()==0){
           errorLayout.setVisibility(View.VISIBLE);
           springview.setVisibility(View.GONE);
           errorText.setText("您还没有领取过礼包哦");
       }
    }
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSGiftJL(msg.obj.toString());
                    // Here a null result means the page after the last one, so only a toast is
                    // shown and the rows already loaded stay.
                    if (giftInfos!=null) {
                        gifts.addAll(giftInfos);
                        myGiftListAdapter.setList(gifts);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // The failed page is asked for again by the next pull up.
                    page--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Asks for the page after the last one requested, or again for one that failed on the
     * network. Replies go to mhandler, which adds them to gifts without clearing it first.
     */
    private void onLoadMord() {
        // For example, if page 2 fails, page drops back to 1 and the next pull-up asks for 2
        // again. With no logged-in user, page still rises even though nothing is sent.
        page++;
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("p", "" + page);
            HttpCom.POST(mhandler, "https://games.example/app.php/Gift/get_my_gift_record", map, false);
        }
    }
}
