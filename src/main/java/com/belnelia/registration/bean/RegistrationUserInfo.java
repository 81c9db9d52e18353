package com.belnelia.registration.bean;

/**
 * 挂号用的用户信息：与 com.alroto.bat.base.util.RegistrationUserInfo 是同一个概念
 */
public class RegistrationUserInfo extends com.alroto.bat.base.util.RegistrationUserInfo {
}
