/*
 * Callbacks a comment row fires, with its view and position, to toggle a like or to start a
 * comment.
 */
package com.alroto.bat.modules.study.listener_interface;

import android.view.View;

public interface  CommentItemClickListener{
    public void changeLike(View itemView, int position, boolean isLike);

    public void makeComment(View itemView, int position);
}
