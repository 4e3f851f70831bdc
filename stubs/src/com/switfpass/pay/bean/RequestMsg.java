// Stand-in for the SwiftPass payment SDK (com.switfpass.pay, not served): the payment request.
// Only the token is kept; the app id and trade type go nowhere in this stand-in.
package com.switfpass.pay.bean;

public class RequestMsg {
    public String tokenId;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setAppId(String appId) {
    }

    public void setTradeType(String tradeType) {
    }
}
