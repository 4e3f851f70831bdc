/*
 * Shows a pageable list of games of one type, chosen by the "id" extra, with an optional name
 * search, pull-to-refresh and load-more. The first page is requested through initdata and later
 * pages through JianTing.onLoadmore. Both post to the same endpoint with type, p and version, plus
 * name when a search is active. handler receives first-page replies, replaces the shown list and
 * switches to the error layout on failure, while mhandler appends a page and rolls back page on a
 * network failure. page, searchName and gamelist are the state they share, and tapping a row opens
 * GameDetActivity with that game's id.
 */
package com.brilanex.yutang.activity.four;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.brilanex.yutang.adapter.FenGameAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameCategoryActivity extends BaseFragmentActivity {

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
    @BindView(R.id.gameList)
    ListView gameList;
    /**
     * Read once in initView from the "id" extra; if the extra is absent it stays null and is still
     * put into every request map.
     */
    private String id;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Backing list for both handlers: handler clears it and refills it with page one, mhandler
     * adds later pages to its end, and each then hands it to the adapter.
     */
    ArrayList<AppInfo> gamelist = new ArrayList<>();
    private FenGameAdapter fenGameAdapter;
    /**
     * Null until the search button is first tapped, then the box text, which may be empty; refresh
     * and load-more treat null and empty alike as no filter.
     */
    private String searchName=null;
    /**
     * Page counter starting at 1: initdata resets it, onLoadmore raises it before asking, and
     * mhandler lowers it on a network failure. Example: at page 2, a failed load-more asks for 3,
     * falls back to 2, and the next pull asks for 3 again.
     */
    private int page=1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        String name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        // Without a "name" extra the title keeps the layout's text.
        if (name!=null) {
            title.setText(name);
        }
        back.setVisibility(View.VISIBLE);
         fenGameAdapter = new FenGameAdapter(this);
        gameList.setAdapter(fenGameAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        //设置对应的Header
        springview.setHeader(new DefaultHeader(this));
        //设置对应的Footer
        springview.setFooter(new DefaultFooter(this));
        // The first page loads with no name filter, before any search.
        initdata(null);
        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's own list is indexed because position refers to what the adapter
                // shows; the id is passed as a string.
                List<AppInfo> list = fenGameAdapter.getList();
                Intent intent = new Intent(GameCategoryActivity.this, GameDetActivity.class);
                intent.putExtra("id",""+list.get(position).id);
                startActivity(intent);
            }
        });
    }

    private void initdata(String name) {
        String url="https://api.example/app.php/Game/get_game_lists_by_type";
        HashMap<String,String> map=new HashMap<>();
        // Resetting here makes every refresh or search start from page 1, so the next load-more
        // asks for page 2.
        page=1;
        // The branches differ only by "name". name is not checked for empty here, so the search
        // button sends "name" even when the box is blank.
        if (name!=null){
            map.put("type",id);
            map.put("name",name);
            map.put("p",""+page);
            map.put("version","1");
            HttpCom.POST(handler,url,map,false);
        }else{
            map.put("type",id);
            map.put("version","1");
            map.put("p",""+page);
            HttpCom.POST(handler,url,map,false);
        }

    }

    @OnClick({R.id.back, R.id.sreach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.sreach:
                //先隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Kept in searchName so that later refresh and load-more requests reuse the same
                // filter.
                searchName = gameName.getText().toString();
                initdata(searchName);
                break;
            default:
                break;
        }
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Called before the switch so the refresh indicator stops on every outcome, including
            // what 0, which changes nothing else.
            springview.onFinishFreshAndLoad();
            switch (msg.what){
                case 0:
                    break;
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    // A null parse result is treated as no data: the list is hidden and the error
                    // layout shown instead, leaving gamelist as it was.
                    if (appInfos!=null){
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Clearing first makes page one replace, rather than extend, whatever was
                        // shown.
                        gamelist.clear();
                        gamelist.addAll(appInfos);
                        fenGameAdapter.setList(gamelist);
                    }else{
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("未请求到数据");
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
    /**
     * Reply handler for load-more requests; it never clears the list and never touches the error
     * layout.
     */
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what){
                case 0:
                    break;
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos!=null){
                        gamelist.addAll(appInfos);
                        fenGameAdapter.setList(gamelist);
                    }else{
                        // A null parse result only shows a toast; the list and page are left as
                        // they are.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // The shown list stays, and the failed page is asked for again next time.
                    page--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Listener for the spring view: a pull down refreshes through initdata and handler, and a pull
     * up loads the next page through mhandler.
     */
    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // Refresh re-runs the current search, treating an empty searchName as no filter.
            if (searchName!=null&&!searchName.equals("")){
                initdata(searchName);
            }else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            // Raised before the request so that it names the next page; mhandler undoes this on a
            // network failure.
            page++;
            String url="https://api.example/app.php/Game/get_game_lists_by_type";
            HashMap<String,String> map=new HashMap<>();
            map.put("p",""+page);
            map.put("type",id);
            map.put("version","1");
            if (searchName!=null&&!searchName.equals("")){
                map.put("name",searchName);
            }
            Log.e("请求参数",map.toString());
            HttpCom.POST(mhandler,url,map,false);
        }
    }
}
