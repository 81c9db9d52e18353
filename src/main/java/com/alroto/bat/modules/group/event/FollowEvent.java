/*
 * Carries an account id and its new followed state; GroupCommonMethod.follow posts one on the
 * EventBus after a follow change succeeds.
 */
package com.alroto.bat.modules.group.event;

public class FollowEvent {
    public FollowEvent(int beFollowedAccountID, boolean isFollowed) {
        this.beFollowedAccountID = beFollowedAccountID;
        this.isFollowed = isFollowed;
    }

    public int beFollowedAccountID;
    public boolean isFollowed;
}
