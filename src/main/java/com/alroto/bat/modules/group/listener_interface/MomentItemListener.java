package com.alroto.bat.modules.group.listener_interface;

import android.view.View;

/**
 * deleteComment gets the id of the comment; every other callback gets the clicked View.
 */
public interface MomentItemListener {
    void jumpUserInfo(View view);
    void jumpReport(View view);
    void commentBtnOnClick(View view);
    void changeLike(View view);
    void deleteComment(int position);
    void showImage(View view);
}
