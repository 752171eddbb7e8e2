/*
 * Records what a student has played once a video play ends, feeding three separate statistics from
 * one call. completePlayTask resolves the student's level first, then runs the monthly,
 * special-practice and today-task steps in that order, each reading the same level. A playLength
 * of -1 is handled as the whole video: the monthly total uses the video's duration, and only -1
 * plays count toward the special-practice and today-task records.
 */
package com.jz.jar.media.proxy;

import com.jz.common.utils.text.StringTools;
import com.jz.jar.media.service.PlaylistRelationService;
import com.jz.jar.media.service.SpecialPracticeHistoryService;
import com.jz.jooq.media.tables.pojos.Level;
import com.jz.jooq.media.tables.pojos.Playlist;
import com.jz.jooq.media.tables.pojos.Video;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class PlayTaskProxy {
    @Autowired
    private PlaylistRelationService playlistRelationService;
    @Autowired
    private SpecialPracticeHistoryService specialPracticeHistoryService;
    @Autowired
    private StudentLevelProxy studentLevelProxy;
    @Autowired
    private StudentPlayProxy studentPlayProxy;

    public void completePlayTask(String uid, String suid, Playlist playlist, Video video, int playLength, String nextWid) {
        Level level = studentLevelProxy.getLevelForAge(uid, suid);
        // Without a level nothing is recorded, not even monthly play time, because all three steps
        // need the level.
        if (null == level) return;
        /////月 统计数据:累计视频播放时间 ////////////////////
        monthPlayTask(uid, suid, playlist, video, playLength, level);
        /////专项练习
        specialPracticePlayTask(suid, playlist, level, playLength, nextWid);
        ///////// 今日任务统计 //////////////////////////
        todayPlayTask(suid, level, playlist, playLength);
    }

    /**
     * 月统计数据
     * 累计视频播放时间：每次每个播放单曲，都统计
     * @param uid
     * @param suid
     * @param playlist
     */
    private void monthPlayTask(String uid, String suid, Playlist playlist, Video video, int playLength, Level level) {
        // For example, playLength -1 on a 300-second video adds 300 seconds, while a playLength of
        // 120 adds 120 whatever the duration.
        int seconds = (playLength == -1) ? video.getDuration() : playLength;
        // Unlike the other two steps, this one runs even when suid is blank, since it has no suid
        // check.
        studentPlayProxy.saveStudentMonthPlay(uid, suid, playlist.getPid(), seconds, level);
    }

    /**
     * 专项练习 :播放统计：判断是否在专项播放单,不在,则忽略
     * @param suid
     * @param playlist
     * @param level
     * @param playLength
     * @param nextWid
     */
    private void specialPracticePlayTask(String suid, Playlist playlist, Level level, int playLength, String nextWid) {
        // A blank suid or any playLength other than -1 skips the step, so partial plays never
        // advance special practice.
        if (StringTools.isEmptyAndBlank(suid) || (playLength != -1)) return;
        if (!playlistRelationService.isSpecialPlaylist(level.getLid(), playlist.getPid())) return;
        // Each qualifying play adds one video against the playlist's total video count, and
        // nextWid is stored alongside.
        specialPracticeHistoryService.saveHistory(suid, playlist.getPid(), playlist.getVideoCnt(), 1, nextWid);
    }

    /**
     * 今日任务统计
     * 每日视频播放统计：判断是否在今日任务播放单,不在,则忽略
     * @param suid
     * @param level
     * @param playlist
     * @param playLength
     */
    private void todayPlayTask(String suid, Level level, Playlist playlist, int playLength) {
        // Same guard as special practice: only a non-blank suid with playLength -1 reaches the
        // today-task check.
        if (StringTools.isEmptyAndBlank(suid) || (playLength != -1)) return;
        if (!studentPlayProxy.isTodayTaskPlaylist(level.getLid(), playlist.getPid())) return;
        // Adds one play toward the playlist's video count for today, but only when the level's
        // today-task playlists include it.
        studentPlayProxy.saveStudentTodayPlay(suid, playlist.getPid(), playlist.getVideoCnt(), 1);
    }

}
