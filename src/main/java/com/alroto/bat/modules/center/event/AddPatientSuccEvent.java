package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 添加就诊人成功事件
 */

public class AddPatientSuccEvent {
}
