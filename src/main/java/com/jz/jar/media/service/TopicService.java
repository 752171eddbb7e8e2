/*
 * Reads every topic marked online from the topic table and maps the rows into Topic objects.
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.TOPIC;

import com.jz.jooq.media.tables.pojos.Topic;

import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TopicService {
    @Autowired
    private DSLContext dsl;

    public List<Topic> findOnline() {
        // Only online equal to 1 passes, so a topic with any other value is left out. The result
        // can be empty but is never null.
        return dsl.fetch(TOPIC, TOPIC.ONLINE.eq(1)).into(Topic.class);
    }
}
