/*
 * Stores and pages AI chat messages in a local xUtils database named bat.db at schema version 2.
 * Every method opens the database through the shared daoConfig, which turns on write-ahead logging
 * when the database opens and adds the hasTime column when upgrading from version 1. Reads run on
 * the calling thread and may return null when there are no rows or a query fails. Writes are
 * posted to the xUtils task runner, so they return before any row is stored. saveChatMessages
 * replaces the whole table, while saveChatOneMessages appends one row.
 */
package com.alroto.bat.modules.consult;

import com.alroto.bat.modules.consult.Bean.AiChatMessage;

import java.util.Calendar;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ChatMessageDao {

    /**
     * Every getDb call in this class passes this one config, so all reads and writes share the
     * same database file, version and listeners.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("bat.db").setDbVersion(2)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL, 对写入加速提升巨大
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    // Only the step from version 1 to version 2 is handled; any other pair of
                    // versions runs no migration.
                    if (oldVersion == 1 && newVersion == 2) {
                        try {
                            // A failed addColumn is only printed, and the upgrade still counts as
                            // done.
                            db.addColumn(AiChatMessage.class, "hasTime");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    public List<AiChatMessage> queryChatMessages(int page, int excludedCount) {
        List<AiChatMessage> chats = null;
        DbManager db = x.getDb(daoConfig);
        try {

            // The excluded rows are subtracted before paging, so they shrink the page count; with
            // 45 rows and 0 excluded, totalCount is 45.
            int totalCount = (int) db.selector(AiChatMessage.class).count() - excludedCount;
            // The last page gets what is left; with 45 rows and page 3, the limit is min(20, 45 -
            // 40) = 5, and page 4 gives -15, which returns null.
            int limit = Math.min(20, totalCount - (page - 1) * 20);
            if (totalCount <= 0 || limit <= 0) {
                return null;
            }
            int offset;
            //若剩余条数不足20，改为获取剩余所有
            if (totalCount <= 20) {
                offset = 0;
            } else {
                // The offset counts back from the end; with 45 rows, page 1 gives offset 25 and
                // page 3 gives 45 - 60 = -15.
                offset = totalCount - page * 20;
            }
            // Rows are sorted by Id from highest to lowest, and a negative offset is clamped to 0;
            // for page 3 of 45 this takes the first 5 rows of that order.
            chats = db.selector(AiChatMessage.class).orderBy("Id", false).limit(limit).offset(offset < 0 ? 0 : offset).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chats;
    }

    public List<AiChatMessage> queryTodayChatMessages() {
        List<AiChatMessage> chats = null;
        DbManager db = x.getDb(daoConfig);
        try {
            // The calendar is set to local midnight today, and its milliseconds are compared
            // against the time column.
            Calendar calendar = Calendar.getInstance();//日历对象
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            chats = db.selector(AiChatMessage.class).orderBy("Id", false).where("time", ">=", calendar.getTimeInMillis()).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chats;
    }

    public void saveChatMessages(final List<AiChatMessage> messages) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                DbManager db = x.getDb(daoConfig);
                try {
                    //清空全部，替换成新的
                    db.delete(AiChatMessage.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                //最多保存1000条聊天记录
                if (messages.size() > 1000) {
                    // This visits indices size-1000 up to size-1. The newest
                    // 1000 entries are kept, inserted in list order.
                    for (int i = messages.size() - 1000; i < messages.size(); i++) {
                        saveMessage(db, (messages.get(i)));
                    }
                } else {
                    for (AiChatMessage message : messages) {
                        saveMessage(db, message);
                    }
                }
            }
        });
    }

    public void saveChatOneMessages(final AiChatMessage message) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                DbManager db = x.getDb(daoConfig);
                try {
                    // The highest-Id row is removed only when the table holds exactly 10000 rows;
                    // at any other count the new message is saved without removing anything.
                    if (db.selector(AiChatMessage.class).count() == 10000) {
                        db.delete(db.selector(AiChatMessage.class).orderBy("Id", false).findFirst());
                    }
                    db.save(message);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A failed save is printed and does not stop the caller's loop.
     */
    public void saveMessage(DbManager db, AiChatMessage message) {
        try {
            db.save(message);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
