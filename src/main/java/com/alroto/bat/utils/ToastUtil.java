package com.alroto.bat.utils;

/**
 * 与 com.alroto.bat.base.util.ToastUtil 相同
 */
public class ToastUtil extends com.alroto.bat.base.util.ToastUtil {
}
