/*
 * xUtils table row for the logged-in user; Utils.getLoginUser reads the first row as the current
 * user. balance and jifen are kept as strings, as received.
 */
package com.brilanex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户，保存在数据库中
 */
@Table(name = "UserInfo")
public class UserInfo {
    /**
     * Unlike AboutUs and SettingInfo, autoGen is not set to false here.
     */
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "token")
    public String token;
    @Column(name = "account")
    public String account;
    @Column(name = "nickname")
    public String nickname;
    @Column(name = "sex")
    public int sex;
    @Column(name = "tou")
    public String tou;
    /** 平台币 */
    @Column(name = "balance")
    public String balance;
    @Column(name = "jifen")
    public String jifen;
    /** 实名认证的身份证号，未认证为空 */
    @Column(name = "idcard")
    public String idcard;
}
