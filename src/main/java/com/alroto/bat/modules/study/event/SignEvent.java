/*
 * Carries one sign string in a public field set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//签名更新事件
public class SignEvent {
    public String sign;

    public SignEvent(String sign) {
        this.sign = sign;
    }
}
