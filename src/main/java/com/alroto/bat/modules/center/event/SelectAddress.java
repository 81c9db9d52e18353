/*
 * Generic holder that wraps one final bean of any type T, set once at construction.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 选择地址事件
 */

public class SelectAddress<T> {
    public final T bean;

    public SelectAddress(T bean) {
        this.bean = bean;
    }
}
