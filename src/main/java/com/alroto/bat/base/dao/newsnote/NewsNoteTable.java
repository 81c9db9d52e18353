package com.alroto.bat.base.dao.newsnote;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户读过的资讯类别（表 newsnote，最多保留 8 条），用于按兴趣推荐
 */
@Table(name = "newsnote")
public class NewsNoteTable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "news_type")
    private String type;

    /**
     * xUtils3 needs this no-argument constructor to build objects when it reads rows from the
     * table.
     */
    public NewsNoteTable() {
    }

    public NewsNoteTable(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
