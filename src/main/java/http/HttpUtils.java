/*
 * Posts request bodies with xUtils and turns the replies into beans. POST can Base64-encode the
 * body and decode the reply, then tells a Handler with what 1 for a body and 2 for any failure.
 * Most parsers go through data or ok, which both require status 1, and rows and one map data
 * arrays or objects through a Row, so each parser only supplies its field mapping. On bad JSON or
 * a non-success status they return null or false.
 */
package http;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.brilanex.bean.AboutUs;
import com.brilanex.bean.AddressBean;
import com.brilanex.bean.AppInfo;
import com.brilanex.bean.GiftInfo;
import com.brilanex.bean.PinglunBean;
import com.brilanex.bean.ShareInfo;
import com.brilanex.bean.ShopBean;
import com.brilanex.bean.ShopDetBean;
import com.brilanex.bean.UserInfo;
import com.brilanex.bean.ZiXunBean;
import com.mc.developmentkit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：提交json请求，解析接口返回的json
 * 返回格式：{"status":1|0,"return_code":"提示信息","data":数据}
 */
public class HttpUtils {

    /**
     * json: 请求内容
     * encode: 请求内容与返回内容是否Base64加密
     * msg.what 1 时 msg.obj 为返回内容，2 为网络错误
     */
    public static void POST(final Handler handler, String url, String json, final boolean encode) {
        RequestParams request = new RequestParams(url);
        request.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        request.setBodyContent(encode ? Base64.encodeToString(json.getBytes(), Base64.DEFAULT) : json);
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.what = 1;
                try {
                    // Decoding errors land in the catch and are sent as what 2, so a handler gets
                    // either a whole body or a failure.
                    msg.obj = encode ? new String(Base64.decode(result, Base64.DEFAULT), "utf-8") : result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e("POST+json成功回调出错：", e.toString());
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.e("POST错误信息", throwable.toString());
                // Failures send what 2 with no obj, so handlers should not read obj in that case.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** 一行数据转成对象 */
    interface Row<T> {
        /**
         * Maps one JSON object to one item; GAME and GIFT are shared instances reused by several
         * parsers.
         */
        T of(JSONObject o);
    }

    /** status 为 1 时返回 data，否则返回 null */
    private static Object data(String json) {
        // A JSON error, a missing status or any status other than 1 gives null; a missing data
        // field also gives null through opt.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("status") == 1) {
                return jsonObject.opt("data");
            }
        } catch (JSONException e) {
            Log.e("解析json异常", e.toString());
        }
        return null;
    }

