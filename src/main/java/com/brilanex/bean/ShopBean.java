/*
 * Points-shop item, also used for exchange records.
 */
package com.brilanex.bean;

public class ShopBean {
    public String id;
    public String name;
    public String icon;
    public String jifen;
    /** 兑换记录：数量与时间 */
    public String shuliang;
    public String time;
}
