package com.alroto.bat.modules.study.event;

//刷新通告
public class RefreshNoticeEvent {
}
