/*
 * Keeps a small local store of news notes in the newsnote table through the xUtils database
 * manager held by a DatabaseOpenHelper. The constructor first pushes a NewsNoteTable built with -1
 * through insert(). save() stores a note through insert() and then trims the table using
 * getNewsCount() and deleteFirst(). getNewsTypeAndNum() reports how many stored notes share each
 * news type. Database errors are printed and swallowed, so callers get an empty list, a zero count
 * or an unchanged table instead of an exception.
 */
package com.alroto.bat.modules.home.db;

import android.content.Context;
import android.database.Cursor;

import com.alroto.bat.base.dao.BaseDao;
import com.alroto.bat.base.dao.DatabaseOpenHelper;
import com.alroto.bat.base.dao.newsnote.NewsNoteTable;
import com.alroto.bat.modules.home.Bean.HomeNewsJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class HomeNewsDao extends BaseDao<NewsNoteTable> {

    /**
     * Every query and write in this class goes through helper.dbUtils.
     */
    public DatabaseOpenHelper helper;

    public HomeNewsDao(Context context){
        helper = new DatabaseOpenHelper(context);
        createTable();
    }

    /**
     * Saving through xUtils creates the newsnote table if it is absent; when the -1 record has no
     * type, insert() deletes it again, so the table is left without that row.
     */
    private void createTable() {
        NewsNoteTable newsNoteTable = new NewsNoteTable(-1);
        insert(newsNoteTable);
    }


    public List<HomeNewsJsonBean> getNewsTypeAndNum() {
        List<HomeNewsJsonBean> list = new ArrayList<>();
        try {
            // Rows with a null news_type are skipped, and each type yields one bean: for example,
            // three notes of one type and one of another give beans with num 3 and num 1.
            String sql = "select count(*) as num ,news_type from newsnote where news_type is not null group by news_type order by id desc;";
            Cursor cursor = helper.dbUtils.execQuery(sql);
            while (cursor.moveToNext()){
                HomeNewsJsonBean homeNewsJsonBean = new HomeNewsJsonBean();
                int  num = cursor.getInt(cursor.getColumnIndex("num"));
                homeNewsJsonBean.setNum(num);
                String type = cursor.getString(cursor.getColumnIndex("news_type"));
                homeNewsJsonBean.setType(type);
                list.add(homeNewsJsonBean);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void insert(NewsNoteTable newsnote) {
        try {
            helper.dbUtils.save(newsnote);
            // A note whose type is null or empty is removed right after it is saved, so only typed
            // notes stay in the table.
            if("".equals(newsnote.getType())||newsnote.getType()==null){
                delete(newsnote);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void delete (NewsNoteTable newsnote) {
        try {
            helper.dbUtils.delete(newsnote);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    public boolean save(NewsNoteTable newsNoteTable) {
            insert(newsNoteTable);
            // Caps the table: with 7 rows stored, saving an 8th makes the count 8, so one row is
            // deleted and 7 remain. The method returns false in every case.
            if (8<=getNewsCount()){
                deleteFirst();
            }
        return false;
    }

    private int getNewsCount() {
        int count = 0;
        String sql = "select count(*) as count from newsnote;";
        Cursor cursor = null;
        try {
            cursor = helper.dbUtils.execQuery(sql);
            while (cursor.moveToNext()){
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();
            if(cursor!=null){
                cursor.close();
            }
        }
        return count;
    }

    private void deleteFirst() {
        try {
            // findFirst is given no ordering here, so the row removed is whichever row the table
            // query returns first.
            NewsNoteTable newsNoteTable = helper.dbUtils.findFirst(NewsNoteTable.class);
            helper.dbUtils.delete(newsNoteTable);
        } catch (DbException e) {
            e.printStackTrace();
        }


    }



    @Override
    public List<?> select(Class cc) {
        return null;
    }

    @Override
    public void update(NewsNoteTable newsnote) {
        try {
            helper.dbUtils.saveOrUpdate(newsnote);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

}
