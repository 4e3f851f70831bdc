/*
 * Shows app and contact details. initView first fills the views from the AboutUs row cached under
 * id 2, then requests the about_us endpoint and overwrites the views with the fresh reply. Both
 * paths assign the about field, and onClick needs it before any row other than back does anything.
 * Row taps copy the public-account name to the clipboard, open a group-join deep link built from
 * the group key, open a chat link for the support number if the chat package is installed, or open
 * WebGuanWangActivity with the site URL.
 */
package com.brilanex.yutang.activity.four;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AboutUs;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AboutUsActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.appicon)
    ImageView appicon;
    @BindView(R.id.appname)
    TextView appname;
    @BindView(R.id.gongzh)
    TextView gongzh;
    @BindView(R.id.wanjiaqun)
    TextView wanjiaqun;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.wangzhan)
    TextView wangzhan;
    @BindView(R.id.gzh_lay)
    RelativeLayout gzhLay;
    @BindView(R.id.qun_lay)
    RelativeLayout qunLay;
    @BindView(R.id.kefu_lay)
    RelativeLayout kefuLay;
    @BindView(R.id.wangzhan_lay)
    RelativeLayout wangzhanLay;
    /**
     * Null until the cache or the network reply supplies data; a reply that fails to parse sets it
     * back to null.
     */
    private AboutUs about;

    @Override
    public void initView() {
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        setting.setText("关于我们");
        Utils.initActionBarPosition(this, tou);
        // The cache is shown before the request is sent, so the screen has content while it waits.
        initdata();
        HttpCom.POST(handler, "https://app.example/app.php/Base/about_us", null, false);
    }

    private void initdata() {
        DbManager db = DbUtils.getDB();
        try {
            // Id 2 matches the row that WelcomeActivity saves.
            AboutUs saved = db.findById(AboutUs.class, 2);
            if (saved != null) {
                about = saved;
                Utils.Fill(appicon, saved.iconUrl);
                appname.setText(saved.appname);
                gongzh.setText(saved.gongzhonghao);
                qq.setText(saved.kefuQQ);
                // The website field is filled only from the network reply, not from the cache.
                wanjiaqun.setText(saved.wanjiaqun);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The field is assigned before the null check, so a failed parse also clears
                    // data loaded from the cache.
                    about = HttpUtils.DNSAboutUs(msg.obj.toString());
                    if (about != null) {
                        Utils.Fill(appicon, about.iconUrl);
                        appname.setText(about.appname);
                        gongzh.setText(about.gongzhonghao);
                        qq.setText(about.kefuQQ);
                        wangzhan.setText(about.guanwang);
                        wanjiaqun.setText(about.wanjiaqun);
                    }
                    break;

            }
        }
    };

    /****************
     * 发起添加群流程，key 为群的 key
     ******************/
    public boolean joinQQGroup(String key) {
        // The key is appended to a query that is already URL-encoded and is inserted without
        // further encoding. startActivity throws when no app handles the scheme; that case shows
        // the toast and returns false, and onClick ignores the return value.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.showToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    //判断qq是否安装
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // Only whether the package exists matters: NameNotFoundException means not installed,
            // and any normal return means installed.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick({R.id.gzh_lay, R.id.back, R.id.qun_lay, R.id.kefu_lay, R.id.wangzhan_lay})
    public void onClick(View view) {
        // Back is handled before the null check, so it works even when no data has loaded.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        if (about == null) {
            ToastUtil.showToast("aboutbean为空");
        } else {
            switch (view.getId()) {
                case R.id.gzh_lay:
                    ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(about.gongzhonghao);
                    ToastUtil.showToast("复制完成");
                    break;
                case R.id.qun_lay:
                    // An empty key is rejected because the link would name no group.
                    if (about.wanjiaqunkey != null && !about.wanjiaqunkey.equals("")) {
                        joinQQGroup(about.wanjiaqunkey);
                    } else {
                        ToastUtil.showToast("群key为空");
                    }
                    break;
                case R.id.kefu_lay:
                    if (checkApkExist(this, "com.tencent.mobileqq")) {
                        // The support number is inserted into the link as stored, with no
                        // emptiness check.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + about.kefuQQ + "&version=1")));
                    } else {
                        ToastUtil.showToast("本机未安装QQ应用");
                    }
                    break;
                case R.id.wangzhan_lay:
                    Intent intent = new Intent(this, WebGuanWangActivity.class);
                    intent.putExtra("url", about.guanwang);
                    intent.putExtra("name", "官网");
                    startActivity(intent);
                    break;
            }
        }
    }
}
