/*
 * Immutable seek description holding a type code, a time in microseconds and a position. It is
 * built only through the static factories or the shared UNSET_TARGET, and the package-private
 * static accessors read the three fields.
 */
package com.google.android.ads.internal;

public final class SeekTarget {

    // -9223372036854775807L (Long.MIN_VALUE + 1) is used as the unset time.
    public static final SeekTarget UNSET_TARGET =
            new SeekTarget(
                    -3,
                    /* timeUs= */ -9223372036854775807L,
                    /* position= */ -1L);

    /**
     * The factories set -3 for UNSET_TARGET, -1 for ofRange, 0 for ofPosition and -2 for ofBounds;
     * nothing else assigns it.
     */
    private final int type;
    private final long position;

    private final long timeUs;

    private SeekTarget(int type, long timeUs, long position) {
        this.type = type;
        this.timeUs = timeUs;
        this.position = position;
    }

    static int getType(SeekTarget target) {
        return target.type;
    }

    static long getPosition(SeekTarget target) {
        return target.position;
    }

    static long getTimeUs(SeekTarget target) {
        return target.timeUs;
    }

    /**
     * startUs goes into timeUs and endUs into the position field, e.g. ofRange(1000, 5000) gives
     * timeUs 1000 and position 5000.
     */
    public static SeekTarget ofRange(long startUs, long endUs) {
        return new SeekTarget(-1, startUs, endUs);
    }

    /**
     * timeUs takes the same unset value as UNSET_TARGET, so only the position carries information.
     */
    public static SeekTarget ofPosition(long position) {
        return new SeekTarget(
                0,
                /* timeUs= */ -9223372036854775807L,
                position);
    }

    /**
     * Like ofRange, the lower bound goes into timeUs and the upper bound into position; only the
     * type code differs.
     */
    public static SeekTarget ofBounds(long lowerBound, long upperBound) {
        return new SeekTarget(
                -2,
                lowerBound,
                upperBound);
    }
}
