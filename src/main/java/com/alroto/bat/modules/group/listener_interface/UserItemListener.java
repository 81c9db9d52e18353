/*
 * Extends the study module's user item callbacks with user-info and follow-toggle click handlers,
 * so implementers must supply all of them.
 */
package com.alroto.bat.modules.group.listener_interface;

import android.view.View;

public interface UserItemListener extends com.alroto.bat.modules.study.listener_interface.UserItemListener {
    void jumpUserInfo(View view);
    void changeFollow(View view);
}
