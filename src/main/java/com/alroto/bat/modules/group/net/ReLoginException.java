/*
 * Unchecked exception with no message; EditMomentFragment answers it with reLogin.
 */
package com.alroto.bat.modules.group.net;

public class ReLoginException extends RuntimeException {
}
