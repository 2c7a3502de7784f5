/*
 * Lets callers reuse okio Segment objects instead of allocating new ones. take pops a segment from
 * the current thread's stripe or allocates a fresh one, and recycle pushes a detached, unshared
 * segment back. Each stripe is an AtomicReference to the head of a singly linked list, and take
 * parks the LOCK sentinel there while it pops. Neither method waits: on a locked stripe or a lost
 * race, take allocates and recycle drops the segment.
 */
package com.google.android.ads.internal;

import java.util.concurrent.atomic.AtomicReference;

import okio.Segment;

/**
 * A lock-free pool of {@link Segment} instances, split into stripes picked by thread ID.
 */
public final class SegmentPool {

    public static final SegmentPool INSTANCE = new SegmentPool();

    /**
     * Byte cap per stripe: with 8192-byte segments a stripe holds at most 8, because a head limit
     * of 65536 rejects a ninth.
     */
    private static final int MAX_SIZE = 65536;
    // Marks a stripe whose head is being taken.
    private static final Segment LOCK =
            new Segment(
                    new byte[0],
                    0,
                    0,
                    false,
                    false);

    /**
     * Largest power of two not above 2n-1, which equals the smallest power of two of at least n: 4
     * processors give 7 and so 4 stripes, 5 processors give 9 and so 8. A power of two lets
     * getStripe mask the thread ID instead of dividing.
     */
    private static final int STRIPE_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
    private static final AtomicReference<Segment>[] stripes;

    static {
        stripes = new AtomicReference[STRIPE_COUNT];
        for (int i = 0; i < STRIPE_COUNT; i++) {
            stripes[i] = new AtomicReference<>();
        }
    }

    private final AtomicReference<Segment> getStripe() {
        // Pick the stripe from the current thread's ID.
        int index = (int) (Thread.currentThread().getId() & (STRIPE_COUNT - 1));
        // For example, thread ID 13 with 4 stripes picks 13 & 3 = 1.
        return stripes[index];
    }

    private SegmentPool() {
    }


    public static final void recycle(Segment segment) {
        // A segment still linked into a buffer is rejected, because its next and prev would be
        // overwritten.
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared segments are not pooled, since another segment also uses their byte array.
        if (segment.shared) {
            return;
        }
        AtomicReference<Segment> stripe = INSTANCE.getStripe();
        Segment first = stripe.get();
        // A take holds this stripe, so the segment is left for garbage collection instead of
        // waiting for the take to finish.
        if (first == LOCK) {
            return;
        }
        int byteCount = first != null ? first.limit : 0;
        if (byteCount >= MAX_SIZE) {
            return;
        }
        // Pushing three segments onto an empty stripe gives head limits of 8192, 16384 and 24576.
        segment.next = first;
        segment.pos = 0;
        // The head's limit holds the stripe's total pooled size, 8192 per segment.
        segment.limit = byteCount + Segment.SIZE;
        // This fails if the head changed after it was read, including when a take installs LOCK;
        // the segment is then dropped with its next cleared.
        boolean succeeded = stripe.compareAndSet(first, segment);
        if (!succeeded) {
            segment.next = null;
        }
    }

    public static final Segment take() {
        AtomicReference<Segment> stripe = INSTANCE.getStripe();
        // Installing LOCK claims the stripe; every branch except the first must then store a real
        // head again.
        Segment first = stripe.getAndSet(LOCK);
        if (first == LOCK) {
            // Another thread holds the stripe, so its LOCK stays in place and a new segment is
            // allocated.
            return new Segment();
        } else if (first == null) {
            stripe.set(null);
            return new Segment();
        } else {
            // The next segment becomes head, and its limit already holds the pooled size counted
            // when it was pushed.
            stripe.set(first.next);
            first.next = null;
            // The limit held pool bookkeeping rather than a data length, so it is reset to 0
            // before reuse.
            first.limit = 0;
            return first;
        }
    }
}
