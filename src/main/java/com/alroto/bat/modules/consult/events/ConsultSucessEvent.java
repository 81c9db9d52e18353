/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.alroto.bat.modules.consult.events;

public class ConsultSucessEvent {
}
