package com.brilanex.bean;

public class ShopBean {
    public String id;
    public String name;
    public String icon;
    public String jifen;
}
