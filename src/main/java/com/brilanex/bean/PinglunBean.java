/*
 * One comment with the poster's nickname, avatar, text and time.
 */
package com.brilanex.bean;

public class PinglunBean {
    public String nickname;
    public String icon;
    public String content;
    public String time;
}
