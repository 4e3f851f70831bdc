/*
 * Covers the game detail screen and downloads. The first test pages, posts, collects and shares
 * comments. The second pauses a download with the back key and resumes it from the downloads
 * screen. The third checks the setting switches for auto-install and delete-after-install. detail
 * builds the screen for a game id and waits for its name to load. downloadStartsInstall runs one
 * download to the end and reports whether an install intent followed, and installed sends a
 * package-added broadcast. Download state is read through the DbUtils row's Status and
 * DownloadManager's zhong; the assertions use 1 while running, 2 when paused and 3 when done.
 */
package com.brilanex.yutang.home;

import static com.brilanex.yutang.AppTestSupport.PHONE;
import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.login;
import static com.brilanex.yutang.AppTestSupport.pull;
import static com.brilanex.yutang.AppTestSupport.tab;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.home.HomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.bean.PinglunBean;
import com.brilanex.yutang.Fragment.my.MyFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.MainActivity;
import com.brilanex.yutang.activity.SetActivity;
import com.brilanex.yutang.activity.four.DownloadActivity;
import com.brilanex.yutang.activity.four.GameDetActivity;
import com.brilanex.yutang.activity.four.ShareActivity;
import com.brilanex.yutang.manager.DownloadManager;
import com.brilanex.yutang.view.PingLunDialog;

