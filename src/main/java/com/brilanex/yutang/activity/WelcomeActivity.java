/*
 * Shows a splash screen and, after a fixed three-second delay, opens MainActivity with an "ver"
 * extra. While the delay runs it posts to the about_us endpoint, and bhandler handles the reply:
 * it parses it, compares versions through Utils.verison_update, sets ver when that returns 1, and
 * stores the parsed AboutUs row under id 2 for later screens. The timer task reads ver only when
 * it fires, so the extra reflects the version check only if the reply arrives within those three
 * seconds. onDestroy cancels the timer, so a closed splash does not launch the main screen later.
 */
package com.brilanex.yutang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AboutUs;
import com.brilanex.yutang.R;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class WelcomeActivity extends Activity {
    private ImageView tu;
    public String string;
    /**
     * Sent to MainActivity as the "ver" extra; it stays 0 unless the version check returns 1
     * before the timer fires.
     */
    public int ver = 0;
    /**
     * Kept as a field so onDestroy can cancel the pending launch; the timer created inside the
     * JSON handler below is local and is not cancelled there.
     */
    private Timer timer;
    /**
     * For what 1 it reads msg.obj as JSON, loads the image URL under msg.app_welcome into the
     * splash image and launches MainActivity three seconds later. For what 2 it launches at once.
     * A JSONException is only logged, so that path schedules no launch.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Log.e("we", "进入了Handler");
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("we", "解析json前");
                        JSONObject jobj = new JSONObject((String) msg.obj);
                        JSONObject jsonObject2 = jobj.getJSONObject("msg");
                        Utils.Fill(tu, jsonObject2.getString("app_welcome"));
                        final Intent intent = new Intent();
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                intent.setClass(WelcomeActivity.this, MainActivity.class);
                                startActivity(intent);
                                Log.e("we", "跳转");
                                finish();
                            }
                        };
                        timer.schedule(task, 3000);
                    } catch (JSONException e) {
                        Log.e("we", "json错误+" + e);
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    Log.e("we", "handle错误+++++++" + msg.obj);
                    final Intent intent = new Intent();
                    intent.setClass(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    Log.e("we", "错误也跳转");
                    finish();
                    break;

            }
        }
    };

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag means an existing task was brought forward, so the splash closes before
        // setting a layout, starting the timer or sending the request.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //如果后台的App存活，不重新输入欢迎配置
            finish();
        } else {
            setContentView(R.layout.welcome);
            final Intent intent = new Intent();
            timer = new Timer();
            // Runs on the Timer's background thread, so ver is read when the task fires, not when
            // it is scheduled.
            TimerTask task = new TimerTask() {
                public void run() {
                    intent.setClass(WelcomeActivity.this, MainActivity.class);
                    intent.putExtra("ver", ver);
                    startActivity(intent);
                    finish();
                }
            };
            timer.schedule(task, 3000);
            // The reply goes to bhandler, and the scheduled launch does not wait for it.
            HttpCom.POST(bhandler, "https://app.example/app.php/Base/about_us", null, false);
        }
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开欢迎页后不再跳转主页
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Only what 1 is handled; any other result is ignored and ver stays 0.
     */
    Handler bhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        AboutUs aboutUs = HttpUtils.DNSAboutUs(msg.obj.toString());
                        // When parsing fails, ver is left unchanged and nothing is stored.
                        if (aboutUs == null) {
                            break;
                        }
                        // Codes 1 to 4 are handled: 1 flags an update for MainActivity, 2 does
                        // nothing, and 3 and 4 show a toast; any other code falls through
                        // silently.
                        int updateStatus = Utils.verison_update(aboutUs.version_hao, aboutUs.versionUrl);
                        switch (updateStatus) {
                            case 1:
                                ver = 1;
                                break;
                            case 2:
                                break;
                            case 3:
                                ToastUtil.showToast("后台版本号格式填写有误");
                                break;
                            case 4:
                                ToastUtil.showToast("服务端版本小于本地版本");
                                break;
                        }
                        if (aboutUs != null) {
                            // The fixed id 2 makes saveOrUpdate overwrite a single row instead of
                            // adding rows, and AboutUsActivity reads the same id back.
                            aboutUs.id = 2;
                            DbManager db = DbUtils.getDB();
                            db.saveOrUpdate(aboutUs);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
            }
        }
    };
}
