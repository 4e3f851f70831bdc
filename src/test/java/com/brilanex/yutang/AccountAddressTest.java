/*
 * Robolectric tests of the shipping-address list and its add/edit form, each run after begin()
 * resets the backend replacement and login() stores the seed user. open() reaches the list the way
 * the profile screen does, building it from the intent that screen started. shows() polls the list
 * adapter until both the row count and one row's text match. One test walks the add form through
 * each refusal in order and then saves; the other seeds two addresses into the backend state and
 * edits, re-defaults and deletes them through row buttons.
 */
package com.brilanex.yutang;

import static com.brilanex.yutang.AccountLoginTest.type;
import static com.brilanex.yutang.AppTestSupport.PHONE;
import static com.brilanex.yutang.AppTestSupport.begin;
import static com.brilanex.yutang.AppTestSupport.click;
import static com.brilanex.yutang.AppTestSupport.follow;
import static com.brilanex.yutang.AppTestSupport.login;
import static com.brilanex.yutang.AppTestSupport.texts;
import static com.brilanex.yutang.AppTestSupport.waitFor;
import static com.brilanex.yutang.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brilanex.yutang.activity.four.AddAddressActivity;
import com.brilanex.yutang.activity.four.EditActivity;
import com.brilanex.yutang.activity.four.ShouHuoActivity;

import backend.Backend;
import backend.State;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountAddressTest {
    private ActivityController<ShouHuoActivity> controller;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        begin();
        login();
    }

    /** The address screen as the profile screen opens it. */
    private void open() {
        // EditActivity is built only so its address entry can be clicked; the list is then created
        // from the intent that click started.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        click(edit.findViewById(R.id.XG_shouhuo));
        controller = Robolectric.buildActivity(ShouHuoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        list = (ListView) controller.get().findViewById(R.id.dizhi_list);
    }

    /**
     * Binds a new row view from the adapter on each call, so it reflects the adapter's current
     * data rather than a view made earlier.
     */
    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private void shows(int rows, int i, String text) {
        // The count is checked first, so row(i) is not requested for a position the adapter no
        // longer has.
        waitFor("row " + i + ": " + text, () -> list.getAdapter().getCount() == rows && texts(row(i)).contains(text));
    }

    private void save(AddAddressActivity add, String toast) {
        click(add.findViewById(R.id.baocun));
        waitToast(toast);
    }

    @Test
    public void addRefusesEachEmptyFieldAndBadPhone() {
        open();
        // With no saved address the error layout shows, which also marks the first load as
        // finished.
        waitFor("no address", () -> controller.get().findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        click(controller.get().findViewById(R.id.tianjia));
        AddAddressActivity add = follow(AddAddressActivity.class);
        save(add, "请输入姓名");
        type(add, R.id.name, "李四");
        save(add, "请输入电话号码");
        type(add, R.id.phone, "12345");
        save(add, "电话号码不正确");
        type(add, R.id.phone, "13911112222");
        save(add, "请选择省市区");
        click(add.findViewById(R.id.shiqu));
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ListView regions = (ListView) content.getChildAt(0);
        // Position 0 is clicked four times, once per part of the province-city-district-street
        // text the saved row shows below.
        for (int i = 0; i < 4; i++) {
            regions.performItemClick(null, 0, 0);
        }
        save(add, "请输入详细地址");
        type(add, R.id.address, "天河路1号");
        click(add.findViewById(R.id.moren));
        click(add.findViewById(R.id.baocun));
        waitFor("saved", add::isFinishing);
        // Pausing and resuming the list makes it load again, which is how the new address reaches
        // the adapter.
        controller.pause().resume();
        shows(1, 0, "李四  13911112222\n广东省-广州市-天河区-石牌街道 天河路1号\n默认地址\n");
    }

    @Test
    public void editSetDefaultAndDelete() {
        List<State.Address> saved = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            State.Address a = new State.Address();
            a.id = id;
            a.name = "收件人" + id;
            a.phone = "1391111222" + id;
            a.city = "浙江省-杭州市-西湖区-北山街道";
            a.address = "西湖路" + id + "号";
            // 1 marks the default; the other address gets 2, the value the first one is expected
            // to take once it loses the default.
            a.is_default = id.equals("1") ? 1 : 2;
            saved.add(a);
        }
        // The same list object goes into the state, so the asserts below on saved see the
        // backend's edits, flag changes and removal.
        Backend.state().addresses.put(PHONE, saved);
        open();
        shows(2, 0, "收件人1");

        click(row(0).findViewById(R.id.edit));
        AddAddressActivity add = follow(AddAddressActivity.class);
        assertTrue(texts(add.getWindow().getDecorView()).contains("编辑地址"));
        type(add, R.id.name, "王五");
        click(add.findViewById(R.id.baocun));
        waitFor("edited", add::isFinishing);
        assertEquals("王五", saved.get(0).name);

        click(row(1).findViewById(R.id.moren));
        shows(2, 1, "默认地址");
        assertEquals(2, saved.get(0).is_default);

        click(row(0).findViewById(R.id.delete));
        shows(1, 0, "收件人2");
        assertEquals("2", saved.get(0).id);
    }
}
