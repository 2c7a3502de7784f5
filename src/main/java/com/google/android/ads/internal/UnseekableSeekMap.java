/*
 * Seek map that passes Long.MIN_VALUE + 1 and 0 to FixedSeekMap, maps every requested time to
 * position 0 and reports an end position of -1.
 */
package com.google.android.ads.internal;

public final class UnseekableSeekMap extends FixedSeekMap implements SeekPositionSource {

    public UnseekableSeekMap() {
        super(-9223372036854775807L, 0L);
    }

    @Override
    public final long getPositionForTime(long timeUs) {
        return 0L;
    }

    @Override
    public final long getEndPosition() {
        return -1L;
    }
}
