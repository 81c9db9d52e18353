package com.alroto.bat.base;

/**
 * 重新登陆
 */
public class ReLoginEvent {
}
