/*
 * Empty class with no fields, whose type alone can serve as a signal.
 */
package com.alroto.bat.modules.home.event;

public class JumpToHomePagesEvent {
}
