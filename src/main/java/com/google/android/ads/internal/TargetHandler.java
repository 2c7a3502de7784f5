/*
 * A single-method interface that takes a ConsumerTarget to handle.
 */
package com.google.android.ads.internal;

public interface TargetHandler {
    void handle(ConsumerTarget target);
}
