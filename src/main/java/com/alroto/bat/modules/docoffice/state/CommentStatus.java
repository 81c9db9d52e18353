/*
 * Integer codes for whether an item has been rated: 0 not yet, 1 done.
 */
package com.alroto.bat.modules.docoffice.state;

/**
 * 功能：评价状态
 */
public class CommentStatus {
    public static final int NoComment = 0; //未评价
    public static final int AlreadyComment = 1; //已评价
}
