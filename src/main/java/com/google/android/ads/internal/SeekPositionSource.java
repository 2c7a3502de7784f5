/*
 * Maps a long time value to a position, and reports an end position.
 */
package com.google.android.ads.internal;

public interface SeekPositionSource {
    long getPositionForTime(long timeUs);

    long getEndPosition();
}
