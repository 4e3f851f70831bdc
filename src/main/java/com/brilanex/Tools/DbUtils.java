/*
 * Holds the one xUtils database config that Utils uses to read the UserInfo and SettingInfo rows.
 */
package com.brilanex.Tools;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 本地数据库：登录用户、设置、关于我们、下载记录
 */
public class DbUtils {
    /**
     * Static and shared, so every getDB() call opens the same database file.
     */
    private static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("yutang.db")
            .setDbVersion(1);

    public static DbManager getDB() {
        return x.getDb(daoConfig);
    }
}
