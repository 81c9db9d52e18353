/*
 * Asks for a refresh of one group by id; the one-argument constructor leaves isJoined at its
 * default of true, and the two-argument one sets it.
 */
package com.alroto.bat.modules.group.event;

public class GroupRefreshEvent {
    public boolean isJoined = true;
    public int groupId;

    public GroupRefreshEvent(int groupId) {
        this.groupId = groupId;
    }
    public GroupRefreshEvent(int groupId, boolean isJoined) {
        this.groupId = groupId;
        this.isJoined = isJoined;
    }
}
