package com.alroto.bat.base;

/**
 * 回到登录界面
 */
public class LoginEvent {
}
