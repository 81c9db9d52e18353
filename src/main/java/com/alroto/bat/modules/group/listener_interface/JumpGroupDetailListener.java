/*
 * A single click callback that opens a group's detail screen from the clicked View.
 */
package com.alroto.bat.modules.group.listener_interface;

import android.view.View;

public interface JumpGroupDetailListener {
    void jumpGroupDetailFragment(View view);
}
