package com.alroto.bat.modules.study.event;

//编辑子计划的事件
public class EditSonProgrammeEvent {
}
