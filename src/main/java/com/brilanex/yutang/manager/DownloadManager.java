/*
 * Runs game downloads through xUtils: click reads a game's task and either starts, pauses or
 * installs it. Running tasks live in downloading, keyed by game id, with their cancel handles in
 * tasks; every state change is saved to the AppInfo table, so find also returns paused and
 * finished tasks. Each change calls changed, which passes the number of running downloads to the
 * observers. Installing sets installing, which InstallBroadcast reads and clears.
 */
package com.brilanex.yutang.manager;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.bean.SettingInfo;
import com.mc.developmentkit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 游戏下载。任务保存在 AppInfo 表：Status 1 下载中、2 暂停、3 完成；zhong 1 未完成、3 完成
 */
public class DownloadManager {
    private static DownloadManager manager;
    /** 正在下载的游戏，按 id */
    private static final Map<String, AppInfo> downloading = new LinkedHashMap<>();
    /**
     * Entries are added and removed together with downloading, so pause can cancel the request of
     * a running task.
     */
    private final Map<String, Callback.Cancelable> tasks = new HashMap<>();
    private final List<DownloadnumObserver> observers = new ArrayList<>();
    /** 最近开始安装的安装包，安装完成后由 InstallBroadcast 处理 */
    static File installing;

    public static DownloadManager getInstance() {
        if (manager == null) {
            manager = new DownloadManager();
        }
        return manager;
    }

    public static List<AppInfo> getDownloadingAppList() {
        // Returns a copy in start order, so callers cannot change the running set.
        return new ArrayList<>(downloading.values());
    }

    /** 该游戏的下载任务，没有为 null */
    public static AppInfo find(String id) {
        // The in-memory object carries live progress, so it is checked before the database copy.
        AppInfo appInfo = downloading.get(id);
        if (appInfo != null) {
            return appInfo;
        }
        try {
            // Gives the saved record for paused or finished games, or null when no record exists.
            return DbUtils.getDB().findById(AppInfo.class, id);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 下载按钮上的字 */
    public static String label(AppInfo task) {
        if (task != null) {
            switch (task.Status) {
                case 1:
                    return "暂停";
                case 2:
                    return "继续";
                case 3:
                    return "安装";
            }
        }
        return "下载";
    }

    /** 下载按钮：下载中暂停，完成后安装，否则开始或继续下载 */
    public void click(AppInfo appInfo) {
        AppInfo task = find(appInfo.id);
        // A game with no task starts from the list item itself, whose Status leads to start unless
        // it is 1 or 3.
        if (task == null) {
            task = appInfo;
        }
        switch (task.Status) {
            case 1:
                pause(task);
                break;
            case 3:
                install(task);
                break;
            // Covers paused tasks (2) and any other status, which start or resume the download.
            default:
                start(task);
        }
    }

    private static File file(AppInfo appInfo) {
        // The apk path depends only on the game name, so a resumed download writes to the same
        // file.
        return Utils.getApkFile(appInfo.name);
    }

    private static void install(AppInfo appInfo) {
        // Recorded before the installer opens, so the install broadcast knows which package to
        // delete.
        installing = file(appInfo);
        Utils.installApp(Utils.getContext(), installing);
    }

    private void start(final AppInfo appInfo) {
        appInfo.Status = 1;
        appInfo.zhong = 1;
        // Saved before the request starts, so the running state survives even if the request fails
        // at once.
        save(appInfo);
        downloading.put(appInfo.id, appInfo);
        RequestParams params = new RequestParams(appInfo.url);
        // 断点续传：暂停后再下载时从已下载处接着下
        params.setAutoResume(true);
        // A fixed name keeps the file at the path install and InstallBroadcast use.
        params.setAutoRename(false);
        // Lets pause stop the request without waiting for it to wind down.
        params.setCancelFast(true);
        params.setSaveFilePath(file(appInfo).getAbsolutePath());
        tasks.put(appInfo.id, x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // When the length is unknown, total is not positive; skipping the update avoids a
                // division by zero. For example, with total 2,000,000 and current 500,000,
                // progress is 25.
                if (total > 0) {
                    appInfo.progress = (int) (current * 100 / total);
                    changed();
                }
            }

            @Override
            public void onSuccess(File result) {
                appInfo.progress = 100;
                end(appInfo, 3);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showToast("下载失败");
                // Failed downloads become paused (2), so the next tap resumes them.
                end(appInfo, 2);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        }));
        changed();
    }

    public void pause(AppInfo appInfo) {
        AppInfo task = downloading.get(appInfo.id);
        if (task != null) {
            // The handle exists because start always stores it along with the downloading entry.
            tasks.get(appInfo.id).cancel();
            end(task, 2);
        }
    }

    /** 任务结束（完成、出错或暂停）；已被暂停的旧任务的回调不再改动记录 */
    private void end(AppInfo appInfo, int status) {
        // The check is by object identity. After a pause, the entry is gone, so a late callback
        // from the cancelled request returns here; after a restart the entry holds the new object,
        // so the old callback also returns.
        if (downloading.get(appInfo.id) != appInfo) {
            return;
        }
        downloading.remove(appInfo.id);
        tasks.remove(appInfo.id);
        appInfo.Status = status;
        if (status == 3) {
            // zhong changes only on completion, so paused or failed tasks keep zhong 1 as set by
            // start.
            appInfo.zhong = 3;
        }
        save(appInfo);
        changed();
        // 设置页打开了“下载完成后自动安装”
        SettingInfo setting = Utils.getSettingBean();
        if (status == 3 && setting != null && setting.tan == 1) {
            install(appInfo);
        }
    }

    private void save(AppInfo appInfo) {
        try {
            DbUtils.getDB().saveOrUpdate(appInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void changed() {
        // Iterates over a copy, so an observer may register or unregister during the callback
        // without a ConcurrentModificationException.
        for (DownloadnumObserver observer : new ArrayList<>(observers)) {
            observer.onDownloadnumChanged(downloading.size());
        }
    }

    public void addnumObserver(DownloadnumObserver observer) {
        observers.add(observer);
    }

    public void deletenumObserver(DownloadnumObserver observer) {
        observers.remove(observer);
    }
}
