/*
 * Upserts one special-practice history row per student and playlist, keyed by the table's unique
 * key, and records where the student should resume next.
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.SPECIAL_PRACTICE_HISTORY;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class SpecialPracticeHistoryService {
    @Autowired
    private DSLContext dsl;

    public void saveHistory(String suid, String pid, Integer videoCnt, int playCnt, String nextWid) {
        var t = SPECIAL_PRACTICE_HISTORY;
        // On a duplicate key, videoCnt and nextWid take the latest call's values while playCnt
        // accumulates. Two whole plays with nextWid w2 and then w3 leave play count 2 and next wid
        // w3.
        dsl.insertInto(t).values(suid, pid, videoCnt, playCnt, nextWid)
                .onDuplicateKeyUpdate().set(t.VIDEO_CNT, videoCnt).set(t.PLAY_CNT, t.PLAY_CNT.plus(playCnt)).set(t.NEXT_WID, nextWid).execute();
    }
}
