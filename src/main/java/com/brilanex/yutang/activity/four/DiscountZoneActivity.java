/*
 * Lists discounted games with pull-to-refresh, paged load-more and a name search. initdata resets
 * page to 1 and posts through handler, which replaces the list; onLoadMord advances page and posts
 * through mhandler, which appends. searchName is shared state: Sreach sets it from the text box,
 * and both refresh and load-more reuse the last searched value rather than the box's current text.
 * Tapping a row opens GameDetActivity for that game.
 */
package com.brilanex.yutang.activity.four;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.DiscountListAdapter;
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

public class DiscountZoneActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Page number sent as "p". It is 1 after any fresh load, goes up with each load-more, and goes
     * back down when that request fails.
     */
    private int page = 1;

    private DiscountListAdapter discountListAdapter;
    private String searchName;
    /**
     * Backing list handed to the adapter. handler clears and refills it; mhandler only appends to
     * it.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A null or empty search both mean no filter, so initdata(null) leaves out the name
            // parameter.
            if (searchName != null && !searchName.equals("")) {
                initdata(searchName);
            } else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
           onLoadMord();
        }
    };

//===============================初始化列表请求============================================================
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Stops the refresh or load animation first, so it ends whatever the outcome.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null parse result is read as no games and shows the error layout. A
                    // non-null one replaces gameInfos entirely, so rows loaded from earlier pages
                    // are dropped.
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSZheKou(msg.obj.toString());
                    if (appInfos != null) {
                        gameInfos.clear();
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.addAll(appInfos);
                        discountListAdapter.setList(gameInfos);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无折扣游戏");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }

        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("折扣专区");
        back.setVisibility(View.VISIBLE);
        initSpringViewStyle();
        initdata(null);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from the adapter's list so the position matches the rows shown. The id is
                // sent as a string, and "type" marks the detail screen as opened from this list.
                List<AppInfo> list = discountListAdapter.getList();
                Intent intent = new Intent(DiscountZoneActivity.this, GameDetActivity.class);
                intent.putExtra("id", "" + list.get(i).id);
                intent.putExtra("type", "折扣");
                startActivity(intent);
            }
        });
    }

    /**
     * Must run before initdata, since both handlers call discountListAdapter.setList and
     * springview.
     */
    private void initSpringViewStyle() {
        discountListAdapter = new DiscountListAdapter(this);
        listview.setAdapter(discountListAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        //listen
        springview.setListener(onFreshListener);
        //setheader
        springview.setHeader(new SimpleHeader(this));
        //set footer
        springview.setFooter(new SimpleFooter(this));

    }

    private void initdata(String name) {
        // Every fresh load restarts paging. For example, after pages 1 to 3 were loaded, a refresh
        // or search sends p=1 again.
        page = 1;
        Map<String, String> map = new HashMap<>();
        // The two branches differ only in adding "name".
        if (name != null) {
            map.put("p", "" + page);
            map.put("version", "1");
            map.put("name", name);//附带
            HttpCom.POST(handler, "https://api.example/app.php/Game/get_discount_game_lists", map,false);
        } else {
            map.put("p", "" + page);
            map.put("version", "1");
            HttpCom.POST(handler, "https://api.example/app.php/Game/get_discount_game_lists", map,false);
        }
    }

    private void onLoadMord() {
        // Page is raised before the request is sent, so with page at 1 this asks for p=2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + page);//分页（页码，从1开始）
        map.put("version", "1");
        if (searchName != null&&!searchName.equals("")) {
            map.put("name", searchName);//附带
        }
        HttpCom.POST(mhandler, "https://api.example/app.php/Game/get_discount_game_lists", map,false);
    }

    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSZheKou(msg.obj.toString());
                    if (appInfos != null) {
                        gameInfos.addAll(appInfos);
                        discountListAdapter.setList(gameInfos);
                    } else {
                        // When load-more parses no data, only a toast is shown and page keeps its
                        // raised value.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Undoes the increment so the next load-more asks for the same page again: a
                    // request for page 2 fails, page goes back to 1, and the next try asks for 2.
                    page--;
                    break;
            }
        }
    };


    @OnClick({R.id.back, R.id.sreach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                // Hides the keyboard before searching; the null check covers getSystemService
                // returning nothing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                Sreach();
                break;
        }
    }

    private void Sreach() {
        // The text is not trimmed, so whitespace-only input counts as a search term.
        searchName = gameName.getText().toString();
        if (searchName.equals("")) {
            initdata(null);
        } else {
            initdata(searchName);
        }
    }
}
