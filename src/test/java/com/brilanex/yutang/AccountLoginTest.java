/*
 * Robolectric tests of login, registration and password recovery, each starting from a new
 * LoginActivity after begin() resets the backend replacement. Tests type into fields, click, and
 * wait for a toast or the next page; the SMS codes are read from the backend state's smsCodes map.
 * One test posts through HttpCom directly to see which message code the handler gets when the
 * reply can't be decoded. The type() helper defined here is shared with the other account tests.
 */
package com.brilanex.yutang;

import static com.brilanex.yutang.AppTestSupport.PHONE;
import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.activity.four.ForgetPassActivity;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.activity.four.RegisterActivity;

import backend.Backend;
import backend.State;

import http.HttpCom;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        begin();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Static so the other account tests can import it; the id must belong to an EditText or the
     * cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        // The three refusals come in order: no account, no password, then a password that isn't
        // the seed user's, leaving no stored login.
        click(login.findViewById(R.id.login));
        waitToast("请输入账号");
        type(login, R.id.account, PHONE);
        click(login.findViewById(R.id.login));
        waitToast("请输入密码");
        type(login, R.id.password, "000000");
        click(login.findViewById(R.id.login));
        waitToast("密码错误");
        assertNull(Utils.getLoginUser());
    }

    @Test
    public void registerByPhoneCodeAndFinish() {
        click(login.findViewById(R.id.register));
        RegisterActivity reg = follow(RegisterActivity.class);
        String phone = "13900000001";
        type(reg, R.id.reg_name, "新玩家");
        type(reg, R.id.reg_pass, "654321");
        click(reg.findViewById(R.id.reg_girl));
        type(reg, R.id.ed_phone, phone);
        click(reg.findViewById(R.id.next));
        // ed_code exists only on the second page, so finding it marks the page switch.
        waitFor("code page", () -> reg.findViewById(R.id.ed_code) != null);
        type(reg, R.id.ed_code, "000000");
        click(reg.findViewById(R.id.next));
        waitToast("验证码错误");
        // The correct code is read from the backend state, where the code request stored it.
        type(reg, R.id.ed_code, Backend.state().smsCodes.get(phone));
        click(reg.findViewById(R.id.next));
        waitFor("finish page", () -> reg.findViewById(R.id.chagePass) != null);
        // texts() ends each TextView with a newline, giving name, phone and the sex label as
        // consecutive lines.
        assertTrue(texts(reg.findViewById(R.id.frame)).contains("新玩家\n" + phone + "\n女\n"));
        State.User user = Backend.state().users.get(phone);
        assertEquals("654321", user.password);
        assertEquals(1, user.sex);
        click(reg.findViewById(R.id.next));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void encodedRequestWithUndecodableReplyReportsAnError() {
        // An array so the anonymous handler can write it; 0 stands for no message yet.
        int[] what = {0};
        HashMap<String, String> map = new HashMap<>();
        map.put("account", PHONE);
        map.put("password", "000000");
        // the backend answers plain JSON, which is no Base64
        HttpCom.POST(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what[0] = msg.what;
            }
        }, HttpCom.UserLoginURL, map, true);
        waitFor("reply", () -> what[0] != 0);
        assertEquals(2, what[0]);
    }

    @Test
    public void forgotPasswordInTwoSteps() {
        click(login.findViewById(R.id.forget));
        ForgetPassActivity forget = follow(ForgetPassActivity.class);
        type(forget, R.id.phone, PHONE);
        click(forget.findViewById(R.id.send));
        // Sending the code is asynchronous, so the test waits until the backend holds one for
        // PHONE.
        waitFor("code", () -> Backend.state().smsCodes.get(PHONE) != null);
        type(forget, R.id.ed_code, Backend.state().smsCodes.get(PHONE));
        click(forget.findViewById(R.id.next));
        waitFor("second step", () -> forget.findViewById(R.id.edt_new) != null);
        type(forget, R.id.edt_new, "abcdef");
        type(forget, R.id.edt_agin, "abcdef");
        click(forget.findViewById(R.id.ok));
        waitFor("finish", forget::isFinishing);
        assertEquals("abcdef", Backend.state().users.get(PHONE).password);
    }
}
