/*
 * Callback contract that reports a clicked view together with its integer position.
 */
package com.alroto.bat.modules.home.event;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View v, int pos);
}
