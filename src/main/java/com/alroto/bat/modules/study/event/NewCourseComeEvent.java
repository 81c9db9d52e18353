package com.alroto.bat.modules.study.event;

//来新课了事件
public class NewCourseComeEvent {
}
