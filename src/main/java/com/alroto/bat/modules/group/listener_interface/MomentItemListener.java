package com.alroto.bat.modules.group.listener_interface;

import android.view.View;

/**
 * deleteComment gets a list position; every other callback gets the clicked View.
 */
public interface MomentItemListener {
    void jumpUserInfo(View view);
    void jumpReport(View view);
    void commentBtnOnClick(View view);
    void changeLike(View view);
    void deleteComment(int position);
    void showImage(View view);
}
