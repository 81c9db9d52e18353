package com.alroto.bat.modules.docoffice.event;

/**
 * 刷新列表事件
 */

public class RefreshListEvent {
}
