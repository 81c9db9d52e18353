/*
 * Carries no fields, so only its type distinguishes this event.
 */
package com.alroto.bat.modules.socializing.event;

public class HasNoFollowTopicEvent {
}
