/*
 * Holds, as a string constant, the name of one custom permission under the app's package.
 */
package com.alroto.bat;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送消息权限
     */
    public static final String JPUSH_MESSAGE = "com.alroto.bat.permission.JPUSH_MESSAGE";
  }
}
