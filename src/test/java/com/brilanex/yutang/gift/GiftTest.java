/*
 * Exercises the gift tab: listing with paging, pull-to-refresh, search by game name, and claiming
 * a code. The first test adds nine gifts to the three already present so the list pages at ten.
 * The second claims while logged out, then logged in. It checks that a code is handed out once,
 * copied to the clipboard, and taken off the gift's code list.
 */
package com.brilanex.yutang.gift;

import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.login;
import static com.brilanex.yutang.AppTestSupport.pull;
import static com.brilanex.yutang.AppTestSupport.tab;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilanex.yutang.Fragment.gift.GiftFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.view.GiftDialog;

import backend.Backend;
import backend.State;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    @Before
    public void setUp() throws Exception {
        begin();
    }

    @Test
    public void giftListSearchRefreshAndLoadMore() {
        // Nine extra gifts for game 3 plus the three existing ones make twelve: ten on page one
        // and two on page two.
        for (int i = 0; i < 9; i++) {
            State.Gift g = new State.Gift();
            g.id = "10" + i;
            g.game_id = "3";
            g.gift_name = "小镇礼包" + i;
            g.desc = "金币";
            g.codes = new ArrayList<>(Arrays.asList("XZ-" + i));
            Backend.state().gifts.add(g);
        }
        View root = tab(R.id.rb_gifts, GiftFragment.class);
        ListView list = (ListView) root.findViewById(R.id.giftList);
        // ListView.getCount reports adapter items, not laid-out children, so rows off screen count
        // too.
        waitFor("gift list", () -> list.getCount() == 10);
        // The first gift shows its name, game, description, remaining codes and the claim button,
        // one text per line.
        assertTrue(texts(root), texts(root).contains("仙侠新手礼包\n仙侠传说\n金币×1000，灵石×50\n剩余：3\n领取"));

        pull(root.findViewById(R.id.springview), -300);
        waitFor("page 2", () -> list.getCount() == 12);
        pull(root.findViewById(R.id.springview), -300);
        waitToast("已经到底了~");
        // A positive pull refreshes the list and drops it back to the first ten.
        pull(root.findViewById(R.id.springview), 300);
        waitFor("refresh", () -> list.getCount() == 10);

        ((EditText) root.findViewById(R.id.game_name)).setText("三国");
        click(root.findViewById(R.id.sreach));
        // Only one gift matches the name search.
        waitFor("search", () -> list.getCount() == 1);
        assertTrue(texts(root).contains("三国开服礼包"));
        ((EditText) root.findViewById(R.id.game_name)).setText("没有这个游戏");
        click(root.findViewById(R.id.sreach));
        // A search with no match shows the error layout instead of rows.
        waitFor("no result", () -> root.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertTrue(texts(root).contains("未搜索到数据"));
    }

    @Test
    public void claimShowsCodeOnceAndLoggedOutGoesToLogin() throws Exception {
        View root = tab(R.id.rb_gifts, GiftFragment.class);
        ListView list = (ListView) root.findViewById(R.id.giftList);
        waitFor("gift list", () -> list.getCount() == 3);
        // Claiming while logged out gives the login prompt toast and starts LoginActivity.
        click(list.getChildAt(0).findViewById(R.id.lingqu));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // After logging in, the same row on the same screen is tapped again.
        login();
        click(list.getChildAt(0).findViewById(R.id.lingqu));
        waitFor("gift dialog", () -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        GiftDialog dialog = (GiftDialog) ShadowDialog.getLatestDialog();
        // The first of the gift's three codes is the one handed out.
        assertEquals("XX-1001", texts(dialog.findViewById(R.id.jihuoma)).trim());
        click(dialog.findViewById(R.id.fuzhi));
        ClipboardManager cmb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XX-1001", cmb.getText().toString());
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.close));
        // Once the dialog closes, the row's remaining count falls from 3 to 2.
        assertTrue(texts(list.getChildAt(0)).contains("剩余：2"));

        click(list.getChildAt(0).findViewById(R.id.lingqu));
        // A repeat claim is refused. One claim remains, and the gift keeps its two unused codes in
        // order.
        waitToast("您已领取过该礼包");
        assertEquals(1, Backend.state().claims.size());
        assertEquals(Arrays.asList("XX-1002", "XX-1003"), Backend.state().gifts.get(0).codes);
    }
}
