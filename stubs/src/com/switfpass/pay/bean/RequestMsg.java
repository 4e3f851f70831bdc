// Stand-in for the SwiftPass payment SDK (com.switfpass.pay, not served): the payment request.
package com.switfpass.pay.bean;

public class RequestMsg {
    public String tokenId;
    public String appId;
    public String tradeType;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
