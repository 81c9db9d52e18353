/*
 * Mutable bean that carries name, an integer sex code, a birthday string and a phone number. It is
 * built with a no-argument constructor and filled through setters, and every field starts as null
 * or 0.
 */
package com.alroto.bat.base.util;

/**
 * 挂号用的就诊人信息（登录后由用户资料生成）
 */
public class RegistrationUserInfo {

    private String name;
    private int sex;
    private String birthday;
    private String phone;

    public RegistrationUserInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
