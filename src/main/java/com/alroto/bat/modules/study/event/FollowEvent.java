package com.alroto.bat.modules.study.event;

//关注事件
public class FollowEvent {
}