import backend.Backend;
import backend.State;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameDetTest {

    @Before
    public void setUp() throws Exception {
        begin();
    }

    static GameDetActivity detail(String id) {
        // The game id travels as the "id" extra. Waiting for a non-empty name makes sure the
        // detail request has come back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetActivity.class).putExtra("id", id);
        GameDetActivity det = Robolectric.buildActivity(GameDetActivity.class, intent).setup().get();
        waitFor("detail", () -> ((TextView) det.findViewById(R.id.name)).getText().length() > 0);
        return det;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void commentsPagingAddCollectAndShare() throws Exception {
        State s = Backend.state();
        // Ten new comments on game 1 plus the existing one make eleven, so page one holds ten.
        for (int i = 0; i < 10; i++) {
            State.Comment c = new State.Comment();
            c.game_id = "1";
            c.content = "评论" + i;
            s.comments.add(c);
        }
        GameDetActivity det = detail("1");
        ListView list = det.findViewById(R.id.listview);
        waitFor("comments", () -> rows(list) == 10);
        // Comment 9, added last, comes first.
        assertEquals("评论9", ((PinglunBean) list.getAdapter().getItem(0)).content);
        pull(det.findViewById(R.id.springview), -300);
        waitFor("page 2", () -> rows(list) == 11);
        // The eleventh row, loaded with page two, is the comment that was there before the test.
        assertEquals("画面很好看！", ((PinglunBean) list.getAdapter().getItem(10)).content);

        // Commenting while logged out is refused with the login prompt toast.
        click(det.findViewById(R.id.pinglun));
        assertEquals("请先登录", toast());
        login();
        click(det.findViewById(R.id.pinglun));
        // An empty submit is refused with a prompt, and nothing is stored, so the comments stay at
        // 11.
        PingLunDialog dialog = (PingLunDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.ok));
        assertEquals("请输入评论内容", toast());
        assertEquals(11, s.comments.size());
        dialog.edtCon.setText("很好玩");
        click(dialog.findViewById(R.id.ok));
        // The posted comment is expected at the top of the list once the reload arrives.
        waitFor("new comment first", () -> rows(list) > 0
                && "很好玩".equals(((PinglunBean) list.getAdapter().getItem(0)).content));
        // Index 11 is the new comment, stored under the logged-in PHONE.
        assertEquals(PHONE, s.comments.get(11).phone);
        assertEquals("发表评论", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // setTitle returns the dialog, so a caller can chain a custom title. The dialog opened
        // from the screen keeps the posting title checked above.
        PingLunDialog titled = new PingLunDialog(det, R.style.MillionDialogStyle).setTitle("回复评论");
        titled.show();
        assertEquals("回复评论", ((TextView) titled.findViewById(R.id.title)).getText().toString());
        titled.dismiss();

        // Collecting toggles. The first tap adds game 1 to the user's collection set, and the
        // second removes it.
        click(det.findViewById(R.id.shoucang));
        waitFor("collected", () -> "已成功收藏".equals(toast()));
        assertTrue(s.collections.get(PHONE).contains("1"));
        click(det.findViewById(R.id.shoucang));
        waitFor("uncollected", () -> "取消了收藏".equals(toast()));
        assertFalse(s.collections.get(PHONE).contains("1"));

        click(det.findViewById(R.id.share));
        follow(ShareActivity.class);
        // ShareActivity starts a chooser that wraps a send intent, with the game name as subject
        // and text ending in the game id.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("仙侠传说", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?game_id=1"));
    }

    @Test
    public void downloadPauseResumeAndInstall() throws Exception {
        // The main screen is needed because the back key goes to it, and its first page holds the
        // downloads entry.
        MainActivity main = HomeTest.main();
        GameDetActivity det = detail("1");
        Button btn = det.findViewById(R.id.btn);
        assertEquals("下载", btn.getText().toString());
        // no looper turn between the click and the back press: the app still counts it as running
        btn.performClick();
        assertEquals("暂停", btn.getText().toString());
        AppInfo row = DbUtils.getDB().findById(AppInfo.class, "1");
        // Status 1 and zhong 1 after the click mark the download as running.
        assertEquals(1, row.Status);
        assertEquals(1, row.zhong);
        // The first back press only shows the exit prompt. The test expects it to pause the
        // running download as well: the button reads continue and Status turns to 2.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序！", toast());
        assertEquals("继续", btn.getText().toString());
        assertEquals(2, DbUtils.getDB().findById(AppInfo.class, "1").Status);

        // a download paused midway leaves its first part in xUtils' temp file; the first bytes are
        // marked so that the resumed file shows it went on from there. The cancelled transfer's
        // thread stops at its next chunk first.
        Thread.sleep(300);
        // 100000 bytes with the first ten left zero and byte i set to (byte) (i * 31). For
        // example, i = 10 gives 310, stored as 54.
        byte[] part = new byte[100000];
        for (int i = 10; i < part.length; i++) part[i] = (byte) (i * 31);
        // The partial file sits next to the apk path with a ".tmp" suffix.
        Files.write(Paths.get(Utils.getApkFile("仙侠传说") + ".tmp"), part);

        // The downloads screen is opened from the home page's download button.
        click(HomeTest.page(main, 0).findViewById(R.id.xiazai));
        DownloadActivity downloads = follow(DownloadActivity.class);
        ListView list = downloads.findViewById(R.id.list);
        assertEquals(1, rows(list));
        // A fresh row view is built from the adapter, so its button shows the current paused
        // state.
        Button resume = list.getAdapter().getView(0, null, list).findViewById(R.id.btn);
        assertEquals("继续", resume.getText().toString());
        click(resume);
        // Waits for zhong 3, the finished state, before checking Status and the file.
        waitFor("downloaded", () -> DownloadManager.find("1").zhong == 3);
        assertEquals(3, DbUtils.getDB().findById(AppInfo.class, "1").Status);
        String shown = texts(list.getAdapter().getView(0, null, list));
        assertTrue(shown, shown.contains("仙侠传说") && shown.contains("100%") && shown.contains("安装"));
        byte[] apk = Files.readAllBytes(Utils.getApkFile("仙侠传说").toPath());
        // 204800 bytes is 200 KiB, the full length the resumed download must reach.
        assertEquals(204800, apk.length);
        // The check covers the whole file. The first 100000 bytes must be the marked ones from the
        // temp file, and the rest must follow the same i * 31 pattern.
        for (int i = 0; i < apk.length; i++) assertEquals(i < 10 ? 0 : (byte) (i * 31), apk[i]);

        // With the download finished, the row's button starts an intent with the apk MIME type.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btn));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A game downloaded from its detail page to the end; true if its install was started. */
    private static boolean downloadStartsInstall(String id) {
        // Clears queued starts so only an intent started by this download is seen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GameDetActivity det = detail(id);
        click(det.findViewById(R.id.btn));
        waitFor("downloaded", () -> DownloadManager.find(id).zhong == 3);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An install is recognised by the apk MIME type. Any other started intent, or none, gives
        // false.
        return install != null && "application/vnd.android.package-archive".equals(install.getType());
    }

    /** The system reports a package added, as after an install. */
    private static void installed() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x")));
        // The always-true condition only gives the broadcast's handling a turn before the file
        // checks.
        waitFor("idle", () -> true);
    }

    @Test
    public void autoInstallAndDeleteAfterInstallFollowTheSwitches() {
        View me = tab(R.id.rb_mcenter, MyFragment.class);
        // With both switches at their initial state, finishing a download starts no install.
        assertFalse(downloadStartsInstall("3"));

        click(me.findViewById(R.id.setting));
        SetActivity set = follow(SetActivity.class);
        // After auto-install is turned on, the next download starts its install.
        // Delete-after-install is still off, so the apk stays after the package-added broadcast.
        click(set.findViewById(R.id.anzhuang));
        assertTrue(downloadStartsInstall("4"));
        installed();
        assertTrue(Utils.getApkFile("龙城霸业").exists());

        // After delete-after-install is turned on, the package-added broadcast removes the newly
        // installed game's apk. The apks from earlier downloads remain.
        click(set.findViewById(R.id.delete));
        assertTrue(downloadStartsInstall("1"));
        installed();
        assertFalse(Utils.getApkFile("仙侠传说").exists());
        assertTrue(Utils.getApkFile("龙城霸业").exists());
        assertTrue(Utils.getApkFile("消除小镇").exists());
    }
}
