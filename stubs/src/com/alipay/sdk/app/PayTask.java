// Stand-in for the Alipay SDK (com.alipay.sdk, not served): a plain billing stand-in. The order is
// kept in lastOrderInfo and the answer is always resultStatus 6001: the user did not pay.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
