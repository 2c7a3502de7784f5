package com.google.android.ads.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

/**
 * Static entry points that forward every argument unchanged to LaunchBuilders or BlockingBuilders.
 */
public final class CoroutineBuildersKt {

    public static final <T> Object withContext(CoroutineContext context, SuspendBlock<? super CoroutineScopeHandle, ? super ContinuationHandle<? super T>, ? extends Object> block, ContinuationHandle<? super T> continuation) {
        return LaunchBuilders.withContext(context, block, continuation);
    }

    public static final <T> T runBlocking(CoroutineContext context, SuspendBlock<? super CoroutineScopeHandle, ? super ContinuationHandle<? super T>, ? extends Object> block) {
        return BlockingBuilders.runBlocking(context, block);
    }

    public static final CoroutineJob launch(CoroutineScopeHandle scope, CoroutineContext context, CoroutineStart start, SuspendBlock<? super CoroutineScopeHandle, ? super ContinuationHandle<? super UnitValue>, ? extends Object> block) {
        return LaunchBuilders.launch(scope, context, start, block);
    }

    /**
     * i and obj are passed through untouched.
     */
    public static Object runBlockingDefault(CoroutineContext coroutineContext, SuspendBlock block, int i, Object obj) {
        return BlockingBuilders.runBlockingDefault(coroutineContext, block, i, obj);
    }

    /**
     * mask and defaultImpls are passed through untouched.
     */
    public static CoroutineJob launchDefault(CoroutineScopeHandle scope, CoroutineContext context, CoroutineStart start, SuspendBlock block, int mask, Object defaultImpls) {
        return LaunchBuilders.launchDefault(scope, context, start, block, mask, defaultImpls);
    }

}
