/*
 * Carries no fields or methods; its meaning comes from its type alone.
 */
package com.alroto.bat.modules.consult.events;

public class PaySuccessEvent {
}
