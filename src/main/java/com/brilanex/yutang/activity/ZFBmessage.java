/*
 * Runs an Alipay payment in two rounds. First, pay builds a JSON order request and posts it to the
 * app server, whose reply reaches handler as what 1. On status 1, handler starts the Alipay
 * PayTask on a new thread because pay blocks, then sends the SDK's result string back to itself as
 * what 3 to be toasted. The no-argument Handler binds to the looper of the thread that builds
 * ZFBmessage, so it must be constructed on a looper thread such as the UI thread. The Activity
 * given to the constructor is the one PayTask runs against.
 */
package com.brilanex.yutang.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.brilanex.Tools.Utils;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付接口
 */

public class ZFBmessage {
    /**
     * Used only to create the PayTask on the worker thread.
     */
    private Activity activity;

    public ZFBmessage(Activity activity) {
        this.activity = activity;
    }

    /**
     * what 1 is the server reply: status 1 hands orderInfo to the Alipay SDK on another thread,
     * whose result comes back as what 3; a non-1 status shows return_msg.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // A missing status or orderInfo key throws JSONException, which is only
                        // logged below, so the user sees no message.
                        if (jsonObject.getInt("status") == 1) {
                            final String orderInfo = jsonObject.getString("orderInfo");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(activity);
                                    Message message = new Message();
                                    message.what = 3;
                                    // This call blocks until the Alipay flow returns, which is why
                                    // it runs off the handler's thread.
                                    message.obj = alipay.pay(orderInfo, true);
                                    // Sending through handler moves the result back onto the
                                    // handler's looper thread before any toast is shown.
                                    handler.sendMessage(message);
                                }
                            }).start();
                        } else {
                            Utils.TS(jsonObject.getString("return_msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析支付异常", e.toString());
                    }
                    break;
                case 2:
                    Utils.TS("支付出错");
                    break;
                case 3:
                    // resultStatus={9000};memo={...};result={...}，9000 为支付成功
                    String result = msg.obj.toString();
                    // Any status other than 9000 falls through to showing the memo text.
                    if (result.contains("resultStatus={9000}")) {
                        Utils.TS("支付成功");
                    } else {
                        // For example, "resultStatus={4000};memo={abc};result={}" becomes "abc".
                        // If the string has no memo={...} part, the regex does not match and the
                        // whole raw result is shown.
                        Utils.TS(result.replaceAll(".*memo=\\{([^}]*)\\}.*", "$1"));
                    }
                    break;
            }
        }
    };

    /**
     * @param subject 支付商品的名称
     * @param body    支付商品的详细描述
     * @param price   支付金额
     * @param jinbi   金币，钻石
     */
    public void pay(String subject, String body, String price, String jinbi, String zh) {
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("code", 1);
            jsonobject.put("title", subject);
            jsonobject.put("body", body);
            jsonobject.put("price", price);
            jsonobject.put("game_name", "测试游戏");
            jsonobject.put("user_id", zh);
            jsonobject.put("extend", "金币充值");
            jsonobject.put("promote_id", 0);
            jsonobject.put("promote_account", "自然注册");
            jsonobject.put("sdk_version", 1);
            jsonobject.put("game_appid", "0");
            jsonobject.put("md5_sign", "0");
            jsonobject.put("game_id", "0");
            // The reply is posted to handler, so pay returns at once and the outcome arrives later
            // as what 1 or what 2.
            HttpUtils.POST(handler, "https://yutang.example/app.php/", jsonobject.toString(), true);
        } catch (JSONException e) {
            // A failure while building the JSON sends no request, so the handler gets no message
            // and nothing is shown.
            e.printStackTrace();
        }
    }
}
