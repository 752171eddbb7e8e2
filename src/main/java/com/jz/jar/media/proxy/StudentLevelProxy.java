/*
 * Finds the level band that a student's age falls into, looking the student up by both uid and
 * suid. It returns null when no student matches both ids or when no level band covers the age.
 */
package com.jz.jar.media.proxy;

import static com.jz.jooq.media.Tables.LEVEL;
import static com.jz.jooq.media.Tables.STUDENT;

import com.jz.jooq.media.tables.pojos.Level;

import java.time.LocalDate;
import java.time.Period;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class StudentLevelProxy {
    @Autowired
    private DSLContext dsl;

    public Level getLevelForAge(String uid, String suid) {
        var student = dsl.fetchOne(STUDENT, STUDENT.SUID.eq(suid), STUDENT.UID.eq(uid));
        if (null == student) return null;
        // Period counts only completed years, so a student one day short of their ninth birthday
        // counts as 8.
        int age = Period.between(student.getBirthday(), LocalDate.now()).getYears();
        // Both bounds are inclusive; if bands overlap, fetchAny returns one of the matching rows,
        // with no set order.
        return dsl.selectFrom(LEVEL).where(LEVEL.MIN_AGE.le(age), LEVEL.MAX_AGE.ge(age)).fetchAnyInto(Level.class);
    }
}
