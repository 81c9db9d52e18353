/*
 * Carries either a group id or a jump flag; each constructor sets at most one of them and leaves
 * the other at false or 0.
 */
package com.alroto.bat.modules.group.event;

public class RefreshMomentEvent {

    public boolean jump = false;
    public int groupId = 0;

    public RefreshMomentEvent() {
    }

    public RefreshMomentEvent(int groupId) {
        this.groupId = groupId;
    }

    public RefreshMomentEvent(boolean jump) {
        this.jump = jump;
    }
}
