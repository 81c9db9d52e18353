// Stand-in for xUtils 2 (com.lidroid.xutils, not served): keeps plain objects in SQLite.
// One table per class (its full name with '_' for '.'), one column per field of a simple type;
// a field named "id" is the auto-increment key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private final SQLiteDatabase database;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db", 1, null);
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils dbUtils = INSTANCES.get(dbName);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            dbUtils = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(dbName, dbUtils);
        }
        int oldVersion = dbUtils.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(dbUtils, oldVersion, dbVersion);
            }
            dbUtils.database.setVersion(dbVersion);
        }
        return dbUtils;
    }

    /**
     * The flag is ignored: xUtils 2 stores it and wraps batch saves in a transaction only when it
     * is true, while saveBindingIdAll here always uses one.
     */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        return this;
    }

    private static String tableName(Class<?> c) {
        return c.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Only these types get a column; a field of another type, such as Date, byte[], short or char,
     * is left out without a word, whereas xUtils 2 converts those types.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static boolean isId(Field f) {
        return f.getName().equals("id") && (f.getType() == int.class || f.getType() == long.class);
    }

    private void createTableIfNotExist(Class<?> c) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + tableName(c) + "\" (");
        boolean hasId = false;
        List<String> defs = new ArrayList<>();
        for (Field f : columns(c)) {
            if (isId(f)) {
                hasId = true;
                defs.add(0, "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                defs.add("\"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        if (!hasId) defs.add(0, "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < defs.size(); i++) sql.append(i == 0 ? "" : ", ").append(defs.get(i));
        database.execSQL(sql.append(")").toString());
    }

    private ContentValues values(Object entity, boolean withId) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            Object v = f.get(entity);
            if (isId(f) && (!withId || ((Number) v).longValue() <= 0)) continue;
            if (v == null) cv.putNull(f.getName());
            else if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v ? 1 : 0);
            else if (v instanceof Number) cv.put(f.getName(), v.toString());
            else cv.put(f.getName(), v.toString());
        }
        return cv;
    }

    private long insert(Object entity, int conflict) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            long rowId = database.insertWithOnConflict("\"" + tableName(entity.getClass()) + "\"", null, values(entity, conflict != SQLiteDatabase.CONFLICT_NONE), conflict);
            for (Field f : columns(entity.getClass())) {
                if (isId(f)) {
                    if (f.getType() == int.class) f.setInt(entity, (int) rowId);
                    else f.setLong(entity, rowId);
                }
            }
            return rowId;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveBindingId(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    public void saveBindingIdAll(List<?> entities) throws DbException {
        database.beginTransaction();
        try {
            for (Object entity : entities) saveBindingId(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName(entityType)});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        if (tableIsExist(entityType)) database.delete("\"" + tableName(entityType) + "\"", null, null);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        database.execSQL("DROP TABLE IF EXISTS \"" + tableName(entityType) + "\"");
    }

    public void dropDb() throws DbException {
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence' AND name<>'android_metadata'", null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) names.add(cursor.getString(0));
        cursor.close();
        for (String name : names) database.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        List<T> result = new ArrayList<>();
        if (!tableIsExist(type)) return result;
        Cursor cursor = database.query("\"" + tableName(type) + "\"", null, selector.getWhereClause(), selector.getWhereArgs(), null, null, "id");
        try {
            List<Field> fields = columns(type);
            while (cursor.moveToNext()) {
                T entity = type.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(entity, cursor.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(entity, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(entity, cursor.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(entity, cursor.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(entity, cursor.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(entity, cursor.getFloat(i));
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * xUtils 2 closes the database here and drops the cached instance for its name; this stub does
     * neither.
     */
    public void close() {
        // The connection is shared by every DbUtils.create of the same database and stays open.
    }
}
