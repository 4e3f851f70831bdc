/*
 * Robolectric tests of the profile editing screen, opened from the me tab after login() so it
 * starts with the app's own intent. setUp waits until the phone field shows PHONE, marking the
 * profile load done, and keeps the seed user's backend record in user for the asserts. Each test
 * drives one change (nickname and sex, password, avatar, real-name check, sign-out) and checks the
 * backend record, the screen and the stored login row.
 */
package com.brilanex.yutang;

import static com.brilanex.yutang.AccountLoginTest.type;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.Fragment.my.MyFragment;
import com.brilanex.yutang.activity.four.EditActivity;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.activity.four.ModifyNickName;
import com.brilanex.yutang.activity.four.ModifyPassWord;
import com.brilanex.yutang.activity.four.ModifySexActivity;

import backend.Backend;
import backend.State;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {
    private ActivityController<EditActivity> controller;
    private EditActivity edit;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        begin();
        login();
        // The backend's own record, so edits made through the server show up here without reading
        // it again.
        user = Backend.state().users.get(PHONE);
        click(tab(R.id.rb_mcenter, MyFragment.class).findViewById(R.id.me_core));
        controller = Robolectric.buildActivity(EditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Leaves nothing else queued, so each follow() in the tests gets the screen the test
        // itself just opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        edit = controller.get();
        waitFor("profile", () -> shown(R.id.phone).equals(PHONE));
    }

    private String shown(int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameAndSex() {
        click(edit.findViewById(R.id.XG_nickname));
        ModifyNickName nick = follow(ModifyNickName.class);
        type(nick, R.id.edt_name, "新昵称");
        click(nick.findViewById(R.id.Save));
        waitFor("nickname saved", nick::isFinishing);
        assertEquals("新昵称", user.nickname);

        click(edit.findViewById(R.id.xingbie_lay));
        ModifySexActivity sex = follow(ModifySexActivity.class);
        // Confirming with check_boy selected is expected to bring the choose-sex toast; the
        // check_girl choice that follows is saved as sex 1.
        click(sex.findViewById(R.id.check_boy));
        click(sex.findViewById(R.id.ok));
        waitToast("请选择性别");
        click(sex.findViewById(R.id.check_girl));
        click(sex.findViewById(R.id.ok));
        waitFor("sex saved", sex::isFinishing);
        assertEquals(1, user.sex);
        // Resuming the profile screen reads it again, now showing the new sex label and nickname.
        controller.pause().resume();
        waitFor("profile again", () -> shown(R.id.xingbie).equals("女") && shown(R.id.nickname).equals("新昵称"));
        // The stored login row is updated too, not only the backend record.
        assertEquals(1, Utils.getLoginUser().sex);
    }

    @Test
    public void passwordMismatchRefusedThenBackToLogin() {
        click(edit.findViewById(R.id.XG_password));
        ModifyPassWord pass = follow(ModifyPassWord.class);
        // 123456 is the seed user's PASSWORD, so the first refusal can only come from the
        // differing new and repeated values.
        type(pass, R.id.edt_yuan, "123456");
        type(pass, R.id.edt_new, "111111");
        type(pass, R.id.edt_agin, "222222");
        click(pass.findViewById(R.id.ok));
        waitToast("两次输入不一致");
        type(pass, R.id.edt_agin, "111111");
        click(pass.findViewById(R.id.ok));
        // A successful change starts the login screen, finishes both the password and profile
        // screens and clears the stored login.
        follow(LoginActivity.class);
        assertTrue(pass.isFinishing() && edit.isFinishing());
        assertNull(Utils.getLoginUser());
        assertEquals("111111", user.password);
    }

    @Test
    public void avatarFromPickedImage() throws Exception {
        String before = user.head_icon;
        click(edit.findViewById(R.id.touxiang));
        // The avatar tap starts a pick for a result; that intent is answered below with a
        // temporary file as the picked data.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = File.createTempFile("head", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload is asynchronous, so the test waits for head_icon to change and then for the
        // stored login user's tou to match it.
        waitFor("upload", () -> !before.equals(user.head_icon));
        waitFor("new head stored", () -> user.head_icon.equals(Utils.getLoginUser().tou));
    }

    @Test
    public void realNameCheck() {
        assertEquals("未认证", shown(R.id.renzheng_state));
        click(edit.findViewById(R.id.renzheng_lay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.real_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.idcard)).setText("12345");
        // A five-character ID number is refused by the format check, and the same dialog is used
        // again for the second try.
        click(dialog.findViewById(R.id.ok));
        waitToast("身份证号格式不正确");
        ((EditText) dialog.findViewById(R.id.idcard)).setText("11010119900101123X");
        // An 18-character number ending in X passes; the state label turns to verified, the number
        // is stored and the dialog closes.
        click(dialog.findViewById(R.id.ok));
        waitFor("verified", () -> shown(R.id.renzheng_state).equals("已认证"));
        assertEquals("11010119900101123X", user.idcard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signOut() {
        click(edit.findViewById(R.id.tuichu));
        // Checked right after the click, so the screen finishes and the login is cleared without
        // waiting for any reply.
        assertTrue(edit.isFinishing());
        assertNull(Utils.getLoginUser());
    }
}
