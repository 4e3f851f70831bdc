/*
 * Runs the account screen. onCreateView inflates the layout, binds views through ButterKnife,
 * sizes the wave view to the header once the header is measured, and sets up a grid whose
 * positions 0 to 8 open activities. On each resume it starts the wave animation after a one-second
 * delay, then checks Utils.getLoginUser. With a user it shows yidenglu and posts the token to the
 * user-info endpoint, and handler fills the name, balance and avatar from the reply; without one
 * it shows weidenglu. Tapping qiandao posts the token to the sign-in endpoint behind a
 * ChuliDialog, and vhandler turns the reply into a SignDialog or a toast.
 */
package com.brilanex.yutang.Fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.SetActivity;
import com.brilanex.yutang.activity.four.BangBiActivity;
import com.brilanex.yutang.activity.four.ChongActivity;
import com.brilanex.yutang.activity.four.EditActivity;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.activity.four.MyCollectionActivity;
import com.brilanex.yutang.activity.four.MyCommentActivity;
import com.brilanex.yutang.activity.four.MyDHJLActivity;
import com.brilanex.yutang.activity.four.MyGameActivity;
import com.brilanex.yutang.activity.four.MyGiftActivity;
import com.brilanex.yutang.activity.four.MyInvitationActivity;
import com.brilanex.yutang.activity.four.MyJiFenActivity;
import com.brilanex.yutang.adapter.MyGridAdapter;
import com.brilanex.yutang.base.BaseFragment;
import com.brilanex.yutang.view.ChuliDialog;
import com.brilanex.yutang.view.MyGridView;
import com.brilanex.yutang.view.SignDialog;
import com.brilanex.yutang.view.WaveHelper;
import com.brilanex.yutang.view.WaveView;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.gridview)
    MyGridView gridview;
    /**
     * Created in initdata and shared with the grid for the fragment's lifetime; the item order it
     * presents must match the position switch in onItemClick.
     */
    private MyGridAdapter myGridAdapter;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.qiandao)
    LinearLayout qiandao;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.wave)
    WaveView wave;
    /**
     * Built in initdata, started from onResume after a delay and cancelled in onDestroy, so it
     * depends on onCreateView having run first.
     */
    private WaveHelper mWaveHelper;
    /**
     * Set once the header height has been copied, so later pre-draw passes leave the wave's height
     * alone even though the listener stays registered.
     */
    private boolean hasMeasured = false;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.touxiang)
    LinearLayout touxiang;
    @BindView(R.id.weidenglu)
    RelativeLayout weidenglu;
    @BindView(R.id.yidenglu)
    RelativeLayout yidenglu;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.ptb)
    TextView ptb;
    @BindView(R.id.me_core)
    LinearLayout meCore;
    /**
     * A new dialog is made on every Sign call, and vhandler dismisses whichever one was shown
     * last.
     */
    private ChuliDialog chuliDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment1, null);
        // Binding must come before initdata, which reads toubu, wave, gridview and tou.
        ButterKnife.bind(this, view);
        initdata();
        return view;
    }

    private void initdata() {
        Utils.initActionBarPosition(getActivity(), tou);
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        // A pre-draw listener runs after layout, so getMeasuredHeight is real by then; read
        // directly in onCreateView it would still be 0.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高",height+"");
                    layoutParams.height = height;
                    wave.setLayoutParams(layoutParams);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                // Returning true lets the current frame draw; false would cancel it.
                return true;
            }
        });
        myGridAdapter = new MyGridAdapter(getActivity());
        gridview.setAdapter(myGridAdapter);
        gridview.setOnItemClickListener(this);
        // Only created here; the animation is not started until onResume.
        mWaveHelper = new WaveHelper(wave);
    }

    /**
     * Receives the user-info reply on the main thread; what 1 carries the response text in
     * msg.obj, and any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    // If the reply cannot be parsed into a user, the name, balance and avatar keep
                    // whatever they showed before.
                    if (userInfo != null) {
                        nickName.setText(userInfo.nickname);
                        ptb.setText(userInfo.balance);
                        // The avatar is loaded only for a non-null, non-empty path, so a user
                        // without one keeps the current image.
                        if (userInfo.tou != null) {
                            if (!userInfo.tou.equals("")) {
                                MCUtils.fillImage(icon, userInfo.tou);
                            }
                        }
                    }
                    break;

            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each position passes its own value to Jump, for example position 3 calls Jump(3);
        // positions outside 0 to 8 do nothing.
        switch (position) {
            case 0:
                Jump(0);
                break;
            case 1:
                Jump(1);
                break;
            case 2:
                Jump(2);
                break;
            case 3:
                Jump(3);
                break;
            case 4:
                Jump(4);
                break;
            case 5:
                Jump(5);
                break;
            case 6:
                Jump(6);
                break;
            case 7:
                Jump(7);
                break;
            case 8:
                Jump(8);
                break;
        }
    }

    /**
     * Checks the login on every call. With a user, i picks the activity, for example 2 opens
     * MyJiFenActivity; with no user, every i, even one with no matching case, opens LoginActivity.
     */
    public void Jump(int i) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            switch (i) {
                case 0:
                    startActivity(new Intent(getActivity(), BangBiActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), ChongActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), MyJiFenActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), MyGameActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), MyGiftActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(getActivity(), MyCommentActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), MyDHJLActivity.class));
                    break;
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Called through the listeners installed by MyFragment_ViewBinding, not set up anywhere in
     * this class.
     */
    @OnClick({R.id.qiandao, R.id.setting, R.id.weidenglu, R.id.me_core})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qiandao:
                Sign();
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.weidenglu:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            // Opens EditActivity with no login check, unlike the grid and qiandao.
            case R.id.me_core:
                startActivity(new Intent(getActivity(), EditActivity.class));
                break;
        }
    }

    /**
     * With a user, shows a progress dialog and posts the sign-in request; without one, opens
     * LoginActivity and sends nothing.
     */
    private void Sign() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            chuliDialog = new ChuliDialog(getActivity(), R.style.MyDialogchuli);
            // Shown before the request so it covers the wait; vhandler closes it when the reply
            // arrives.
            chuliDialog.show();
            HashMap<String, String> par = new HashMap<>();
            par.put("token", userInfo.token);
            // The reply is delivered to vhandler, not handler, so sign-in and user-info replies
            // are parsed separately.
            HttpCom.POST(vhandler, "https://app.example/app.php/Point/sign_in", par, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before any other check, so the dialog closes for every message code,
            // including ones the switch ignores.
            chuliDialog.dismiss();
            // 已离开页面（fragment 已分离）时不再弹出结果
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Log.e("签到json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("status");
                        // On status 1, base_point, increase_point and day are all required; if any
                        // is missing getInt throws, the catch below runs and no SignDialog
                        // appears.
                        if (status == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int base_point = data.getInt("base_point");
                            int increase_point = data.getInt("increase_point");
                            int day = data.getInt("day");
                            SignDialog signdialog = new SignDialog(getActivity(), R.style.MillionDialogStyle, base_point, increase_point, day);
                            signdialog.show();
                        } else {
                            // For any other status, the return_code text from the reply is shown
                            // as the toast.
                            String return_code = jsonObject.getString("return_code");
                            ToastUtil.showToast(return_code);
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; the user sees no message, and the dialog
                        // has already been closed.
                        e.printStackTrace();
                        Log.e("解析签到异常", e.toString());
                    }

                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The start is posted to the wave view with a 1000 ms delay, so the animation begins about
        // a second after each resume.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
        // Rechecked on every resume, so coming back from LoginActivity or SetActivity swaps the
        // two panels and fetches fresh user data.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            weidenglu.setVisibility(View.GONE);
            yidenglu.setVisibility(View.VISIBLE);
            HashMap<String, String> par = new HashMap<>();
            par.put("token", userInfo.token);
            HttpCom.POST(handler, "https://app.example/app.php/user/get_user_info", par, false);
        } else {
            yidenglu.setVisibility(View.GONE);
            weidenglu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreateView never ran, for example when the fragment is destroyed before its
        // view is created.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }
}
