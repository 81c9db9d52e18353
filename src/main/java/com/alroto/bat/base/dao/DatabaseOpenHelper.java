/*
 * Opens the xUtils database when constructed, using a DaoConfig with a fixed name and version and
 * this object as both upgrade and table-create listener; callers then work through the public
 * dbUtils manager. onUpgrade is empty, and each table xUtils creates has its name logged.
 */
package com.alroto.bat.base.dao;

import android.content.Context;

import com.alroto.bat.base.util.LogUtil;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class DatabaseOpenHelper implements DbManager.DbUpgradeListener, DbManager.TableCreateListener {
    private DbManager.DaoConfig config;
    /**
     * xUtils calls onUpgrade with the old and new numbers when this value is raised above the
     * stored version.
     */
    private int version = 1;//数据库版本号
    private String dbName = "data.db";//数据库名
    public DbManager dbUtils;

    public DatabaseOpenHelper(Context context) {
        createDb();
    }

    /**
     * 创建数据库
     */
    private void createDb() {
        config = new DbManager.DaoConfig();
        config.setDbName(dbName);
        config.setDbVersion(version);
        config.setDbUpgradeListener(this);
        config.setTableCreateListener(this);
        dbUtils = x.getDb(config);
    }

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
    }

    @Override
    public void onTableCreated(DbManager db, TableEntity<?> table) {
        LogUtil.e("OnCreat table",table.getName());//打印创建表成功的表名
    }
}
