/*
 * Stores and queries search-history rows through the xUtils DbManager held by DatabaseOpenHelper.
 * Each operation catches DbException, prints it and carries on. After a database error, reads
 * return an empty list and writes do nothing. The SearchNote methods fulfil BaseDao, and the
 * Class-based methods work on any table.
 */
package com.alroto.bat.utils;

import android.content.Context;

import com.alroto.bat.base.dao.BaseDao;
import com.alroto.bat.base.dao.DatabaseOpenHelper;
import com.alroto.bat.modules.search.db.SearchNote;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录（searchnote 表）的数据库操作，记录按最近搜索在前
 */
public class SearchDBUtils extends BaseDao<SearchNote> {

    public DatabaseOpenHelper helper;

    public SearchDBUtils(Context context) {
        // Created in the constructor, so every method can reach dbUtils without a null check.
        helper = new DatabaseOpenHelper(context);
    }

    /**
     * 全部搜索记录，最近的在前
     */
    public List<SearchNote> findAll() {
        try {
            // orderBy with true sorts descending, so the highest id, the latest insert, comes
            // first.
            List<SearchNote> list = helper.dbUtils.selector(SearchNote.class).orderBy("id", true).findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Both a null result and a database error give an empty list here.
        return new ArrayList<>();
    }

    @Override
    public void insert(SearchNote note) {
        try {
            // save always inserts, so searching the same keyword twice leaves two rows; deleteBy
            // removes all of them.
            helper.dbUtils.save(note);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除该关键字的全部记录
     */
    public void deleteBy(String keyword) {
        try {
            helper.dbUtils.delete(SearchNote.class, WhereBuilder.b("keyword", "=", keyword));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(SearchNote note) {
        try {
            helper.dbUtils.delete(note);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        // Calls the Class overload, which removes every row in the table.
        deleteAll(SearchNote.class);
    }

    @Override
    public void update(SearchNote note) {
        try {
            helper.dbUtils.saveOrUpdate(note);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<?> select(Class clazz) {
        // Unlike findAll(), no ordering is applied, and the rows are of whatever class is passed
        // in.
        return findAll(clazz);
    }

    /* 旧搜索页使用的通用方法 */

    public void createTable(Class<?> clazz) {
        try {
            helper.dbUtils.getTable(clazz);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void save(Object entity) {
        try {
            helper.dbUtils.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        try {
            // A null result becomes an empty list, just as in findAll().
            List<T> list = helper.dbUtils.findAll(clazz);
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void deleteAll(Class<?> clazz) {
        try {
            helper.dbUtils.delete(clazz);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
