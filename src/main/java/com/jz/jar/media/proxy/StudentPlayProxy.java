/*
 * Writes a student's play totals to two tables using jOOQ upserts. saveStudentMonthPlay adds
 * seconds to a per-month row, and saveStudentTodayPlay keeps a per-day row for a playlist.
 * isTodayTaskPlaylist checks the playlist relation table for the "today" relation type. Both saves
 * depend on the database's unique keys: when a row already exists, an insert becomes an update.
 */
package com.jz.jar.media.proxy;

import static com.jz.jooq.media.Tables.STUDENT_MONTH_PLAY;
import static com.jz.jooq.media.Tables.STUDENT_TODAY_PLAY;

import com.jz.jar.media.service.PlaylistRelationService;
import com.jz.jooq.media.tables.pojos.Level;

import java.time.LocalDate;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class StudentPlayProxy {
    @Autowired
    private DSLContext dsl;
    @Autowired
    private PlaylistRelationService playlistRelationService;

    public boolean isTodayTaskPlaylist(String lid, String pid) {
        return playlistRelationService.hasRelation(lid, pid, "today");
    }

    /**
     * level must be non-null, because its lid is read for the insert.
     */
    public void saveStudentMonthPlay(String uid, String suid, String pid, int seconds, Level level) {
        var t = STUDENT_MONTH_PLAY;
        // Values are positional, so they must follow the table's column order. The month key is
        // the four-digit year followed by the two-digit month with no separator (%<tm reuses the
        // same date). On a duplicate key, the seconds accumulate: two whole 180-second plays give
        // 360.
        dsl.insertInto(t).values(uid, suid, String.format("%tY%<tm", LocalDate.now()), pid, level.getLid(), seconds)
                .onDuplicateKeyUpdate().set(t.SECONDS, t.SECONDS.plus(seconds)).execute();
    }

    public void saveStudentTodayPlay(String suid, String pid, Integer videoCnt, int playCnt) {
        var t = STUDENT_TODAY_PLAY;
        // On a duplicate key, videoCnt is replaced with the latest value while playCnt is added to
        // the stored count. The date column is the current day.
        dsl.insertInto(t).values(suid, LocalDate.now(), pid, videoCnt, playCnt)
                .onDuplicateKeyUpdate().set(t.VIDEO_CNT, videoCnt).set(t.PLAY_CNT, t.PLAY_CNT.plus(playCnt)).execute();
    }
}
