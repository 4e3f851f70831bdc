/*
 * Update prompt reusing the dialog_million layout. onCreate loads the stored AboutUs record with
 * id 2, shows its version, and labels ok as install when Utils.isApkOfVersion accepts the local
 * apk file for that version, otherwise as update. Update downloads versionUrl into that same file
 * with xUtils, showing percent progress on the button, then installs. Install goes ahead only when
 * the file carries the app's own signature; otherwise the file is deleted.
 */
package com.brilanex.yutang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AboutUs;
import com.brilanex.yutang.R;
import com.mc.developmentkit.utils.ToastUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新版本提示：下载欢迎页保存的版本信息（id 为 2）中的安装包，校验签名后安装
 */
public class VersionDialog extends Dialog {
    private TextView ok;
    /**
     * Loaded in onCreate; the click handler reads its version and download url.
     */
    private AboutUs about;

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_million);
        try {
            about = DbUtils.getDB().findById(AboutUs.class, 2);
        } catch (DbException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.title)).setText("发现新版本");
        ((TextView) findViewById(R.id.context)).setText("最新版本：" + about.version_hao);
        // With cancel hidden, ok is the only button.
        findViewById(R.id.cancel).setVisibility(View.GONE);
        ok = (TextView) findViewById(R.id.ok);
        ok.setText(Utils.isApkOfVersion(Utils.getApkFile("1"), about.version_hao) ? "安装" : "立即更新");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label holds the mode, so install or download is chosen by comparing
                // its text.
                if (ok.getText().toString().equals("安装")) {
                    install();
                } else if (about.versionUrl != null && !about.versionUrl.equals("")) {
                    StartDown(about.versionUrl);
                } else {
                    ToastUtil.showToast("下载链接为空");
                }
            }
        });
    }

    /** 签名不是本应用的安装包删掉，可重新下载 */
    private void install() {
        File ap = Utils.getApkFile("1");
        if (Utils.hasOwnSignature(getContext(), ap)) {
            Utils.installApp(Utils.getContext(), ap);
            ok.setText("安装");
        } else {
            ap.delete();
            ToastUtil.showToast("更新失败");
            ok.setText("立即更新");
        }
    }

    private void StartDown(String url) {
        // Disabled until onFinished, so repeated taps cannot start parallel downloads into the
        // same file.
        ok.setEnabled(false);
        RequestParams entity = new RequestParams(url);
        // Auto-resume continues a partial file at the fixed path, and auto-rename off keeps the
        // name getApkFile("1") later looks up.
        entity.setAutoResume(true);
        entity.setAutoRename(false);
        entity.setCancelFast(true);
        entity.setSaveFilePath(Utils.getApkFile("1").getAbsolutePath());
        x.http().get(entity, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                ok.setText("0%");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Rounded percent: 1 of 3 gives 33.3 + 0.5, truncated to 33; 2 of 3 gives 66.7 +
                // 0.5, truncated to 67.
                ok.setText((int) (current * 100.0F / total + 0.5F) + "%");
            }

            @Override
            public void onSuccess(File result) {
                // The signature check in install runs before anything is installed.
                install();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("更新失败原因", ex.toString());
                ToastUtil.showToast("更新失败");
                ok.setText("立即更新");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the button is re-enabled either way.
                ok.setEnabled(true);
            }
        });
    }
}
