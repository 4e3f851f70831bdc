/*
 * Holds the backend endpoint addresses as constants, most built by appending a path to one base
 * address, plus a single POST helper that sends form requests through xUtils. POST copies the
 * caller's parameters into the body, Base64-encoding the values when asked, then always appends
 * promote_id read from a shared FileUtil, and sends the request asynchronously. The outcome
 * reaches the caller only through the supplied Handler: what 1 with the response text in obj, or
 * what 2 when the request or decoding fails.
 */
package http;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.brilanex.Tools.FileUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：管理所有接口路径
 */

public class HttpCom {
    /**
     * Created on the first POST call and reused by every later call, so the promote_id lookup goes
     * through one shared instance.
     */
    private static FileUtil fileUtil;

    // 访问地址总路径
    public static final String URL = "https://api.sample.example/app.php/";

    // 微信支付APP_ID
    public static final String AppId = "YOUR_WECHAT_APP_ID";

    // 文件存放根文件夹名
    public static final String FeilName = "SampleGame";

    /** 首页顶图接口 */
    public static final String TopTuURL = URL + "Adv/get_slider";
    /** 轮播资讯接口 */
    public static final String Information = URL + "Article/get_article_lists";

    /** 支付接口基础路径 */
    public static final String WFTpay = URL;
    /** 获取充值折扣 */
    public static final String DiscountURL = URL + "Game/get_game_recharge_discount";

    // 用户登录，注册，忘记密码，验证码，修改密码
    /** 登录接口 */
    public static final String UserLoginURL = URL + "user/user_login";
    /** 注册 */
    public static final String UserResgiterURL = URL + "user/user_phone_register";
    /** 忘记密码第一步 */
    public static final String UserForgetPassURL = URL + "user/forget_password";
    /** 所有验证码获取接口 */
    public static final String YanzhengURL = URL + "user/send_msg";
    /** 找回密码第一步的验证码接口 */
    public static final String UserForgetPassmsgURL = URL + "user/forget_send_msg";
    /** 修改密码 */
    public static final String UserChagePassURL = URL + "user/forget_password";
    /** 实名认证接口 */
    public static final String RenZheng = URL + "User/idcard_change";

    // 首页上的接口
    /** 首页推荐 */
    public static final String HomePagerURL = URL + "Game/get_home_recommend";
    /** 我的游戏收藏接口 */
    public static final String SCURL = URL + "Game/my_collect_game";
    /** 游戏通用收藏 */
    public static final String ShouCangUrl = URL + "Game/collect_game";
    /** 首页游戏排行榜 */
    public static final String RankingURL = URL + "game/get_game_rank_lists";
    /** 折扣游戏 */
    public static final String ZhuanQuUrl = URL + "Game/get_discount_game_lists";
    /** 游戏搜索接口 */
    public static final String SreachUrl = URL + "Game/get_game_lists_by_name";
    /** 根据游戏分区获取游戏 */
    public static final String GameFenDelURL = URL + "Game/get_game_lists_by_type";
    /** 游戏分区 */
    public static final String GameFenURL = URL + "Game/get_game_type_lists";
    /** 领取礼包 */
    public static final String LingQuUrl = URL + "Gift/get_novice";
    /** 可以代充的游戏列表 */
    public static final String DCGameURL = URL + "Game/get_user_recharge_game";

    // 游戏详情页
    /** 开服接口 */
    public static final String StartServerURL = URL + "Server/get_lists";
    /** 游戏详情接口 */
    public static final String GameDetUrl = URL + "Game/get_game_detail";
    /** 游戏详情页礼包列表 */
    public static final String GameDetGiftUrl = URL + "Gift/get_gift_lists";
    /** 开服表 */
    public static final String GameDetKaifuUrl = URL + "Server/get_server_lists";
    /** 游戏详情页评论列表 */
    public static final String GameDetPingLunUrl = URL + "comment/get_comment";
    /** 游戏详情页发表评论 */
    public static final String GameDetFBPLUrl = URL + "comment/add_comment";
    /** 游戏详情页分享 */
    public static final String GameShareURL = URL + "Game/get_share_info";

    // 下载
    /** 下载接口 */
    public static final String GetdownURL = URL + "Down/down";

    // 公用
    /** 获取根据邀请码获取分享对象信息 */
    public static final String YaoURL = URL + "Share/get_user_invite_info";
    /** 关于我们页接口 */
    public static final String VisonURL = URL + "Base/about_us";
    /** 用户注册协议接口 */
    public static String XieYi = "https://api.sample.example/media.php?s=/Article/agreement.html";
    /** 活动规则说明 */
    public static String guize = "活动规则解释权归示例游戏平台所有";
    /** 上传头像接口 */
    public static final String TouXiangURL = URL + "Files/upload_head";
    /** 获取分享地址 */
    public static final String ShareURL = URL + "Share/get_share_url";

