/*
 * Game entry used both as a stored download task and as a list item. Only the @Column fields reach
 * the database; type, discount, jieshao, servername, time and Collection exist only in memory.
 */
package com.brilanex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 游戏信息；下载任务保存在数据库中
 */
@Table(name = "AppInfo")
public class AppInfo {
    /**
     * A string primary key assigned by the caller, never generated.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public String id;
    @Column(name = "name")
    public String name;
    @Column(name = "icon")
    public String icon;
    @Column(name = "size")
    public String size;
    @Column(name = "url")
    public String url;
    @Column(name = "Status")
    public int Status;
    @Column(name = "zhong")
    public int zhong;
    /** 下载进度，百分数 */
    @Column(name = "progress")
    public int progress;
    public String type;
    public String discount;
    public String jieshao;
    /** 开服信息 */
    public String servername;
    public String time;
    /** 1 已收藏，2 未收藏 */
    public int Collection;
}
