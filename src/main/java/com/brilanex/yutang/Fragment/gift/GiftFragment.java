/*
 * Shows a paged list of gift entries, optionally filtered by a game name typed into the search
 * box, with pull-to-refresh and pull-up paging. `initdata` starts again at page 1 and posts to the
 * gift-list endpoint with `handler`, which replaces the list contents. The `SpringView` listener
 * either repeats that or asks for the next page through `mhandler`, which appends. `page`,
 * `searchName` and `list` are shared by the click, refresh, load-more and both handlers, so the
 * filter last searched for carries into later refreshes and pages.
 */
package com.brilanex.yutang.Fragment.gift;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.GiftInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.ListGiftAdapter;
import com.brilanex.yutang.base.BaseFragment;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏礼包的fragment
 */
public class GiftFragment extends BaseFragment {


    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private View inflate;
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.giftList)
    ListView giftList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.title)
    TextView title;
    List<GiftInfo> list = new ArrayList<>();
    private ListGiftAdapter listGiftAdapter;
    private int page = 1;
    private String searchName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field and reused when the fragment's view is created
        // again, so it is only built once per fragment instance.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_gift, null);
        }
        // A reused view may still be attached to the container from the previous pass, and a view
        // with a parent cannot be added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }

        ButterKnife.bind(this, inflate);
        Utils.initActionBarPosition(getActivity(), tou1);
        title.setText("游戏礼包");
        initview();
        // The first load is always unfiltered page 1, whatever `searchName` holds.
        initdata(null);
        return inflate;
    }

    /**
     * 条件查询获取礼包
     *
     * @param name
     */
    private void initdata(String name) {
        // Resetting to page 1 here lets the next load-more continue from page 2 after any search
        // or refresh.
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        // Both branches send `p` and `version`; a non-null name adds `game_name` to filter the
        // results.
        if (name != null) {
            map.put("game_name", name);
            map.put("version","1");
            map.put("p", "" + page);
            HttpCom.POST(handler, "https://api.example/app.php/Gift/gift_lists_num", map, false);
        } else {
            map.put("p", "" + page);
            map.put("version","1");
            HttpCom.POST(handler, "https://api.example/app.php/Gift/gift_lists_num", map, false);
        }
    }

    /**
     * 初始化控件
     */
    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        listGiftAdapter = new ListGiftAdapter(getActivity());
        giftList.setAdapter(listGiftAdapter);
    }

    /**
     * Stores the trimmed-free text as `searchName` so that refresh and load-more reuse it; an
     * empty box means an unfiltered search.
     */
    @OnClick(R.id.sreach)
    public void onClick() {
        searchName = gameName.getText().toString();
        if (searchName.equals("")) {
            initdata(null);
        } else {
            initdata(searchName);
        }
    }

    /**
     * Refresh reloads page 1 with the current filter, while load-more requests the next page and
     * sends its reply to `mhandler` instead of `handler`.
     */
    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            if (searchName != null && !searchName.equals("")) {
                initdata(searchName);
            } else {
                initdata(null);
            }

        }

        @Override
        public void onLoadmore() {
            // The page number is advanced before the request, so it stays advanced even when that
            // page comes back empty. For example, after the first load `p` is 1, then one pull-up
            // sends 2 and the next sends 3.
            page++;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "" + page);
            map.put("version","1");
            if (searchName != null && !searchName.equals("")) {
                map.put("game_name", searchName);
            }
            HttpCom.POST(mhandler, "https://api.example/app.php/Gift/gift_lists_num", map, false);
        }
    }

    /**
     * 下拉刷新获取数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The header and footer animation is stopped first, whatever the reply turns out to
            // be.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null parse result is treated as no matching data and replaces the list
                    // with the empty-state message.
                    List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // The old entries are only cleared once a new page has parsed, then the
                        // same list instance is handed to the adapter.
                        list.clear();
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("未搜索到数据");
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
     * 上拉加载更多获取数据
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the footer animation before handling the appended page.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // Appends the new page to the existing entries rather than replacing them.
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        // A null parse here means there are no more pages, so only a toast is
                        // shown and the loaded entries stay.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                // A failed page request hides the whole list, including the pages already loaded,
                // behind the error layout.
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
}
