package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br> 取消事件
 */

public class CancelEvent {
}
