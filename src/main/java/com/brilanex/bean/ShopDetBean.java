/*
 * Points-shop item detail for the exchange page.
 */
package com.brilanex.bean;

public class ShopDetBean {
    public String name;
    public String icon;
    public String jifen;
    /** 库存 */
    public String shuliang;
    public String xiangqing;
    /** 1 实物，2 虚拟物品 */
    public int xushi;
}
