// Stand-in for the RongCloud IM SDK (a chat service that cannot be had here): the content of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
