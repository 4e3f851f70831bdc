/*
 * Walks the me tab's grid items to the screens they open: bound coins, games, collections,
 * comments, invitations, points and gifts. Each list is checked against the Backend's data. The
 * helpers are package-visible and reused elsewhere. open taps a grid position and follows the
 * activity it starts. loaded waits until a list's adapter has rows. rows flattens each adapter row
 * into one text line. drag sends a two-event swipe, and claim records a gift claim for PHONE.
 * Every test begins with begin() and login(), so all lists belong to that user.
 */
package com.brilanex.yutang.four;

import static com.brilanex.yutang.AppTestSupport.PHONE;
import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.login;
import static com.brilanex.yutang.AppTestSupport.pull;
import static com.brilanex.yutang.AppTestSupport.tab;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.yutang.Fragment.my.MyFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.BangBiActivity;
import com.brilanex.yutang.activity.four.GameDetActivity;
import com.brilanex.yutang.activity.four.JiFenguideActivity;
import com.brilanex.yutang.activity.four.MyCollectionActivity;
import com.brilanex.yutang.activity.four.MyCommentActivity;
import com.brilanex.yutang.activity.four.MyGameActivity;
import com.brilanex.yutang.activity.four.MyGiftActivity;
import com.brilanex.yutang.activity.four.MyInvitationActivity;
import com.brilanex.yutang.activity.four.MyJiFenActivity;

