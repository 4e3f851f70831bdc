/*
 * Starts a payment for an Activity in two steps. weixinpay posts an order JSON to the server with
 * handler as the reply target, and handler reads the reply to launch the payment. A reply with
 * status 1 and wxtype "wx" becomes a PayReq sent through an IWXAPI. Status 1 with any other wxtype
 * becomes a RequestMsg passed to PayPlugin.unifiedAppPay. Any other status shows the server's
 * return_msg.
 */
package com.brilanex.yutang.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brilanex.Tools.Utils;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import http.HttpCom;
import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付接口
 */

public class WFTmessage {
    String TAG="WFTmessage";
    private Activity activity;
    public  WFTmessage(Activity activity){
        this.activity=activity;
    }
    /**
     * Created when WFTmessage is constructed, so replies arrive on that thread's Looper; the
     * no-argument Handler constructor throws on a thread without one.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        System.out.println("微信json"+msg.obj.toString());
                        // getInt and getString throw JSONException on a missing key, so a reply
                        // lacking any field the chosen branch reads is logged below and no payment
                        // starts.
                        int status=jsonObject.getInt("status");
                        if (status==1){
                            String wxtype=jsonObject.getString("wxtype");
                            if (wxtype.equals("wx")){
                                String sign=jsonObject.getString("sign");
                                String noncestr=jsonObject.getString("noncestr");
                                String prepayid=jsonObject.getString("prepayid");
                                String partnerid=jsonObject.getString("partnerid");
                                String timestamp=jsonObject.getString("timestamp");
                                // The reply key is "package", a Java keyword, which is why the
                                // local is named pack; it goes into PayReq.packageValue.
                                String pack=jsonObject.getString("package");
                                String appid=jsonObject.getString("appid");
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity,null);
                                // The app id taken from this reply is registered before sendReq.
                                msgApi.registerApp(appid);
                                PayReq request = new PayReq();
                                request.appId = appid;
                                request.partnerId = partnerid;
                                request.prepayId= prepayid;
                                request.nonceStr= noncestr;
                                request.timeStamp= timestamp;
                                request.packageValue = pack;
                                request.sign= sign;
                                msgApi.sendReq(request);
                            }else {
                                String tokenId=jsonObject.getString("token_id");
                                RequestMsg requestMsg = new RequestMsg();
                                requestMsg.setTokenId(tokenId);
                                // On this path the app id comes from HttpCom.AppId, not from the
                                // reply; the reply supplies only token_id.
                                requestMsg.setAppId(HttpCom.AppId);//微信支付的时候传入
                                requestMsg.setTradeType(MainApplication.WX_APP_TYPE);
                                PayPlugin.unifiedAppPay(activity, requestMsg);
                            }
                        }else {
                            String return_msg=jsonObject.getString("return_msg");
                            Utils.TS(return_msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析支付异常",e.toString());
                    }

                    break;
                // what 2 marks a failed request; only a toast and a log follow.
                case 2:
                    Utils.TS("支付出错");
                    Log.e("支付出错","支付出错");
                    break;

            }
        }
    };

    /**
     * @param subject  支付商品的名称
     * @param body  支付商品的详细描述
     * @param price 支付金额
     * @param jinbi 金币，钻石
     */

    public  void  weixinpay(String subject, String body,String price,String jinbi,String zh){
        // Builds the order body from code 2, the caller's subject, body and price, and zh as
        // user_id; every other key is a fixed value. handler then reads the reply.
        try {
            JSONObject jsonobject=new JSONObject();
            jsonobject.put("code",2);
            jsonobject.put("title",subject);
            jsonobject.put("body",body);
            jsonobject.put("price",price);
            jsonobject.put("game_name","测试游戏");
            jsonobject.put("user_id",zh);
            jsonobject.put("extend","金币充值");
            jsonobject.put("promote_id",0);
            jsonobject.put("promote_account","自然注册");
            jsonobject.put("sdk_version",1);
            jsonobject.put("game_appid","0");
            jsonobject.put("md5_sign","0");
            jsonobject.put("game_id","0");
            HttpUtils.POST(handler,"https://yutang.example/app.php/",jsonobject.toString(),true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
