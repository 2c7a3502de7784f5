package com.google.android.ads.internal;

/**
 * A suspending block (kotlin's Function2 of scope and continuation); LaunchBuilders adapts it for kotlinx.
 */
public interface SuspendBlock<A, B, R> {
    R invoke(A scope, B continuation);
}
