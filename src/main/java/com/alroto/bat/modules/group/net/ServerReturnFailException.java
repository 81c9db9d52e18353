/*
 * Unchecked exception carrying the given text as its message.
 */
package com.alroto.bat.modules.group.net;

public class ServerReturnFailException extends RuntimeException {
    public ServerReturnFailException(String s) {
        super(s);
    }
}
