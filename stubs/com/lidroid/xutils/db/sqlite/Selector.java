// Stand-in for xUtils 2 (com.lidroid.xutils, not served): a query on one entity class, with an optional "column op value" condition.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String column;
    private String op;
    private Object value;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        this.column = column;
        this.op = op;
        this.value = value;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause with one ? for the value, or null without a condition. */
    public String getWhereClause() {
        if (column == null) return null;
        if (value == null) return "=".equals(op) ? "\"" + column + "\" IS NULL" : "\"" + column + "\" IS NOT NULL";
        return "\"" + column + "\" " + op + " ?";
    }

    public String[] getWhereArgs() {
        return column == null || value == null ? null : new String[]{String.valueOf(value)};
    }
}
