/*
 * Static helpers on the xUtils application context. They read the logged-in user and the settings
 * row from the DbUtils database, size a status-bar placeholder, show toasts, load images, copy
 * text, and compare the server version with this app's versionName. getApkFile yields the File
 * that isApkOfVersion, hasOwnSignature and installApp take, the last handing it to the system
 * installer through a FileProvider URI.
 */
package com.brilanex.Tools;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilanex.bean.SettingInfo;
import com.brilanex.bean.UserInfo;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.io.File;
import java.util.Arrays;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 公用工具：登录用户、设置、提示、图片、版本比较、安装包
 */
public class Utils {

    /**
     * Helpers without a Context parameter, such as copy, verison_update and getApkFile, reach the
     * system through this.
     */
    public static Context getContext() {
        return x.app();
    }

    /**
     * 当前登录的用户，未登录为 null
     */
    public static UserInfo getLoginUser() {
        try {
            // findFirst gives the first UserInfo row or null on an empty table; a DbException also
            // yields null, so callers can't tell a failure from being logged out.
            return DbUtils.getDB().findFirst(UserInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置页的三个开关，保存在 id 为 1 的一行
     */
    public static SettingInfo getSettingBean() {
        try {
            // Null when no row has id 1 or the query fails.
            return DbUtils.getDB().findById(SettingInfo.class, 1);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 状态栏透明时，标题栏上方的占位控件 tou 撑开到状态栏的高度
     */
    public static void initActionBarPosition(Activity activity, View tou) {
        // getIdentifier returns 0 when the resource is absent, and then tou keeps its layout
        // height; tou must already carry LayoutParams.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            ViewGroup.LayoutParams params = tou.getLayoutParams();
            params.height = activity.getResources().getDimensionPixelSize(resourceId);
            tou.setLayoutParams(params);
        }
    }

    public static void TS(String s) {
        ToastUtil.showToast(s);
    }

    public static void Fill(ImageView imageView, String url) {
        MCUtils.fillImage(imageView, url);
    }

    public static int dipToPx(Context context, int dip) {
        // Rounds to the nearest pixel: 10 dip at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void copy(String s) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(s);
        // The toast is shown right after the clipboard is set.
        ToastUtil.showToast("复制成功");
    }

    /**
     * 服务端版本号与本机 versionName 逐段比较：1 服务端较新，2 相同，3 版本号格式有误，4 服务端较旧
     */
    public static int verison_update(String version_hao, String versionUrl) {
        String local;
        try {
            local = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return 3;
        }
        // The whole string must be digits joined by single dots, so "1.2" passes while "", "v1.2"
        // and "1..2" return 3.
        if (version_hao == null || !version_hao.matches("\\d+(\\.\\d+)*")) {
            return 3;
        }
        String[] server = version_hao.split("\\.");
        // versionName is not checked against the pattern, so it must hold only digits and dots or
        // parseInt throws; a segment above Integer.MAX_VALUE on either side throws too.
        String[] own = local.split("\\.");
        // Segments compare as numbers and a missing one counts as 0: "1.2.10" against "1.2.9"
        // returns 1, and "2.0" against "2" returns 2.
        for (int i = 0; i < Math.max(server.length, own.length); i++) {
            int s = i < server.length ? Integer.parseInt(server[i]) : 0;
            int o = i < own.length ? Integer.parseInt(own[i]) : 0;
            if (s != o) {
                return s > o ? 1 : 4;
            }
        }
        return 2;
    }

    /**
     * 安装包的固定路径，name 为文件名（不含 .apk）
     */
    public static File getApkFile(String name) {
        // The apk lives in a subfolder named by HttpCom.FeilName under the external files
        // directory, so "game" maps to <files>/<FeilName>/game.apk. mkdirs runs on every call and
        // does nothing if the folder exists.
        File dir = new File(getContext().getExternalFilesDir(null), HttpCom.FeilName);
        dir.mkdirs();
        return new File(dir, name + ".apk");
    }

    /**
     * 安装包存在且其版本号为 version 时为 true；旧版本留下的安装包不算
     */
    public static boolean isApkOfVersion(File apk, String version) {
        // getPackageArchiveInfo returns null for a missing or unparsable file, which gives false;
        // version must not be null.
        PackageInfo archive = getContext().getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return archive != null && version.equals(archive.versionName);
    }

    public static void installApp(Context context, File file) {
        // The authority must match a FileProvider declared as packageName + ".fileprovider", and
        // the file must sit under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-Activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * True only if the file parses as a package, has at least one signature, has this app's
     * package name, and its signature array equals this app's element by element in order. A
     * lookup failure counts as false.
     */
    public static boolean hasOwnSignature(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            // Without GET_SIGNATURES the signatures arrays would come back null and the check
            // would always fail.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || own.signatures == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
