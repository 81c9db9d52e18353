/*
 * Wraps one Post, set by the constructor, in a public field.
 */
package com.alroto.bat.modules.socializing.event;

import com.alroto.bat.modules.socializing.bean.Post;

public class PostLikeEvent {

    public PostLikeEvent(Post mPost) {
        this.post = mPost;
    }
    public Post post;
}
