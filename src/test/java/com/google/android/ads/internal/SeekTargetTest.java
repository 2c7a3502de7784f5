/*
 * Checks each SeekTarget factory: the type tag it stores and which argument ends up in timeUs and
 * which in position.
 */
package com.google.android.ads.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeekTargetTest {

    @Test
    public void factoriesTagTheTypeAndFillTimeAndPosition() {
        SeekTarget range = SeekTarget.ofRange(10L, 20L);
        assertEquals(-1, SeekTarget.getType(range));
        assertEquals(10L, SeekTarget.getTimeUs(range));
        assertEquals(20L, SeekTarget.getPosition(range));
        SeekTarget position = SeekTarget.ofPosition(7L);
        assertEquals(0, SeekTarget.getType(position));
        // ofPosition takes no time argument, and timeUs is then fixed at Long.MIN_VALUE + 1.
        assertEquals(Long.MIN_VALUE + 1, SeekTarget.getTimeUs(position));
        assertEquals(7L, SeekTarget.getPosition(position));
        SeekTarget bounds = SeekTarget.ofBounds(3L, 9L);
        assertEquals(-2, SeekTarget.getType(bounds));
        assertEquals(3L, SeekTarget.getTimeUs(bounds));
        assertEquals(9L, SeekTarget.getPosition(bounds));
    }
}
