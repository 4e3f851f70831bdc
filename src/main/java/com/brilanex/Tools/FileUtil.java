/*
 * Supplies the promote_id sent with requests; it holds no state.
 */
package com.brilanex.Tools;

/**
 * 渠道号：随每个请求发送的 promote_id
 */
public class FileUtil {

    /**
     * 未打渠道包时为自然注册，渠道号 0
     */
    public String getPromoteId() {
        return "0";
    }
}
