package com.alroto.bat.modules.consult.activity;

/**
 * 问康医生：首页、封面与搜索页进入的智能问答，即 AiChatActivity
 */
public class ChatDoctorKangActivity extends AiChatActivity {
}
