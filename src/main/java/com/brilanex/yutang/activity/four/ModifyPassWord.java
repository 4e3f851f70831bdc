/*
 * Lets the logged-in user change the password from three text fields. UpdataPass checks them and
 * posts old_pwd, new_pwd and the login token; the reply comes back on handler, with what 1
 * carrying the response body and what 2 meaning a network failure. When HttpUtils.DNSChagePass
 * accepts the reply, every stored UserInfo row is deleted, LoginActivity is opened, and both the
 * instance held in EditActivity.activity and this screen are finished, so the user has to sign in
 * again.
 */
package com.brilanex.yutang.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class ModifyPassWord extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edt_yuan)
    EditText edtYuan;
    @BindView(R.id.edt_new)
    EditText edtNew;
    @BindView(R.id.edt_agin)
    EditText edtAgin;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Copies of the three fields taken on each press of ok; teyuan is sent as old_pwd and tenew as
     * new_pwd.
     */
    private String teyuan;
    private String tenew;
    private String teagin;
    /**
     * Created on the activity's thread, so the HTTP reply is handled where views and activities
     * may be touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Log.e("修改密码json",msg.obj.toString());
                    if (HttpUtils.DNSChagePass(msg.obj.toString())) {
                        DbManager db = null;
                        try {
                            db = DbUtils.getDB();
                            // Removes all stored login records, so Utils.getLoginUser no longer
                            // finds the old session.
                            db.delete(UserInfo.class);
                            startActivity(new Intent(ModifyPassWord.this,LoginActivity.class));
                            // EditActivity is closed as well so that Back from the login screen
                            // does not return to the profile editor.
                            EditActivity.activity.finish();
                            ModifyPassWord.this.finish();
                        } catch (DbException e) {
                            // If the database fails, nothing else happens: the screen stays open
                            // and no navigation takes place.
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
    }

    @OnClick({R.id.back,R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                UpdataPass(); 
                break;
        }
    }

    private void UpdataPass() {
        teyuan = edtYuan.getText().toString();
        tenew = edtNew.getText().toString();
        teagin = edtAgin.getText().toString();
        // The checks run in order and only the first failure shows a toast; for example old "a",
        // new "b", repeat "c" passes the empty checks and stops at the mismatch without sending
        // anything.
        if (teyuan.equals("")){
            ToastUtil.showToast("请输入原密码");
        }else if (tenew.equals("")){
            ToastUtil.showToast("请输入新密码");
        }else if (teagin.equals("")){
            ToastUtil.showToast("请再次输入密码");
        }else if (!tenew.equals(teagin)){
            ToastUtil.showToast("两次输入不一致");
        }else {
            // Reached only when all three fields are non-empty and the two new entries match
            // exactly; the text is not trimmed, so a single space counts as input.
            HashMap<String, String> map = new HashMap<>();
            map.put("old_pwd",teyuan );
            map.put("new_pwd",tenew);
            map.put("token", Utils.getLoginUser().token);
            HttpCom.POST(handler, "https://app-host.example/app.php/user/change_pwd",map,false);
        }

    }
}
