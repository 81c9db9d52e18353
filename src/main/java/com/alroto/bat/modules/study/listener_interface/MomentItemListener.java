/*
 * Callbacks a moment row fires with its view: open the poster's profile, show an image, toggle a
 * like, open details, press comment, or the downMomentItem action.
 */
package com.alroto.bat.modules.study.listener_interface;

import android.view.View;

public interface MomentItemListener {
    public void jumpUserInfo(View itemView);

    public void showImage(View itemView);

    public void changeLike(View itemView);

    public void downMomentItem(View itemView);

    public void jumpMomentDetail(View itemView);

    public void commentBtnOnClick(View itemView);

}
