package com.alroto.bat.modules.socializing.bean;

/**
 * 消息实体类
 */
public class Message {
}
