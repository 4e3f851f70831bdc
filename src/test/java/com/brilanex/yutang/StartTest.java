/*
 * Runs the app's two entry paths under Robolectric. The first follows the launch intent through
 * the welcome screen to the main screen, waits for game icons in the server list, then draws the
 * screen to a PNG. The second expects the non-WiFi reminder toast to appear on a mobile network
 * only after the setting screen's switch is tapped. Each test starts from begin() in setUp.
 * changeNetwork fakes a connectivity change by replacing the active network and broadcasting the
 * change.
 */
package com.brilanex.yutang;

import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brilanex.yutang.activity.MainActivity;
import com.brilanex.yutang.activity.SetActivity;
import com.brilanex.yutang.activity.WelcomeActivity;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, as the README runs it: the launcher's intent opens WelcomeActivity, its 3 s timer opens
 * MainActivity, whose visible texts are printed and drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        begin();
    }

    @Test
    public void launcherOpensWelcomeThenMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so this path depends on the manifest's
        // launcher entry resolving to WelcomeActivity rather than on building the activity by
        // class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The test expects follow to yield the MainActivity that the welcome timer starts. The
        // isFinishing check after it asserts the welcome screen closed itself on the way.
        MainActivity main = follow(MainActivity.class);
        assertTrue(welcome.isFinishing());
        View screen = main.getWindow().getDecorView();
        String shown = texts(screen);
        System.out.println(shown);
        assertTrue(shown, shown.contains("首页") && shown.contains("我的"));
        ListView servers = main.findViewById(R.id.kaifuList);
        // The snapshot waits until the first row's icon holds a BitmapDrawable, meaning an image
        // has arrived, so it does not capture placeholders.
        waitFor("game icons", () -> servers.getChildCount() > 0
                && ((ImageView) servers.getChildAt(0).findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative, so the file lands in a target folder under the working directory,
        // and that folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void networkReminderFollowsTheSettingSwitch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Before the switch is touched, the same mobile-network change must raise no toast. That
        // makes the later toast attributable to the switch alone.
        changeNetwork(ConnectivityManager.TYPE_MOBILE);
        assertNull(ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.rb_mcenter));
        click(main.findViewById(R.id.setting));
        SetActivity set = follow(SetActivity.class);
        click(set.findViewById(R.id.wangluo));
        changeNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals("当前为非WiFi网络，请注意流量消耗", ShadowToast.getTextOfLatestToast());

        // The activity is taken through pause, stop and destroy so its lifecycle ends inside this
        // test.
        controller.pause().stop().destroy();
    }

    private static void changeNetwork(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected network of the given type as the active one. The broadcast below then
        // makes registered receivers read it.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before the caller checks for a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
