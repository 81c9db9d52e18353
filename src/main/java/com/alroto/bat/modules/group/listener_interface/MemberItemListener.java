/*
 * Click callbacks for a member item, each handed the clicked View.
 */
package com.alroto.bat.modules.group.listener_interface;

import android.view.View;

public interface MemberItemListener {
    void jumpMemberList(View view);
    void jumpUserInfo(View view);
}
