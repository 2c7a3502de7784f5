package com.google.android.ads.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Hands withContext and launch on to kotlinx.coroutines.BuildersKt.
 */
public final class LaunchBuilders {

    private LaunchBuilders() {
    }

    // kotlinx calls the returned function with its own scope and continuation; the block gets them as handles.
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Function2 adapt(SuspendBlock block) {
        Function2<CoroutineScope, Continuation<Object>, Object> function = (scope, cont) -> block.invoke(
                (CoroutineScopeHandle) scope::getCoroutineContext, new ContinuationHandle<Object>() {
                    @Override
                    public CoroutineContext getContext() {
                        return cont.getContext();
                    }

                    @Override
                    public void resumeWith(Object result) {
                        cont.resumeWith(result);
                    }
                });
        return function;
    }

    @SuppressWarnings("unchecked")
    public static <T> Object withContext(CoroutineContext context, SuspendBlock<? super CoroutineScopeHandle, ? super ContinuationHandle<? super T>, ?> block, ContinuationHandle<? super T> continuation) {
        return BuildersKt.withContext(context, adapt(block), continuation);
    }

    @SuppressWarnings("unchecked")
    public static CoroutineJob launch(CoroutineScopeHandle scope, CoroutineContext context, CoroutineStart start, SuspendBlock<? super CoroutineScopeHandle, ? super ContinuationHandle<? super UnitValue>, ?> block) {
        Job job = BuildersKt.launch(scope, context, start, adapt(block));
        return () -> job;
    }

    // Kotlin's launch$default: mask bit 1 = default context, bit 2 = default start.
    @SuppressWarnings("unchecked")
    public static CoroutineJob launchDefault(CoroutineScopeHandle scope, CoroutineContext context, CoroutineStart start, SuspendBlock block, int mask, Object defaultImpls) {
        return launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }
}
