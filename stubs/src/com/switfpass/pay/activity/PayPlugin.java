// Stand-in for the SwiftPass payment SDK (com.switfpass.pay, not served): a plain billing stand-in.
// A request is kept in lastRequest and no payment is made: it answers "支付未完成".
package com.switfpass.pay.activity;

import android.app.Activity;

import com.mc.developmentkit.utils.ToastUtil;
import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static RequestMsg lastRequest;

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        lastRequest = msg;
        ToastUtil.showToast("支付未完成");
    }
}
