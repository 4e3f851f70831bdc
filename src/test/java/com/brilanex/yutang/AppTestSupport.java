package com.brilanex.yutang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brilanex.Tools.DbUtils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.activity.MainActivity;

import backend.Backend;

import http.HttpCom;
import http.HttpUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

/**
 * Shared by the tests: the backend replacement, waiting for replies, following started activities.
 */
public final class AppTestSupport {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private AppTestSupport() {
    }

    /**
     * Call first in each test: the backend replacement running with its seed state, and the app's
     * database empty. xUtils keeps the first test's Application and its open database in statics,
     * so both are put back to this test's; FileProvider keeps the first test's file roots, so they
     * are dropped.
     */
    public static void begin() throws Exception {
        Backend.start();
        Backend.reset();
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        DbUtils.getDB().close();
        x.app().deleteDatabase("yutang.db");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until cond holds; network replies arrive from xUtils' threads. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the latest toast shows text. */
    public static void waitToast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the app started last, created and resumed with the app's own intent. */
    public static <T extends Activity> T follow(Class<T> expected) {
        final Intent[] intent = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> {
            intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent[0] != null;
        });
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seed user in as the login screen does: user/user_login, then the UserInfo row stored. */
    public static UserInfo login() throws Exception {
        final String[] reply = new String[1];
        HashMap<String, String> map = new HashMap<>();
        map.put("account", PHONE);
        map.put("password", PASSWORD);
        HttpCom.POST(new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                reply[0] = String.valueOf(msg.obj);
            }
        }, HttpCom.UserLoginURL, map, false);
        waitFor("login", () -> reply[0] != null);
        UserInfo user = HttpUtils.DNSUser(reply[0]);
        assertNotNull(reply[0], user);
        DbUtils.getDB().save(user);
        return user;
    }

    /**
     * A drag on a SpringView, its list first scrolled to the matching edge: dy > 0 pulls down
     * (refresh), dy < 0 pulls up (load more).
     */
    public static void pull(View spring, int dy) {
        AbsListView list = (AbsListView) ((ViewGroup) spring).getChildAt(0);
        list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    /** MainActivity started, the tab radio tapped: the view of its page, an instance of page. */
    public static View tab(int radio, Class<? extends Fragment> page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(radio));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not the tab shown");
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
