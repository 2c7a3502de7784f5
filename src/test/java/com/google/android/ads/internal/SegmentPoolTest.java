/*
 * Checks how SegmentPool recycles Segment objects: a recycled segment comes back with pos, limit
 * and next reset, a shared segment is not kept, a linked segment is rejected with an exception,
 * and a stripe holds at most eight. Before each test, eight take calls empty the stripe so
 * segments left by earlier tests cannot be handed out.
 */
package com.google.android.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;

import okio.Segment;

public class SegmentPoolTest {

    @Before
    public void drainStripe() {
        for (int i = 0; i < 8; i++) {
            SegmentPool.take();
        }
    }

    @Test
    public void recycleThenTakeGivesItBackReset() {
        Segment segment = new Segment();
        segment.pos = 5;
        segment.limit = 100;
        SegmentPool.recycle(segment);
        Segment taken = SegmentPool.take();
        assertSame(segment, taken);
        assertEquals(0, taken.pos);
        assertEquals(0, taken.limit);
        assertEquals(null, taken.next);
    }

    @Test
    public void sharedSegmentIsDropped() {
        Segment segment = new Segment();
        segment.shared = true;
        SegmentPool.recycle(segment);
        assertNotSame(segment, SegmentPool.take());
    }

    @Test
    public void fullStripeRefusesTheNinthSegment() {
        Segment[] segments = new Segment[9];
        for (int i = 0; i < 9; i++) {
            segments[i] = new Segment();
            SegmentPool.recycle(segments[i]);
        }
        // Segments come back in reverse order, segments[7] first, so the pool gives out the most
        // recently recycled one. The ninth was not kept, so the final take returns a different
        // object.
        for (int i = 7; i >= 0; i--) {
            assertSame(segments[i], SegmentPool.take());
        }
        assertNotSame(segments[8], SegmentPool.take());
    }

    @Test
    public void linkedSegmentIsRefused() {
        Segment segment = new Segment();
        segment.next = new Segment();
        assertThrows(IllegalArgumentException.class, () -> SegmentPool.recycle(segment));
    }
}
