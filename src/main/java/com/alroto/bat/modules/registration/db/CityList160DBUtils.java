/*
 * Reads and writes the city_list_160 table through the helper's dbUtils: raw SQL queries fill
 * CityList160 objects, while save, delete and saveOrUpdate go straight to dbUtils. Insert removes
 * entries with an empty or null city name right after saving and records failures in saveFailed,
 * which saveAll reports. Errors are printed, not thrown, so callers get empty or partial results.
 */
package com.alroto.bat.modules.registration.db;

import android.content.Context;
import android.database.Cursor;

import com.alroto.bat.base.dao.BaseDao;
import com.alroto.bat.base.dao.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * Description: city_lsit160数据库表操作工具类
 */

public class CityList160DBUtils extends BaseDao<CityList160> {

    public DatabaseOpenHelper helper;

    /**
     * Sticky failure flag: insert sets it on any DbException and only saveAll clears it, at the
     * start of each batch.
     */
    private boolean saveFailed;

    public CityList160DBUtils(Context context) {
        helper = new DatabaseOpenHelper(context);
        // Passes a placeholder entity with id -1 through insert, which saves it and deletes it
        // again if its city name is empty or null.
        insert(new CityList160(-1));

    }

    /**
     * 按城市名查询实体
     *
     * @param cityName
     */
    public CityList160 findFirstEntity(String cityName) {
        CityList160 cityList = new CityList160();
        // 转义单引号，避免拼接SQL被注入
        String safeName = cityName == null ? null : cityName.replace("'", "''");
        String sql = "select * from city_list_160 where city_name='" + safeName + "';";
        try {
            Cursor c = helper.dbUtils.execQuery(sql);
            // Every matching row overwrites the same object, so the last one wins; with no match
            // or a DbException the caller gets a fresh CityList160 with default fields, never
            // null.
            while (c.moveToNext()) {
                cityList.setId(c.getInt(c.getColumnIndex("Id")));
                cityList.setCityID(c.getString(c.getColumnIndex("city_id")));
                cityList.setCityName(c.getString(c.getColumnIndex("city_name")));
            }
            c.close();
            return cityList;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cityList;
    }

    @Override
    public void insert(CityList160 cityList160) {
        try {
            helper.dbUtils.save(cityList160);
            // Saves first and deletes afterwards, so an entity with an empty or null name is
            // stored briefly and then removed.
            if ("".equals(cityList160.getCityName())) {
                delete(cityList160);
            }
            if (null == cityList160.getCityName()) {//empty
                delete(cityList160);
            }
        } catch (DbException e) {
            saveFailed = true;
            e.printStackTrace();
        }
    }

    @Override
    public void delete(CityList160 cityList160) {
        try {
            helper.dbUtils.delete(cityList160);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(CityList160 cityList160) {
        try {
            helper.dbUtils.saveOrUpdate(cityList160);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<?> select(Class cc) {
        return null;
    }

    /**
     * 查询全部数据
     */
    public List<?> findAll() {
        List<CityList160> list = new ArrayList<>();
        try {
            // The != '' test drops empty names and, under SQL comparison rules, NULL names too;
            // newest Id comes first.
            String sql = "select * from city_list_160 t where t.city_name !=''order by Id desc;";
            Cursor c = helper.dbUtils.execQuery(sql);
            while (c.moveToNext()) {
                CityList160 cList = new CityList160();
                cList.setId(c.getInt(c.getColumnIndex("Id")));
                cList.setCityID(c.getString(c.getColumnIndex("city_id")));
                cList.setCityName(c.getString(c.getColumnIndex("city_name")));
                list.add(cList);
            }
            c.close();
            return list;

        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存全部数据
     */
    public boolean saveAll(List<CityList160> list) {
        saveFailed = false;
        // Keeps going after a failed insert, so one bad row does not stop the rest; the result is
        // false if any row failed.
        for (CityList160 city : list) {
            insert(city);
        }
        return !saveFailed;
    }
}
