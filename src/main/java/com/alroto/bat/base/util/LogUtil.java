package com.alroto.bat.base.util;

/**
 * 与 com.alroto.bat.utils.LogUtil 为同一日志开关
 */
public class LogUtil extends com.alroto.bat.utils.LogUtil {
}
