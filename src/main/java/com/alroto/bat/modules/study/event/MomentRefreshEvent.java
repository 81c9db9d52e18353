package com.alroto.bat.modules.study.event;

/**
 * 刷新朋友圈
 */
public class MomentRefreshEvent {
}
