// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): a plain billing stand-in. A request
// is kept in lastReq and no payment is made: it answers "支付未完成".
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.mc.developmentkit.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static PayReq lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                ToastUtil.showToast("支付未完成");
                return false;
            }
        };
    }
}
