package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 膳食发表成功
 */

public class DietPostSuccess {
}
