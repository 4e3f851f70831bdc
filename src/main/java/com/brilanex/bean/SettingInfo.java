/*
 * xUtils table of the settings switches, read through Utils.getSettingBean. Each of wlti, tan and
 * delete is an int flag.
 */
package com.brilanex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 设置（id 为 1）：1 为开，其他为关
 */
@Table(name = "SettingInfo")
public class SettingInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "wlti")
    public int wlti;
    @Column(name = "tan")
    public int tan;
    @Column(name = "delete")
    public int delete;
}
