/*
 * Callbacks a user row fires with its view, to open the profile or to toggle following.
 */
package com.alroto.bat.modules.study.listener_interface;

import android.view.View;

public interface  UserItemListener{
    public void jumpUserInfo(View itemView);

    public void changeFollow(View itemView);
}
