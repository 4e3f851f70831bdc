/*
 * One news article: title and link.
 */
package com.brilanex.bean;

/**
 * 资讯，url 为文章页
 */
public class ZiXunBean {
    public String title;
    public String url;
}
