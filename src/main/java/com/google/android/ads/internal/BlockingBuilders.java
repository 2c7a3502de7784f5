package com.google.android.ads.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

/**
 * Hands runBlocking on to kotlinx.coroutines.BuildersKt.
 */
public final class BlockingBuilders {

    private BlockingBuilders() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T runBlocking(CoroutineContext context, SuspendBlock<? super CoroutineScopeHandle, ? super ContinuationHandle<? super T>, ?> block) {
        try {
            return (T) BuildersKt.runBlocking(context, LaunchBuilders.adapt(block));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    // Kotlin's runBlocking$default: mask bit 1 = default context.
    @SuppressWarnings("unchecked")
    public static Object runBlockingDefault(CoroutineContext context, SuspendBlock block, int mask, Object defaultImpls) {
        return runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }
}
