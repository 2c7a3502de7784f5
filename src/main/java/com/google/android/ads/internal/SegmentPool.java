package com.google.android.ads.internal;

import java.util.concurrent.atomic.AtomicReference;

import okio.Segment;

/**
 * A lock-free pool of {@link Segment} instances, split into stripes picked by thread ID.
 */
public final class SegmentPool {

    public static final SegmentPool INSTANCE = new SegmentPool();

    private static final int SEGMENT_SIZE_LIMIT = 65536;
    // Marks a stripe whose head is being taken.
    private static final Segment EMPTY_SEGMENT =
            new Segment(
                    new byte[0],
                    0,
                    0,
                    false,
                    false);

    /**
     * Largest power of two not above twice the processor count minus one. For example, 4 cores
     * give 7, so 4 stripes, and 6 cores give 11, so 8. Being a power of two, STRIPE_COUNT - 1
     * works as a bit mask.
     */
    private static final int STRIPE_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
    private static final AtomicReference<Segment>[] stripes;

    static {
        AtomicReference<Segment>[] stripesDef = new AtomicReference[STRIPE_COUNT];
        for (int i = 0; i < STRIPE_COUNT; i++) {
            stripesDef[i] = new AtomicReference<>();
        }
        stripes = stripesDef;
    }

    private final AtomicReference<Segment> getStripe() {
        // Pick the stripe from the current thread's ID.
        int threadId = (int) (Thread.currentThread().getId() & (STRIPE_COUNT - 1));
        return stripes[threadId];
    }

    private SegmentPool() {
    }


    public static final void recycle(Segment segment) {
        // Only unlinked segments may be pooled. Shared segments are dropped.
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (segment.shared) {
            return;
        }
        AtomicReference<Segment> stripe = INSTANCE.getStripe();
        Segment next = stripe.get();
        // Another thread is taking from this stripe, so the segment is dropped rather than
        // waiting.
        if (next == EMPTY_SEGMENT) {
            return;
        }
        int byteCount = next != null ? next.limit : 0;
        // At 65536 bytes, which is eight segments, the stripe is full.
        if (byteCount >= SEGMENT_SIZE_LIMIT) {
            return;
        }
        segment.next = next;
        segment.pos = 0;
        // The head's limit holds the stripe's total pooled size, 8192 per segment.
        segment.limit = byteCount + 8192;
        boolean succeeded = stripe.compareAndSet(next, segment);
        // Another thread changed the head first. The segment is unlinked and dropped.
        if (!succeeded) {
            segment.next = null;
        }
    }

    public static final Segment take() {
        AtomicReference<Segment> stripe = INSTANCE.getStripe();
        // Marking the stripe as taken first makes concurrent recycle and take calls on it back off
        // until it is restored.
        Segment firstRef = stripe.getAndSet(EMPTY_SEGMENT);
        if (firstRef == EMPTY_SEGMENT) {
            return new Segment();
        } else if (firstRef == null) {
            // Restores the empty stripe that the marker replaced.
            stripe.set(null);
            return new Segment();
        } else {
            stripe.set(firstRef.next);
            firstRef.next = null;
            // Clears the pooled-size total that the head kept in limit.
            firstRef.limit = 0;
            return firstRef;
        }
    }
}
