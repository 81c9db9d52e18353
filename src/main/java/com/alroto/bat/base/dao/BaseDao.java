/*
 * Abstract contract for storing, removing, updating and listing records of one entity type.
 */
package com.alroto.bat.base.dao;

import java.util.List;

public abstract class BaseDao<T> {
    public abstract void insert(T t);
    public abstract void delete(T t);
    public abstract void update(T t);
    public abstract List<?> select(Class clazz);
}
