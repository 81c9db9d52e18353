package com.alroto.bat.modules.main.utils;

/**
 * 与 com.alroto.bat.base.util.SPUtils 为同一存储
 */
public class SPUtils extends com.alroto.bat.base.util.SPUtils {
}
