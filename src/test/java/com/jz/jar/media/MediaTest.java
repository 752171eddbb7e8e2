/*
 * JUnit 4 tests for topic caching, wrappers and play recording. JUnit builds a new instance for
 * each test, so the field initializers create a fresh Spring context each time. The assertions
 * that count rows from zero rely on this giving each test its own empty play tables.
 */
package com.jz.jar.media;

import static com.jz.jooq.media.Tables.*;
import static org.junit.Assert.*;

import com.jz.jar.media.proxy.PlayTaskProxy;
import com.jz.jar.media.proxy.TopicProxy;
import com.jz.jooq.media.tables.pojos.Playlist;
import com.jz.jooq.media.tables.pojos.Topic;
import com.jz.jooq.media.tables.pojos.Video;

import java.util.List;
import java.util.Set;

import org.jooq.DSLContext;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class MediaTest {
    private AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class);
    private DSLContext dsl = context.getBean(DSLContext.class);
    private TopicProxy topicProxy = context.getBean(TopicProxy.class);
    /**
     * Field initializers and the instance block run in text order, so the cache is loaded only
     * after the proxies are fetched.
     */
    private PlayTaskProxy playTaskProxy = context.getBean(PlayTaskProxy.class);
    { topicProxy.loadTopicCache(); }

    /**
     * Every play uses playlist p1 with 3 videos and video w1 of 180 seconds; only the student, the
     * length and the next wid vary.
     */
    private void play(String uid, String suid, int playLength, String nextWid) {
        playTaskProxy.completePlayTask(uid, suid, new Playlist("p1", 3), new Video("w1", 180), playLength, nextWid);
    }

    @Test
    public void loadKeepsCacheWhenNoneOnline() {
        // The seed data has t1, t2 and t3 online.
        assertEquals(List.of("t1", "t2", "t3"), topicProxy.getTopics().stream().map(Topic::getCid).sorted().toList());
        // After every topic is taken offline, reloading leaves the three cached topics in place
        // instead of emptying the cache.
        dsl.update(TOPIC).set(TOPIC.ONLINE, 0).execute();
        topicProxy.loadTopicCache();
        assertEquals(3, topicProxy.getTopics().size());
    }

    @Test
    public void lookupsDropIdsNotCached() {
        // The uncached t4 is dropped and the repeated t1 appears once.
        assertEquals(List.of(topicProxy.getTopic("t1")), topicProxy.getTopics(List.of("t1", "t4", "t1")));
        assertEquals(Set.of("t1"), topicProxy.getTopicsHas(List.of("t1", "t4")).keySet());
    }

    @Test
    public void wrappersTakeScreenshotUrl() {
        assertEquals("https://shot.example.com/t1.png", topicProxy.getTopicWrapper("t1").getPic());
        // The lookup drops t4. t3's blank pic is kept as it is rather than prefixed, because
        // AliyunBean returns blank input unchanged.
        assertEquals(List.of("https://shot.example.com/t2.png", " "), topicProxy.getTopicWrappers(List.of("t2", "t4", "t3")).stream().map(it -> it.getPic()).toList());
        assertEquals(Set.of("t1"), topicProxy.getTopicWrapperHas(List.of("t1", "t1")).keySet());
    }

    @Test
    public void homeTopicsInSeqOrder() {
        // Home topics come back in seq order, t2 before t1, and t3 is not among them.
        assertEquals(List.of("t2", "t1"), topicProxy.getPHomeTopics().stream().map(Topic::getCid).toList());
        assertEquals("https://shot.example.com/t2.png", topicProxy.getPHomeTopicCard().get(0).getTopic().getPic());
    }

    @Test
    public void wholePlaysRecordAllThree() {
        // Two whole plays: the month row holds 2 × 180 seconds, the history row holds 3 videos, 2
        // plays and the latest next wid, and the today row counts 2 plays.
        play("u1", "s1", -1, "w2");
        play("u1", "s1", -1, "w3");
        assertEquals(360, (int) dsl.fetchOne(STUDENT_MONTH_PLAY).getSeconds());
        assertArrayEquals(new Object[] {"s1", "p1", 3, 2, "w3"}, dsl.fetchOne(SPECIAL_PRACTICE_HISTORY).intoArray());
        assertEquals(2, (int) dsl.fetchOne(STUDENT_TODAY_PLAY).getPlayCnt());
    }

    @Test
    public void partialPlayAddsToMonthOnly() {
        // A 45-second partial play adds its seconds to the month row and writes no history or
        // today row.
        play("u1", "s1", 45, "w2");
        assertEquals(45, (int) dsl.fetchOne(STUDENT_MONTH_PLAY).getSeconds());
        assertEquals(0, dsl.fetchCount(SPECIAL_PRACTICE_HISTORY) + dsl.fetchCount(STUDENT_TODAY_PLAY));
    }

    @Test
    public void noLevelRecordsNothing() {
        // Neither uid/suid pair leads to a level, so none of the three tables gets a row.
        play("u2", "s2", -1, "w2");
        play("u2", "s1", -1, "w2");
        assertEquals(0, dsl.fetchCount(STUDENT_MONTH_PLAY) + dsl.fetchCount(SPECIAL_PRACTICE_HISTORY) + dsl.fetchCount(STUDENT_TODAY_PLAY));
    }
}
