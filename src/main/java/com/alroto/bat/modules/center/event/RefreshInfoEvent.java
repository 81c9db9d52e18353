package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 刷新信息事件
 */

public class RefreshInfoEvent {
}
