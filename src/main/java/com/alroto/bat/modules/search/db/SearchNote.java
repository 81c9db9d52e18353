/*
 * Maps one row of the xUtils table searchnote to an object; the database generates id on insert,
 * so only keyword has a setter.
 */
package com.alroto.bat.modules.search.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 搜索记录表 searchnote：一行一个搜索过的关键字
 */
@Table(name = "searchnote")
public class SearchNote {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "keyword")
    private String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
