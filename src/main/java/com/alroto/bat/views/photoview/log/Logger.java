/*
 * Logging abstraction with verbose, debug, info, warning and error levels; each level takes a tag
 * and a message, has an overload that also takes a throwable, and returns an int.
 */
package com.alroto.bat.views.photoview.log;

/**
 * 利用接口的方式实现Log工具
 */

public interface Logger {

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);
}
