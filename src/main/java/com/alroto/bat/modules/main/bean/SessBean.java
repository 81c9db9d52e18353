/*
 * Holds a session string and a user name; the user name can be set but has no getter here.
 */
package com.alroto.bat.modules.main.bean;

/**
 * 联合登录保存在 SID 文件中的会话
 */
public class SessBean {

    private String session;
    private String userName;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
