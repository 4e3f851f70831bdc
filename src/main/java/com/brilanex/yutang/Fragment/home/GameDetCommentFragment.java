/*
 * Comment tab of a game detail screen, which also handles the share, collect and write-comment
 * buttons for the game whose id comes from the fragment arguments. `initAndReflsh` clears the
 * comments and loads page 1 through `handler`, and `onLoadMord` loads the next page through
 * `mhandler`; both append to `comments`. Each `onResume` fetches the game detail into `appInfo`
 * through `qhandler`, and its `Collection` flag decides both the collect icon and the status
 * `Collection` sends. `xhandler` flips that flag on success. Posting a comment reloads the list
 * from page 1 when `vhandler` sees success.
 */
package com.brilanex.yutang.Fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.bean.PinglunBean;
import com.brilanex.bean.ShareInfo;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.activity.four.ShareActivity;
import com.brilanex.yutang.adapter.GameDetListPinglunAdapter;
import com.brilanex.yutang.view.PingLunDialog;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * 游戏详情中的Fragment
 */
public class GameDetCommentFragment extends Fragment {


    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.springview)
    SpringView springview;
    /**
     * Current comment page; reset to 1 on refresh and incremented before each load-more request.
     */
    private int page = 1;
    ArrayList<PinglunBean> comments = new ArrayList<>();
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.shoucang)
    ImageView shoucang;
    /**
     * Game id read from the `key` argument and sent as `game_id` with every request.
     */
    private String id;
    @BindView(R.id.pinglun)
    TextView pinglun;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Game detail from the last `qhandler` reply; while it is null, tapping collect sends nothing.
     */
    private AppInfo appInfo;
    private GameDetListPinglunAdapter gameDetListPinglunAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike `GiftFragment`, the view is inflated anew on each call.
        View inflate = inflater.inflate(R.layout.fragment_gamedet_comm, null);
        ButterKnife.bind(this, inflate);
        // The fragment must be created with arguments; `getArguments()` returns null otherwise and
        // this call throws.
        id = getArguments().getString("key");
        initview();
        initAndReflsh();
        return inflate;
    }

    private void initview() {
        gameDetListPinglunAdapter = new GameDetListPinglunAdapter(getActivity());
        listview.setAdapter(gameDetListPinglunAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
    }

    private void initAndReflsh() {
        // Comments are cleared before the request, because `handler` appends with `addAll` rather
        // than replacing.
        comments.clear();
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        map.put("game_id", id);
        HttpCom.POST(handler, "https://api.example/app.php/comment/get_comment", map, false);

    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndReflsh();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    /**
     * The page is advanced before the request and is not rolled back when the page comes back
     * empty or the request fails.
     */
    private void onLoadMord() {
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        map.put("game_id", id);
        HttpCom.POST(mhandler, "https://api.example/app.php/comment/get_comment", map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh animation before handling the first-page reply.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null parse on the first page means the game has no comments, which shows
                    // the empty-state message instead of the list.
                    ArrayList<PinglunBean> pinglunBeen = HttpUtils.DNSPinglun(msg.obj.toString());
                    if (pinglunBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                        comments.addAll(pinglunBeen);
                        gameDetListPinglunAdapter.setList(comments);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("该游戏暂无评论");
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

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a result code of 1 is handled here; any other code just stops the footer
            // animation and leaves the loaded comments as they are.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeen = HttpUtils.DNSPinglun(msg.obj.toString());
                    if (pinglunBeen != null) {
                        comments.addAll(pinglunBeen);
                        gameDetListPinglunAdapter.setList(comments);
                    } else {
                        // A null parse means there are no further pages.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
            }
        }
    };

    /**
     * All three buttons need a logged-in user. `Share` and `Collection` repeat the check and would
     * open `LoginActivity`, but from here they run only when a user exists.
     */
    @OnClick({R.id.shoucang, R.id.share, R.id.pinglun})
    public void onClick(View view) {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            ToastUtil.showToast("请先登录");
        } else {
            switch (view.getId()) {
                case R.id.share:
                    Share();
                    break;
                case R.id.shoucang:
                    Collection();
                    break;
                case R.id.pinglun:
                    Pinglun();
                    break;

            }
        }
    }

    /**
     * Runs on every resume, so the collect icon is refreshed after returning from another screen.
     * The token is added only when logged in, so a logged-out fetch still returns details.
     */
    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
        }
        HttpCom.POST(qhandler, "https://api.example/app.php/Game/get_game_detail", map, false);
    }

    /**
     * 评论
     */
    private void Pinglun() {
        // The dialog stays open on empty input and is dismissed only when text is sent.
        final PingLunDialog pingLunDialog = new PingLunDialog(getActivity(), R.style.MillionDialogStyle);
        pingLunDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = pingLunDialog.edtCon.getText().toString();
                if (s.equals("")) {
                    ToastUtil.showToast("请输入评论内容");
                } else {
                    pingLunDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", s);
                    map.put("game_id", id);
                    // Reads the token again at send time, so the user must still be logged in when
                    // the dialog's OK is pressed.
                    map.put("token", Utils.getLoginUser().token);
                    HttpCom.POST(vhandler, "https://api.example/app.php/comment/add_comment", map, false);
                }
            }
        });
        pingLunDialog.show();
    }

    /*随后查询评论是否成功*/
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On a successful add, the list reloads from page 1 so the new comment
                    // appears.
                    if (HttpUtils.DNSAddPinglun(msg.obj.toString())) {
                        initAndReflsh();
                    }
                    break;
            }
        }
    };

    private void Share() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            // Concatenating turns a null id into the text "null" rather than putting a null value
            // into the map.
            map.put("game_id", "" + id);
            HttpCom.POST(khandler, "https://api.example/app.php/Game/get_share_info", map, false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    Handler khandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                    if (shareInfo != null) {
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareInfo", shareInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("name", 2);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast("分享失败");
                    }
                    break;
            }
        }
    };

    private void Collection() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("game_id", "" + id);
            if (appInfo != null) {
                // The status sent is the opposite of the current flag. For example, `Collection` 1
                // sends status 2 and `Collection` 2 sends status 1. Any other value sends no
                // status, but the request still goes out.
                switch (appInfo.Collection) {
                    case 1:
                        map.put("status", "2");
                        break;
                    case 2:
                        map.put("status", "1");
                        break;
                }
                HttpCom.POST(xhandler, "https://api.example/app.php/Game/collect_game", map, false);
            }
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    Handler xhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (HttpUtils.DNSShou(msg.obj.toString())) {
                        // On success the local flag and icon are toggled without refetching,
                        // mirroring the status that was sent.
                        switch (appInfo.Collection) {
                            case 1:
                                appInfo.Collection = 2;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                ToastUtil.showToast("取消了收藏");
                                break;
                            case 2:
                                appInfo.Collection = 1;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                ToastUtil.showToast("已成功收藏");
                                break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 获取是否收藏该游戏
     */
    Handler qhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // `appInfo` is replaced even when parsing yields null, which disables
                    // collecting until a later resume succeeds.
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if(appInfo!=null){
                        switch (appInfo.Collection) {
                            case 1:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                break;
                            case 2:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                break;
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
