/*
 * Holds a time string, an integer code, a message and a one-minute flag; with no accessors shown,
 * the constructors set all fields.
 */
package com.alroto.bat.base.bean;

public class RecordsBeanOfJPush {
    private String time;
    private int code;
    private String msg;
    private boolean isOneMinute;

    public RecordsBeanOfJPush(String time, int code, String msg, boolean isOneMinute) {
        this.time = time;
        this.code = code;
        this.msg = msg;
        this.isOneMinute = isOneMinute;
    }

    /**
     * Leaves isOneMinute at its default, false.
     */
    public RecordsBeanOfJPush(String time, int code, String msg) {
        this.time = time;
        this.code = code;
        this.msg = msg;
    }
}
