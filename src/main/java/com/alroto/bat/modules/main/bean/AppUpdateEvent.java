/*
 * Empty marker class with no fields or methods; only its type can carry meaning.
 */
package com.alroto.bat.modules.main.bean;

public class AppUpdateEvent {
}
