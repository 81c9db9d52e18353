package com.alroto.bat.modules.health3s.events;

/**
 * 运动步数更新
 */

public class StepUpdateEvent {
}
