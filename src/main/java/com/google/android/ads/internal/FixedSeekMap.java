/*
 * Immutable holder of two longs, durationUs and startPosition, fixed at construction.
 */
package com.google.android.ads.internal;

public class FixedSeekMap {
    public final long durationUs;
    public final long startPosition;

    public FixedSeekMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
