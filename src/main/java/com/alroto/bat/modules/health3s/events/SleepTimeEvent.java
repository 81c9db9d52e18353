/*
 * Wraps one PostHealthDataBean given at construction; getData returns that same reference, and
 * nothing can replace it afterward.
 */
package com.alroto.bat.modules.health3s.events;

import com.alroto.bat.modules.health3s.bean.PostHealthDataBean;

/**
 * 记录睡眠时间
 */

public class SleepTimeEvent {
    private PostHealthDataBean postData;

    public SleepTimeEvent(PostHealthDataBean bean) {
        this.postData = bean;
    }

    public PostHealthDataBean getData() {
        return postData;
    }
}
