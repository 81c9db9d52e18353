/*
 * Adds to NetWorkCallBack a start hook receiving an integer netId.
 */
package com.alroto.bat.base.net;

public interface ENetWorkCallBack extends NetWorkCallBack {

    void start(int netId);

}
