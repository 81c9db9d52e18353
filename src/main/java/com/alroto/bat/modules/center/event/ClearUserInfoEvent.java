package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 清空用户信息
 */

public class ClearUserInfoEvent {
}
