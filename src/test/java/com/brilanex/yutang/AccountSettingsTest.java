/*
 * Robolectric tests of the settings screen reached from the me tab: switches kept in the stored
 * settings row, cache size and clearing, the version check, sharing, the about page and sign-out.
 * open() goes through the tab and follow() each time and then empties the started-activities
 * queue. started() polls that queue for the next intent and checks its class without building the
 * activity. versionCheck edits the backend state's about data between opens to steer what each new
 * screen reads.
 */
package com.brilanex.yutang;

import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.login;
import static com.brilanex.yutang.AppTestSupport.tab;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.SettingInfo;
import com.brilanex.bean.ShareInfo;
import com.brilanex.yutang.Fragment.my.MyFragment;
import com.brilanex.yutang.activity.SetActivity;
import com.brilanex.yutang.activity.four.AboutUsActivity;
import com.brilanex.yutang.activity.four.ShareActivity;
import com.brilanex.yutang.activity.four.WebGuanWangActivity;

import backend.Backend;
import backend.State;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() throws Exception {
        begin();
    }

    /** The settings screen as the me tab opens it. */
    private static SetActivity open() {
        click(tab(R.id.rb_mcenter, MyFragment.class).findViewById(R.id.setting));
        SetActivity set = follow(SetActivity.class);
        // Drops whatever else was queued while opening, so started() can only return an activity
        // this screen starts later.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return set;
    }

    private static String text(SetActivity set, int id) {
        return ((TextView) set.findViewById(id)).getText().toString();
    }

    private static Intent started(Class<?> cls) {
        Intent[] intent = {null};
        // The lambda keeps the intent that ended the wait, since getNextStartedActivity takes it
        // off the queue.
        waitFor(cls.getSimpleName(), () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    @Test
    public void switchesKeptAcrossRestart() {
        SetActivity set = open();
        // One click each turns the network and install switches on from off; delete is left alone
        // and is expected off.
        click(set.findViewById(R.id.wangluo));
        click(set.findViewById(R.id.anzhuang));
        // Finishing and reopening shows the states come back from the stored settings row, which
        // holds them as 1, 0 and 1.
        set.finish();
        set = open();
        assertTrue(((CompoundButton) set.findViewById(R.id.wangluo)).isChecked());
        assertFalse(((CompoundButton) set.findViewById(R.id.delete)).isChecked());
        assertTrue(((CompoundButton) set.findViewById(R.id.anzhuang)).isChecked());
        SettingInfo setting = Utils.getSettingBean();
        assertEquals(1, setting.wlti);
        assertEquals(0, setting.delete);
        assertEquals(1, setting.tan);
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        // 2048 bytes in the cache directory make the shown size differ from 0KB before clearing.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk").toPath(), new byte[2048]);
        SetActivity set = open();
        assertNotEquals("0KB", text(set, R.id.zhazha));
        click(set.findViewById(R.id.qingli));
        // The confirm dialog's ok does the clearing; the size then reads 0KB at once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals("0KB", text(set, R.id.zhazha));
        // With the cache now empty, a second clear is met with the no-cache toast.
        click(set.findViewById(R.id.qingli));
        waitToast("暂无缓存垃圾");
    }

    @Test
    public void versionCheck() throws Exception {
        State.About about = Backend.state().about;
        Backend.state().about = null;
        open(); // a reply with no data to parse changes nothing
        // The original about object is put back and its version changed in place for the next two
        // opens.
        Backend.state().about = about;
        // With 0.9 the test expects the label saying the server version is below the local one.
        about.version = "0.9";
        SetActivity old = open();
        waitFor("older", () -> text(old, R.id.banben).equals("服务端版本小于本地版本"));
        // a package left from an earlier update is not offered for a newer version
        Files.write(Utils.getApkFile("1").toPath(), new byte[16]);
        // 2.0 is expected to count as newer: the news badge shows and the version label hides.
        about.version = "2.0";
        SetActivity set = open();
        waitFor("newer", () -> set.findViewById(R.id.news).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, set.findViewById(R.id.banben).getVisibility());
        click(set.findViewById(R.id.version));
        // the served package is not signed as this app, so it is refused and removed
        waitToast("更新失败");
        assertFalse(Utils.getApkFile("1").exists());
    }

    @Test
    public void shareTheApp() {
        click(open().findViewById(R.id.share));
        Intent intent = started(ShareActivity.class);
        // The share intent carries the app title, the site address and a name extra of 1.
        ShareInfo info = (ShareInfo) intent.getSerializableExtra("shareInfo");
        assertEquals("示例游戏平台", info.title);
        assertEquals("http://api.example/", info.shareUrl);
        assertEquals(1, intent.getIntExtra("name", 0));
    }

    @Test
    public void aboutUsCopiesAccountAndOpensSite() {
        click(open().findViewById(R.id.about_us));
        AboutUsActivity about = follow(AboutUsActivity.class);
        waitFor("about", () -> ((TextView) about.findViewById(R.id.appname)).getText().toString().equals("示例游戏平台"));
        // The account row copies its text to the clipboard, which is checked at once, while the
        // toast is awaited after.
        click(about.findViewById(R.id.gzh_lay));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例游戏", clip.getText().toString());
        waitToast("复制完成");
        click(about.findViewById(R.id.wangzhan_lay));
        Intent site = started(WebGuanWangActivity.class);
        assertEquals("http://api.example/", site.getStringExtra("url"));
    }

    @Test
    public void signOut() throws Exception {
        login();
        SetActivity set = open();
        click(set.findViewById(R.id.tuichu));
        // Sign-out waits for the confirm dialog's ok; the stored login is gone before the toast
        // appears.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertNull(Utils.getLoginUser());
        waitToast("退出");
    }
}