import backend.Backend;
import backend.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Before
    public void setUp() throws Exception {
        begin();
        login();
    }

    /** Taps the me tab's grid item at position (MyFragment.Jump's order) and opens what it starts. */
    static <T extends Activity> T open(int position, Class<T> cls) {
        // tab switches to the me tab and gives its fragment view, and the grid is looked up inside
        // that view.
        GridView grid = (GridView) tab(R.id.rb_mcenter, MyFragment.class).findViewById(R.id.gridview);
        // performItemClick is passed the child at that position, so the grid must already be laid
        // out with at least position + 1 items.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return follow(cls);
    }

    /** The texts of the list's rows, one row a line. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Rows come from the adapter rather than the ListView's children, so rows scrolled off
        // screen are included. Passing a null convertView inflates a fresh row each time.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row's texts, one per line, are joined with spaces. For example, a name, price and
            // type give "仙侠传说 20.00 角色扮演".
            sb.append(texts(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
        }
        return sb.toString();
    }

    static ListView loaded(Activity a, int id) {
        return loaded(a.getWindow().getDecorView(), id);
    }

    static ListView loaded(View root, int id) {
        ListView list = (ListView) root.findViewById(id);
        // Waits until the adapter is set and non-empty. A list that stays empty makes this wait
        // fail instead of returning.
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static void drag(View view, float x, float y, float dx, float dy) {
        // A down event and an up event 10 ms apart, with no moves between them, form the swipe. A
        // negative dx drags left.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void boundCoinsPerGame() {
        BangBiActivity a = open(0, BangBiActivity.class);
        // The two games are expected in exactly this order, each with its bound coin amount and
        // type.
        assertEquals("仙侠传说 20.00 角色扮演\n三国卡牌 5.50 卡牌策略\n", rows(loaded(a, R.id.listview)));
    }

    @Test
    public void myGames() {
        MyGameActivity a = open(3, MyGameActivity.class);
        String rows = rows(loaded(a, R.id.listview));
        // Only the first row and the presence of the second game are pinned, not the full text.
        assertTrue(rows, rows.startsWith("仙侠传说 角色扮演") && rows.contains("三国卡牌 卡牌策略"));
    }

    @Test
    public void myCollectionOpensTheGame() {
        // Collections are keyed by phone, and each set holds game ids; here the set holds only
        // "2".
        Backend.state().collections.put(PHONE, new LinkedHashSet<>(Arrays.asList("2")));
        MyCollectionActivity a = open(4, MyCollectionActivity.class);
        ListView list = loaded(a, R.id.myshoulist);
        assertEquals("三国卡牌 卡牌策略  0.15MB\n", rows(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        GameDetActivity det = follow(GameDetActivity.class);
        // The detail screen receives the tapped game's id as the "id" extra.
        assertEquals("2", det.getIntent().getStringExtra("id"));
        TextView name = (TextView) det.findViewById(R.id.name);
        // The name is filled in after a request returns, so the test waits for it.
        waitFor("the game", () -> name.getText().toString().equals("三国卡牌"));
    }

    @Test
    public void myCommentsAllInOneRequest() {
        // Ten new comments on game "2" plus the one already in the Backend make eleven rows, all
        // expected from a single request.
        for (int i = 0; i < 10; i++) {
            State.Comment c = new State.Comment();
            c.game_id = "2";
            c.phone = PHONE;
            c.content = "评论" + i;
            c.time = "2025-01-02 12:00";
            Backend.state().comments.add(c);
        }
        MyCommentActivity a = open(6, MyCommentActivity.class);
        String rows = rows(loaded(a, R.id.listview));
        // Comment 9, added last, heads the list, and the comment already in the Backend closes it.
        assertTrue(rows, rows.startsWith("三国卡牌 2025-01-02 12:00 评论9\n"));
        assertTrue(rows, rows.endsWith("\n仙侠传说 2025-01-01 12:00 画面很好看！\n"));
        // Eleven lines means ten added plus one existing. A page limit of ten would leave only ten
        // lines.
        assertEquals(11, rows.split("\n").length);
    }

    @Test
    public void myInvitationsWithCounts() {
        MyInvitationActivity a = open(7, MyInvitationActivity.class);
        String rows = rows(loaded(a, R.id.listview));
        // Invitees appear with masked phone numbers, their reward and a time.
        assertEquals("139****0001 10.00 2025-01-03 10:00\n139****0002 5.00 2025-01-04 10:00\n", rows);
        assertEquals("2", ((TextView) a.findViewById(R.id.ren)).getText().toString());
        // The header counts the invitees (2) and sums their rewards: 10.00 + 5.00 = 15.00.
        assertEquals("15.00", ((TextView) a.findViewById(R.id.ptb)).getText().toString());
    }

    @Test
    public void pointsBothPagesAndGuide() {
        MyJiFenActivity a = open(2, MyJiFenActivity.class);
        TextView jifen = (TextView) a.findViewById(R.id.jifen);
        // The points total arrives asynchronously, so the test waits for 500.
        waitFor("points", () -> jifen.getText().toString().equals("500"));
        ViewPager pager = (ViewPager) a.findViewById(R.id.jf_viewpager);
        // The first page lists points earned.
        assertEquals("注册赠送 550 2025-01-01 09:00\n", rows(loaded(a, R.id.listview)));
        // The used-points button moves the pager to page 1.
        click(a.findViewById(R.id.btn_sy));
        assertEquals(1, pager.getCurrentItem());
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". That
        // tag reaches page 1's fragment, which has its own list.
        View used = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.jf_viewpager + ":1").getView();
        assertEquals("兑换仙侠传说礼包码 -50 2025-01-02 09:00\n", rows(loaded(used, R.id.listview)));

        click(a.findViewById(R.id.fangfa));
        JiFenguideActivity guide = follow(JiFenguideActivity.class);
        // Only the start of the guide's first rule row is checked.
        assertTrue(rows(loaded(guide, R.id.listview)).startsWith("每日签到 +10 连续签到每天多得5积分，第7天起每天40积分"));
    }

    static void claim(String giftId, String code) {
        State.GiftClaim c = new State.GiftClaim();
        c.phone = PHONE;
        c.gift_id = giftId;
        c.novice = code;
        c.time = "2025-01-05 10:00";
        Backend.state().claims.add(c);
    }

    @Test
    public void myGiftsLoadMoreKeepsShownRows() {
        // Adds eleven claimed gifts, with ids "90" to "910", on game 1. The first load is expected
        // to show ten of them, and the eleventh arrives on load-more.
        for (int i = 0; i < 11; i++) {
            State.Gift g = new State.Gift();
            g.id = "9" + i;
            g.game_id = "1";
            g.gift_name = "礼包" + i;
            g.codes = new ArrayList<>();
            Backend.state().gifts.add(g);
            claim(g.id, "CODE" + i);
        }
        MyGiftActivity a = open(5, MyGiftActivity.class);
        ListView list = loaded(a, R.id.listView_my_gift);
        assertEquals(10, list.getAdapter().getCount());
        View spring = a.findViewById(R.id.springview);
        // A negative pull drags upward, which asks the spring view for the next page.
        pull(spring, -300);
        waitFor("page 2", () -> list.getAdapter().getCount() == 11);
        // Once the last page has loaded, the spring view's child at index 2 must be hidden.
        assertEquals(View.GONE, ((ViewGroup) spring).getChildAt(2).getVisibility());
        // Gift 10 still leads and gift 0 ends the list, showing that page two was appended behind
        // the ten rows already shown rather than replacing them.
        assertTrue(rows(list).startsWith("仙侠传说 礼包10 激活码：CODE10\n"));
        assertTrue(rows(list).endsWith("仙侠传说 礼包0 激活码：CODE0\n"));
        // A further pull past the end gives the bottom-reached toast and leaves the count at 11.
        pull(spring, -300);
        waitToast("已经到底了~");
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void swipeDeletesGiftsDownToEmptyState() {
        // Claims of existing gifts 1 and 2 give two rows to delete.
        claim("1", "XX-1001");
        claim("2", "SG-2001");
        MyGiftActivity a = open(5, MyGiftActivity.class);
        ListView list = loaded(a, R.id.listView_my_gift);
        View spring = a.findViewById(R.id.springview);
        // Deletes the top row twice. left is the number of rows that should remain after each
        // delete.
        for (int left = 1; left >= 0; left--) {
            View row = list.getChildAt(0);
            View delete = row.findViewById(R.id.delete);
            // A swipe 100 to the right from near the row's bottom must keep the delete button
            // hidden; only a leftward swipe reveals it.
            drag(spring, row.getWidth() / 2, row.getBottom() - 5, 100, 0);
            assertEquals(View.GONE, delete.getVisibility());
            // A swipe 200 to the left opens the row's delete button.
            drag(spring, row.getWidth() / 2, row.getBottom() - 5, -200, 0);
            assertEquals(View.VISIBLE, delete.getVisibility());
            click(delete);
            // Copies left into an effectively final local so the lambda can capture it.
            int n = left;
            // Both the Backend's claims and the adapter must shrink to the remaining count.
            waitFor("delete", () -> Backend.state().claims.size() == n && list.getAdapter().getCount() == n);
        }
        // With no claims left, the error layout must show the empty-state message.
        assertEquals(View.VISIBLE, a.findViewById(R.id.error_layout).getVisibility());
        assertEquals("您还没有领取过礼包哦", ((TextView) a.findViewById(R.id.error_text)).getText().toString());
    }
}
