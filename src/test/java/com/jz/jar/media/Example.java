/*
 * Spring configuration that scans the media package and supplies a DSLContext backed by an H2
 * in-memory database, seeded from two classpath scripts. The main method loads the topic cache,
 * prints the home topics, and runs one whole play. It then prints the three play tables to show
 * what was written.
 */
package com.jz.jar.media;

import static com.jz.jooq.media.Tables.*;

import com.jz.jar.media.proxy.PlayTaskProxy;
import com.jz.jar.media.proxy.TopicProxy;
import com.jz.jooq.media.tables.pojos.Playlist;
import com.jz.jooq.media.tables.pojos.Video;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.springframework.context.annotation.*;

@Configuration
@ComponentScan("com.jz.jar.media")
public class Example {
    @Bean
    public DSLContext dsl() {
        // Set before any bean reads it, because AliyunBean reads this global system property on
        // every call.
        System.setProperty("aliyun.screenshot.domain", "https://shot.example.com/");
        // The escaped semicolon keeps the two runscript commands inside INIT, so the schema script
        // runs before the data script.
        return DSL.using("jdbc:h2:mem:;DATABASE_TO_LOWER=TRUE;INIT=runscript from 'classpath:media.sql'\\;runscript from 'classpath:data.sql'");
    }

    public static void main(String[] args) {
        try (var context = new AnnotationConfigApplicationContext(Example.class)) {
            var dsl = context.getBean(DSLContext.class);
            var topicProxy = context.getBean(TopicProxy.class);
            // The topic cache must be loaded before any topic lookup.
            topicProxy.loadTopicCache();
            topicProxy.getPHomeTopicWrapper().forEach(it -> System.out.println(it.getCid() + " " + it.getPic()));
            // Judging by the tests, a play length of -1 counts as a whole play, which writes to
            // all three tables.
            context.getBean(PlayTaskProxy.class).completePlayTask("u1", "s1", new Playlist("p1", 3), new Video("w1", 180), -1, "w2");
            System.out.println(dsl.fetch(STUDENT_MONTH_PLAY) + "\n" + dsl.fetch(SPECIAL_PRACTICE_HISTORY) + "\n" + dsl.fetch(STUDENT_TODAY_PLAY));
        }
    }
}
