/*
 * Shows one point-shop item, looked up by the "id" extra of the launching intent, and lets a
 * logged-in user choose a quantity and redeem it for points. onCreate posts the id to the item
 * endpoint; handler parses the reply into shopBean and fills the icon, stock, point price, title
 * and details. The minus and plus taps recompute the total as shopBean.jifen times the quantity in
 * shu. duihuan then opens an address popup for physical items or a confirm dialog for virtual
 * ones, passing that quantity and total. onResume fetches the user's point balance through
 * nhandler and refreshes the address popup if one was opened.
 */
package com.brilanex.yutang.activity.four;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AboutUs;
import com.brilanex.bean.ShopDetBean;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.manager.TitleManger;
import com.brilanex.yutang.view.DuihuanDialog;
import com.brilanex.yutang.view.PopupWindow_address;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class ShopDetActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.shu)
    TextView shu;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.shopjifen)
    TextView shopjifen;
    @BindView(R.id.keyongjifen)
    TextView keyongjifen;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.duihuan)
    TextView duihuan;
    @BindView(R.id.shop_det)
    TextView shopDet;
    @BindView(R.id.denglu)
    TextView denglu;
    @BindView(R.id.zhuce)
    TextView zhuce;
    /**
     * Created on the first physical-item redemption and kept so onResume can ask it to reload its
     * addresses whenever this screen returns to the front.
     */
    private PopupWindow_address popupWindow_address;

    /**
     * Null until the item reply is parsed; onClick checks it before calling jian, jia or duihuan,
     * so taps made before the item loads do nothing.
     */
    protected ShopDetBean shopBean;
    private TitleManger insetance;
    /**
     * Sent as the request parameter and handed on unchanged to the address popup or redeem dialog,
     * so both act on the same item.
     */
    private String shopId;
    /**
     * Handles the item request: what 1 carries the reply body in obj, and what 2 shows a
     * network-error toast and leaves the screen as it was.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When the parser returns null, every field keeps its layout value and
                    // shopBean stays null, so the quantity and redeem buttons stay inert.
                    shopBean = HttpUtils.DNSshopdet(msg.obj.toString());
                    if (shopBean != null) {
                        Utils.Fill(icon, shopBean.icon);
                        shuliang.setText("库存：" + shopBean.shuliang);
                        // shopjifen holds the total point cost; jian and jia overwrite it with
                        // jifen times quantity, and duihuan reads it back as the amount to redeem.
                        shopjifen.setText(shopBean.jifen);
                        insetance.setTitle(shopBean.name);
                        shopDet.setText(shopBean.xiangqing);
                    }

                    break;
                case 2:
                    Utils.TS("网络异常");


                    break;
            }
        }
    };
    @BindView(R.id.zi_duihuan)
    TextView ziDuihuan;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.shangcheng)
    TextView shangcheng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_det);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        shopId = getIntent().getStringExtra("id");


        insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setBack();


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", shopId);

        // The reply is delivered to handler, not returned here, so shopBean is still null when
        // onCreate finishes.
        HttpCom.POST(handler, "https://shop.example/app.php/PointShop/get_data", hashMap, false);
        // The rules text comes from a static field on HttpCom, not from this request's reply.
        guize.setText(HttpCom.guize);

        DbManager db = DbUtils.getDB();

        try {

            // The AboutUs row with primary key 2 supplies the support contact. If the row is
            // missing, kefu keeps its layout text, and a database error is only logged.
            AboutUs aboutUs = db.findById(AboutUs.class, 2);

            if (aboutUs != null) {
                kefu.setText("如有疑问请联系在线客服" + aboutUs.kefuQQ);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowers the quantity by one and sets the total to the unit price times the new quantity;
     * going from 1 to 0 is refused with a toast. Example: shu 3 and jifen 50 give shu 2 and total
     * 100. Both shu and shopBean.jifen must hold integer text.
     */
    public void jian() {
        Integer count = Integer.valueOf(shu.getText().toString());
        Integer jifen = Integer.valueOf(shopBean.jifen);
        int i = count - 1;
        if (i == 0) {
            Utils.TS("至少兑换一件");

        } else {
            int su = jifen * i;
            shopjifen.setText("" + su);
            shu.setText("" + i);


        }
    }

    /**
     * Raises the quantity by one and recomputes the total. Example: shu 1 and jifen 50 on a
     * physical item give shu 2 and total 100.
     */
    public void jia() {

        Integer count = Integer.valueOf(shu.getText().toString());
        Integer jifen = Integer.valueOf(shopBean.jifen);

        int i = count + 1;
        // i is at least 2 here, so a virtual item (xushi 2) can never go above one.
        if (shopBean !=null && shopBean.xushi==2 && i>1) {
            ToastUtil.showToast("虚拟物品一次兑换一个");
        }
        else {
            // The quantity moves one step at a time, so checking for exactly 100 caps it at 99.
            if (i == 100) {
                Utils.TS("每次最多兑换99件");
            } else {
                int su = jifen * i;
                shopjifen.setText("" + su);
                shu.setText("" + i);


            }
        }
    }





    /**
     * Needs a logged-in user and a loaded item. Stock given as the text "0" is refused, then the
     * code branches on xushi; any xushi other than 1 or 2 does nothing.
     */
    public void duihuan() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            Utils.TS("请先登录后兑换");
            return;
        }
        if (shopBean == null) {
            return;
        }
        switch (shopBean.xushi) {
            case 1:
                //实物，弹出收货地址选择
                if(shopBean.shuliang.equals("0")){
                    ToastUtil.showToast("库存不足");
                    return;
                }
                // Quantity and total are read from the screen, so they reflect the last jian or
                // jia step.
                popupWindow_address = new PopupWindow_address(this, shopId,
                        Integer.valueOf(shu.getText().toString()), shopjifen.getText().toString());
                // Anchored through the view with id sxc, at the bottom centre of the window.
                popupWindow_address.showAtLocation((View) findViewById(R.id.sxc), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case 2:
                //虚拟物品
                if(shopBean.shuliang.equals("0")){
                    ToastUtil.showToast("库存不足");
                    return;
                }
                DuihuanDialog duihuanDialog = new DuihuanDialog(ShopDetActivity.this, R.style.MillionDialogStyle, shopId,
                        Integer.valueOf(shu.getText().toString()), shopjifen.getText().toString());
                duihuanDialog.show();
                break;
        }
    }



    /**
     * One handler serves every bound view and tells them apart by id. Login and register open only
     * when no user is logged in, shangcheng closes this screen, and zi_duihuan scrolls to the end
     * of the page.
     */
    @Override
    @OnClick({R.id.jian, R.id.jia, R.id.duihuan, R.id.denglu, R.id.zhuce, R.id.shangcheng, R.id.zi_duihuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jian:

                if (shopBean != null) {
                    jian();
                }

                break;
            case R.id.jia:
                if (shopBean != null) {
                    jia();
                }

                break;
            case R.id.duihuan:
                if (shopBean != null) {
                    duihuan();
                }

                break;
            case R.id.denglu:
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    ToastUtil.showToast("您已经登陆过了");
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.zhuce:
                UserInfo loginUser1 = Utils.getLoginUser();
                if (loginUser1 != null) {
                    ToastUtil.showToast("退出登录后注册");
                } else {
                    startActivity(new Intent(this, RegisterActivity.class));
                }
                break;
            case R.id.shangcheng:
                finish();
                break;
            case R.id.zi_duihuan:
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                break;
        }
    }


     /**
      * Handles the user-info reply started in onResume; only what 1 is acted on, showing the
      * parsed balance, or dashes when parsing yields null.
      */
     Handler nhandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             switch (msg.what) {
                 case 1:
                     UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                     if (userInfo != null) {
                         keyongjifen.setText("可用积分：" + userInfo.jifen);

                     } else {
                         keyongjifen.setText("可用积分：----");
                     }
                     break;
             }
         }
     };

    /**
     * Runs on every return to this screen, so after logging in from here through LoginActivity the
     * balance is fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", userInfo.token);
            HttpCom.POST(nhandler, "https://shop.example/app.php/user/get_user_info", hashMap, false);
        } else {
            keyongjifen.setText("可用积分：----");
        }

        // Still null unless a physical item has been redeemed at least once in this activity.
        if(popupWindow_address!=null){
            //刷新地址列表
            popupWindow_address.getAddress();
        }
    }


    /**
     * Turns an Html image source name into a drawable by looking up its resource id by name.
     */
    private static class ResouroceImageGetter implements Html.ImageGetter {
        private final Context context;

        public ResouroceImageGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            //按名称查找资源id
            int id = context.getResources().getIdentifier(source,
                    "drawable", "org.xutils");
            //根据id取出资源文件
            Drawable drawable = context.getResources().getDrawable(id);
            // Html places an image using these bounds, so they are set to the drawable's own
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    }

}
