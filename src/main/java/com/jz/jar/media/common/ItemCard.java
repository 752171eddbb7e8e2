/*
 * Wraps one TopicWrapper as a card; the of factory is the only place the topic is set, and nothing
 * changes it afterward.
 */
package com.jz.jar.media.common;

import com.jz.jar.media.wrapper.TopicWrapper;

public class ItemCard {
    private TopicWrapper topic;
    public static ItemCard of(TopicWrapper topic) {
        ItemCard it = new ItemCard();
        it.topic = topic;
        return it;
    }
    public TopicWrapper getTopic() {
        return topic;
    }
}
