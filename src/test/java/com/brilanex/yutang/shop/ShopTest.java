/*
 * Robolectric tests for the points shop tab. They cover grid paging and the points shown, quantity
 * limits on a goods detail, exchanging virtual goods and goods that need an address, the exchange
 * records with their filter and detail, and turning points into platform coins. Each test starts
 * with begin, usually logs the seeded user in, and acts on the screens. It then checks both the
 * toasts and Backend.state(), where the backend's answers leave stock, points, balance and buy
 * records. shop waits for the grid, detail opens a goods detail from the intent a grid click
 * records, and post sends requests through HttpCom to seed records without the screens.
 */
package com.brilanex.yutang.shop;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.Fragment.shop.ShopFragment;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.AddAddressActivity;
import com.brilanex.yutang.activity.four.DHPTBActivity;
import com.brilanex.yutang.activity.four.DHXQActivity;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.activity.four.MyDHJLActivity;
import com.brilanex.yutang.activity.four.ShopDetActivity;
import com.brilanex.yutang.view.DuihuanDialog;

import backend.Backend;
import backend.State;

import http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Before
    public void setUp() throws Exception {
        begin();
    }

    /** The shop tab, waiting for its first page of goods. */
    static View shop(int goods) {
        // Waits for an exact count, so callers pass the seed's 3 goods, or 10 for the first page
        // when more goods were added.
        View root = tab(R.id.rb_shop, ShopFragment.class);
        AbsListView grid = (AbsListView) root.findViewById(R.id.data);
        waitFor("goods", () -> grid.getCount() == goods);
        return root;
    }

    /** Taps the goods at position and opens its detail, kept as a controller so it can be resumed. */
    static ActivityController<ShopDetActivity> detail(View shop, int position, String name) {
        AbsListView grid = (AbsListView) shop.findViewById(R.id.data);
        // Robolectric only records started activities, so the intent is taken from the
        // application's shadow and the detail is built from it here. texts ends each text with a
        // newline, as every expected value in these tests shows, hence name plus newline. The
        // controller is returned so a test can pause and resume the detail later.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ShopDetActivity> c = Robolectric.buildActivity(ShopDetActivity.class, intent).setup();
        waitFor("detail", () -> texts(c.get().findViewById(R.id.title)).equals(name + "\n"));
        return c;
    }

    static void assertStarted(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row check two
        // separate starts.
        assertEquals(cls.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    static State.User user() {
        return Backend.state().users.get(PHONE);
    }

    /**
     * is_default 1 marks the default address and 2 any other, the values AccountApi stores.
     */
    static State.Address address(String id, String name, int isDefault) {
        State.Address a = new State.Address();
        a.id = id;
        a.name = name;
        a.phone = "13900000000";
        a.city = "北京市-北京市-海淀区";
        a.address = "学院路1号";
        a.is_default = isDefault;
        return a;
    }

    @Test
    public void gridPagesAndShowsPoints() throws Exception {
        // Eight goods plus the seeded three make 11: a page of 10, then 1.
        for (int i = 0; i < 8; i++) {
            State.Goods g = new State.Goods();
            g.id = "2" + i;
            g.good_name = "周边" + i;
            g.cover = "http://api.example/img/x.png";
            g.price = 10;
            Backend.state().goods.add(g);
        }
        View root = shop(10);
        // While logged out, the points show ----.
        assertTrue(texts(root).contains("我的积分：\n----\n"));
        assertTrue(texts(root).contains("定制鼠标垫\n300积分\n10元话费卡\n200积分"));
        pull(root.findViewById(R.id.springview), -300);
        waitFor("page 2", () -> ((AbsListView) root.findViewById(R.id.data)).getCount() == 11);
        pull(root.findViewById(R.id.springview), -300);
        waitToast("已经到底了~");
        // Both buttons need a login, so each one sends the user to LoginActivity.
        click(root.findViewById(R.id.duihuanptb));
        assertStarted(LoginActivity.class);
        click(root.findViewById(R.id.dhjl));
        assertStarted(LoginActivity.class);

        login();
        // The tab is fetched again after login and must show the seeded user's 500 points.
        View again = shop(10);
        waitFor("points", () -> texts(again.findViewById(R.id.jifen)).equals("500\n"));
    }

    @Test
    public void detailQuantityRules() {
        View root = shop(3);
        ShopDetActivity det = detail(root, 0, "定制鼠标垫").get();
        // Stock is 5 at 300 points a piece, and the quantity starts at 1.
        assertTrue(texts(det.findViewById(R.id.scrollview)).contains("库存：5\n所需积分：\n300\n－\n1\n＋\n可用积分：----"));
        click(det.findViewById(R.id.jian));
        assertEquals("至少兑换一件", ShadowToast.getTextOfLatestToast());
        // 98 taps from 1 reach 99, the cap, and 99 × 300 = 29700 points are needed.
        for (int i = 1; i < 99; i++) {
            click(det.findViewById(R.id.jia));
        }
        assertEquals("99", ((TextView) det.findViewById(R.id.shu)).getText().toString());
        assertEquals("29700", ((TextView) det.findViewById(R.id.shopjifen)).getText().toString());
        // A 100th tap is refused and the quantity stays 99.
        click(det.findViewById(R.id.jia));
        assertEquals("每次最多兑换99件", ShadowToast.getTextOfLatestToast());
        assertEquals("99", ((TextView) det.findViewById(R.id.shu)).getText().toString());
        click(det.findViewById(R.id.duihuan));
        // The exchange is refused without a login. The toast is read at once, with no waiting for
        // a reply.
        assertEquals("请先登录后兑换", ShadowToast.getTextOfLatestToast());
        click(det.findViewById(R.id.back));
        assertTrue(det.isFinishing());

        ShopDetActivity virtual = detail(root, 1, "10元话费卡").get();
        // The phone card counts as virtual, so even one tap above 1 is refused.
        click(virtual.findViewById(R.id.jia));
        assertEquals("虚拟物品一次兑换一个", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) virtual.findViewById(R.id.shu)).getText().toString());
    }

    @Test
    public void exchangeVirtualGoods() throws Exception {
        login();
        View root = shop(3);
        ShopDetActivity det = detail(root, 1, "10元话费卡").get();
        // The seeded user starts with 500 points.
        waitFor("points", () -> texts(det.findViewById(R.id.keyongjifen)).equals("可用积分：500\n"));
        click(det.findViewById(R.id.duihuan));
        DuihuanDialog dialog = (DuihuanDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("兑换数量：1\n"));
        // Confirming costs 200 points, so 500 becomes 300. The card's stock falls to 2, and one
        // record holding one key is stored.
        click(dialog.findViewById(R.id.ok));
        waitToast("兑换成功");
        assertFalse(dialog.isShowing());
        assertEquals(300, user().point);
        assertEquals(2, Backend.state().goods.get(1).stock);
        assertEquals(1, Backend.state().buyRecords.get(0).good_key.size());

        // At 100 points, below the 200 the card costs, the backend refuses and the stock stays 2.
        Backend.state().users.get(PHONE).point = 100;
        click(det.findViewById(R.id.duihuan));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitToast("积分不足");
        assertEquals(2, Backend.state().goods.get(1).stock);

        ShopDetActivity none = detail(root, 2, "仙侠传说礼包码").get();
        // The toast is read at once without waiting, and no record is added: the gift code is
        // refused for stock before any exchange.
        click(none.findViewById(R.id.duihuan));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.state().buyRecords.size());
    }

    @Test
    public void exchangeGoodsWithChosenAddress() throws Exception {
        login();
        View root = shop(3);
        ActivityController<ShopDetActivity> c = detail(root, 0, "定制鼠标垫");
        click(c.get().findViewById(R.id.duihuan));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // Physical goods open an address popup. With no address saved, the empty view shows and
        // confirming is refused.
        waitFor("no address", () -> pop.findViewById(R.id.kong).getVisibility() == View.VISIBLE);
        click(pop.findViewById(R.id.ok));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // This is an existing non-default address, so the list later holds both the new default
        // and this one.
        Backend.state().addresses.put(PHONE, new ArrayList<>());
        Backend.state().addresses.get(PHONE).add(address("90", "李四", 2));
        click(pop.findViewById(R.id.tianjia));
        AddAddressActivity add = follow(AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("张三");
        ((EditText) add.findViewById(R.id.phone)).setText("13700000000");
        ((TextView) add.findViewById(R.id.shiqu)).setText("广东省-深圳市-南山区");
        ((EditText) add.findViewById(R.id.address)).setText("科技路2号");
        ((CheckBox) add.findViewById(R.id.moren)).setChecked(true);
        click(add.findViewById(R.id.baocun));
        waitFor("saved", add::isFinishing);
        // Pausing and resuming the detail is what the test relies on to load the addresses into
        // the open popup again.
        c.pause().resume();
        ListView list = (ListView) pop.findViewById(R.id.dizhi_list);
        waitFor("addresses", () -> list.getCount() == 2);
        // The new default 张三 is listed first and is preselected.
        assertTrue(texts(list).startsWith("张三　13700000000\n广东省-深圳市-南山区 科技路2号\n李四"));
        assertEquals(0, list.getCheckedItemPosition());
        click(pop.findViewById(R.id.ok));
        // One piece at 300 points: 500 becomes 200, and stock 5 becomes 4.
        waitToast("兑换成功");
        assertFalse(popup.isShowing());
        State.BuyRecord r = Backend.state().buyRecords.get(0);
        assertEquals("张三", r.user_name);
        assertEquals(200, user().point);
        assertEquals(4, Backend.state().goods.get(0).stock);

        // Five taps raise the quantity to 6, more than the 4 left. The backend answers 库存不足 and
        // the stock stays 4.
        for (int i = 1; i < 6; i++) {
            click(c.get().findViewById(R.id.jia));
        }
        click(c.get().findViewById(R.id.duihuan));
        View pop2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("addresses", () -> ((ListView) pop2.findViewById(R.id.dizhi_list)).getCount() == 2);
        click(pop2.findViewById(R.id.ok));
        waitToast("库存不足");
        assertEquals(4, Backend.state().goods.get(0).stock);
    }

    /** Posts as the app does with the seed user's token, waiting for the reply. */
    static void post(String url, UserInfo user, String... fields) {
        // A one-element array lets the anonymous handler set the flag that waitFor reads.
        final boolean[] done = {false};
        HashMap<String, String> map = new HashMap<>();
        map.put("token", user.token);
        // fields are name, value pairs. An odd count throws ArrayIndexOutOfBoundsException at the
        // last name.
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        HttpCom.POST(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any reply counts, success or failure; the caller checks the results in
                // Backend.state().
                done[0] = true;
            }
        }, url, map, false);
        waitFor(url, () -> done[0]);
    }

    @Test
    public void recordsFilteredAndTheirDetail() throws Exception {
        UserInfo user = login();
        // 1000 points cover all three purchases below.
        Backend.state().users.get(PHONE).point = 1000;
        Backend.state().addresses.put(PHONE, new ArrayList<>());
        Backend.state().addresses.get(PHONE).add(address("90", "李四", 1));
        // Three records are made: a physical good sent to address 90, a virtual good, and 100
        // points turned into platform coins.
        post(HttpCom.BuyShopUrl, user, "good_id", "1", "num", "1", "address_id", "90");
        post(HttpCom.BuyShopUrl, user, "good_id", "2", "num", "1");
        post(HttpCom.JifenDuiURL, user, "num", "100");
        assertEquals(3, Backend.state().buyRecords.size());

        View root = shop(3);
        click(root.findViewById(R.id.dhjl));
        MyDHJLActivity records = follow(MyDHJLActivity.class);
        ListView list = (ListView) records.findViewById(R.id.list);
        waitFor("records", () -> list.getCount() == 3);
        // The newest record, the coin exchange, is listed first: 100 points gave 10 coins.
        assertTrue(texts(list).startsWith("10平台币\n数量：10　消耗积分：100\n"));
        // Each filter's id name is paired with the row count it must leave: goods 2, coins 1, all
        // 3. The ids are resolved by name through getIdentifier.
        String[][] filters = {{"shop", "2"}, {"ptb", "1"}, {"quanbu", "3"}};
        for (String[] f : filters) {
            click(records.findViewById(R.id.shaixuan));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(popup.getContentView().findViewById(records.getResources().getIdentifier(f[0], "id", records.getPackageName())));
            assertFalse(popup.isShowing());
            waitFor(f[0], () -> list.getCount() == Integer.parseInt(f[1]));
        }

        // Row 2 is the oldest record, the physical good. It shows address 90 and hides the
        // activation code area.
        list.performItemClick(list.getChildAt(2), 2, 2);
        DHXQActivity goods = follow(DHXQActivity.class);
        waitFor("goods detail", () -> texts(goods.findViewById(R.id.address_you)).contains("李四"));
        assertTrue(texts(goods.getWindow().getDecorView()).contains("李四\n13900000000\n北京市-北京市-海淀区 学院路1号\n如有疑问请联系在线客服800000000"));
        assertEquals(View.GONE, goods.findViewById(R.id.jihuo_layout).getVisibility());

        list.performItemClick(list.getChildAt(1), 1, 1);
        DHXQActivity virtual = follow(DHXQActivity.class);
        // Row 1 is the virtual good, stored second in buyRecords. Its first key must be shown and
        // then copied.
        String key = Backend.state().buyRecords.get(1).good_key.get(0);
        waitFor("key", () -> texts(virtual.findViewById(R.id.jihuoma)).equals(key + "\n"));
        click(virtual.findViewById(R.id.fuzhi));
        ClipboardManager cmb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, cmb.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsToPlatformCoins() throws Exception {
        login();
        View root = shop(3);
        click(root.findViewById(R.id.duihuanptb));
        DHPTBActivity act = follow(DHPTBActivity.class);
        TextView jifen = (TextView) act.findViewById(R.id.jifen);
        waitFor("points", () -> jifen.getText().toString().equals("500"));
        click(act.findViewById(R.id.duihuan));
        assertEquals("请输入兑换积分", ShadowToast.getTextOfLatestToast());
        EditText num = (EditText) act.findViewById(R.id.num);
        // 15 is refused for not being a multiple of 10, and 600 for exceeding the 500 points. 100
        // goes through.
        num.setText("15");
        click(act.findViewById(R.id.duihuan));
        waitToast("兑换积分须为10的整数倍");
        num.setText("600");
        click(act.findViewById(R.id.duihuan));
        waitToast("积分不足");
        num.setText("100");
        click(act.findViewById(R.id.duihuan));
        waitToast("兑换成功");
        // 100 points become 10 coins, the same rate the records test shows. That leaves 400 points
        // and the balance asserted as 110.00.
        assertEquals("400", jifen.getText().toString());
        assertEquals(400, user().point);
        assertEquals("110.00", user().balance);
    }
}
