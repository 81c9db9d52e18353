package com.alroto.bat.modules.group.model;

/**
 * 自动完成接口返回的 id / 文本项
 */
public class IDTextBean {
    public int id;
    public String text;
}