    // 游戏礼包页
    /** 获取礼包列表 */
    public static final String GiftSreachURL = URL + "Gift/gift_lists_num";
    /** 获取礼包信息 */
    public static final String GiftDetURL = URL + "Gift/get_detail";

    // 积分相关
    /** 每日签到接口 */
    public static final String SignURL = URL + "Point/sign_in";
    /** 获取签到信息 */
    public static final String JifenXinURL = URL + "Point/get_sign_in";
    /** 获取用户积分信息 */
    public static final String JFJLURL = URL + "Point/get_user_data";
    /** 获取用户消费积分记录 */
    public static final String ZJifenURL = URL + "Point/get_user_spend_point";
    /** 分享积分接口 */
    public static final String ShareJifenUrl = URL + "Point/add_point_by_type";

    // 绑币相关
    /** 绑币记录 */
    public static final String BBJLURL = URL + "User/get_user_bind_coin";

    // 收货地址相关 UserAddress/
    /** 获取收货地址列表 */
    public static final String HuoQuAddressURL = URL + "UserAddress/get_lists";
    /** 获取默认收货地址 */
    public static final String DefaultAddressURL = URL + "UserAddress/get_default";
    /** 切换默认收货地址 */
    public static final String ChageAddressURL = URL + "UserAddress/set_default";
    /** 编辑收货地址 */
    public static final String BJAddressURL = URL + "UserAddress/edit";
    /** 保存收货地址 */
    public static final String SaveAddressURL = URL + "UserAddress/add";
    /** 删除收货地址 */
    public static final String DelAddressURL = URL + "UserAddress/delete";

    // 我的礼包相关
    /** 我的页面我的礼包列表 */
    public static final String MyGiftURL = URL + "Gift/get_my_gift_record";
    /** 删除我的礼包 */
    public static final String DelGiftURL = URL + "Gift/delete_gift_record";
    /** 获取用户信息接口 */
    public static final String UserInfoUrl = URL + "user/get_user_info";
    /** 编辑用户信息接口 */
    public static final String UserURL = URL + "user/update_user";
    /** 获取积分商品详情 */
    public static final String ShopDetUrl = URL + "PointShop/get_data";
    /** 积分兑换购买接口 */
    public static final String BuyShopUrl = URL + "PointShop/buy";
    /** 获取购买记录详情接口 */
    public static final String BuyShopDetUrl = URL + "PointShop/get_buy_record_detail";
    /** 积分兑换游戏币接口 */
    public static final String JifenDuiURL = URL + "PointShop/point_convert_coin";
    /** 修改密码接口 */
    public static final String PasswordURL = URL + "user/change_pwd";
    /** 我的游戏积分规则 */
    public static final String JFZNURL = URL + "Point/point_guide";
    /** 获取分享资讯信息 */
    public static final String WenShareURL = URL + "Article/get_share_info";


    /** 获取用户积分商品购买记录接口 */
    public static final String MyDHJLURL = URL + "PointShop/get_user_buy_record";
    /** 我的评论接口 */
    public static final String MyPinglunURL = URL + "Comment/my_comment";
    /** 我的邀请记录 */
    public static final String MyYaoqingURL = URL + "Share/get_my_invite_record";
    /** 充值接口 */
    public static final String PayUrl = URL + "Pay/recharge";
    /** 积分商品列表 */
    public static final String ShoplieUrl = URL + "PointShop/get_lists";
    /** 积分商品购买记录 */
    public static final String ShopJiLuUrl = URL + "PointShop/get_user_buy_record";