    /** status 为 1 时返回 true，否则提示 return_code */
    private static boolean ok(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("status") == 1) {
                return true;
            }
            // Only a parseable reply with a non-1 status shows return_code; malformed JSON is only
            // logged.
            ToastUtil.showToast(jsonObject.optString("return_code"));
        } catch (JSONException e) {
            Log.e("解析json异常", e.toString());
        }
        return false;
    }

    /** 列表出错或为空时返回 null */
    private static <T> ArrayList<T> rows(String json, Row<T> row) {
        Object data = data(json);
        // Non-array data and an empty array both give null, so callers see an empty list and a
        // failure the same way.
        if (!(data instanceof JSONArray) || ((JSONArray) data).length() == 0) {
            return null;
        }
        JSONArray array = (JSONArray) data;
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Items keep the server's order.
            list.add(row.of(array.optJSONObject(i)));
        }
        return list;
    }

    private static <T> T one(String json, Row<T> row) {
        Object data = data(json);
        // Gives null unless data is an object; an array or a plain value in data yields null.
        return data instanceof JSONObject ? row.of((JSONObject) data) : null;
    }

    // 首页、资讯、游戏与下载

    private static final Row<AppInfo> GAME = new Row<AppInfo>() {
        // Shared game mapping used by the game list, discount, server-opening, favourite and
        // detail parsers.
        public AppInfo of(JSONObject o) {
            AppInfo appInfo = new AppInfo();
            appInfo.id = o.optString("id");
            appInfo.name = o.optString("game_name");
            appInfo.icon = o.optString("icon");
            appInfo.size = o.optString("game_size");
            appInfo.url = o.optString("down_url");
            appInfo.type = o.optString("game_type_name");
            appInfo.discount = o.optString("discount");
            appInfo.jieshao = o.optString("introduction");
            appInfo.servername = o.optString("server_name");
            appInfo.time = o.optString("start_time");
            // collect_status falls back to 2 when the field is absent or not numeric.
            appInfo.Collection = o.optInt("collect_status", 2);
            return appInfo;
        }
    };

    public static AboutUs DNSAboutUs(String json) {
        return one(json, new Row<AboutUs>() {
            public AboutUs of(JSONObject o) {
                AboutUs about = new AboutUs();
                about.version_hao = o.optString("version");
                about.versionUrl = o.optString("apk_url");
                about.appname = o.optString("app_name");
                about.iconUrl = o.optString("app_icon");
                about.guanwang = o.optString("site_url");
                about.gongzhonghao = o.optString("wechat_account");
                about.kefuQQ = o.optString("service_qq");
                about.wanjiaqun = o.optString("player_group");
                about.wanjiaqunkey = o.optString("group_key");
                return about;
            }
        });
    }

    public static ArrayList<AppInfo> DNSGameList(String json) {
        return rows(json, GAME);
    }

    /**
     * Parsed exactly like DNSGameList.
     */
    public static ArrayList<AppInfo> DNSZheKou(String json) {
        return rows(json, GAME);
    }

    /** 开服列表 */
    public static ArrayList<AppInfo> DNSJiJiang(String json) {
        return rows(json, GAME);
    }

    public static AppInfo DNSGameDel(String json) {
        // Detail replies use the list mapping on a single object, so any field the reply lacks
        // comes back as an empty string.
        return one(json, GAME);
    }

    /** 游戏分区：id、name */
    public static ArrayList<AppInfo> DNSGameFen(String json) {
        // Only id and name are filled; the other AppInfo fields keep their defaults.
        return rows(json, new Row<AppInfo>() {
            public AppInfo of(JSONObject o) {
                AppInfo appInfo = new AppInfo();
                appInfo.id = o.optString("id");
                appInfo.name = o.optString("name");
                return appInfo;
            }
        });
    }

    public static ArrayList<ZiXunBean> DNSZiXun(String json) {
        return rows(json, new Row<ZiXunBean>() {
            public ZiXunBean of(JSONObject o) {
                ZiXunBean bean = new ZiXunBean();
                bean.title = o.optString("title");
                bean.url = o.optString("url");
                return bean;
            }
        });
    }

    public static ArrayList<PinglunBean> DNSPinglun(String json) {
        return rows(json, new Row<PinglunBean>() {
            public PinglunBean of(JSONObject o) {
                PinglunBean bean = new PinglunBean();
                bean.nickname = o.optString("nickname");
                bean.icon = o.optString("head_icon");
                bean.content = o.optString("content");
                bean.time = o.optString("time");
                return bean;
            }
        });
    }

    /** 发表评论 */
    public static boolean DNSAddPinglun(String json) {
        return ok(json);
    }

    public static ShareInfo DNSShare(String json) {
        return one(json, new Row<ShareInfo>() {
            public ShareInfo of(JSONObject o) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.title = o.optString("title");
                shareInfo.text = o.optString("content");
                shareInfo.logoUrl = o.optString("logo_url");
                shareInfo.shareUrl = o.optString("share_url");
                return shareInfo;
            }
        });
    }

    // 我的、账号与设置

    /** 1 注册成功，-1 用户名不合法，-2 包含敏感字符，-3 用户已存在，0 其他错误 */
    public static int DNSRegister(String json) {
        // On failure data carries the code. Only code 0 toasts return_code, so callers handle -1
        // to -3 themselves; a missing or non-numeric data also reads as 0 through optInt.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("status") == 1) {
                return 1;
            }
            int code = jsonObject.optInt("data");
            if (code == 0) {
                ToastUtil.showToast(jsonObject.optString("return_code"));
            }
            return code;
        } catch (JSONException e) {
            // Malformed JSON returns 0 without a toast.
            Log.e("解析注册异常", e.toString());
            return 0;
        }
    }

    public static UserInfo DNSUser(String json) {
        return one(json, new Row<UserInfo>() {
            public UserInfo of(JSONObject o) {
                UserInfo userInfo = new UserInfo();
                userInfo.token = o.optString("token");
                userInfo.account = o.optString("phone");
                userInfo.nickname = o.optString("nickname");
                // sex is 0 when the field is absent.
                userInfo.sex = o.optInt("sex");
                userInfo.tou = o.optString("head_icon");
                userInfo.balance = o.optString("balance");
                userInfo.jifen = o.optString("point");
                userInfo.idcard = o.optString("idcard");
                return userInfo;
            }
        });
    }

    /** 登录失败时提示 return_code */
    public static UserInfo DNSLogin(String json) {
        // The reply is parsed twice: ok checks status and toasts on failure, then DNSUser maps
        // data; a success whose data is not an object still yields null.
        return ok(json) ? DNSUser(json) : null;
    }

    /** 发送验证码、找回密码 */
    public static boolean DNSYanzheng(String json) {
        return ok(json);
    }

    /** 修改用户信息 */
    public static boolean DNSGengxin(String json) {
        return ok(json);
    }

    public static boolean DNSChagePass(String json) {
        return ok(json);
    }

    public static ArrayList<AddressBean> DNSAddress(String json) {
        return rows(json, new Row<AddressBean>() {
            public AddressBean of(JSONObject o) {
                AddressBean bean = new AddressBean();
                bean.id = o.optString("id");
                bean.name = o.optString("name");
                bean.phone = o.optString("phone");
                bean.shiqu = o.optString("city");
                bean.address = o.optString("address");
                // is_default is 0 when absent; PopupWindow_address treats 1 as the default
                // address.
                bean.moren = o.optInt("is_default");
                return bean;
            }
        });
    }

    public static boolean DNSSaveAddress(String json) {
        return ok(json);
    }

    /** 设为默认地址、删除地址 */
    public static boolean DNSChageAddress(String json) {
        return ok(json);
    }

    // 我的列表、积分与支付

    /** 我的收藏 */
    public static ArrayList<AppInfo> DNSSC(String json) {
        return rows(json, GAME);
    }

    /** 收藏或取消收藏 */
    public static boolean DNSShou(String json) {
        return ok(json);
    }

    /** 我的礼包 */
    public static ArrayList<GiftInfo> DNSGiftJL(String json) {
        return rows(json, GIFT);
    }

    public static boolean DNSDelGift(String json) {
        return ok(json);
    }

    /** 绑币、积分、评论、邀请记录与积分指南：每行的字段 */
    public static ArrayList<HashMap<String, String>> DNSJiLu(String json) {
        return rows(json, new Row<HashMap<String, String>>() {
            public HashMap<String, String> of(JSONObject o) {
                HashMap<String, String> map = new HashMap<>();
                // Every key of a row is kept as a string; nested objects or arrays become their
                // JSON text through optString, and the HashMap does not keep key order.
                for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, o.optString(key));
                }
                return map;
            }
        });
    }

    // 礼包与积分商城

    private static final Row<GiftInfo> GIFT = new Row<GiftInfo>() {
        // Declared below DNSGiftJL, which uses it; that works because static fields are set during
        // class initialisation, before any method runs.
        public GiftInfo of(JSONObject o) {
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.id = o.optString("id");
            giftInfo.name = o.optString("gift_name");
            giftInfo.gameName = o.optString("game_name");
            giftInfo.icon = o.optString("icon");
            giftInfo.content = o.optString("desc");
            giftInfo.surplus = o.optInt("surplus");
            // novice is the field DNSLingQu hands back on success.
            giftInfo.novice = o.optString("novice");
            return giftInfo;
        }
    };

    public static ArrayList<GiftInfo> DNSFragmentGiftList(String json) {
        return rows(json, GIFT);
    }

    /** 领取礼包：成功返回激活码，失败提示 return_code 并返回 null */
    public static String DNSLingQu(String json) {
        // The reply is read twice: ok checks status, then one maps data with GIFT and only novice
        // is kept.
        return ok(json) ? one(json, GIFT).novice : null;
    }

    public static ArrayList<ShopBean> DNSShopList(String json) {
        return rows(json, new Row<ShopBean>() {
            public ShopBean of(JSONObject o) {
                ShopBean bean = new ShopBean();
                bean.id = o.optString("id");
                bean.name = o.optString("good_name");
                bean.icon = o.optString("cover");
                bean.jifen = o.optString("price");
                return bean;
            }
        });
    }

    public static ShopDetBean DNSshopdet(String json) {
        return one(json, new Row<ShopDetBean>() {
            public ShopDetBean of(JSONObject o) {
                ShopDetBean bean = new ShopDetBean();
                bean.name = o.optString("good_name");
                bean.icon = o.optString("cover");
                bean.jifen = o.optString("price");
                bean.shuliang = o.optString("stock");
                bean.xiangqing = o.optString("good_info");
                // good_type is read as an int, 0 when absent.
                bean.xushi = o.optInt("good_type");
                return bean;
            }
        });
    }

    public static boolean DNSBuyshop(String json) {
        return ok(json);
    }

    /** 兑换记录 */
    public static ArrayList<ShopBean> DNSDHJL(String json) {
        // Reuses ShopBean for redemption records, with jifen taken from point instead of price and
        // shuliang from num.
        return rows(json, new Row<ShopBean>() {
            public ShopBean of(JSONObject o) {
                ShopBean bean = new ShopBean();
                bean.id = o.optString("id");
                bean.name = o.optString("good_name");
                bean.icon = o.optString("cover");
                // point here is the points spent on the redemption, unlike price in the shop list.
                bean.jifen = o.optString("point");
                bean.shuliang = o.optString("num");
                bean.time = o.optString("create_time");
                return bean;
            }
        });
    }

    /** 积分兑换平台币 */
    public static boolean DNSDuiHuanPTB(String json) {
        return ok(json);
    }
}
