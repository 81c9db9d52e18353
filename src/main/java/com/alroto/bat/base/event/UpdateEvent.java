/*
 * Marker type with no members; its class is the message.
 */
package com.alroto.bat.base.event;

public class UpdateEvent {
}
