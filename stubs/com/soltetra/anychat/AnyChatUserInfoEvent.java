// Stand-in for the AnyChat video-call SDK (renamed package com.soltetra; a call server that cannot be had here): user info events.
package com.soltetra.anychat;

public interface AnyChatUserInfoEvent {
    void OnAnyChatUserInfoUpdate(int dwUserId, int dwType);

    void OnAnyChatFriendStatus(int dwUserId, int dwStatus);
}
