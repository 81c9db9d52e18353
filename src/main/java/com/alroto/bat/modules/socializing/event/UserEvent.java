/*
 * Holds one User, passed to the constructor, in a public field.
 */
package com.alroto.bat.modules.socializing.event;

import com.alroto.bat.modules.socializing.bean.User;

public class UserEvent {

    public UserEvent(User mUser) {
        this.user = mUser;
    }
    public User user;
}