    /**
     * url: 请求接口地址
     * params: 接口参数
     * encode: 是否将参数与返回内容做Base64编码（编码不是加密）
     * 执行POST请求接口方法，处理返回信息
     */
    public static void POST(final Handler handler, String url, Map<String, String> params, final boolean encode) {
        // The url is used as given, so callers pass one of the constants above, such as URL plus
        // "user/user_login".
        RequestParams request = new RequestParams(url);
        // 按系统信任的证书校验服务器（xUtils 默认信任任何证书）
        request.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        // With null params the body carries only promote_id.
        if (params != null) {
            /** 遍历所有请求参数 */
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Only values are encoded and keys go out as plain text. Base64.DEFAULT wraps long
                // output and ends it with a newline, so "abc" is sent as "YWJj" followed by a
                // newline. The string is turned into bytes with the platform default charset.
                if (encode) {
                    /** 将请求参数的值做Base64编码，添加到请求中 */
                    request.addBodyParameter(entry.getKey(), Base64.encodeToString(entry.getValue().getBytes(), Base64.DEFAULT));

                } else {
                    /** 将请求参数添加到请求中 */
                    request.addBodyParameter(entry.getKey(), entry.getValue());

                }
            }
        }
        // The helper is created here rather than at class load, so a class that only reads the URL
        // constants never builds one.
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        // 向请求添加渠道号promote_id
        String promoteId = fileUtil.getPromoteId();
        // String concatenation turns a null id into the text "null" in the log.
        Log.e("获取渠道ID",""+promoteId);
        // This is added after the loop, so it is never Base64-encoded, even when encode is true.
        request.addBodyParameter("promote_id", promoteId);

        /** 创建返回信息封装类Message */
        final Message msg = new Message();
        /** 发起post请求 */
        x.http().post(request, new Callback.CacheCallback<String>() {
            // The single Message built above is filled in and sent from whichever callback runs.
            @Override
            public void onSuccess(String result) {
                /** 设置msg的标识，以及通过handler传入msg */
                msg.what = 1;
                // Setting what to 1 before decoding means a failed decode must overwrite it with 2
                // in the catch below.
                try {
                    /** 处理Base64编码的数据 */
                    if(encode){
                        // 解码返回数据
                        Log.e("返回数据", result);
                        // The response body is expected to be Base64 text when encode is true.
                        // Text that is not valid Base64 makes decode throw, and that lands in the
                        // catch below.
                        msg.obj = new String(Base64.decode(result, Base64.DEFAULT), "utf-8");
                        // Sent only after obj is set, so the handler never sees what 1 without a
                        // body.
                        handler.sendMessage(msg);
                    }else {
                        // 针对部分返回内容为BOM格式的数据，进行去除
                        if (result != null && result.startsWith("\uFEFF")) {
                            // A leading U+FEFF byte-order mark would make a JSON parser fail on
                            // its first character, so it is dropped and the text starts at the
                            // opening brace.
                            result = result.substring(1);// 去掉UTF-8 BOM头
                        }
                        // In plain mode the body is handed over unchanged apart from the mark
                        // removal.
                        msg.obj = result;
                        // Both branches send only on success, so an exception never leads to a
                        // second send from this block.
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    // Reached mainly when the Base64 or UTF-8 decoding of an encoded response
                    // fails.
                    Log.e("POST+json成功回调出错：", e.toString());
                    // 返回内容无法解码时按出错通知调用方
                    msg.what = 2;
                    // obj keeps whatever it held before the exception, which is null when decoding
                    // failed, so handlers must not read obj for what 2.
                    handler.sendMessage(msg);
                }

            }

            // Cached text is always decoded as Base64, whatever the encode flag was for this call.
            @Override
            public boolean onCache(String result) {
                /** 设置msg的标识，以及通过handler传入msg */
                msg.what = 1;
                // Unlike onSuccess, only UnsupportedEncodingException is caught here. Invalid
                // Base64 throws IllegalArgumentException, which is not caught.
                try {
                    /** 解码返回数据 */
                    msg.obj = new String(Base64.decode(result, Base64.DEFAULT), "utf-8");
                    // Same message shape as onSuccess, so handlers cannot tell a cached body from
                    // a fresh one.
                    handler.sendMessage(msg);
                } catch (UnsupportedEncodingException e) {
                    // On this failure nothing is sent to the handler, and only the log records it.
                    e.printStackTrace();
                    // Logged alongside the stack trace so the failure shows up under this tag.
                    Log.e("POST+json缓存回调出错：", e.toString());
                }
                // The return value is the callback's answer to xUtils about the cached result.
                return true;
            }

            // Covers network and HTTP failures. isOnCallback is not consulted, so every error
            // produces the same what 2 message.
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Only the throwable's text is logged, not its stack trace.
                Log.e("POST错误信息", throwable.toString());
                /** 设置msg的标识，以及通过handler传入msg */
                msg.what = 2;
                // obj is left unset, so the handler gets a bare failure code.
                handler.sendMessage(msg);
            }

            // A cancelled request sends no message, so the handler waits without any result.
            @Override
            public void onCancelled(CancelledException e) {

            }

            // Nothing runs after completion, so every message to the handler comes from the
            // callbacks above.
            @Override
            public void onFinished() {

            }
        });
    }

}
