/*
 * Empty marker event with no fields; its type alone is the signal.
 */
package com.alroto.bat.modules.group.event;

public class ShowGroupEvent {
}
