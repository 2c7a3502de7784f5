package com.google.android.ads.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Static entry points over kotlinx.coroutines.BuildersKt; the *Default forms first apply their mask.
 */
public final class CoroutineBuildersKt {

    public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static final <T> T runBlocking(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    public static final Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * Kotlin's runBlocking$default: bit 1 of i takes the default context; obj is unused.
     */
    public static Object runBlockingDefault(CoroutineContext coroutineContext, Function2 block, int i, Object obj) throws InterruptedException {
        return BuildersKt.runBlocking((i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, block);
    }

    /**
     * Kotlin's launch$default: bit 1 of mask takes the default context, bit 2 the default start; defaultImpls is unused.
     */
    public static Job launchDefault(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object defaultImpls) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

}
