/*
 * Tests whether a lid/pid pair is linked in the playlist relation table under a given type string.
 * isSpecialPlaylist is the "special" case, and other callers pass their own type, such as "today".
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.PLAYLIST_RELATION;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class PlaylistRelationService {
    @Autowired
    private DSLContext dsl;

    public boolean isSpecialPlaylist(String lid, String pid) {
        return hasRelation(lid, pid, "special");
    }

    /**
     * Returns true only when one row matches all three columns. An exists query is used, so
     * duplicate rows make no difference.
     */
    public boolean hasRelation(String lid, String pid, String type) {
        var t = PLAYLIST_RELATION;
        return dsl.fetchExists(t, t.LID.eq(lid), t.PID.eq(pid), t.TYPE.eq(type));
    }
}
