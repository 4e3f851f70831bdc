/*
 * Robolectric tests for three parts of MainActivity. They check that the five tabs and the pager
 * stay in step in both directions. They check that an article from the information tab opens in a
 * web screen whose URL is then fetched. They check the update dialog shown when the backend
 * reports a newer version. The helpers main, page and rows come from HomeTest, and begin runs
 * before each test.
 */
package com.brilanex.yutang.home;

import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static com.brilanex.yutang.home.HomeTest.main;
import static com.brilanex.yutang.home.HomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.Fragment.gift.GiftFragment;
import com.brilanex.yutang.Fragment.home.HomeFragment;
import com.brilanex.yutang.Fragment.home.InformationFragment;
import com.brilanex.yutang.Fragment.my.MyFragment;
import com.brilanex.yutang.Fragment.shop.ShopFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.MainActivity;
import com.brilanex.yutang.activity.WelcomeActivity;
import com.brilanex.yutang.activity.four.WebGuanWangActivity;
import com.brilanex.yutang.view.VersionDialog;

import backend.Backend;

import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        begin();
    }

    @Test
    public void fiveTabsSwitchBothWays() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.vp_content);
        int[] tabs = {R.id.rb_home, R.id.rb_gifts, R.id.rb_shop, R.id.rb_information, R.id.rb_mcenter};
        Class<?>[] pages = {HomeFragment.class, GiftFragment.class, ShopFragment.class, InformationFragment.class, MyFragment.class};
        // Walking from 4 down to 0 makes every click change the page, since the pager starts at 0.
        // Each page must then be the fragment class at the same index.
        for (int i = 4; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i)));
        }
        // This checks the other direction. After the first loop the pager is at 0, so starting at
        // 1 changes the page each time. Idling the main looper runs the queued page-change work
        // before the radio button is checked.
        for (int i = 1; i < 5; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) main.findViewById(tabs[i])).isChecked());
        }
    }

    @Test
    public void articleOpensFromInformationTab() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.rb_information));
        // Page 3's root view is the ListView itself, and two seeded articles are expected.
        ListView list = (ListView) HomeTest.page(main, 3);
        waitFor("articles", () -> rows(list) == 2);
        list.performItemClick(null, 0, 0);
        WebGuanWangActivity web = follow(WebGuanWangActivity.class);
        assertEquals("仙侠传说今日开启双线2服", ((TextView) web.findViewById(R.id.title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals("http://api.example/media.php?s=/Article/detail/id/1.html", url);
        // With \A as the delimiter the Scanner returns the whole stream as one token, so page
        // holds the full article fetched from the loaded URL.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("仙侠传说今日开启双线2服") && page.contains("2025-01-02 10:00")
                && page.contains("新服开启，登录即送好礼。"));
    }

    @Test
    public void newerServerVersionPromptsUpdateAndRefusesForeignSignature() throws Exception {
        Backend.state().about.version = "2.0";
        // A 16-byte file that is no APK is put where Utils.getApkFile("1") points. The test checks
        // below that this file is gone after the failed update.
        Files.write(Utils.getApkFile("1").toPath(), new byte[16]);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The prompt appears on the MainActivity the welcome screen moves to, so the test waits
        // for ver to reach 1 before following.
        waitFor("version check", () -> welcome.ver == 1);
        follow(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionDialog);
        // The update prompt must not be dismissable by back or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("最新版本：2.0"));
        TextView ok = dialog.findViewById(R.id.ok);
        assertEquals("立即更新", ok.getText().toString());
        click(ok);
        // the served file is not an APK signed as this app, so it is deleted, not installed
        waitToast("更新失败");
        assertFalse(Utils.getApkFile("1").exists());
        // After the failure the button shows its first label again, so the update can be retried.
        assertEquals("立即更新", ok.getText().toString());
    }
}
