/*
 * Robolectric tests for the home page of MainActivity and for the category and discount-zone
 * screens opened from it, run against the in-process backend state. Each test adds games to
 * Backend.state() with addGame before any screen is built. It then polls row counts with waitFor,
 * pulls the SpringView up to load more pages or down to refresh, and checks names, toasts and the
 * detail screen a row opens. main, page and home reach the pager's fragments through their adapter
 * tags, while names and rows read a list's adapter; begin runs before every test.
 */
package com.brilanex.yutang.home;

import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.pull;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.MainActivity;
import com.brilanex.yutang.activity.four.DiscountZoneActivity;
import com.brilanex.yutang.activity.four.GameCategoryActivity;
import com.brilanex.yutang.activity.four.GameDetActivity;
import com.liaoinstan.springview.widget.SpringView;

import backend.Backend;
import backend.State;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        begin();
    }

    /**
     * Robolectric's setup() creates, starts and resumes a new MainActivity. Every call gives a
     * separate activity, so a test that needs one screen across several steps must keep the
     * returned object or view.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen's page at position i. */
    static View page(MainActivity main, int i) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds the page without the adapter. If no fragment at i was created yet,
        // findFragmentByTag gives null and getView throws.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i).getView();
    }

    static View home() {
        return page(main(), 0);
    }

    /**
     * Appends a game to the shared backend list and returns it, so a test can still change it, as
     * the search step does with its name. Each server hour becomes one server named id+服+hour. The
     * servers test passes positive and negative hours and expects them split between the upcoming
     * and opened lists.
     */
    static State.Game addGame(String id, String type, String discount, int... serverHours) {
        State.Game g = new State.Game();
        g.id = id;
        g.game_name = "游戏" + id;
        g.game_type_id = type;
        g.discount = discount;
        g.file = "game1.apk";
        g.servers = new ArrayList<>();
        for (int h : serverHours) {
            State.Server s = new State.Server();
            s.server_name = id + "服" + h;
            s.open_in_hours = h;
            g.servers.add(s);
        }
        Backend.state().games.add(g);
        return g;
    }

    static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item must be an AppInfo or the cast throws. Every name is followed by a comma,
            // so two games give "a,b,", and the assertions compare against that trailing comma.
            sb.append(((AppInfo) list.getAdapter().getItem(i)).name).append(',');
        }
        return sb.toString();
    }

    static int rows(ListView list) {
        // Gives 0 while the list has no adapter yet, so waitFor can poll before the first reply
        // binds the list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void categoryGamesSearchRefreshLoadMoreAndDetail() throws Exception {
        // Ten type-1 games plus two from the seeded state make 12 in the category: one full page
        // of 10 and a second page of 2.
        for (int i = 0; i < 10; i++) addGame("10" + i, "1", "10");
        ListView fenlei = home().findViewById(R.id.fenlei);
        // Three categories are expected from the seed. Item 0 is compared as a plain String, not
        // as an AppInfo.
        waitFor("categories", () -> rows(fenlei) == 3);
        assertEquals("角色扮演", fenlei.getAdapter().getItem(0));
        fenlei.performItemClick(null, 0, 0);
        GameCategoryActivity cat = follow(GameCategoryActivity.class);
        assertEquals("角色扮演", ((TextView) cat.findViewById(R.id.title)).getText().toString());
        ListView list = cat.findViewById(R.id.gameList);
        SpringView spring = cat.findViewById(R.id.springview);
        waitFor("first page", () -> rows(list) == 10);
        assertTrue(names(list).startsWith("仙侠传说,龙城霸业,游戏100,"));

        // the server drops the load more's connection: the list stays and the page is asked again
        List<State.Game> games = Backend.state().games;
        Backend.state().games = null;
        pull(spring, -300);
        // The load more counts as over once the SpringView's third child is hidden again. Only
        // then is the game list restored, so the retry below sees the games.
        waitFor("failed page", () -> spring.getChildAt(2).getVisibility() == View.GONE);
        Backend.state().games = games;
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, spring.getVisibility());
        assertEquals(10, rows(list));
        pull(spring, -300);
        // 10 + 2: the two remaining games arrive on the second page.
        waitFor("second page", () -> rows(list) == 12);
        pull(spring, -300);
        // A third pull has nothing left, so the toast comes and the row count stays 12.
        waitToast("已经到底了~");
        assertEquals(12, rows(list));

        ((EditText) cat.findViewById(R.id.game_name)).setText("龙城");
        click(cat.findViewById(R.id.sreach));
        // Of the 12 names only 龙城霸业 holds 龙城, so one row.
        waitFor("search", () -> rows(list) == 1);
        addGame("200", "1", "10").game_name = "龙城传奇";
        // A positive pull is a refresh. The game added after the search must appear, and the 2
        // rows show that the refresh still sends the typed name.
        pull(spring, 300);
        waitFor("refresh keeping the search", () -> rows(list) == 2);
        assertEquals("龙城霸业,龙城传奇,", names(list));

        list.performItemClick(null, 0, 0);
        GameDetActivity det = follow(GameDetActivity.class);
        waitFor("detail", () -> texts(det.getWindow().getDecorView()).contains("经典传奇玩法。"));
        String shown = texts(det.getWindow().getDecorView());
        // shown is passed as the message so the screen text is printed if the check fails.
        assertTrue(shown, shown.contains("龙城霸业") && shown.contains("角色扮演") && shown.contains("下载"));
    }

    @Test
    public void discountZoneSearchAndPaging() throws Exception {
        // Eight discounted type-3 games plus three from the seed make 11: a page of 10, then 1.
        for (int i = 0; i < 8; i++) addGame("30" + i, "3", "9");
        click(home().findViewById(R.id.zhekou));
        DiscountZoneActivity zone = follow(DiscountZoneActivity.class);
        ListView list = zone.findViewById(R.id.listview);
        SpringView spring = zone.findViewById(R.id.springview);
        waitFor("first page", () -> rows(list) == 10);
        assertTrue(names(list).startsWith("仙侠传说,三国卡牌,龙城霸业,游戏300,"));
        pull(spring, -300);
        waitFor("second page", () -> rows(list) == 11);
        pull(spring, -300);
        waitToast("已经到底了~");

        ((EditText) zone.findViewById(R.id.game_name)).setText("三国");
        click(zone.findViewById(R.id.sreach));
        waitFor("search", () -> rows(list) == 1);
        // Builds row 0's view directly from the adapter to read the discount text it renders.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("7.0折"));
        list.performItemClick(null, 0, 0);
        GameDetActivity det = follow(GameDetActivity.class);
        waitFor("detail", () -> texts(det.getWindow().getDecorView()).contains("三国卡牌"));
        assertTrue(texts(det.getWindow().getDecorView()).contains("7.0折"));
    }

    @Test
    public void upcomingAndOpenedServersWithPaging() throws Exception {
        // Ten servers open in 100 to 109 hours and eight opened 100 to 107 hours ago. With the
        // seeded servers this makes 12 upcoming rows (10, then 2) and 11 opened rows (10, then 1).
        addGame("400", "3", "10", 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, -100, -101, -102, -103, -104, -105, -106, -107);
        View home = home();
        ListView upcoming = home.findViewById(R.id.kaifuList);
        waitFor("upcoming", () -> rows(upcoming) == 10);
        pull(home.findViewById(R.id.springview), -300);
        waitFor("upcoming page 2", () -> rows(upcoming) == 12);
        // Row 0 is a seeded server, listed ahead of all ten servers of game 400.
        String first = texts(upcoming.getAdapter().getView(0, null, upcoming));
        assertTrue(first, first.contains("仙侠传说") && first.contains("双线2服") && first.contains("下载"));

        click(home.findViewById(R.id.yikai));
        // Both tabs are read from the same kaifuList id, so switching to opened replaces the rows
        // in place.
        ListView opened = home.findViewById(R.id.kaifuList);
        waitFor("opened", () -> rows(opened) == 10);
        pull(home.findViewById(R.id.springview), -300);
        waitFor("opened page 2", () -> rows(opened) == 11);
        assertTrue(names(opened).startsWith("龙城霸业,三国卡牌,仙侠传说,游戏400,"));
        click(home.findViewById(R.id.jijiang));
        ListView again = home.findViewById(R.id.kaifuList);
        // Going back to upcoming reloads from the first page: 10 rows, not the 12 reached before,
        // and no opened-only game such as 龙城霸业.
        waitFor("upcoming again", () -> rows(again) == 10);
        assertFalse(names(again).contains("龙城霸业"));
    }
}
