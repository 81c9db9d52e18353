/*
 * Callbacks that a group item's views call on click, each receiving the clicked View.
 */
package com.alroto.bat.modules.group.listener_interface;

import android.view.View;

public interface GroupDetailItemListener {
    void joinGroup(View view);
    void jumpGroupDetailFragment(View view);
}
