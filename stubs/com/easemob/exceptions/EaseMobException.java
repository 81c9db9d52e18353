// Stand-in for the Easemob IM SDK 2.x and EaseUI (a chat service that cannot be had here): the SDK's checked exception.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
