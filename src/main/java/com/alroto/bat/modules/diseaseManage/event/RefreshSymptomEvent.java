package com.alroto.bat.modules.diseaseManage.event;

/**
 * 我的症状数据发生改变时发送event用以刷新
 */
public class RefreshSymptomEvent {
}
