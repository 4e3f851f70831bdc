/*
 * Profile screen. Its views are bound through ButterKnife, and on every onResume it takes the
 * logged-in user from Utils.getLoginUser and requests fresh user info with that token. handler
 * shows the reply and writes it to the local database under the stored user's id, so screens that
 * read the stored user later see the new values. Avatar upload and real-name verification both
 * post to uhandler, which on success closes the verification dialog and fetches the user info
 * again, so the shown profile updates. Logout deletes every stored UserInfo row and finishes. The
 * static activity field holds the latest instance so another screen can close it.
 */
package com.brilanex.yutang.activity.four;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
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
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xutils.ex.DbException;

/**
 * 个人资料：头像、昵称、性别、密码、收货地址、实名认证、退出登录
 */
public class EditActivity extends BaseFragmentActivity {
    /** 修改密码成功后由 ModifyPassWord 关闭 */
    public static EditActivity activity;
    /**
     * Fields marked BindView stay null until ButterKnife.bind runs in initView, and they must not
     * be private because the generated binding assigns them directly.
     */
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.touxiang)
    RelativeLayout touxiang;
    @BindView(R.id.xx)
    ImageView xx;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.XG_nickname)
    RelativeLayout XGNickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.XG_password)
    RelativeLayout XGPassword;
    @BindView(R.id.XG_shouhuo)
    RelativeLayout XGshouhuo;
    @BindView(R.id.tuichu)
    TextView tuichu;
    @BindView(R.id.xingbie_lay)
    RelativeLayout xingbieLay;
    @BindView(R.id.renzheng_lay)
    RelativeLayout renzheng;
    @BindView(R.id.renzheng_state)
    TextView tvState;
    /**
     * Supplies the token for every request, and is replaced by the parsed reply whenever user info
     * loads.
     */
    private UserInfo loginUser;
    /**
     * Holds the most recently opened verification dialog; it stays null until RenZheng first runs.
     */
    private Dialog renzhengDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit);
        // Binding must come before any bound view is used, including tou on the next lines.
        ButterKnife.bind(this);
        // Each new instance overwrites this static reference, so it always points at the latest
        // profile screen created.
        activity = this;
        Utils.initActionBarPosition(this, tou);
        title.setText("个人资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so changes made on the nickname or sex screens
        // show up when returning here.
        loginUser = Utils.getLoginUser();
        getUserInfo();
    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, HttpCom.UserInfoUrl, map, false);
    }

    /** 用户信息：显示并更新本地保存的用户，修改性别页读的是本地的 */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        nickname.setText(userInfo.nickname);
                        phone.setText(userInfo.account);
                        // A sex of 0 shows as male, and any other value shows as female.
                        xingbie.setText(userInfo.sex == 0 ? "男" : "女");
                        // An empty idcard is what marks the account as not verified.
                        tvState.setText(userInfo.idcard.equals("") ? "未认证" : "已认证");
                        // The avatar is loaded only when the reply has one; otherwise the icon
                        // keeps whatever image it already shows.
                        if (!userInfo.tou.equals("")) {
                            MCUtils.fillImage(icon, userInfo.tou);
                        }
                        // The parsed user is given the stored row's id so that the update below
                        // targets that existing row.
                        userInfo.id = loginUser.id;
                        loginUser = userInfo;
                        try {
                            // A database failure is only logged, and the screen still shows the
                            // new values.
                            DbUtils.getDB().update(userInfo);
                        } catch (DbException e) {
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

    /** 上传头像与实名认证的结果，成功后重新获取用户信息 */
    Handler uhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If DNSGengxin rejects the reply, the dialog stays open so the entries can be
                    // corrected and sent again.
                    if (HttpUtils.DNSGengxin(msg.obj.toString())) {
                        // The dialog is null when this reply follows an avatar upload and
                        // verification was never opened.
                        if (renzhengDialog != null) {
                            renzhengDialog.dismiss();
                        }
                        // Fetching again is what makes the new avatar or verification state appear
                        // on screen.
                        getUserInfo();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * The generated binding connects every listed id to this one method, which then branches on
     * the view id.
     */
    @OnClick({R.id.back, R.id.touxiang, R.id.XG_nickname, R.id.XG_password, R.id.XG_shouhuo, R.id.tuichu, R.id.xingbie_lay, R.id.renzheng_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.touxiang:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 1 is the value onActivityResult checks to recognise the picked
                // image.
                startActivityForResult(intent, 1);
                break;
            case R.id.XG_nickname:
                startActivity(new Intent(this, ModifyNickName.class));
                break;
            case R.id.xingbie_lay:
                startActivity(new Intent(this, ModifySexActivity.class));
                break;
            case R.id.XG_password:
                startActivity(new Intent(this, ModifyPassWord.class));
                break;
            case R.id.XG_shouhuo:
                startActivity(new Intent(this, ShouHuoActivity.class));
                break;
            case R.id.renzheng_lay:
                // The null check comes first so that equals is never called on a missing idcard.
                if (loginUser.idcard != null && !loginUser.idcard.equals("")) {
                    ToastUtil.showToast("已实名认证");
                } else {
                    RenZheng();
                }
                break;
            case R.id.tuichu:
                try {
                    // Deleting all UserInfo rows logs the user out locally before the screen
                    // closes.
                    DbUtils.getDB().delete(UserInfo.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    private void RenZheng() {
        // A fresh dialog is built on each tap and replaces the reference that uhandler later
        // dismisses.
        renzhengDialog = new Dialog(this, R.style.MillionDialogStyle);
        renzhengDialog.setContentView(R.layout.dialog_renzheng);
        final EditText realName = (EditText) renzhengDialog.findViewById(R.id.real_name);
        final EditText idcard = (EditText) renzhengDialog.findViewById(R.id.idcard);
        renzhengDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty fields are caught here; the format of the name and ID number is left
                // to the server.
                if (realName.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入真实姓名");
                } else if (idcard.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入身份证号");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", loginUser.token);
                    map.put("real_name", realName.getText().toString());
                    map.put("idcard", idcard.getText().toString());
                    HttpCom.POST(uhandler, HttpCom.RenZheng, map, false);
                }
            }
        });
        renzhengDialog.show();
    }

    /** 选中的图片以 Base64 上传为头像 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK, so no upload starts.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // The loop ends when read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                HashMap<String, String> map = new HashMap<>();
                map.put("token", loginUser.token);
                // The whole image is held in memory and the Base64 text is about a third larger,
                // so a 3 MB picture becomes roughly 4 MB of text. The DEFAULT flag also inserts
                // line breaks into that text.
                map.put("file", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
                HttpCom.POST(uhandler, HttpCom.TouXiangURL, map, false);
            } catch (IOException e) {
                e.printStackTrace();
                // When reading fails, only this toast appears and no upload is sent.
                ToastUtil.showToast("读取图片失败");
            }
        }
    }
}
