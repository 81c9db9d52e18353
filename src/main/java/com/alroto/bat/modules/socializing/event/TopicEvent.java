/*
 * Holds one Topic, assigned by the constructor, in a public field.
 */
package com.alroto.bat.modules.socializing.event;

import com.alroto.bat.modules.socializing.bean.Topic;

public class TopicEvent {

    public TopicEvent(Topic mTopic) {
        this.topic = mTopic;
    }

    public Topic topic;
}
