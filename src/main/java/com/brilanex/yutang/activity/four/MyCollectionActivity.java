/*
 * Shows the logged-in user's collected games in a paged list with pull-to-refresh and load-more.
 * initdata posts the token and the page number "p"; page 1 goes to handler, which replaces the
 * list or shows an empty message, and any later page goes to vhandler, which appends. Both
 * handlers first end the SpringView animation and share page and gameInfos with the refresh
 * listener. Tapping a row opens GameDetActivity with that game's id.
 */
package com.brilanex.yutang.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.MyCollectionListAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;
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

public class MyCollectionActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.myshoulist)
    ListView myshoulist;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.springview)
    SpringView springview;
    private MyCollectionListAdapter myCollectionListAdapter;
    /**
     * This is the page number sent as "p", starting at 1.
     */
    private int page = 1;
    /**
     * The single list handed to the adapter; handler replaces its contents and vhandler appends to
     * it.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();

    /**
     * A refresh resets to page 1 and so goes to handler; each load-more raises page, for example
     * from 1 to 2, and goes to vhandler.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            initdata(page);
        }

        @Override
        public void onLoadmore() {
            page += 1;
            initdata(page);
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before looking at the result, so the spinner stops on success and on failure
            // alike.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null result from HttpUtils.DNSSC is treated as having no collected games,
                    // and the list is swapped for the error layout.
                    ArrayList<AppInfo> games = HttpUtils.DNSSC(msg.obj.toString());
                    if (games != null) {
                        myshoulist.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Clearing before adding makes a refresh replace the rows instead of
                        // duplicating them.
                        gameInfos.clear();
                        gameInfos.addAll(games);
                        myCollectionListAdapter.setList(gameInfos);
                    } else {
                        myshoulist.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("还没有收藏游戏");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    Handler vhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // For later pages a null result means there is nothing more to load, so the
                    // rows already shown are kept.
                    ArrayList<AppInfo> games = HttpUtils.DNSSC(msg.obj.toString());
                    if (games != null) {
                        gameInfos.addAll(games);
                        myCollectionListAdapter.setList(gameInfos);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // The failed page is asked for again by the next load more.
                    page -= 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的收藏");
        back.setVisibility(View.VISIBLE);
        // The adapter must exist before initdata at the end of this method, because the handlers
        // pass results to it.
        myCollectionListAdapter = new MyCollectionListAdapter(this);
        myshoulist.setAdapter(myCollectionListAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
        myshoulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the adapter's list, which holds because this list
                // view has no header rows.
                List<AppInfo> list = myCollectionListAdapter.getList();
                Intent intent = new Intent(MyCollectionActivity.this, GameDetActivity.class);
                intent.putExtra("id",list.get(position).id);
                startActivity(intent);
            }
        });
        // Fetches the first page with the initial page value of 1.
        initdata(page);
    }

    public void initdata(int p) {
        UserInfo loginUser = Utils.getLoginUser();
        // Without a logged-in user no request is sent.
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("p", p + "");
            // The page number picks the handler: p = 1 replaces the list through handler, while p
            // = 3 appends through vhandler.
            if (p > 1) {
                HttpCom.POST(vhandler, "https://app-host.example/app.php/Game/my_collect_game", map, false);
            } else {
                HttpCom.POST(handler, "https://app-host.example/app.php/Game/my_collect_game", map, false);
            }
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
