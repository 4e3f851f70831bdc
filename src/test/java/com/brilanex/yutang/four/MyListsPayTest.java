/*
 * Drives the recharge path: from the me tab's grid, through the amount screen, to the pay screen.
 * Each test checks the in-memory Backend's order list and the static fields that record the last
 * request each payment SDK class received. setUp clears those fields so each test sees only its
 * own request. pay() opens the recharge screen at grid position 1, enters an amount and follows to
 * PayActivity. order() waits until exactly one order exists and returns it.
 */
package com.brilanex.yutang.four;

import static com.brilanex.yutang.AppTestSupport.PHONE;
import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.login;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.PayActivity;
import com.brilanex.yutang.activity.four.ChongActivity;
import com.switfpass.pay.activity.PayPlugin;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import backend.Backend;
import backend.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyListsPayTest {

    @Before
    public void setUp() throws Exception {
        begin();
        login();
        // These static fields outlive a single test. Without this reset, an assertNull such as the
        // one in the SwiftPass test could see a previous test's request.
        WXAPIFactory.lastReq = null;
        PayTask.lastOrderInfo = null;
        PayPlugin.lastRequest = null;
    }

    /** The recharge screen, an amount, then the pay screen it starts. */
    private static PayActivity pay(String amount) {
        // Grid position 1 is expected to open the recharge screen, whose header must show the
        // logged-in PHONE.
        ChongActivity c = MyListsTest.open(1, ChongActivity.class);
        assertTrue(texts(c.getWindow().getDecorView()).contains("充值账号：" + PHONE));
        ((EditText) c.findViewById(R.id.jine)).setText(amount);
        click(c.findViewById(R.id.next));
        return follow(PayActivity.class);
    }

    private static State.Order order() {
        // The wait demands exactly one order, so a duplicate order from a repeated tap would fail
        // here rather than slip through.
        waitFor("the order", () -> Backend.state().orders.size() == 1);
        return Backend.state().orders.get(0);
    }

    @Test
    public void noAmountIsRefused() {
        ChongActivity c = MyListsTest.open(1, ChongActivity.class);
        // Drains the activity starts queued while the screens opened, so the assertNull below sees
        // only a start caused by the empty-amount tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen's own starts
        }
        click(c.findViewById(R.id.next));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rechargeByWeChat() throws Exception {
        PayActivity p = pay("100");
        // The pay screen echoes the amount as a label, a coin count and a price. For "100" these
        // form the joined lines in this string.
        assertTrue(texts(p.getWindow().getDecorView()).contains("平台币充值\n100平台币\n100\n"));
        click(p.findViewById(R.id.queren));
        assertEquals("未选择支付方式", ShadowToast.getTextOfLatestToast());

        click(p.findViewById(R.id.wowo));
        click(p.findViewById(R.id.queren));
        State.Order o = order();
        // Code 2 marks the WeChat order. The price is formatted with two decimals, so "100"
        // becomes "100.00".
        assertEquals(2, o.code);
        assertEquals("100.00", o.price);
        assertEquals(PHONE, o.user_id);
        assertEquals("100平台币", o.body);
        waitFor("WeChat", () -> WXAPIFactory.lastReq != null);
        // The test expects the prepay id handed to WeChat to be "wx" followed by the order number.
        assertEquals("wx" + o.order_no, WXAPIFactory.lastReq.prepayId);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // A second confirm after the unfinished payment must not create another order. The sleep
        // and the always-true wait give any background request time to land before the count is
        // checked.
        click(p.findViewById(R.id.queren));
        Thread.sleep(300);
        waitFor("idle", () -> true);
        assertEquals(1, Backend.state().orders.size());
    }

    @Test
    public void rechargeBySwiftPassEndsUnpaid() {
        // Setting the backend's wxtype sends the same WeChat choice through the SwiftPass plugin
        // instead of the WeChat API.
        Backend.state().wxtype = "swiftpass";
        PayActivity p = pay("50");
        click(p.findViewById(R.id.wowo));
        click(p.findViewById(R.id.queren));
        State.Order o = order();
        waitFor("SwiftPass", () -> PayPlugin.lastRequest != null);
        // The plugin receives the order's token_id, and the WeChat API is never called.
        assertEquals(o.token_id, PayPlugin.lastRequest.tokenId);
        assertNull(WXAPIFactory.lastReq);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The order stays unpaid, with pay_status 0, after the payment is left unfinished.
        assertEquals(0, o.pay_status);
    }

    @Test
    public void rechargeByAlipay() {
        PayActivity p = pay("30");
        click(p.findViewById(R.id.popo));
        click(p.findViewById(R.id.queren));
        State.Order o = order();
        // Code 1 marks the Alipay order. "30" is formatted as "30.00".
        assertEquals(1, o.code);
        assertEquals("30.00", o.price);
        waitToast("支付未完成");
        // The order string handed to PayTask must begin with out_trade_no for this order and carry
        // the total fee just ahead of the signature.
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.startsWith("out_trade_no=" + o.order_no + "&"));
        assertTrue(PayTask.lastOrderInfo.contains("&total_fee=30.00&sign="));
    }
}
