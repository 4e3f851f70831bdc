/*
 * Gift entry in a list, with its activation code once claimed.
 */
package com.brilanex.bean;

public class GiftInfo {
    public String id;
    public String name;
    public String gameName;
    public String icon;
    public String content;
    /** 剩余数量 */
    public int surplus;
    /** 激活码 */
    public String novice;
}
