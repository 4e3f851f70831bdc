/*
 * Lists servers fetched with status 2 in a pull-to-refresh ListView, one page at a time. A refresh
 * reloads page 1 through handler and replaces the shown list, or swaps the list for an error panel
 * when nothing or a network error comes back. Load-more requests the next page through mhandler
 * and appends it to gameInfos. The adapter's own start, State and delete calls follow the
 * fragment's resume and pause.
 */
package com.brilanex.yutang.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.StartServerAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class StartServerJJFragment extends Fragment {
    /**
     * Last page requested; reset to 1 by initdata and rolled back by mhandler when a load-more
     * brings nothing.
     */
    private int page = 1;
    private StartServerAdapter startServerAdapter;

    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.kaifuList)
    ListView kaifuList;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_startserver_jijiang, null);
        ButterKnife.bind(this, inflate);
        initview();
        // initdata runs every time the view is created, after initview has built the adapter the
        // handlers write to.
        initdata();
        return inflate;
    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        startServerAdapter = new StartServerAdapter(getActivity());
        kaifuList.setAdapter(startServerAdapter);
    }

    /**
     * Accumulated rows across pages: a refresh clears and refills it, and a load-more appends to
     * it.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();

    private void initdata() {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "2");
        // p	用于分页
        map.put("p", "" + page);
        //version	版本标识
        map.put("version", "1");
        HttpCom.POST(handler, "https://api.example/app.php/Server/get_lists", map, false);
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Stops the header or footer animation first, whatever the result, so a failed request
            // does not leave it spinning.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1: //成功
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    // A null list from DNSJiJiang is treated as no servers and shows the error
                    // panel with that message instead of the list.
                    if (appInfos != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.clear();
                        gameInfos.addAll(appInfos);
                        // The adapter gets the fresh page here, but gets the accumulated gameInfos
                        // after a load-more.
                        startServerAdapter.setList(appInfos);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无即将开服信息");
                    }
                    break;
                case 2://网络异常
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }

        ;
    };

    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            // page is raised before the request and lowered again on failure, so a retry asks for
            // the same page.
            page = page + 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("status", "2");
            // p	用于分页
            map.put("p", "" + page);
            //version	版本标识
            map.put("version", "1");
            HttpCom.POST(mhandler, "https://api.example/app.php/Server/get_lists", map, false);
        }

    }

    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1: //成功
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(gameInfos);
                    } else {
                        // Example: with pages 1 to 3 shown, load-more asks for 4; a null reply
                        // sets page back to 3 and the list is left unchanged.
                        page = page - 1;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2://网络异常
                    // On a network error during load-more the list stays visible and only a toast
                    // is shown, unlike a failed refresh.
                    page = page - 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }

        ;
    };

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the adapter calls if initview has not yet created it.
        if(startServerAdapter!=null){
            startServerAdapter.start();
            startServerAdapter.State();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(startServerAdapter!=null){
            startServerAdapter.delete();
        }
    }
}
