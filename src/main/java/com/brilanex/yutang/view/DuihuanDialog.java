/*
 * Confirms an exchange: it shows the count and a points text passed to the constructor. On ok it
 * posts the item id, the login user's token and the count to a shop endpoint through HttpCom. The
 * reply comes back to vhandler as a Message: what 1 carries the response, and what 2 means a
 * network failure. Only the five-argument constructor inflates the layout that onCreate sets as
 * content.
 */
package com.brilanex.yutang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 兑换提示Dialog
 */
public class DuihuanDialog extends Dialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.jifen)
    TextView jifen;
    private String neirong;
    private String name;
    private boolean niu = true;
    private View.OnClickListener dianji;
    private View inflate;
    private int shu;
    private String id;
    private String jf;

    public DuihuanDialog(Context context) {
        super(context);
    }

    /**
     * id is sent as good_id, num is shown and sent as num, and jf is the text shown in jifen.
     * Only this constructor inflates the layout.
     */
    public DuihuanDialog(Context context, int themeResId, String id, int num, String jf) {
        super(context, themeResId);
        this.id = id;
        shu = num;
        this.jf = jf;
        inflate = LinearLayout.inflate(context, R.layout.dialog_duihuan, null);
    }

    protected DuihuanDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        // bind must follow setContentView so the views are found inside inflate; until then title,
        // ok, cancel, context and jifen are null.
        ButterKnife.bind(this);
        // context here is the bound TextView field, not a Context; for num 3 it reads 兑换数量：3.
        context.setText("兑换数量：" + shu);
        jifen.setText(jf);
    }

    public DuihuanDialog setTitle(String s) {
        name = s;
        return this;
    }

    public DuihuanDialog setContext(String s) {
        neirong = s;
        return this;
    }

    public DuihuanDialog setBool(boolean s) {
        niu = s;
        return this;
    }

    public DuihuanDialog setOkListener(View.OnClickListener onClickListener) {
        dianji = onClickListener;
        return this;
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onClick(View view) {
        // The generated binding routes only ok and cancel clicks here.
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                Log.e("json", "111");
                HashMap<String, String> map = new HashMap<>();
                UserInfo loginUser = Utils.getLoginUser();
                Log.e("json", "111");
                map.put("good_id", id);
                map.put("token", loginUser.token);
                // The request map holds strings only, so the count is turned into text by
                // concatenation, e.g. 3 becomes "3".
                map.put("num", shu + "");

                Log.e("json", "111");
                // The dialog stays open after this call; it closes only when vhandler gets a
                // success or failure reply of what 1.
                HttpCom.POST(vhandler, "https://api.example/app.php/PointShop/buy", map,false);
                Log.e("json", "111");

                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * replies are handled on that thread.
     */
    Handler vhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A network error (what 2) shows a toast and leaves the dialog open.
                case 1:
                    // msg.obj is turned into text for HttpUtils.DNSBuyshop. The dialog is
                    // dismissed whichever boolean comes back, and only true shows the success
                    // toast.
                    boolean bought = HttpUtils.DNSBuyshop(msg.obj.toString());
                    if (bought) {

                        ToastUtil.showToast("兑换成功");
                        dismiss();
                    } else {
                        dismiss();

                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;


            }
        }
    };
}
