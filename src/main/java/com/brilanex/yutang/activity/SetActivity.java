/*
 * Drives a settings screen. On start it binds the views, sizes the wave header to the header
 * layout, shows three switch states from the stored SettingInfo and shows the cache size. It also
 * posts an about request; the reply, through handler, sets updateStatus and the banben label.
 * Clicks go to onClick, which finishes, shares, clears the cache, starts or installs an update,
 * opens the about page or signs out. The version flow shares state across handler, onClick and the
 * StartDown callbacks: a reply must first set about and updateStatus, and zhong stays false while
 * a download is waiting or running.
 */
package com.brilanex.yutang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.CleanMessageUtil;
import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AboutUs;
import com.brilanex.bean.SettingInfo;
import com.brilanex.bean.ShareInfo;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.AboutUsActivity;
import com.brilanex.yutang.activity.four.ShareActivity;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.brilanex.yutang.manager.CheckedChangeLis;
import com.brilanex.yutang.view.MillionDialog;
import com.brilanex.yutang.view.SwitchButton;
import com.brilanex.yutang.view.WaveHelper;
import com.brilanex.yutang.view.WaveView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.io.File;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetActivity extends BaseFragmentActivity{
    @BindView(R.id.wave)
    WaveView wave;//界面波浪
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    /**
     * Set once onPreDraw has copied toubu's height to wave, so later frames skip the resize
     * instead of calling setLayoutParams, and so requesting layout, on every draw.
     */
    private boolean hasMeasured = false;
    @BindView(R.id.wangluo)
    SwitchButton wangluo;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.delete)
    SwitchButton delete;
    @BindView(R.id.anzhuang)
    SwitchButton anzhuang;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.qingli)
    RelativeLayout qingli;
    @BindView(R.id.banben)
    TextView banben;
    @BindView(R.id.version)
    RelativeLayout version;
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;
    @BindView(R.id.tuichu)
    RelativeLayout tuichu;
    private WaveHelper mWaveHelper;
    /**
     * The last parsed about reply. Both handler and bhandler write it, because both post the same
     * request; the version click reads it. It is null until a reply parses.
     */
    private AboutUs about;
    //是否更新；如果有更新更新为1
    private int updateStatus;
    //是否下载
    private boolean zhong=true;
    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the binding looks up each
        // required id in it and fails on a missing view.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        // Pre-draw runs after measuring, so toubu's real height is available here; read directly
        // in initView it would still be 0.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高", "" + height);
                    layoutParams.height = height;
                    wave.setLayoutParams(layoutParams);//最重要，设置界面的高度
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                // Returning true lets the frame draw; the listener stays registered but does
                // nothing after the first pass.
                return true;
            }
        });
        setting.setText("设置");
        mWaveHelper = new WaveHelper(wave);
        initData();
    }

    private void initData() {
        // The reply goes to handler, which sets about and updateStatus and updates the version
        // label.
        HttpCom.POST(handler, "https://yutang.example/app.php/Base/about_us", null, false);
        // One listener instance serves all three switches; it is attached before Display sets
        // their initial states.
        CheckedChangeLis checkedChangeLis=new CheckedChangeLis(this);
        wangluo.setOnCheckedChangeListener(checkedChangeLis);
        delete.setOnCheckedChangeListener(checkedChangeLis);
        anzhuang.setOnCheckedChangeListener(checkedChangeLis);
        //获取设置数据并显示到对应的位置
        SettingInfo settingBean = Utils.getSettingBean();
        // On a null SettingInfo only a toast is shown, and the switches keep their layout
        // defaults.
        if (settingBean!= null){
            Display(settingBean);
        }else {
            ToastUtil.showToast("settingBean为空");
        }
        // 获取缓存大小并显示
        qingli();

    }
     /**
      * Reads the total cache size as display text and puts it in zhazha. On any exception the
      * error is logged and zhazha keeps its old text. Clear compares this text with "0KB", so the
      * text returned here decides whether the confirm dialog opens.
      */
     public void qingli(){
         try {
             String totalCacheSize = CleanMessageUtil.getTotalCacheSize(x.app());
             zhazha.setText(totalCacheSize);
         } catch (Exception e) {
             e.printStackTrace();
             Log.e("获取缓存异常",e.toString());
         }
     }
    /**
     * Declared after its first use in qingli. That is fine, because ButterKnife.bind in initView
     * assigns it by id before initData calls qingli.
     */
    @BindView(R.id.zhazha)
    TextView zhazha;

    /**
     * Maps each stored flag to a switch: tan to anzhuang, delete to delete, wlti to wangluo.
     * Exactly 1 means checked; any other value, such as 0 or 2, means unchecked.
     */
    private void Display(SettingInfo settingBean) {
        //显示页面
        if (settingBean.tan==1){
            anzhuang.setChecked(true);
        }else {
            anzhuang.setChecked(false);
        }
        if (settingBean.delete==1){
            delete.setChecked(true);
        }else {
            delete.setChecked(false);
        }
        if (settingBean.wlti==1){
            wangluo.setChecked(true);
        }else {
            wangluo.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wave animation starts 1000 ms after every resume; onDestroy cancels it.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWaveHelper != null)
            mWaveHelper.cancel();
    }

    /**
     * Reply handler for Share. For what 1 it parses the about text and, if that succeeds, opens
     * ShareActivity with a ShareInfo built from it. No other what value is handled, so a failed
     * request opens nothing.
     */
    Handler bhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // This also replaces the about that the version branch reads, since the reply
                    // comes from the same request.
                    about =
                            HttpUtils.DNSAboutUs(msg.obj.toString());
                    if (about!= null) {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.logoUrl =about.iconUrl;//分享app的logo路径（网络或者本地）
                        shareInfo.shareUrl = about.guanwang;//点击分享内容打开的页面
                        shareInfo.text = about.appname ;//分享的内容
                        shareInfo.title = about.appname ;//分享的显示说明
                        Intent mIntent = new Intent(SetActivity.this, ShareActivity.class);
                        Bundle mBundle = new Bundle();
                        // ShareInfo is stored as Serializable under "shareInfo", next to the int
                        // extra "name" set to 1.
                        mBundle.putSerializable("shareInfo", shareInfo);
                        mIntent.putExtras(mBundle);
                        mIntent.putExtra("name",1);
                        startActivity(mIntent);
                    }
                    break;
            }
        }
    };
    /**
     * One handler for six clickable ids; the binding class forwards each click here by view id.
     */
    @OnClick({R.id.back, R.id.share, R.id.qingli, R.id.version,R.id.tuichu,R.id.about_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.share://分享
                Share();
                break;
            case R.id.qingli://清理
                Clear();
                break;
            case R.id.version://版本更新
                // All three are required: a newer version, a parsed about, and no download
                // waiting or running.
                if(updateStatus==1&&about!=null&&zhong){
                    // The text "安装" is set by handler when a matching APK is already saved at
                    // getApkFile("1"), or by a finished download. Any other text sends the click
                    // to the download path.
                    if (banben.getText().toString().equals("安装")){
                            File ap = Utils.getApkFile("1");
                            // The saved file is installed only if hasOwnSignature accepts it;
                            // otherwise the file is deleted and news replaces banben.
                            if (Utils.hasOwnSignature(this, ap)) {
                                Utils.installApp(Utils.getContext(), ap);
                            } else {
                                ap.delete();
                                ToastUtil.showToast("更新失败");
                                news.setVisibility(View.VISIBLE);
                                banben.setVisibility(View.GONE);
                            }
                    }else {
                        if (about.versionUrl!=null&&!about.versionUrl.equals("")){
                            // zhong is cleared before the request starts, so a second click during
                            // the download skips this whole branch.
                            zhong=false;
                            StartDown(about.versionUrl);
                        }else {
                            ToastUtil.showToast("下载链接为空");
                        }
                    }

                }
                break;
            case  R.id.about_us://关于我们
               startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tuichu:
                SignoutLoading();
                break;

        }
    }
    private void Clear() {
       // This is an exact text match, so only the literal "0KB" counts as no cache; any other
       // text, including stale text left after a failed qingli, opens the dialog.
       if (zhazha.getText().toString().equals("0KB")){
           ToastUtil.showToast("暂无缓存垃圾");
       }else {
           final MillionDialog millionDialog=new MillionDialog(this,R.style.MillionDialogStyle);
           millionDialog.setTitle("确认清除缓存");
           millionDialog.setContext("您确认清除所有缓存吗？");
           millionDialog.setOkListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   millionDialog.dismiss();
                   // Clears the cache, then calls qingli to read the size again, so zhazha shows
                   // what remains.
                   CleanMessageUtil.clearAllCache (x.app());
                   qingli();
               }
           });
           millionDialog.show();
       }

    }

    private void SignoutLoading() {
        final MillionDialog millionDialog=new MillionDialog(this,R.style.MillionDialogStyle);
        millionDialog.setTitle("退出登录");
        millionDialog.setContext("您确认退出当前账号吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK deletes the stored UserInfo rows, which signs the user out, then shows a toast.
                millionDialog.dismiss();
                try {
                    // A DbException is only printed; the toast is shown either way.
                    DbUtils.getDB().delete(UserInfo.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast("退出");
            }
        });
        millionDialog.show();
    }

    private void Share() {
         // Sends the same request as initData but routes it to bhandler, so the reply opens the
         // share screen instead of updating the version label.
         HttpCom.POST(bhandler, "https://yutang.example/app.php/Base/about_us", null, false);

    }
    /**
     * Version check reply. what 1 parses about and sets updateStatus; a reply that can't be parsed
     * changes nothing. For status 1 an APK of the server's version already at the fixed path shows
     * "安装"; otherwise news is shown and banben hidden. Statuses 2 to 4 only change banben's text.
     * what 2 is a network error.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                        about =
                                HttpUtils.DNSAboutUs(msg.obj.toString());
                        if (about == null) {
                            break;
                        }
                        // Only status 1 enables the version click. Statuses 1 to 4 each change the
                        // label, and any other value leaves banben as it was.
                        updateStatus = Utils.verison_update(
                               about.version_hao,about.versionUrl);
                    switch (updateStatus) {
                        case 1:
                            File apkFile = Utils.getApkFile("1");
                            // Checks the file already saved at the fixed path against the server's
                            // version_hao before offering "安装".
                            if (Utils.isApkOfVersion(apkFile, about.version_hao)) {
                                banben.setText("安装");
                            }else {
                                news.setVisibility(View.VISIBLE);
                                banben.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            banben.setText("");
                            break;
                        case 3:
                            banben.setText("后台版本号格式填写有误");
                            break;
                        case 4:
                            banben.setText("服务端版本小于本地版本");
                            break;
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Static, so every SetActivity instance shares it; with a pool of one, a download queued
     * behind a running one reports onWaiting.
     */
    private static final Executor exec = new PriorityExecutor(1, true);

    @BindView(R.id.news)
    ImageView news;

    /**
     * Downloads url to the fixed path getApkFile("1") through exec. Auto-resume continues a
     * partial file at that path, and auto-rename is off, so the file keeps the exact path that the
     * install, signature and version checks read.
     */
    protected void StartDown(String url) {
        //异步下载
        RequestParams entity = new RequestParams(url);
        //设置断点续传
        entity.setAutoResume(true);
        //不自动命名
        entity.setAutoRename(false);
        entity.setCancelFast(true);
        entity.setExecutor(exec);
        //设置路径，方便安装
        entity.setSaveFilePath(Utils.getApkFile("1").getAbsolutePath());
        x.http().get(entity, new Callback.ProgressCallback<File>() {


            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure news replaces banben, and zhong is reset so a later click can retry.
                ToastUtil.showToast("更新失败");
                news.setVisibility(View.VISIBLE);
                banben.setVisibility(View.GONE);
                Log.e("更新失败原因",ex.toString());
                //失败的时候也允许重新下载
                zhong=true;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(File result) {
                // This is the save path set in StartDown, so it names the downloaded file. A file
                // that fails hasOwnSignature is deleted and the screen is reset as in onError.
                File ap = Utils.getApkFile("1");
                if (!Utils.hasOwnSignature(SetActivity.this, ap)) {
                    ap.delete();
                    ToastUtil.showToast("更新失败");
                    news.setVisibility(View.VISIBLE);
                    banben.setVisibility(View.GONE);
                    zhong=true;
                    return;
                }
                Utils.installApp(Utils.getContext(), ap);
                //下载成功的时候应该支持下载按钮
                banben.setText("安装");
                zhong=true;

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Rounds to the nearest whole percent: total 2000 and current 1499 give 74.95 +
                // 0.5 = 75.45, cast to 75.
                int progress = (int) (current * 100.0F / total + 0.5F);
                banben.setText(progress + "%");
            }

            @Override
            public void onStarted() {
               banben.setText("0%");
            }

            //有任务等待下载
            @Override
            public void onWaiting() {
                // A queued task also holds zhong false and brings banben back into view so the
                // waiting state is visible.
                zhong=false;
                news.setVisibility(View.GONE);
                banben.setVisibility(View.VISIBLE);
                banben.setText("等待");
            }
        });
    }
}
