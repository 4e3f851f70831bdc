/*
 * xUtils table row holding the about page and the server's version details. version_hao is the
 * string that Utils.verison_update compares with this app's versionName.
 */
package com.brilanex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 关于我们与版本信息（保存时 id 为 2）
 */
@Table(name = "AboutUs")
public class AboutUs {
    /**
     * With autoGen false the id is whatever the caller assigns before saving.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "version_hao")
    public String version_hao;
    @Column(name = "versionUrl")
    public String versionUrl;
    @Column(name = "iconUrl")
    public String iconUrl;
    @Column(name = "guanwang")
    public String guanwang;
    @Column(name = "appname")
    public String appname;
    @Column(name = "gongzhonghao")
    public String gongzhonghao;
    @Column(name = "kefuQQ")
    public String kefuQQ;
    @Column(name = "wanjiaqun")
    public String wanjiaqun;
    @Column(name = "wanjiaqunkey")
    public String wanjiaqunkey;
}
