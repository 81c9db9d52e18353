package com.belnelia.registration.utils;

/**
 * 日志工具：与 com.alroto.bat.base.util.LogUtil 相同
 */
public class LogUtil extends com.alroto.bat.base.util.LogUtil {
}
