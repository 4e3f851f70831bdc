/*
 * Robolectric tests of the me tab in MainActivity: logging in from it, the daily sign-in, and a
 * sign-in reply that arrives after the screen is gone. setUp only resets the backend replacement,
 * so the first test logs in through the login screen while the others store the login with login()
 * first. Checks read the tab's views and the backend state, where one sign-in is expected to add
 * 10 points for a total of 510.
 */
package com.brilanex.yutang;

import static com.brilanex.yutang.AccountLoginTest.type;
import static com.brilanex.yutang.AppTestSupport.PASSWORD;
import static com.brilanex.yutang.AppTestSupport.PHONE;
import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.login;
import static com.brilanex.yutang.AppTestSupport.tab;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.Fragment.my.MyFragment;
import com.brilanex.yutang.activity.MainActivity;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.view.SignDialog;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountMeTest {

    @Before
    public void setUp() throws Exception {
        begin();
    }

    private static String text(View me, int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    @Test
    public void loginThenMeTabShowsTheUser() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.rb_mcenter));
        View me = null;
        // Finds the me page among the attached fragments; if none matches, me stays null and the
        // click below fails its assertNotNull.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                me = f.getView();
            }
        }
        click(me.findViewById(R.id.weidenglu));
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.account, PHONE);
        type(login, R.id.password, PASSWORD);
        click(login.findViewById(R.id.login));
        waitFor("login", login::isFinishing);
        // The token in the stored login row maps back to PHONE in the backend's token table.
        assertEquals(PHONE, Backend.state().tokens.get(Utils.getLoginUser().token));

        // Pause and resume make the tab show the logged-in user.
        main.pause().resume();
        // me was reassigned above, so the lambdas need this effectively final copy.
        View shown = me;
        waitFor("user", () -> text(shown, R.id.nick_name).equals("测试玩家"));
        assertEquals(View.GONE, me.findViewById(R.id.weidenglu).getVisibility());
        assertEquals("100.00", text(me, R.id.ptb));
        // the backend's square for head.png, decoded (xUtils' loading drawable is no bitmap) in RGB_565
        waitFor("avatar", () -> ((ImageView) shown.findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
        // Each of the pixel's low three bytes must be within 8 of the same byte of the path's
        // hash; the tolerance covers RGB_565 keeping only 5 or 6 bits per channel.
        int pixel = ((BitmapDrawable) ((ImageView) me.findViewById(R.id.icon)).getDrawable()).getBitmap().getPixel(0, 0);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals("/img/head.png".hashCode() >> shift & 0xFF, pixel >> shift & 0xFF, 8);
        }
    }

    @Test
    public void dailySignInOncePerDay() throws Exception {
        login();
        View me = tab(R.id.rb_mcenter, MyFragment.class);
        click(me.findViewById(R.id.qiandao));
        waitFor("sign dialog", () -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到1天，获得10积分", text(dialog.findViewById(android.R.id.content), R.id.sign_text));
        assertEquals(510, Backend.state().users.get(PHONE).point);
        click(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());

        // A second sign-in the same day is refused with a toast and adds no points.
        click(me.findViewById(R.id.qiandao));
        waitToast("今日已签到");
        assertEquals(510, Backend.state().users.get(PHONE).point);
    }

    @Test
    public void signInReplyAfterLeavingTheScreenIsDropped() throws Exception {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View me = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
        Dialog waiting;
        synchronized (Backend.state()) { // the backend answers once the screen is gone
            click(me.findViewById(R.id.qiandao));
            // The latest dialog at this point is the one shown by the click, kept so the test can
            // wait for it to close.
            waiting = ShadowDialog.getLatestDialog();
            main.pause().stop().destroy();
        }
        waitFor("sign-in reply", () -> !waiting.isShowing());
        // The sign-in still counted on the server, yet no SignDialog was shown for the late reply.
        assertEquals(510, Backend.state().users.get(PHONE).point);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignDialog);
    }
}
