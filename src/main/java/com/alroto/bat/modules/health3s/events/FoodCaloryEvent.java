/*
 * Carries a single date, set once at construction and exposed only through a getter.
 */
package com.alroto.bat.modules.health3s.events;

import java.util.Date;

/**
 * 膳食热量更新事件
 */
public class FoodCaloryEvent {
    private Date date;

    public FoodCaloryEvent(Date date) {

        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
